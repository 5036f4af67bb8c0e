package com.zenderex.models;

/**
 * The server's newOrder and orderDelete answer. status is a boolean.
 */
public class OrderResponse {

    boolean status;
    String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
