package com.zenderex.models;

import java.util.List;

/**
 * The server's catlist answer. status is "true" or "false" as text.
 */
public class CategoryResponse {

    String status;
    String message;
    List<CatList> catList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CatList> getCatList() {
        return catList;
    }
}
