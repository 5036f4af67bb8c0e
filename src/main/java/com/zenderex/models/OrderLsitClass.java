/*
 * Plain holder for a list of OrderClass items; the list stays null until the setter is called.
 */
package com.zenderex.models;

import java.util.ArrayList;

public class OrderLsitClass {


    public OrderLsitClass() {
    }

    ArrayList<OrderClass> orderlIst;

    public ArrayList<OrderClass> getOrderlIst() {
        return orderlIst;
    }

    public void setOrderlIst(ArrayList<OrderClass> orderlIst) {
        this.orderlIst = orderlIst;
    }
}
