/*
 * Holds one order row: an integer row id and seven text fields. It can be flattened into a Parcel
 * and rebuilt from one. writeToParcel and the Parcel constructor handle the fields in the same
 * order, id first, and CREATOR is what Android calls to rebuild an Order. Plain getters and
 * setters expose each field directly.
 */
package com.zenderex.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the local order table. It travels to the quantity editor and back as a Parcelable,
 * row id included, so that the edited row can be updated by that id.
 */
public class Order implements Parcelable {

    /**
     * Stays 0 after the seven-argument constructor; it gets a value only through set_id or from a
     * parcel.
     */
    int _id;
    String user_id;
    String order_id;
    String category_id;
    String product_id;
    /**
     * Price and quantity are kept as text, so any total has to parse them first.
     */
    String product_price;
    String product_qty;
    String order_status;

    public Order() {
    }

    /**
     * The argument order puts product_id before category_id, unlike the field and parcel order, so
     * callers must pass them in this order.
     */
    public Order(String user_id, String order_id, String product_id, String category_id,
                 String product_price, String product_qty, String order_status) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.product_id = product_id;
        this.category_id = category_id;
        this.product_price = product_price;
        this.product_qty = product_qty;
        this.order_status = order_status;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, user, order, category, product, price,
     * qty, status. A field added to one method must go at the same place in the other, or every
     * later field is read into the wrong member.
     */
    protected Order(Parcel in) {
        _id = in.readInt();
        user_id = in.readString();
        order_id = in.readString();
        category_id = in.readString();
        product_id = in.readString();
        product_price = in.readString();
        product_qty = in.readString();
        order_status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(user_id);
        dest.writeString(order_id);
        dest.writeString(category_id);
        dest.writeString(product_id);
        dest.writeString(product_price);
        dest.writeString(product_qty);
        dest.writeString(order_status);
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_qty() {
        return product_qty;
    }

    public void setProduct_qty(String product_qty) {
        this.product_qty = product_qty;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
