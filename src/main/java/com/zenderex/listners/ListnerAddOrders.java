/*
 * Callback with one no-argument method that implementers run to add orders.
 */
package com.zenderex.listners;

public interface ListnerAddOrders {
    public void addOrders();
}
