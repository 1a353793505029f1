/*
 * Shows a tappable item made of a title box and a message text, both styled by a checked flag. The
 * title box is a TextView whose background is the state icon. Each constructor reads the styled
 * attributes through inntAttrs before inflateView picks one of two layouts and applies the
 * unchecked look. A click flips the flag, restyles through setChecked, and then calls the public
 * listener followed by the group listener. startGroup turns a list of these views into a radio
 * group by giving each member one shared group listener. That listener unchecks the other members
 * and keeps the tapped one checked.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem1001.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.exception.ViewException;

import java.util.List;

public class RadioCheckTextView extends RelativeLayout implements View.OnClickListener {

	private Drawable checkedIcon;
	private Drawable noCheckedIcon;
	private String checkedMessege;
	private String checkedTitle;
	private String noCheckedMessege;
	private String noCheckedTitle;
	private int checkedColor;
	private int noCheckedColor;
	private boolean ableChecked;
	private boolean checked;
	private int lastCheckId;
	/**
	 * Set only from the attribute at construction. It chooses which of the two layouts inflateView
	 * inflates.
	 */
	private boolean ifAll;
	private TextView textView;
	/**
	 * A TextView despite its name: the state icon is its background and the state title is its
	 * text.
	 */
	private TextView imageView;
	private boolean ifHaveGroup = false;
	
	
	public String getCheckedTitle() {
		return checkedTitle;
	}

	/**
	 * Only stores the title. The shown title changes at the next setChecked or click;
	 * setNoCheckedTitle works the same way.
	 */
	public void setCheckedTitle(String checkedTitle) {
		this.checkedTitle = checkedTitle;
	}

	public String getNoCheckedTitle() {
		return noCheckedTitle;
	}

	public void setNoCheckedTitle(String noCheckedTitle) {
		this.noCheckedTitle = noCheckedTitle;
	}

	Context context;
	
	public RadioCheckTextView(Context ctx) {
		super(ctx);
		this.context = ctx;
		inntAttrs(null);
		inflateView();
	}
	
	public RadioCheckTextView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.context = ctx;
		inntAttrs(attrs);
		inflateView();
	}

	public RadioCheckTextView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		this.context = ctx;
		inntAttrs(attrs);
		inflateView();
	}

	private void inntAttrs(AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.RadioCheckTextView, 0, 0);

		checkedIcon = a.getDrawable(R.styleable.RadioCheckTextView_sys_radio_checked_icon_text);
		noCheckedIcon = a.getDrawable(R.styleable.RadioCheckTextView_sys_radio_nochecked_icon_text);
		// Absent icon attributes fall back to the pressed and normal add-goods button drawables,
		// so the title box gets a background even without the attributes.
		if(checkedIcon == null){
			checkedIcon = context.getResources().getDrawable(com.gallatix.app.oem0002.R.drawable.bg_store_addgoods_topbtn5_pressed);
		}
		if(noCheckedIcon == null){
			noCheckedIcon = context.getResources().getDrawable(com.gallatix.app.oem0002.R.drawable.bg_store_addgoods_topbtn5_normal);
		}
		checkedMessege = a.getString(R.styleable.RadioCheckTextView_sys_radio_checked_messege_text);
		noCheckedMessege = a.getString(R.styleable.RadioCheckTextView_sys_radio_nochecked_messege_text);
		checkedTitle = a.getString(R.styleable.RadioCheckTextView_sys_radio_checked_title_text);
		noCheckedTitle = a.getString(R.styleable.RadioCheckTextView_sys_radio_nochecked_title_text);
		ableChecked = a.getBoolean(R.styleable.RadioCheckTextView_sys_radio_ifcan_check_text, true);
		checkedColor = a.getColor(R.styleable.RadioCheckTextView_sys_radio_checked_text_color_text, this.getResources().getColor(com.gallatix.app.oem0002.R.color.store_font_color));
		noCheckedColor = a.getColor(R.styleable.RadioCheckTextView_sys_radio_nochecked_text_color_text, Color.GRAY);
		ifAll = a.getBoolean(R.styleable.RadioCheckTextView_sys_radio_all, false);
		a.recycle();
	}

	@SuppressLint("ResourceAsColor")
	protected void inflateView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View inflate;
		// Both layouts must provide sys_radio_image as a TextView and sys_radio_text, or the casts
		// and lookups below fail.
		if (!ifAll) {
			inflate = layoutInflater.inflate(com.gallatix.app.oem0002.R.layout.sys_radio_text_view, this);
		} else {
			inflate = layoutInflater.inflate(com.gallatix.app.oem0002.R.layout.sys_radio_text_all_view, this);
		}
		imageView = (TextView) inflate.findViewById(com.gallatix.app.oem0002.R.id.sys_radio_image);
		textView = (TextView) inflate.findViewById(com.gallatix.app.oem0002.R.id.sys_radio_text);
		
		if(checkedMessege != null && checkedMessege.length() > 0){
			textView.setVisibility(VISIBLE);
		}
		
		// During construction checked is still false, so the unchecked title, icon and colors are
		// applied here.
		if(checked) {
			imageView.setBackgroundDrawable(checkedIcon);
			imageView.setText(checkedTitle);
			// A checked title is drawn in the white color resource, while an unchecked title
			// shares noCheckedColor with the message.
			imageView.setTextColor(context.getResources().getColor(com.pelnoren.chat.R.color.white));
			textView.setTextColor(checkedColor);
			textView.setText(checkedMessege);
		} else {
			imageView.setBackgroundDrawable(noCheckedIcon);
			imageView.setText(noCheckedTitle);
			imageView.setTextColor(noCheckedColor);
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
	 * Restyles without calling either listener. The group listener depends on this when it
	 * unchecks siblings, so those calls do not start another round of group logic.
	 */
	public void setChecked(boolean isChecked){
		this.checked = isChecked;
		if(isChecked){
			imageView.setBackgroundDrawable(checkedIcon);
			imageView.setText(checkedTitle);
			imageView.setTextColor(context.getResources().getColor(com.pelnoren.chat.R.color.white));
			textView.setTextColor(checkedColor);
			textView.setText(checkedMessege);
		} else {
			imageView.setBackgroundDrawable(noCheckedIcon);
			imageView.setText(noCheckedTitle);
			imageView.setTextColor(noCheckedColor);
			textView.setTextColor(noCheckedColor);
			textView.setText(noCheckedMessege);
		}
	}
	
	public String getTextView() {
		return textView.getText().toString();
	}
	
	/**
	 * The text set here lasts only until the next setChecked or click, which writes the state
	 * message over it.
	 */
	public void setTextView(String text) {
		textView.setText(text);
	}
	
	/**
	 * Order matters: the public listener runs before the group listener, so it sees the tapped
	 * view's new state while the siblings are not yet unchecked.
	 */
	@Override
	public void onClick(View view) {
		if(this.checked){
			this.checked = false;
			this.setChecked(checked);
		} else {
			this.checked = true;
			this.setChecked(checked);
		}
		if(onChangeRadioCheck != null ){
			onChangeRadioCheck.valueChange(RadioCheckTextView.this);
		}
		if(onChangeRadioGroupCheck != null){
			onChangeRadioGroupCheck.valueChange(RadioCheckTextView.this);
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
	 * Throws ViewException for a null or empty list. The view this is called on also keeps the new
	 * group listener even if it is not in the list.
	 */
	public void startGroup(final List<RadioCheckTextView> checkViews) {
		if(checkViews == null || checkViews.size() == 0){
			throw new ViewException(ValueUtil.getString(com.gallatix.app.oem0002.R.string.string_RadioCheckTextView_tip01));
		}
		
		// One listener instance is shared by every member, and it holds the list by reference.
		// Later changes to that list therefore change which views get unchecked.
		onChangeRadioGroupCheck = new OnChangeRadioGroupCheck() {
			@Override
			public void valueChange(RadioCheckTextView tappedView) {
				if(tappedView.getNowChecked()){
					for(RadioCheckTextView checkView:checkViews) {
						// Members are matched by reference, so every view other than the tapped
						// one is unchecked, whatever its id.
						if(checkView == tappedView){
						} else {
							checkView.setChecked(false);
						}
					}
				}else{
					// Tapping the checked member again flips it to unchecked in onClick, and then
					// this line checks it again. For example, with A checked, a tap on A makes the
					// public listener see A unchecked, after which the group restores A to
					// checked.
					tappedView.setChecked(true);
				}
			}
		};
		
		// A null entry throws only when reached, so members earlier in the list have already been
		// wired. For example, in [A, null], A keeps the group listener.
		for(RadioCheckTextView check:checkViews) {
			if(check == null){
				throw new ViewException(ValueUtil.getString(com.gallatix.app.oem0002.R.string.string_RadioCheckTextView_tip02));
			}
			check.ifHaveGroup = true;
			check.setOnchangeGroup(onChangeRadioGroupCheck);
		}
	}
	
	/**
	 * Each view holds at most one public listener and one group listener. Calling setOnchange or
	 * startGroup again replaces the previous one.
	 */
	OnChangeRadioCheck onChangeRadioCheck = null;
	OnChangeRadioGroupCheck onChangeRadioGroupCheck = null;
	
	public static interface OnChangeRadioCheck {
		public void valueChange(RadioCheckTextView RadioCheckView);
	}
	
	/**
	 * Private, so outside code can attach a group listener only through startGroup. That works on
	 * other members because private access is per class.
	 */
	private static interface OnChangeRadioGroupCheck {
		public void valueChange(RadioCheckTextView RadioCheckGroupView);
	}
	
	

	public void setOnchange(OnChangeRadioCheck o) {
		this.onChangeRadioCheck = o;
	}
	
	private void setOnchangeGroup(OnChangeRadioGroupCheck o) {
		this.onChangeRadioGroupCheck = o;
	}
	
}
