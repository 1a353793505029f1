/*
 * Two side-by-side buttons are inflated from a layout into this RelativeLayout, with optional left
 * and right labels read from XML attributes. Public setters then change the labels, click
 * listeners, backgrounds, clickability and visibility of either button.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gallatix.app.oem1001.R;
import com.gallatix.bank.utils.common.ViewUtil;

public class TwoHorizontalButtons extends RelativeLayout {

	private String mLeftText;
	
	private String mRightText;
	
	private Button mLeftBtn;
	
	private Button mRightBtn;

	public TwoHorizontalButtons(Context context) {
		// This constructor reads no attributes but inflates the layout, so both buttons are set
		// and the buttons have no text.
		super(context);
		initViews(context, null);
	}

	/**
	 * Delegates with defStyle 0, so XML labels are read and applied through the three-argument
	 * constructor.
	 */
	public TwoHorizontalButtons(Context context, AttributeSet attrs) {

		this(context, attrs, 0);

	}
	/**
	 * 给两个按钮设置背景图片
	 * @param resid
	 */
	public void setButtonbg(int resid){
		mLeftBtn.setBackgroundResource(resid);
		mRightBtn.setBackgroundResource(resid);
	}

	public TwoHorizontalButtons(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, 0);

		// This must run before initViews, which copies mLeftText and mRightText onto the buttons
		// it finds.
		initFromAttributes(context, attrs);

		initViews(context, attrs);

	}

	private void initFromAttributes(Context context, AttributeSet attrs) {

		// Resolving through the theme lets theme-referenced values resolve; the array is recycled
		// once both strings are read.
		final TypedArray a = context
				.getTheme()
				.obtainStyledAttributes(
						attrs,
						R.styleable.TwoHorizontalButtons, 0, 0);

		// A missing attribute gives null.
		mLeftText = a
				.getString(R.styleable.TwoHorizontalButtons_buttons_textLeft);
		mRightText = a
				.getString(R.styleable.TwoHorizontalButtons_buttons_textRight);

		a.recycle();

	}

	private void initViews(Context context, AttributeSet attrs) {

		((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						com.gallatix.app.oem0002.R.layout.two_horizontal_buttons, this);
		
		mLeftBtn = (Button) findViewById(com.gallatix.app.oem0002.R.id.two_horizontal_buttons_left);
		mRightBtn = (Button) findViewById(com.gallatix.app.oem0002.R.id.two_horizontal_buttons_right);

		mLeftBtn.setText(mLeftText);
		mRightBtn.setText(mRightText);

		
	}

	/**
	 * The null check guards calls made before the buttons are looked up.
	 */
	public void setLeftText(String text){
		
		if(mLeftBtn != null){
			mLeftBtn.setText(text);
		}
		
	}
	
	public void setRightText(String text){
		
		if(mRightBtn != null){
			mRightBtn.setText(text);
		}
		
	}
	
	public void setLeftOnClickListener(View.OnClickListener l){
		
		if(mLeftBtn != null){
			mLeftBtn.setOnClickListener(l);
		}
		
	}
	
	public void setRightOnClickListener(View.OnClickListener l){
		
		if(mRightBtn != null){
			mRightBtn.setOnClickListener(l);
		}
		
	}
	
	/**
	 * Alpha 100 out of 255 dims the background. Calling setRightOnClickListener afterwards makes
	 * the button clickable again, because View.setOnClickListener sets clickable.
	 */
	public void setRightBtnUnClick() {
		mRightBtn.getBackground().setAlpha(100);
		mRightBtn.setClickable(false);
	}
	
	public void setLeftBtnUnClick() {
		mLeftBtn.getBackground().setAlpha(100);
		mLeftBtn.setClickable(false);
	}
	
	/**
	 * GONE frees the left button's space, whereas setLeftVisibility keeps that space by using
	 * INVISIBLE.
	 */
	public void hideLeftBtn(){
		ViewUtil.setViewVisible(mLeftBtn, View.GONE);
	}
	/**
	 * Hides the left button while keeping its space, then centres the right button's text on both
	 * axes.
	 */
	public void setLeftVisibility(){
		if(mLeftBtn != null){
			mLeftBtn.setVisibility(INVISIBLE);
			mRightBtn.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		}
		
	}

}
