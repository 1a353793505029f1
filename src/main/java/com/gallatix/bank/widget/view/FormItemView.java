/*
 * Form row with a left title, a right title, left and right value texts, an icon, a click image,
 * and top and bottom line containers. The constructors that take attributes read the
 * FormLineItemView styleable values first, then inflate the layout and fill the texts, hiding any
 * view whose value is empty. The one-argument constructor skips the attribute step. Later setters
 * make their view visible again, and most parse the value as HTML; setmTitleText and the
 * one-argument setRightText set plain text instead.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem1001.R;
import com.gallatix.bank.utils.common.StringUtil;

@SuppressLint("ResourceAsColor")
public class FormItemView extends RelativeLayout {

	/**
	 * Read from fliv_d_line; defaults to false.
	 */
	private boolean ifHaveLine = false;
	private TextView mLeftTitleText;
	private TextView mRightTitleText;
	private TextView mLeftValueText;
	private TextView mRightValueText;
	private ImageView mCanClick;
	private ImageView mIconImage;
	private String mTitle;
	private String mMessege;
	/**
	 * Icon from fliv_c_icon; when it is null at inflate time, the icon view is hidden until
	 * setmIconImage shows it.
	 */
	private Drawable drawleId;
	private RelativeLayout mTopline;
	private RelativeLayout mBottomLine;
	private Context context;
	private String leftText;
	private String rightText;
	/**
	 * Background for the right value text; when present, that text is also set to white.
	 */
	private Drawable rightBackground;

	/**
	 * This constructor reads no attributes, but initView still inflates the layout, so the child
	 * views are set before any setter is called.
	 */
	public FormItemView(Context context
						) {
		super(context);
		this.context = context;
		// resolveAttr is skipped here, so every text and drawable field stays null and initView
		// hides the four texts and the icon.
		initView();
	}


	public FormItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Attributes must be read before initView, because initView fills the views from these
		// fields.
		resolveAttr( attrs);
		initView();
	}


	public FormItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void resolveAttr(AttributeSet attrs) {
		// Missing string and drawable attributes come back as null, which initView treats as
		// absent.
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FormLineItemView, 0, 0);
		mTitle = ta.getString(R.styleable.FormLineItemView_fliv_a_title);
		mMessege = ta.getString(R.styleable.FormLineItemView_fliv_b_message);
		drawleId = ta.getDrawable(R.styleable.FormLineItemView_fliv_c_icon);
		ifHaveLine = ta.getBoolean(R.styleable.FormLineItemView_fliv_d_line, false);
		leftText = ta.getString(R.styleable.FormLineItemView_fliv_e_left_text);
		rightText = ta.getString(R.styleable.FormLineItemView_fliv_f_right_text);
		rightBackground = ta.getDrawable(R.styleable.FormLineItemView_fliv_g_right_background);
		ta.recycle();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(com.gallatix.app.oem0002.R.layout.sys_form_item_view, this);
		mCanClick = (ImageView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_image1);
		mLeftTitleText = (TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_text1);
		mRightTitleText = (TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_text2);
		mLeftValueText = (TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_left_text);		
		mRightValueText = (TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_right_text);		
		mIconImage = (ImageView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_image);
		mTopline = (RelativeLayout) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_top_line);
		mBottomLine = (RelativeLayout) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_below_line);
		
		// Each text with an empty value is set to GONE; with only fliv_a_title given, the left
		// title is the only one of the four texts left visible.
		textViewMessege(mLeftTitleText, mTitle);
		textViewMessege(mRightTitleText, mMessege);
		textViewMessege(mLeftValueText, leftText);
		textViewMessege(mRightValueText, rightText);
		if(drawleId != null){
			mIconImage.setBackgroundDrawable(drawleId);
		}else{
			mIconImage.setVisibility(View.GONE);
		}
		if(rightBackground != null){
			mRightValueText.setBackgroundDrawable(rightBackground);
			// White text replaces the layout's color whenever a right background is given.
			mRightValueText.setTextColor(Color.WHITE);
		}
	}

	public void bottomAndTopLineVisiable(int topvisiable,int bottomvisiable){
	}
	
	public void setmIconImage(Drawable drawable){
		// The icon is made visible first, because initView hides it when no icon attribute was
		// given.
		mIconImage.setVisibility(View.VISIBLE);
		mIconImage.setBackgroundDrawable(drawable);
	}

	public String getmTitleText() {
		return mLeftTitleText.getText().toString();
	}

	public void setmTitleText(String title) {
		// Sets plain text, unlike setTitleText, which parses HTML.
		mLeftTitleText.setVisibility(View.VISIBLE);
		mLeftTitleText.setText(title);
	}

	public String getmMessegeText() {
		return mRightTitleText.getText().toString();
	}

	public void setmMessegeText(String left, String right) {
		// Same effect as the two-argument setRightText: both right texts are shown and parsed as
		// HTML.
		mRightTitleText.setVisibility(View.VISIBLE);
		mRightTitleText.setText(Html.fromHtml(left));
		mRightValueText.setVisibility(View.VISIBLE);
		mRightValueText.setText(Html.fromHtml(right));
	}
	
	/**
	 *  给文本框赋值，内容为空时隐藏
	 * @param textView
	 * @param msg
	 */
	private void textViewMessege(TextView textView,String msg){
		// Views hidden here stay GONE until a setter makes them VISIBLE again.
		if(!StringUtil.isEmpty(msg)){
			textView.setText(msg);
		}else{
			textView.setVisibility(View.GONE);
		}
	}
	
	
	  @Override
	  public void setOnClickListener(OnClickListener l) {
		  super.setOnClickListener(l);
	  }
	  
	public void setCanNotClick(){
		// INVISIBLE keeps the image's space, so neighbouring views don't shift.
		mCanClick.setVisibility(View.INVISIBLE);
	}


	public void setTitleText(String title){
		mLeftTitleText.setVisibility(View.VISIBLE);
		mLeftTitleText.setText(Html.fromHtml(title));
	}


	public void setLeftText(String value){
		// Shown and filled with parsed HTML, so markup such as <b> is rendered.
		mLeftValueText.setVisibility(View.VISIBLE);
		mLeftValueText.setText(Html.fromHtml(value));
	}


	public void setRightText(String rightTitle,String rightValue){
		mRightTitleText.setVisibility(View.VISIBLE);
		mRightTitleText.setText(Html.fromHtml(rightTitle));
		mRightValueText.setVisibility(View.VISIBLE);
		mRightValueText.setText(Html.fromHtml(rightValue));
	}

	public void setRightText(String rightValue){
		// Sets plain text, not HTML; a value that StringUtil.isEmpty reports as empty hides the
		// right value text, and the right title is left unchanged.
		if(!StringUtil.isEmpty(rightValue)){
			mRightValueText.setText(rightValue);
			mRightValueText.setVisibility(View.VISIBLE);
		}else{
			mRightValueText.setVisibility(View.GONE);
		}
	}

}
