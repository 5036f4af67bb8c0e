/*
 * Shows the products of a category, each with a quantity field the user types into, and turns the
 * filled-in quantities into orders. Each row's TextWatcher copies typed text into its ProductList
 * through setQtyTxt. Quantities therefore live in the model rather than in recycled EditTexts, and
 * getView writes them back with getQtyTxt. saveAllOrders later reads those stored values, and
 * tapping a product image opens a full-height dialog with a zoomable copy of the image.
 */
package com.zenderex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderex.R;
import com.zenderex.imageutils.ImageLoaderr;
import com.zenderex.listners.ListnerAddOrders;
import com.zenderex.models.OrderClass;
import com.zenderex.models.ProductList;
import com.zenderex.persistance.MyPreference;
import com.zenderex.utils.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends ArrayAdapter<ProductList> {
	Context context;
	ImageLoaderr imageLoader;
	List<ProductList> objectsArrayList;
	String[] editTextDataArrayString = new String[80];
	List<ProductList> orderList;
	/**
	 * Overwritten on each image tap, so the close button dismisses the dialog from the latest tap.
	 */
	Dialog dialogimg;
	ListnerAddOrders lisnerAddorders;

	public ProductListAdapter(Context context,
			List<ProductList> objectsArrayList, ListnerAddOrders addOrdersListner) {
		super(context, R.layout.list_item_product, objectsArrayList);
		this.context = context;
		this.objectsArrayList = objectsArrayList;
		imageLoader = new ImageLoaderr(context);
		lisnerAddorders = addOrdersListner;
		System.out.println("adapter product size " + objectsArrayList.size());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_product, null, true);
			viewHolder = new ViewHolder();
			viewHolder.imgProduct = (ImageView) convertView
					.findViewById(R.id.img_product);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.productName = (TextView) convertView
					.findViewById(R.id.producat_name);
			viewHolder.qty = (EditText) convertView.findViewById(R.id.qty);
			viewHolder.description = (TextView) convertView
					.findViewById(R.id.desccription);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// a recycled row still carries the watcher of its previous position
		if (viewHolder.qtyWatcher != null) {
			// Removing it before setText stops the old watcher from copying this row's quantity
			// into the product the row showed before.
			viewHolder.qty.removeTextChangedListener(viewHolder.qtyWatcher);
		}
		final ProductList item = objectsArrayList.get(position);
		try {

			viewHolder.productName.setText(item.getProduct_name());
			viewHolder.price.setText("Rs " + item.getPrice());
			imageLoader.DisplayImage(item.getImage() == null ? null : item.getImage().trim(),	viewHolder.imgProduct);
			viewHolder.description.setText(item.getDescription());

			 // setText runs while no watcher is attached, so restoring the stored quantity does
			 // not write back into the model.
			 viewHolder.qty.setText(objectsArrayList.get(position).getQtyTxt());

		} catch (Exception e) {
			e.printStackTrace();
		}
		final ViewHolder holder = viewHolder;

		// Captures this position and holder, so the new watcher writes to the product currently
		// shown; it is attached only after the text is set.
		viewHolder.qtyWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {	
				objectsArrayList.get(position).setQtyTxt(holder.qty.getText().toString());	
				Log.e("onFocus Get qty ","" +objectsArrayList.get(position).getQtyTxt());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.e("TextWatcherTest", "afterTextChanged:\t" + s.toString());
				holder.qty.setCursorVisible(false);											

			}
		};
		viewHolder.qty.addTextChangedListener(viewHolder.qtyWatcher);

		viewHolder.imgProduct.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View bigView) {

				dialogimg = new Dialog(context, R.style.FullHeightDialog);
				dialogimg.setContentView(R.layout.single_big_item);
				TouchImageView imgbig = (TouchImageView) dialogimg
						.findViewById(R.id.imgbigss);
				Button ClosBTn = ((Button) dialogimg
						.findViewById(R.id.closeBtnkkm));

				TextView imageItemName = (TextView) dialogimg
						.findViewById(R.id.item_txt_name);

				imageItemName.setText(item.getProduct_name());

				// The large view skips a null image.
				if (item.getImage() != null) {
					// The large view uses the untrimmed URL, unlike the row image.
					imageLoader.DisplayImage(item.getImage(), imgbig);
				}

				dialogimg.show();

				ClosBTn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						dialogimg.dismiss();
					}
				});

			}
		});

		return convertView;
	}

	/**
	 * Builds one OrderClass per product whose stored quantity is neither empty nor "0", each
	 * stamped with the saved user id, the current time in milliseconds as text and the status "new
	 * order". With quantities "", "0" and "2", only the third product yields an order; "00" would
	 * also pass, since it differs from "0". Every qtyTxt must be non-null, because
	 * equalsIgnoreCase is called on it.
	 */
	public List<OrderClass> saveAllOrders() {
		List<OrderClass> orderList = new ArrayList<OrderClass>();

		if (objectsArrayList.size() > 0) {

			for (int i = 0; i < objectsArrayList.size(); i++) {
				ProductList product = objectsArrayList.get(i);

				if (!product.getQtyTxt().equalsIgnoreCase("") 
						&& !product.getQtyTxt().equalsIgnoreCase("0")) {
					// The product id is prefixed with an empty string to make it text; category,
					// price and quantity are passed as the product holds them.
					OrderClass order = new OrderClass(
							MyPreference.getUserId(context), ""
									+ System.currentTimeMillis(), ""
									+ product.getProduct_id(),
									product.getCat_id(),
									product.getPrice(), product.getQtyTxt(),
							"new order");
					orderList.add(order);
				}

			}

		}

		return orderList;
	}

	static class ViewHolder {
		ImageView imgProduct;
		TextView price, productName, description;
		EditText qty;
		/**
		 * The watcher currently attached to qty, kept so the next getView for this row can remove
		 * it.
		 */
		TextWatcher qtyWatcher;
	}
}
