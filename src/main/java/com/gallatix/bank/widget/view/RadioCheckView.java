/*
 * Shows a tappable item made of an image and a text, both styled by a checked flag. Each
 * constructor reads the styled attributes through inntAttrs before inflateView, which reads those
 * fields, inflates the layout and applies the unchecked look. A click flips the flag, restyles
 * through setChecked, then calls the public listener followed by the group listener. startGroup
 * gives every view in a list one shared group listener, which unchecks the other members and keeps
 * the tapped one checked.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem1001.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.exception.ViewException;

import java.util.List;

/**
 * A tappable check item with an icon and a text that switch with the checked state. Every
 * constructor inflates the layout.
 */
public class RadioCheckView extends RelativeLayout implements View.OnClickListener {

	private Drawable checkedIcon;
	private Drawable noCheckedIcon;
	private String checkedMessege;
	private String noCheckedMessege;
	private int checkedColor;
	private int noCheckedColor;
	/**
	 * Read only by inflateView to choose the click listener. setAbleChecked later changes the flag
	 * but leaves that listener as it was.
	 */
	private boolean ableChecked;
	private boolean checked;
	private int lastCheckId;
	private TextView textView;
	private ImageView imageView;
	Context context;
	
	/**
	 * This constructor takes the attribute defaults and inflates, so setChecked and getTextView
	 * find the inflated views.
	 */
	public RadioCheckView(Context ctx) {
		super(ctx);
		this.context = ctx;
		inntAttrs(null);
		inflateView();
	}
	
