package com.zenderex.listners;

/**
 * Callback to delete an order, identified by its order id.
 */
public interface DeleteOrderListner {
  public void  deleteOdrer(String orderId);
}
