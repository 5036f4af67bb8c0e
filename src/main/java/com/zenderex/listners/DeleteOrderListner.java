package com.zenderex.listners;

/**
 * Callback to delete an order, identified by its product name.
 */
public interface DeleteOrderListner {
  public void  deleteOdrer(String productName);
}
