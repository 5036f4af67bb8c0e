package com.zenderex.models;

import java.util.List;

/**
 * The server's productListByCatID answer. status is "true" or "false" as text.
 */
public class ProductResponse {

    String status;
    String message;
    List<ProductList> productList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductList> getProductList() {
        return productList;
    }
}
