/*
 * Builds one grid cell per category, showing its name over its image, and opens ProductActivity
 * with the category's id when a cell is tapped. Every getView call inflates a fresh cell, so
 * convertView is not reused and no holder is kept in a tag.
 */
package com.zenderex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderex.R;
import com.zenderex.activities.ProductActivity;
import com.zenderex.imageutils.ImageLoaderr;
import com.zenderex.models.CatList;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
	List<CatList> categorylist;
	/**
	 * Static, so one inflater is shared by all instances and is replaced whenever a new adapter is
	 * constructed.
	 */
	private static LayoutInflater inflater = null;
	Context context;
	ImageLoaderr imageLoader;

	public CategoryGridAdapter(Context context, List<CatList> categorylist) {
		this.categorylist = categorylist;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoaderr(context);
	
	}

	@Override
	public int getCount() {
		return categorylist.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the CatList at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public class Holder {
		TextView cateName;
		ImageView cateImg;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView = inflater.inflate(R.layout.item_category_grid, null);
		holder.cateName = (TextView) rowView.findViewById(R.id.txt_catname);
		holder.cateImg = (ImageView) rowView.findViewById(R.id.img_category);

		holder.cateName.setText(categorylist.get(position).getCat_name());
		// Name and image are trimmed without a null check, so every category needs a non-null
		// image and name.
		imageLoader.DisplayImage(categorylist.get(position).getCat_image()
				.trim(), holder.cateImg, true);
		// Moves the name to the top of its parent's drawing order so the image does not cover it.
		holder.cateName.bringToFront();
		Log.e("img ",""+categorylist.get(position).getCat_image().trim());
		Log.e("name ",""+position+" "+categorylist.get(position).getCat_name().trim());

		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new  Intent(context, ProductActivity.class);
				// The handler reads the list when tapped, so it sends the id of whatever category
				// then sits at this position.
				intent.putExtra("catId", categorylist.get(position).getCat_id());
				context.startActivity(intent);
			}
		});

		return rowView;
	}

}
