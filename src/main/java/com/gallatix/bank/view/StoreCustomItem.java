/*
 * A checkable row for a custom store product, with an icon, a check image, a price chooser and a
 * name that shows either as read-only text or as an editable field. inflateView binds the views
 * and starts in text mode with the edit field hidden. setDate copies the entity's name into both
 * views, so switching modes with setEditVisiable or setTextVisiable shows the same name, and
 * getProductName always reads the edit field. Callers attach click handlers to the name text and
 * the icon through the two listener setters.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.store.entity.StoreCustomEntity;
import com.gallatix.bank.view.base.AbsCustomView;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.List;

public class StoreCustomItem extends AbsCustomView implements Checkable{
	
	private DownChoceView mSelectPrice;
	public ImageView mCheckedImg,mIconImg;
	private EditText mProductNameEdit;
	private TextView mProductNameText;
	private StoreCustomEntity mEntity;
	private boolean				isChecked	= false;
	private TextView			mText;

	public StoreCustomItem(Context context) {
		super(context);
	}

	public StoreCustomItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return this.isChecked;
	}

	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		// Shows the check or nocheck drawable; this requires inflateView to have bound
		// mCheckedImg.
		if (isChecked)
			mCheckedImg.setImageResource(R.drawable.check);
		else
			mCheckedImg.setImageResource(R.drawable.nocheck);
	}

	@Override
	public void toggle() {
		setChecked(!isChecked);
	}

	/**
	 * GONE removes the image from layout, so the row's other views can take its space.
	 */
	public void hideCheckImg() {
		mCheckedImg.setVisibility(View.GONE);
	}

	@Override
	protected void inflateView() {
		setContentView(R.layout.module_store_addgoods_custome_item);
		mCheckedImg = (ImageView) findViewById(R.id.store_item_checked_img);
		mIconImg = (ImageView) findViewById(R.id.store_item_icon_img);
		mText = (TextView) findViewById(R.id.store_item_text);
		mSelectPrice= (DownChoceView) findViewById(R.id.store_item_select_price);
		mProductNameEdit = (EditText) findViewById(R.id.store_item_product_name_edit);
		mProductNameText = (TextView) findViewById(R.id.store_item_product_name_text);
		mProductNameEdit.setVisibility(View.GONE);
		
		// Set as the background, so it stays behind whatever image setDate later places in the
		// foreground.
		mIconImg.setBackgroundResource(R.drawable.up_iconde);
	
	}
	public void setEditVisiable(){
		mProductNameEdit.setVisibility(View.VISIBLE);
		mProductNameText.setVisibility(View.GONE);
	}
	public void setTextVisiable(){
		mProductNameEdit.setVisibility(View.GONE);
		mProductNameText.setVisibility(View.VISIBLE);
	}
	
	public void setCurrentPrice(String value){
		mSelectPrice.setTextValue(value);
	}

	@Override
	protected void registerViewEvents() {
		
	}

	public void setPriceList(List<PartButton> list){
		mSelectPrice.setPartBts(list);
	}
	public String getCurrentSelect(){
		return mSelectPrice.getConntent();
	}
	
	/**
	 * getPrice must be non-null because equals is called on it; a price equal to the placeholder
	 * leaves the chooser untouched.
	 */
	public void setDate(StoreCustomEntity entity){
		this.mEntity=entity;
		mIconImg.setImageResource(entity.getDefaultPicId());
		mProductNameEdit.setText(entity.getProductName());
		mProductNameText.setText(entity.getProductName());
		// only show a price that differs from the default placeholder
		if(!entity.getPrice().equals(BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)))
			setCurrentPrice(entity.getPrice());
	}
	
	/**
	 * Reads the edit field even while text mode hides it, so the result is the name set by setDate
	 * unless the user has typed into the field.
	 */
	public String getProductName(){
		String name = mProductNameEdit.getText().toString();
		return name;
	}
	
	public StoreCustomEntity getDate(){
		return mEntity;
	}
	public void setOnTextClickListener(View.OnClickListener listener){
		mProductNameText.setOnClickListener(listener);
	}
	public void setOnHeadImageListener(View.OnClickListener listener){
		mIconImg.setOnClickListener(listener);
	}

}