	public RadioCheckView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.context = ctx;
		inntAttrs(attrs);
		inflateView();
	}

	public RadioCheckView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		this.context = ctx;
		inntAttrs(attrs);
		inflateView();
	}

	/**
	 * Absent icon attributes stay null, so the image gets no background in that state. Absent
	 * messages are null; clickable defaults to true, the checked color to store_font_color and the
	 * unchecked color to gray.
	 */
	private void inntAttrs(AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.RadioCheckView, 0, 0);

		checkedIcon = a.getDrawable(R.styleable.RadioCheckView_sys_radio_checked_icon);
		noCheckedIcon = a.getDrawable(R.styleable.RadioCheckView_sys_radio_nochecked_icon);
		checkedMessege = a.getString(R.styleable.RadioCheckView_sys_radio_checked_messege);
		noCheckedMessege = a.getString(R.styleable.RadioCheckView_sys_radio_noChecked_messege);
		ableChecked = a.getBoolean(R.styleable.RadioCheckView_sys_radio_ifcan_check, true);
		checkedColor = a.getColor(R.styleable.RadioCheckView_sys_radio_checked_text_color, this.getResources().getColor(com.gallatix.app.oem0002.R.color.store_font_color));
		noCheckedColor = a.getColor(R.styleable.RadioCheckView_sys_radio_nochecked_text_color, Color.GRAY);
		a.recycle();
	}

	@SuppressLint("ResourceAsColor")
	protected void inflateView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflating with this view as root attaches the layout's children to it, so the lookups
		// below find them under this view.
		View inflate = layoutInflater.inflate(com.gallatix.app.oem0002.R.layout.sys_radio_view, this);
		
		imageView = (ImageView) inflate.findViewById(com.gallatix.app.oem0002.R.id.sys_radio_image);
		textView = (TextView) inflate.findViewById(com.gallatix.app.oem0002.R.id.sys_radio_text);
		
		if(checkedMessege != null && checkedMessege.length() > 0){
			textView.setVisibility(VISIBLE);
		}
		
		// During construction checked is still false, so the unchecked icon, color and message are
		// applied here.
		if(checked) {
			imageView.setBackgroundDrawable(checkedIcon);
			textView.setTextColor(checkedColor);
			textView.setText(checkedMessege);
		} else {
			imageView.setBackgroundDrawable(noCheckedIcon);
			textView.setTextColor(noCheckedColor);
			textView.setText(noCheckedMessege);
		}
		
		if(ableChecked){
			this.setOnClickListener(this);
		} else {
			this.setOnClickListener(null);
		}
	}

	public boolean isChecked(){
		return checked;
	}
	/**
	 * Restyles without calling either listener. This is why the group listener can uncheck
	 * siblings without setting off another round of group logic.
	 */
	public void setChecked(boolean isChecked){
		this.checked = isChecked;
		if(isChecked){
			imageView.setBackgroundDrawable(checkedIcon);
			textView.setTextColor(checkedColor);
			textView.setText(checkedMessege);
		} else {
			imageView.setBackgroundDrawable(noCheckedIcon);
			textView.setTextColor(noCheckedColor);
			textView.setText(noCheckedMessege);
		}
	}
	
	public String getTextView() {
		return textView.getText().toString();
	}
	
	@Override
	public void onClick(View view) {
		// The public listener runs before the group listener, so it sees the tapped view's new
		// state while the other members are not yet unchecked.
		if(this.checked){
			this.checked = false;
		} else {
			this.checked = true;
		}
		this.setChecked(checked);
		if(onChangeRadioCheck != null ){
			onChangeRadioCheck.valueChange(RadioCheckView.this);
		}
		if(onChangeRadioGroupCheck != null){
			onChangeRadioGroupCheck.valueChange(RadioCheckView.this);
		}
	}

	public boolean isAbleChecked() {
		return ableChecked;
	}

	public void setAbleChecked(boolean ableChecked) {
		this.ableChecked = ableChecked;
	}
	
	public boolean getNowChecked(){
		return this.checked;
	}

	/**
	 * Throws ViewException for a null or empty list. The view this is called on keeps the group
	 * listener even if the list does not contain it.
	 */
	public void startGroup(final List<RadioCheckView> checkViews) {
		if(checkViews == null || checkViews.size() == 0){
			throw new ViewException(ValueUtil.getString(com.gallatix.app.oem0002.R.string.string_RadioCheckView_tip01));
		}
		
		onChangeRadioGroupCheck = new OnChangeRadioGroupCheck() {
			@Override
			public void valueChange(RadioCheckView tappedView) {
				// With A checked, a tap on B checks B and this branch unchecks A. A second tap on
				// B flips it to unchecked in onClick, and the else branch checks it again.
				if(tappedView.getNowChecked()){
					for(RadioCheckView checkView:checkViews) {
						// Matching is by reference, so every member other than the tapped view
						// is unchecked, whatever its id.
						if(checkView == tappedView){
						} else {
							checkView.setChecked(false);
						}
					}
				}else{
					tappedView.setChecked(true);
				}
			}
		};
		
		// A null entry throws only when reached, so the members before it have already been given
		// the group listener.
		for(RadioCheckView check:checkViews) {
			if(check == null){
				throw new ViewException(ValueUtil.getString(com.gallatix.app.oem0002.R.string.string_RadioCheckView_tip02));
			}
			check.setOnchangeGroup(onChangeRadioGroupCheck);
		}
	}
	
	/**
	 * Each view holds at most one of each listener. setOnchange and a later startGroup replace the
	 * earlier one.
	 */
	OnChangeRadioCheck onChangeRadioCheck = null;
	OnChangeRadioGroupCheck onChangeRadioGroupCheck = null;
	
	public static interface OnChangeRadioCheck {
		public void valueChange(RadioCheckView RadioCheckView);
	}
	
	private static interface OnChangeRadioGroupCheck {
		public void valueChange(RadioCheckView RadioCheckGroupView);
	}
	
	

	public void setOnchange(OnChangeRadioCheck o) {
		this.onChangeRadioCheck = o;
	}
	
	private void setOnchangeGroup(OnChangeRadioGroupCheck o) {
		this.onChangeRadioGroupCheck = o;
	}
	
}
