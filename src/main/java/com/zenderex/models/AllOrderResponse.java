package com.zenderex.models;

import java.util.List;

/**
 * The server's getAll_orders and pending_orders answer. status is "true" or "false" as text.
 */
public class AllOrderResponse {

    String status;
    String message;
    List<OrderList> orderList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderList> getOrderList() {
        return orderList;
    }
}
