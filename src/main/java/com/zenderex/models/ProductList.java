package com.zenderex.models;

/**
 * One product of the server's productListByCatID answer, with the quantity typed in its row.
 */
public class ProductList {

    String product_id;
    String cat_id;
    String product_name;
    String price;
    String description;
    String image;
    // Not sent by the server: the quantity text of the product's row, "" until the user types.
    transient String qtyTxt = "";

    public String getProduct_id() {
        return product_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getQtyTxt() {
        return qtyTxt;
    }

    public void setQtyTxt(String qtyTxt) {
        this.qtyTxt = qtyTxt;
    }
}
