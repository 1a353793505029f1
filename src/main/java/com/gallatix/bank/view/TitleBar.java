/*
 * A reusable title bar built from one inflated layout with a left slot, a centered title, a right
 * slot and a help image. Each side slot is a FrameLayout holding a text button and an image
 * button. The setters choose which of the pair shows and attach click listeners to the whole
 * frame, so a tap anywhere in the slot counts. Every constructor runs init, which builds the views
 * and then tints the bar by the app module value read from Contant. Most setters ignore empty
 * text, zero resource ids and null listeners, leaving the previous value in place.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.Contant;

public class TitleBar extends RelativeLayout {

	private TextView		leftBtn;
	private TextView		rightBtn;
	private TextView		rightBtn_point;
	private ImageView		mIvRight;
	private TextView		centerTextView;
	private ViewGroup		mActionBar;
	private FrameLayout		mFlLeft;
	private FrameLayout		mFlRight;
	private LayoutInflater	mInflater;
	private Context			mContext;
	private int				mStyle	= 0;
	private LinearLayout	mMiddleLayout;
	private ImageView		mHelpImg;
	private LinearLayout	mImgLayout;
	private ImageView mIvLeft;
	
	public TitleBar(Context context) {
		super(context);
		init(context);
	}
	
	

	public TitleBar(Context context, int style) {
		super(context);
		mStyle = style;
		init(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		
			buildTitle();
			// Module values 1 to 4 each set a background color, with 2, 3 and 4 sharing blue6; any
			// other value keeps the color defined in the layout.
			if(Contant.getAppModule()==1){
				mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.titlebar_global));
			}else if (Contant.getAppModule()==2) {
				mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
			}else if (Contant.getAppModule()==3) {
				
				mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
			}else if (Contant.getAppModule()==4) {
				mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
			}
		
		

	}

	/**
	 * 打建自定义标题栏按钮
	 */
	private void buildTitle() {
		// Inflating with this as the root attaches the layout directly, so each findViewById below
		// searches the bar's own children. All later setters depend on these fields being bound
		// here.
		mInflater.inflate(R.layout.titlebar_two_btn_and_title, this);
		mFlLeft = (FrameLayout) findViewById(R.id.fl_left);
		leftBtn = (TextView) findViewById(R.id.btn_left);
		mIvLeft = (ImageView) findViewById(R.id.iv_left);
		mFlRight = (FrameLayout) findViewById(R.id.fl_right);
		rightBtn = (TextView) findViewById(R.id.btn_right);
		mIvRight = (ImageView) findViewById(R.id.iv_right);
		rightBtn_point = (TextView) findViewById(R.id.tv_log_title_circle);
		centerTextView = (TextView) findViewById(R.id.tv_center_one);
		mActionBar = (ViewGroup) findViewById(R.id.title_actionbar);
		mMiddleLayout = (LinearLayout) findViewById(R.id.title_middle_layout);
		mHelpImg = (ImageView) findViewById(R.id.title_help_img);
		mImgLayout = (LinearLayout) findViewById(R.id.title_img_layout);
	}

	/**
	 * The same listener goes on the image container and on the middle title layout, so a tap on
	 * either the help icon area or the title triggers it.
	 */
	public void showHelpView(View.OnClickListener listener) {
		mHelpImg.setVisibility(View.VISIBLE);
		mImgLayout.setOnClickListener(listener);
		mMiddleLayout.setOnClickListener(listener);
	}

	/**
	 * 左边按钮背景设置
	 */
	@Deprecated
	public void setLeftBtnBg(){
	}
	

	/**
	 * 设置标题栏按钮显隐
	 * @param leftViewVisiable
	 * @param middleViewVisiable
	 * @param rightViewVisiable
	 */
	public void setViewVisiable(int leftViewVisiable,int middleViewVisiable ,int rightViewVisiable){
		// The arguments are View visibility constants; only the text buttons and the title are
		// affected, not the side image views.
		leftBtn.setVisibility(leftViewVisiable);
		centerTextView.setVisibility(middleViewVisiable);
		rightBtn.setVisibility(rightViewVisiable);
	}

	/**
	 * 设置标题栏图片按钮显隐
	 * @param leftViewVisiable
	 * @param rightViewVisiable
	 */
	public void setImageVisiable(int leftViewVisiable,int rightViewVisiable){
		mIvLeft.setVisibility(leftViewVisiable);
		mIvRight.setVisibility(rightViewVisiable);
	}

	/**
	 * 设置标题内容
	 * 
	 * @param text
	 *            标题
	 */
	public void setTitleText(String text) {
	
		// Null or empty text is ignored, so the previous title stays.
		if (!TextUtils.isEmpty(text)) {
			centerTextView.setText(text);
		}
	}

	/** 设置标题内容*/
	public void setTitleText(String textstr,int color){
		if(!TextUtils.isEmpty(textstr)){
			
			centerTextView.setText(textstr);
			centerTextView.setTextColor(color);
		}
	}

	public String getTitleText() {
		return centerTextView.getText().toString();
	}
	
	/**
	 * 设置标题内容
	 * 
	 * @param resId
	 *            标题
	 */
	public void setTitleText(int resId) {
		// Zero is treated as no resource, so the title is left unchanged rather than looked up.
		if (resId != 0) {
			centerTextView.setText(mContext.getResources().getString(resId));
		}
	}

	/** 设置标题内容*/
	public void setTitleText(int resId,int color){
		if(resId!=0){
			
			centerTextView.setText(mContext.getResources().getString(resId));
			centerTextView.setTextColor(color);
		}
	}
	/**
	 * 设置左边按钮文字及事件
	 * 
	 * @param text
	 *            左边按钮显示文字
	 * @param listener
	 *            左边按钮事件
	 */
	public void setTitleLeftBtn(String text, View.OnClickListener listener) {
		// Starts with the text visible and the image hidden, then also shows the image when the
		// text is empty or equals the back literal. For example, passing that literal leaves
		// leftBtn visible with its old text and shows mIvLeft as well; passing any other word sets
		// it as leftBtn's text and keeps the image hidden.
		leftBtn.setVisibility(View.VISIBLE);
		mIvLeft.setVisibility(View.GONE);
		if (!(TextUtils.isEmpty(text))) {
			if (text.equals("返回")) {
				mIvLeft.setVisibility(View.VISIBLE);
			} else {
				leftBtn.setText(text);
			}
		} else {
			mIvLeft.setVisibility(View.VISIBLE);
		}
		// The listener goes on the frame, not on the TextView, and a null listener keeps whatever
		// was set before.
		if (listener != null) {
			mFlLeft.setOnClickListener(listener);
		}
	}

	/**设置左边按钮文字及事件*/
	public void setTitleLeftBtn(String text,int color, View.OnClickListener listener){
		leftBtn.setVisibility(View.VISIBLE);
		mIvLeft.setVisibility(View.GONE);
		if(!(TextUtils.isEmpty(text))){
			if (text.equals("返回")) {
				mIvLeft.setVisibility(View.VISIBLE);
			} else {
				leftBtn.setText(text);
				leftBtn.setTextColor(color);
			}
		} else {
			mIvLeft.setVisibility(View.VISIBLE);
		}
		if(listener!=null){
			mFlLeft.setOnClickListener(listener);
		}
	}

	/**
	 * 设置左边按钮文字及事件
	 * 
	 * @param btnResId
	 *            左边按钮显示文字
	 * @param listener
	 *            左边按钮事件
	 */
	public void setTitleLeftBtn(int btnResId, View.OnClickListener listener) {
		leftBtn.setVisibility(View.VISIBLE);
		mIvLeft.setVisibility(GONE);
		if (btnResId != 0) {
			// The resolved string, not the id, is compared with the back literal, so any resource
			// whose text matches also selects the image.
			if (mContext.getResources().getString(btnResId).equals("返回")) {
				mIvLeft.setVisibility(View.VISIBLE);
			}else {
				leftBtn.setText(mContext.getResources().getString(btnResId));
			}
		}else {
			mIvLeft.setVisibility(VISIBLE);
		}
		if (listener != null) {
			mFlLeft.setOnClickListener(listener);
		}
	}

	public void setTitleRightBtn(String text, View.OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		mIvRight.setVisibility(GONE);
		if (!(TextUtils.isEmpty(text))) {
			rightBtn.setText(text);
		}
		if (listener != null) {
			mFlRight.setOnClickListener(listener);
		}
	}
	/**
	 * 设置右边按钮按钮文字展示
	 * @param text
	 */
	public void setTitleRightBtn_point(String text) {
		// The marker is made visible without any empty check, so null or empty text still shows
		// it.
		rightBtn_point.setVisibility(View.VISIBLE);
		rightBtn_point.setText(text);
	}

	public void setTitleRightBtn(int textId, View.OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		mIvRight.setVisibility(GONE);
		if (textId != 0) {
			rightBtn.setText(mContext.getResources().getString(textId));
		}
		if (listener != null) {
			mFlRight.setOnClickListener(listener);
		}
	}

	
	
	public void setTitleRightBtn(int textId,int color, View.OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		mIvRight.setVisibility(GONE);
		if (textId != 0) {
			rightBtn.setText(mContext.getResources().getString(textId));
			rightBtn.setTextColor(color);
		}
		if (listener != null) {
			mFlRight.setOnClickListener(listener);
		}
	}

	/**设置右边按钮文字以及字号（sp）*/
	public void setTitleRightBtn(String text,int textColor,int textszie,View.OnClickListener listener){
		rightBtn.setVisibility(View.VISIBLE);
		mIvRight.setVisibility(GONE);
		// Only null is skipped here, so an empty string clears the label. A size of 0 keeps the
		// current size, and any other value is taken in sp.
		if(text!=null){
			rightBtn.setText(text);
			rightBtn.setTextColor(textColor);
			if(textszie!=0){
				rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,textszie);
			}
		}
		if(listener!=null){
			mFlRight.setOnClickListener(listener);
		}
	}

	/**
	 * Shows the image and hides the text button; a zero resId keeps the current drawable.
	 */
	public void setImageLeftBtn(int resId, View.OnClickListener listener) {
		mIvLeft.setVisibility(View.VISIBLE);
		leftBtn.setVisibility(GONE);
		if (resId != 0) {
			mIvLeft.setImageResource(resId);
		}
		if (listener != null) {
			mFlLeft.setOnClickListener(listener);
		}
	}


	public void setImageRightBtn(int resId, View.OnClickListener listener) {
		mIvRight.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(GONE);
		if (resId != 0) {
			mIvRight.setImageResource(resId);
		}
		if (listener != null) {
			mFlRight.setOnClickListener(listener);
		}
	}
	/**
	 * 隐藏标题栏
	 */
	public void setActionBarGone() {
		mActionBar.setVisibility(GONE);
	}

	public TextView getLeftBtn() {
		return leftBtn;
	}

	public TextView getRightBtn() {
		return rightBtn;
	}
	public ImageView getRightImageBtn(){return mIvRight;}

	public ViewGroup getmActionBar() {
		return mActionBar;
	}

	/**
	 * Replaces only the stored reference that setActionBarGone and getmActionBar use; the view
	 * tree is not changed.
	 */
	public void setmActionBar(ViewGroup mActionBar) {
		this.mActionBar = mActionBar;
	}
}
