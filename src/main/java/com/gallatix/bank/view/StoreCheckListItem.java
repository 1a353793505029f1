/*
 * A checkable list row that shows one store goods entry as an icon, a label, a check mark image
 * and a price drop-down chooser. inflateView binds the child views, and setDate then fills them
 * from a StoreGoodsEntity and keeps the entity for getDate. The check state is held in the
 * isChecked field and mirrored into the check image on every change.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.store.entity.StoreGoodsEntity;
import com.gallatix.bank.view.base.AbsCustomView;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.List;

public class StoreCheckListItem extends AbsCustomView implements Checkable {
	
	private DownChoceView mSelectPrice;
	private StoreGoodsEntity	mEntity;
	private boolean				isChecked	= false;
	private ImageView			mCheckedImg, mIconImg;
	private TextView			mText;

	public StoreCheckListItem(Context context) {
		super(context);
	}

	public StoreCheckListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Swaps between the rightgou and rightkong drawables; mCheckedImg is assigned in inflateView,
	 * so that must have run before this is called.
	 */
	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		if (isChecked)
			mCheckedImg.setImageResource(R.drawable.rightgou);
		else
			mCheckedImg.setImageResource(R.drawable.rightkong);
	}

	@Override
	public void toggle() {
		setChecked(!isChecked);
	}
	
	/**
	 * The entity's id goes straight to setImageResource, so it must be a drawable resource id.
	 * getValue must be non-null because equals is called on it, and when it matches the
	 * placeholder the chooser's shown text is left as it was.
	 */
	public void setDate(StoreGoodsEntity entity){
		this.mEntity=entity;
		mIconImg.setImageResource(entity.getId());
		mText.setText(entity.getText());
		// only show a price that differs from the default placeholder
		if(!entity.getValue().equals(BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default)))
			setCurrentPrice(entity.getValue());
	}
	
	public StoreGoodsEntity getDate(){
		return mEntity;
	}

	@Override
	protected void inflateView() {
		setContentView(R.layout.module_store_addgoods_item);
		mCheckedImg = (ImageView) findViewById(R.id.store_item_checked_img);
		mIconImg = (ImageView) findViewById(R.id.store_item_icon_img);
		mText = (TextView) findViewById(R.id.store_item_text);
		mSelectPrice= (DownChoceView) findViewById(R.id.store_item_select_price);
		
	}
	
	/**
	 * Reads from the price chooser rather than from the stored entity's value.
	 */
	public String getCurrentSelect(){
		return mSelectPrice.getConntent();
	}

	@Override
	protected void registerViewEvents() {
	}
	
	public void setPriceList(List<PartButton> list){
		mSelectPrice.setPartBts(list);
	}
	
	public void setCurrentPrice(String value){
		mSelectPrice.setTextValue(value);
	}

	public DownChoceView getmSelectPrice() {
		return mSelectPrice;
	}
	
	
}
