/*
 * Lists the items of a pending order from the local database in list_item_order, showing price and
 * quantity, and totals them. Tapping a row's quantity control starts EditQtyActivity for a result,
 * sending the Order and its position. The result comes back to the hosting Activity under request
 * code CONSTACT_EDIT_QTY.
 */
package com.zenderex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderex.R;
import com.zenderex.activities.EditQtyActivity;
import com.zenderex.constant.AppConstants;
import com.zenderex.database.Order;
import com.zenderex.imageutils.ImageLoaderr;

import java.util.List;

public class OrdertListAdapter extends ArrayAdapter<Order> {

	/**
	 * An Activity rather than a plain Context, because startActivityForResult is called on it.
	 */
	Activity context;
	ImageLoaderr imageLoader;
	List<Order> orderlist;

	public List<Order> getOrderlist() {
		return orderlist;
	}

	/**
	 * Replaces only the list read by getView and the totals; the count ArrayAdapter reports still
	 * comes from the list passed to the constructor.
	 */
	public void setOrderlist(List<Order> orderlist) {
		this.orderlist = orderlist;
	}

	public OrdertListAdapter(Activity context,
			List<Order> objectsArrayList) {
		super(context, R.layout.list_item_order, objectsArrayList);
		this.context = context;
		this.orderlist = objectsArrayList;
		imageLoader = new ImageLoaderr(context);
		System.out.println("adapter product size " + objectsArrayList.size());
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order, null,
					true);

			viewHolder = new ViewHolder();
			viewHolder.imgProduct = (ImageView) convertView.findViewById(R.id.img_product);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.productName =(TextView) convertView.findViewById(R.id.producat_name);
			viewHolder.qty = (TextView) convertView.findViewById(R.id.qtydg);
			viewHolder.description = (TextView) convertView.findViewById(R.id.desccription);
			viewHolder.edtQty = (TextView) convertView.findViewById(R.id.edt_qty);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Order item = orderlist.get(position);
		

		try {
			viewHolder.price.setText("Rs " + item.getProduct_price());
			// getProduct_qty returns a String, so setText shows it as text rather than treating it
			// as a resource id.
			viewHolder.qty.setText(orderlist.get(position).getProduct_qty());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		viewHolder.edtQty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, EditQtyActivity.class);
				// The Order object is sent as an extra, so it must be Serializable or Parcelable.
				intent.putExtra("edtqty", orderlist.get(position));	
				intent.putExtra("position", position);	
				context.startActivityForResult(intent, AppConstants.CONSTACT_EDIT_QTY);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView imgProduct;
		TextView price,productName,qty,description,edtQty;
	}
	  /**
	   * Sums the quantity strings; any entry that is not a decimal integer throws
	   * NumberFormatException, and an empty list gives 0.
	   */
	  public int getTotalQty() {
		    int orderQty = 0;
		    for (int i = 0; i < orderlist.size(); i++) {
		    	orderQty = orderQty + Integer.parseInt(orderlist.get(i).getProduct_qty());
		    }
		    return orderQty;
		  }
	  /**
	   * Adds price times quantity per item: prices "50" and "30" with quantities "2" and "1" give
	   * 50*2 + 30*1 = 130. Parsing fails the same way as in getTotalQty, and the int sum can
	   * overflow on large totals.
	   */
	  public int getTotalPrice() {
		  int totalPrice = 0;
		  for (int i = 0; i < orderlist.size(); i++) {
			  int tempPrice = Integer.parseInt(orderlist.get(i).getProduct_price());
			  tempPrice = Integer.parseInt(orderlist.get(i).getProduct_qty()) * tempPrice;
		    	totalPrice = totalPrice + tempPrice;
		    }
		    return totalPrice;
		  }

}
