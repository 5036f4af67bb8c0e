/*
 * Keeps order rows in a local SQLite table through SQLiteOpenHelper, which creates the table on
 * first open and drops and recreates it when the version rises. Order objects go in through
 * addOrder and updateOrder, which copy the same seven getters into columns. They come back out of
 * getAllOrders, which reads the columns by position. Rows are keyed by the integer id column; the
 * user, order, category, product, price, quantity and status values are all stored as text.
 */
package com.zenderex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

 // All Static variables
 // Database Version
 private static final int DATABASE_VERSION = 1;
 // Database Name
 private static final String DATABASE_NAME = "orderManager";
 // Order table name
 private static final String TABLE_ORDERS = "order_details";
 // Order table column names
 private static final String KEY_ID = "id";
 private static final String KEY_USER_ID = "user_id";
 private static final String KEY_ORDER_ID = "order_id";
 private static final String KEY_CATEGORY_ID = "category_id";
 private static final String KEY_product_ID = "product_id";
 private static final String KEY_PRODUCT_PRICE = "product_price";
 private static final String KEY_PRODUCT_QTY = "product_qty";
 /**
  * getAllOrders reads columns by index 0 to 7, so the CREATE statement must keep id first and
  * these columns in this order.
  */
 private static final String KEY_ORDER_STATUS = "order_status";


 public DatabaseHandler(Context context) {
  super(context, DATABASE_NAME, null, DATABASE_VERSION);
 }
 // Creating Tables
 @Override
 public void onCreate(SQLiteDatabase db) {
  // INTEGER PRIMARY KEY makes id SQLite's row id, so inserts that omit it get the next number;
  // price and quantity are TEXT and come back as strings.
  String CREATE_ORDERS_TABLE = "CREATE TABLE " + TABLE_ORDERS + "("
          + KEY_ID + " INTEGER PRIMARY KEY," +KEY_USER_ID + " TEXT,"+KEY_ORDER_ID + " TEXT,"+KEY_CATEGORY_ID
          + " TEXT,"+KEY_product_ID + " TEXT,"+KEY_PRODUCT_PRICE + " TEXT,"+KEY_PRODUCT_QTY + " TEXT,"+KEY_ORDER_STATUS + " TEXT"+ ")";
  Log.e("qery ", "" + CREATE_ORDERS_TABLE);
  db.execSQL(CREATE_ORDERS_TABLE);
 }
 // Upgrading database
 @Override
 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  // Drop older table if existed
  db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDERS);
  // Create tables again
  onCreate(db);
 }

 /**
  * Empties the table but keeps its schema; the connection is left open.
  */
 public void deleteAllRecords() {
  SQLiteDatabase db = this.getWritableDatabase();
  db.execSQL("delete from " + TABLE_ORDERS);
 }

 // Adding new order row
 public void addOrder(Order order) {
  // KEY_ID is not put, so SQLite assigns the id and the order's own id value is not stored.
  SQLiteDatabase db = this.getWritableDatabase();
  ContentValues values = new ContentValues();
  values.put(KEY_USER_ID, order.getUser_id());
  values.put(KEY_ORDER_ID, order.getOrder_id());
  values.put(KEY_CATEGORY_ID, order.getCategory_id());
  values.put(KEY_product_ID, order.getProduct_id());
  values.put(KEY_PRODUCT_PRICE, order.getProduct_price());
  values.put(KEY_PRODUCT_QTY, order.getProduct_qty());
  values.put(KEY_ORDER_STATUS, order.getOrder_status());


  // Inserting Row
  db.insert(TABLE_ORDERS, null, values);
  db.close(); // Closing database connection
 }


 // Getting all order rows
 public List<Order> getAllOrders() {
  List<Order> orderList = new ArrayList<Order>();
  // Select All Query
  String selectQuery = "SELECT  * FROM " + TABLE_ORDERS;
  SQLiteDatabase db = this.getWritableDatabase();
  Cursor cursor = db.rawQuery(selectQuery, null);
  // looping through all rows and adding to list
  if (cursor.moveToFirst()) {
   // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
   // returned.
   do {
    Order order = new Order();
    // Column 0 is the integer id, read as a string and parsed back to int.
    order.set_id(Integer.parseInt(cursor.getString(0)));
    order.setUser_id(cursor.getString(1));
    order.setOrder_id(cursor.getString(2));
    order.setCategory_id(cursor.getString(3));
    order.setProduct_id(cursor.getString(4));
    order.setProduct_price(cursor.getString(5));
    order.setProduct_qty(cursor.getString(6));
    order.setOrder_status(cursor.getString(7));

    // Adding row to list
    orderList.add(order);
   } while (cursor.moveToNext());
  }
  cursor.close();
  // return list
  return orderList;
 }
 // Updating single order row
 public int updateOrder(Order order) {
  // Rewrites every column of the row whose id equals order.get_id() and returns the number of rows
  // changed: 0 when no row has that id, and at most 1 since id is the key.
  SQLiteDatabase db = this.getWritableDatabase();
  ContentValues values = new ContentValues();
  values.put(KEY_USER_ID, order.getUser_id());
  values.put(KEY_ORDER_ID, order.getOrder_id());
  values.put(KEY_CATEGORY_ID, order.getCategory_id());
  values.put(KEY_product_ID, order.getProduct_id());
  values.put(KEY_PRODUCT_PRICE, order.getProduct_price());
  values.put(KEY_PRODUCT_QTY, order.getProduct_qty());
  values.put(KEY_ORDER_STATUS, order.getOrder_status());

  // updating row
  return db.update(TABLE_ORDERS, values, KEY_ID + " = ?",
          new String[]{String.valueOf(order.get_id())});
 }
 // Deleting single order row
 public void deleteOrder(Order order) {
  // Deleting an id that is not present removes nothing and raises no error.
  SQLiteDatabase db = this.getWritableDatabase();
  db.delete(TABLE_ORDERS, KEY_ID + " = ?",
          new String[]{String.valueOf(order.get_id())});
  db.close();
 }
 // Getting row count
 public int getOrdersCount() {
  // Counts by fetching every row and reading the cursor size; if opening or querying throws, the
  // exception is printed and 0 is returned.
  int rowCount = 0;
  try {
   String countQuery = "SELECT  * FROM " + TABLE_ORDERS;
   SQLiteDatabase db = this.getReadableDatabase();
   Cursor cursor = db.rawQuery(countQuery, null);
   Log.e("curser count ", "" + cursor.getCount());
   rowCount = cursor.getCount();
   cursor.close();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return rowCount;

 }
}
