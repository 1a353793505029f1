/*
 * A title bar variant that inflates the same layout as the main title bar but binds only its text
 * buttons, title, help image and layouts. Click listeners attach straight to the left and right
 * TextViews. The left setters never change visibility, while the right setters force the right
 * button visible. init tints the bar by the app module value, and most text setters skip null or
 * empty input and zero resource ids, leaving the prior content.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.Contant;

public class TitleBarModuleFour extends RelativeLayout {

	private TextView		leftBtn;

	private TextView		rightBtn;

	private TextView		rightBtn_point;

	private TextView		centerTextView;

	private ViewGroup		mActionBar;

	private LayoutInflater	mInflater;

	private Context			mContext;

	private int				mStyle	= 0;
	private LinearLayout	mMiddleLayout;
	private ImageView		mHelpImg;

	private LinearLayout	mImgLayout;

	/**
	 * Numbered layout styles 1 to 7; the int constructor stores one in mStyle.
	 */
	public interface STYLE {
		public int	TWO_BTN_AND_TITLE	= 1;
		public int	BACK_BTN_AND_TITLE	= 2;
		public int	ONLY_TEXT_NO_BTN	= 3;
		public int LEFT_BTN_AND_TITLE = 4;
		public int RIGHT_BTN_AND_TITLE =5;
		public int LOGIN_BTN_AND_TITLE =6;
		public int UNLOGIN_BTN_AND_TITLE=7;
		
	}

	public TitleBarModuleFour(Context context) {
		super(context);
		init(context);
	}
	
	

	public TitleBarModuleFour(Context context, int style) {
		super(context);
		mStyle = style;
		init(context);
	}

	public TitleBarModuleFour(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		
			buildTitle();
			// Module 1 uses blue4 and modules 2 to 4 use blue6; any other value keeps the layout's
			// own color.
			if(Contant.getAppModule()==1){
				mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue4));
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
		// Attached with this as the root so the lookups below find the bar's own children; the
		// layout's image button ids are not bound here.
		mInflater.inflate(R.layout.titlebar_two_btn_and_title, this);
		leftBtn = (TextView) findViewById(R.id.btn_left);
		rightBtn = (TextView) findViewById(R.id.btn_right);
		rightBtn_point = (TextView) findViewById(R.id.tv_log_title_circle);
		centerTextView = (TextView) findViewById(R.id.tv_center_one);
		mActionBar = (ViewGroup) findViewById(R.id.title_actionbar);
		mMiddleLayout = (LinearLayout) findViewById(R.id.title_middle_layout);
		mHelpImg = (ImageView) findViewById(R.id.title_help_img);
		mImgLayout = (LinearLayout) findViewById(R.id.title_img_layout);
	}

	/**
	 * One listener serves both the image container and the middle layout.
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
	 * Takes View visibility constants for the left button, the title and the right button.
	 */
	public void setViewVisiable(int leftViewVisiable,int middleViewVisiable ,int rightViewVisiable){
		leftBtn.setVisibility(leftViewVisiable);
		centerTextView.setVisibility(middleViewVisiable);
		rightBtn.setVisibility(rightViewVisiable);
	}

	/**
	 * 设置标题内容
	 * 
	 * @param text
	 *            标题
	 */
	public void setTitleText(String text) {
	
		// Null or empty strings are skipped, so the earlier title remains.
		if (text != null && !text.equals("")) {
			centerTextView.setText(text);
		}
	}

	/** 设置标题内容*/
	public void setTitleText(String textstr,int color){
		if(textstr!=null&&!textstr.equals("")){
			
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
		// A zero id is treated as absent and leaves the title as it is.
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
		// Does not touch visibility, so a left button hidden by setViewVisiable stays hidden after
		// this call.
		if (text != null && !text.equals("")) {
			leftBtn.setText(text);
		}
		if (listener != null) {
			// Set on the TextView itself, so only taps on the text trigger it; a null listener
			// keeps the previous one.
			leftBtn.setOnClickListener(listener);
		}
	}

	/**设置左边按钮文字及事件*/
	public void setTitleLeftBtn(String text,int color, View.OnClickListener listener){
		if(text!=null&&!text.equals("") ){
			leftBtn.setText(text);
			leftBtn.setTextColor(color);
		}
		if(listener!=null){
			leftBtn.setOnClickListener(listener);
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
		// A zero id keeps the current text; the listener is still attached when it is non-null.
		if (btnResId != 0) {
			leftBtn.setText(mContext.getResources().getString(btnResId));
		}
		if (listener != null) {
			leftBtn.setOnClickListener(listener);
		}
	}

	
	/**
	 * 返回左侧按钮，用于点击事件控制
	 * 
	 * @return
	 */
	public TextView getLeftBtn() {
		return leftBtn;
	}

	public void setTitleRightBtn(String text, View.OnClickListener listener) {
		// Forces the right button visible even when the text and the listener are both absent.
		rightBtn.setVisibility(View.VISIBLE);
		if (text != null && !text.equals("")) {
			rightBtn.setText(text);
		}
		if (listener != null) {
			rightBtn.setOnClickListener(listener);
		}
	}
	/**
	 * 设置右边按钮按钮文字展示
	 * @param text
	 */
	public void setTitleRightBtn_point(String text) {
		// Shown on every call, even for null or empty text.
		rightBtn_point.setVisibility(View.VISIBLE);
		rightBtn_point.setText(text);
	}

	public void setTitleRightBtn(int textId, View.OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		if (textId != 0) {
			rightBtn.setText(mContext.getResources().getString(textId));
		}
		if (listener != null) {
			rightBtn.setOnClickListener(listener);
		}
	}

	
	
	/**
	 * The color is applied only together with a non-zero text id.
	 */
	public void setTitleRightBtn(int textId,int color, View.OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		if (textId != 0) {
			rightBtn.setText(mContext.getResources().getString(textId));
			rightBtn.setTextColor(color);
		}
		if (listener != null) {
			rightBtn.setOnClickListener(listener);
		}
	}

	public TextView getRightBtn() {
		return rightBtn;
	}

	/**
	 * 隐藏标题栏
	 */
	public void setActionBarGone() {
		mActionBar.setVisibility(GONE);
	}

	public ViewGroup getmActionBar() {
		return mActionBar;
	}

	/**
	 * Swaps only the field that setActionBarGone and getmActionBar use; the layout is not changed.
	 */
	public void setmActionBar(ViewGroup mActionBar) {
		this.mActionBar = mActionBar;
	}
}
