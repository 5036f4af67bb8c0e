/*
 * Supplies one row per order to a list, filling the list_item_status layout with product name,
 * total price, image, creation date and quantity from each OrderList. getView reuses rows through
 * a ViewHolder kept in the view's tag, and ImageLoaderr loads each row's image into its ImageView.
 */
package com.zenderex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderex.R;
import com.zenderex.imageutils.ImageLoaderr;
import com.zenderex.models.OrderList;

import java.util.List;

/**
 * Keeps its own reference to the list given to ArrayAdapter, so getView reads the same items the
 * base class counts.
 */
public class AllOrderListAdapter extends ArrayAdapter<OrderList> {

	Context context;
	ImageLoaderr imageLoader;	
	List<OrderList> orderlist;

	public AllOrderListAdapter(Context context, List<OrderList> orderlist) {
		super(context, R.layout.list_item_status, orderlist);
		this.context = context; 
		this.orderlist = orderlist;
		imageLoader = new ImageLoaderr(context);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its child views are looked up once; later calls get the holder
		// back from the tag instead of calling findViewById again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_status, null,
					true);

			viewHolder = new ViewHolder();
			viewHolder.imgProduct = (ImageView) convertView.findViewById(R.id.img_product);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.productName =(TextView) convertView.findViewById(R.id.producat_name);
			viewHolder.qty = (TextView) convertView.findViewById(R.id.qtydg);
			viewHolder.description = (TextView) convertView.findViewById(R.id.desccription);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final OrderList item = orderlist.get(position);

		// Any exception is printed and swallowed. The setters after the failing call are skipped,
		// so those views keep what the recycled row last showed.
		try {
			viewHolder.productName.setText(item.getProduct_name());
			viewHolder.price.setText("Rs " + item.getPrice_total());
			// A null image URL is passed through unchanged rather than trimmed, so trim cannot
			// throw here.
			imageLoader.DisplayImage(item.getImage() == null ? null : item.getImage().trim(),
					viewHolder.imgProduct);
			viewHolder.description.setText("Date "+item.getOrder_created());
			viewHolder.qty.setText("Quantity " + item.getQty());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView imgProduct;
		TextView price,productName,qty,description;

	}

}
