/*
 * Shows a customer's orders with their status in the list_item_status layout and lets closed
 * orders be deleted. Rows are recycled through a ViewHolder in the view's tag. A tap on a row's
 * delete control passes that order's id to deleteOdrer on the StatusFragment given to the
 * constructor, which must implement DeleteOrderListner for the assignment to compile.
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
import com.zenderex.fragments.StatusFragment;
import com.zenderex.imageutils.ImageLoaderr;
import com.zenderex.listners.DeleteOrderListner;
import com.zenderex.models.OrderList;

import java.util.List;

public class OrderStatusListAdapter extends ArrayAdapter<OrderList> {

	Context context;
	ImageLoaderr imageLoader;
	DeleteOrderListner deleteOrderListner;
	List<OrderList> orderlist;

	public OrderStatusListAdapter(Context context, List<OrderList> orderlist,StatusFragment objrefrence) {
		super(context, R.layout.list_item_status, orderlist);
		this.context = context;
		this.orderlist = orderlist;
		this.deleteOrderListner=objrefrence;
		imageLoader = new ImageLoaderr(context);
		System.out.println("adapter product size " + orderlist.size());
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_status, null,
					true);

			viewHolder = new ViewHolder();
			viewHolder.imgProduct = (ImageView) convertView.findViewById(R.id.img_product);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.btnDelete = (TextView) convertView.findViewById(R.id.delete_order);
			viewHolder.productName =(TextView) convertView.findViewById(R.id.producat_name);
			viewHolder.qty = (TextView) convertView.findViewById(R.id.qtydg);
			viewHolder.statusComment = (TextView) convertView.findViewById(R.id.status_coment);
			viewHolder.description = (TextView) convertView.findViewById(R.id.desccription);
			viewHolder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final OrderList item = orderlist.get(position);

		// If any getter or setter throws, the rest of the block is skipped, and the delete control
		// keeps whatever visibility the recycled row last had.
		try {
			viewHolder.productName.setText(item.getProduct_name());
			viewHolder.price.setText("Price:-" + item.getPrice_total());
			imageLoader.DisplayImage(item.getImage() == null ? null : item.getImage().trim(),
					viewHolder.imgProduct);
			viewHolder.description.setText("Date:-" + item.getOrder_created());
			viewHolder.qty.setText("Quantity:-" + item.getQty());
			viewHolder.status.setText("Status:-" + item.getOrder_status());	
			// Concatenating with an empty string turns a null comment into the text "null" instead
			// of passing null to setText.
			viewHolder.statusComment.setText(""+item.getStatus_comment());	
			viewHolder.status.setVisibility(View.VISIBLE);

			// only closed orders can be deleted
			if(item.getOrder_status().equalsIgnoreCase("Closed")){
				viewHolder.btnDelete.setVisibility(View.VISIBLE);
			}else{
				viewHolder.btnDelete.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		
		// The listener is set on every call, outside the try, so a recycled row's old listener is
		// replaced and the tap deletes the order now shown at this position, even when filling the
		// fields failed.
		viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				deleteOrderListner.deleteOdrer(item.getOrder_id());
				
			}
		});

		return convertView;
	}

	static class ViewHolder {
		ImageView imgProduct;
		TextView price,productName,qty,description,status,statusComment,btnDelete;

	}

}
