/*
 * Edits the quantity of one order, which arrives in the "edtqty" extra together with its list
 * position. Each text change writes the field's current text straight into that Order. Save
 * returns the edited Order and the unchanged position under "objetc" and "position", with
 * CONSTACT_EDIT_QTY as the result code; Back leaves without any result data.
 */
package com.zenderex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderex.R;
import com.zenderex.constant.AppConstants;
import com.zenderex.database.Order;

public class EditQtyActivity extends Activity {
	
	 EditText qty;
	 TextView price;
	 ImageView imgProduct;
	 TextView productName;
	 TextView description;
	 RelativeLayout btnBack;
	 RelativeLayout btnSave;
	 
	 Order obj;
	 
	 int position;
	 
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_edt_qty);
		imgProduct=(ImageView)findViewById(R.id.img_product);
		price=(TextView)findViewById(R.id.price);
		productName=(TextView)findViewById(R.id.producat_name);
		qty=(EditText)findViewById(R.id.qtydg);
		description=(TextView)findViewById(R.id.desccription);
		btnBack=(RelativeLayout)findViewById(R.id.back_btn);
		btnSave=(RelativeLayout)findViewById(R.id.btn_save);
		
		obj = getIntent().getParcelableExtra("edtqty");
		position = getIntent().getIntExtra("position", 0);
		
		price.setText("Rs " + obj.getProduct_price());
		// The quantity is set before the watcher is attached, so filling in the current value does
		// not write back into obj.
		qty.setText(obj.getProduct_qty());

		qty.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				obj.setProduct_qty(qty.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				qty.setCursorVisible(false);
			}
		});
		 
		 btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		 
		 btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("objetc", obj);
				data.putExtra("position", position);
				// CONSTACT_EDIT_QTY is passed as the result code here; DashBoardActivity matches
				// the same constant against the request code instead.
				setResult(AppConstants.CONSTACT_EDIT_QTY, data);
				finish();
			}
		});
	}

}
