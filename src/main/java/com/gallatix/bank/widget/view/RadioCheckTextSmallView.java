/*
 * Shows a tappable item made of an image and a text, both styled by a checked flag. Each
 * constructor first reads the styled XML attributes into fields through inntAttrs, then inflates
 * the layout into this view and styles it through inflateView. That order matters, because
 * inflateView reads those fields. A click flips the flag, restyles through setChecked and then
 * tells the one optional OnChangeRadioCheck listener. setChecked itself never notifies.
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

/**
 * A tappable check item: an icon and a text whose drawable, color and message switch with the
 * checked state. Every constructor inflates the layout.
 */
public class RadioCheckTextSmallView extends RelativeLayout implements
		View.OnClickListener {

	private Drawable checkedIcon;
	private Drawable noCheckedIcon;
	private String checkedMessege;
	private String noCheckedMessege;
	private int checkedColor;
	private int noCheckedColor;
	/**
	 * Read only by inflateView to choose the click listener. setAbleChecked later changes the flag
	 * but leaves the listener registered at construction in place.
	 */
	private boolean ableChecked;
	private boolean checked;
	private int lastCheckId;
	private TextView textView;
	private ImageView imageView;
	/**
	 * Assigned before inntAttrs and inflateView run, since both get the theme or the inflater from
	 * it.
	 */
	Context context;
	
	/**
	 * This constructor takes the attribute defaults and inflates, so setChecked and getTextView
	 * find imageView and textView.
	 */
	public RadioCheckTextSmallView(Context ctx) {
		super(ctx);
		this.context = ctx;
		inntAttrs(null);
		inflateView();
	}
	
	public RadioCheckTextSmallView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.context = ctx;
		inntAttrs(attrs);
		inflateView();
	}

	public RadioCheckTextSmallView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		this.context = ctx;
		inntAttrs(attrs);
		inflateView();
	}

	/**
	 * With null attrs every lookup falls back to its default: null icons and messages, clickable
	 * true, checked color store_font_color and unchecked color gray.
	 */
	private void inntAttrs(AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.RadioCheckTextSmallView, 0, 0);

		checkedIcon = a.getDrawable(R.styleable.RadioCheckTextSmallView_sys_radio_checked_icon_small);
		noCheckedIcon = a.getDrawable(R.styleable.RadioCheckTextSmallView_sys_radio_nochecked_icon_small);
		checkedMessege = a.getString(R.styleable.RadioCheckTextSmallView_sys_radio_checked_messege_small);
		noCheckedMessege = a.getString(R.styleable.RadioCheckTextSmallView_sys_radio_noChecked_messege_small);
		ableChecked = a.getBoolean(R.styleable.RadioCheckTextSmallView_sys_radio_ifcan_check_small, true);
		checkedColor = a.getColor(R.styleable.RadioCheckTextSmallView_sys_radio_checked_text_color_small, this.getResources().getColor(com.gallatix.app.oem0002.R.color.store_font_color));
		noCheckedColor = a.getColor(R.styleable.RadioCheckTextSmallView_sys_radio_nochecked_text_color_small, Color.GRAY);
		// Recycled only after the last read, because a recycled TypedArray must not be used again.
		a.recycle();
	}

	@SuppressLint("ResourceAsColor")
	protected void inflateView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflating with this view as root attaches the layout's children to it and returns it, so
		// the lookups below search this view's own children.
		View inflate = layoutInflater.inflate(com.gallatix.app.oem0002.R.layout.sys_radio_text_small_view, this);
		
		imageView = (ImageView) inflate.findViewById(com.gallatix.app.oem0002.R.id.sys_radio_image);
		textView = (TextView) inflate.findViewById(com.gallatix.app.oem0002.R.id.sys_radio_text);
		
		// The text is forced visible only when a non-empty checked message exists. Otherwise its
		// visibility stays as the layout sets it.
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
	 * Restyles without calling the listener, so programmatic changes fire no callback. It relies
	 * on inflateView having found imageView and textView, which each constructor does.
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
	
	/**
	 * Returns the message now shown, so the result follows the state: for example noCheckedMessege
	 * before any tap.
	 */
	public String getTextView() {
		return textView.getText().toString();
	}
	
	@Override
	public void onClick(View view) {
		// Flips the flag, restyles, then notifies. The clicked view is this one because the
		// listener is registered on itself, so the instanceof test passes for real clicks.
		if(this.checked){
			this.checked = false;
		} else {
			this.checked = true;
		}
		this.setChecked(checked);
		if(onChangeRadioCheck != null && view instanceof RadioCheckTextSmallView){
			onChangeRadioCheck.valueChange((RadioCheckTextSmallView)view);
		}
	}

	public boolean isAbleChecked() {
		return ableChecked;
	}

	public void setAbleChecked(boolean ableChecked) {
		this.ableChecked = ableChecked;
	}
	
	/**
	 * Returns the same value as isChecked.
	 */
	public boolean getNowChecked(){
		return this.checked;
	}

	
	/**
	 * Holds at most one listener. setOnchange replaces it, and passing null stops notification.
	 */
	OnChangeRadioCheck onChangeRadioCheck = null;
	public static interface OnChangeRadioCheck {
		public void valueChange(RadioCheckTextSmallView RadioCheckSmallView);
	}
	
	public void setOnchange(OnChangeRadioCheck o) {
		this.onChangeRadioCheck = o;
	}
	
}
