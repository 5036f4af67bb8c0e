/*
 * A plain holder that Gson fills from the server's JSON. No naming annotations are used, so each
 * field name must match its JSON key exactly. Every value is kept as text, prices and quantities
 * included. Only getters are defined.
 */
package com.zenderex.models;

/**
 * One order of the server's getAll_orders and pending_orders answers.
 */
public class OrderList {

    String order_id;
    String product_name;
    String price_total;
    String image;
    String order_created;
    String qty;
    String order_status;
    String status_comment;

    public String getOrder_id() {
        return order_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice_total() {
        return price_total;
    }

    public String getImage() {
        return image;
    }

    public String getOrder_created() {
        return order_created;
    }

    public String getQty() {
        return qty;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getStatus_comment() {
        return status_comment;
    }
}
