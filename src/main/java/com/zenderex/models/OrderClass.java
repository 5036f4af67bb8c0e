/*
 * Holds the seven text fields of one order. The constructor fixes every value, and the getters
 * only read them back; nothing changes a field afterwards. The constructor takes product id before
 * category id, the same order Order's constructor uses. Unlike Order, it has no row id.
 */
package com.zenderex.models;

/**
 * An order built from a product row with a quantity, before it is stored as a local Order row.
 */
public class OrderClass {

    String userId;
    String orderId;
    String productId;
    String categoryId;
    String productPrice;
    String productQty;
    String orderStatus;

    public OrderClass(String userId, String orderId, String productId, String categoryId,
                      String productPrice, String productQty, String orderStatus) {
        this.userId = userId;
        this.orderId = orderId;
        this.productId = productId;
        this.categoryId = categoryId;
        this.productPrice = productPrice;
        this.productQty = productQty;
        this.orderStatus = orderStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductQty() {
        return productQty;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
