package com.zenderex.models;

/**
 * One category of the server's catlist answer.
 */
public class CatList {

    String cat_id;
    String cat_name;
    String cat_image;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_image() {
        return cat_image;
    }
}
