/*
 * Builds a title bar by inflating a shared layout into this RelativeLayout, caching its left
 * button, centre text and help views, and tinting the bar by app module. Each constructor runs
 * init, which inflates first so the tint can reach the action bar view. The style constructor
 * stores a STYLE code before init. Callers then change visibility, title text and the help click
 * handler, or hide the whole bar, through the public setters.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.Contant;

/**
 * 自定义titleBar 布局 文件 titlebar_two_btn_and_title_module_two.xml
 */
public class TitleBarModuleTwo extends RelativeLayout {
	private ViewGroup mActionBar;
	private Context mContext;

	private ImageButton leftBtn;
	private ImageButton rightBtn;
	private TextView centerTextView;

	private LayoutInflater mInflater;
	private LinearLayout mMiddleLayout;
	private LinearLayout mImgLayout;
	private ImageView mHelpImg;

	public TitleBarModuleTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TitleBarModuleTwo(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 自定义标题栏样式
	 * 请参考STYLE这个类 生成对象时 需要传入指定的标题样式
	 * @param context
	 * @param style 标题栏样式
	 */
	public TitleBarModuleTwo(Context context, int style) {
		super(context);
		// This runs after the field initializer for mStyle, so the default of 0 does not overwrite
		// the passed style.
		mStyle = style;
		init(context);
	}

	private int mStyle = 0; // 标题栏样式 0为默认

	// 标题栏样式
	public interface STYLE {
		public static final int TWO_BTN_AND_TITLE = 1;
		public static final int BACK_BTN_AND_TITLE = 2;
		public static final int ONLY_TEXT_NO_BTN = 3;
		public static final int LEFT_BTN_AND_TITLE = 4;
		public static final int RIGHT_BTN_AND_TITLE = 5;
		public static final int LOGIN_BTN_AND_TITLE = 6;
		public static final int UNLOGIN_BTN_AND_TITLE = 7;
		
	}

	private void init(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		buildTitle();
		// Module 1 gets blue4 and module 2 gets blue6; any other module keeps the layout's own
		// background.
		if(Contant.getAppModule()==1){
			mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue4));
		}else if(Contant.getAppModule()==2){
			mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
		}
	}

	/**
	 * 初始化标题栏布局
	 */
	private void buildTitle() {
		// Attaching to this as root is what lets the findViewById calls below find the inflated
		// children.
		mInflater.inflate(
				R.layout.titlebar_two_btn_and_title_module_two,
				this);

		leftBtn = (ImageButton) findViewById(R.id.btn_left_two);
		centerTextView = (TextView) findViewById(R.id.tv_center);
		mActionBar = (ViewGroup) findViewById(R.id.title_actionbar);
		mMiddleLayout = (LinearLayout)findViewById(R.id.title_middle_layout);
		mHelpImg = (ImageView)findViewById(R.id.title_help_img);
		mImgLayout = (LinearLayout)findViewById(R.id.title_img_layout);
	}
	
	/**
	 * One listener serves both the help image layout and the middle title layout, so tapping
	 * either runs it.
	 */
	public void showHelpView(OnClickListener listener){
		mHelpImg.setVisibility(View.VISIBLE);
		mImgLayout.setOnClickListener(listener);
		mMiddleLayout.setOnClickListener(listener);
	}
	
	@Deprecated
	public void setLeftBtnBg(){
	}
	
	public void setViewVisiable(int leftViewVisiable,int middleViewVisiable,int rightViewVisiable){
		leftBtn.setVisibility(leftViewVisiable);
		centerTextView.setVisibility(middleViewVisiable);
	}

	/**
	 * Null or empty strings are ignored and the current title stays, so this cannot clear the
	 * title.
	 */
	public void setTitleText(String text) {
		if (text != null && !text.equals(""))
			centerTextView.setText(text);
	}
	
	public String getTitleText(){
		return centerTextView.getText().toString();
	}

	/**
	 * Zero is skipped, since Android never assigns resource id 0.
	 */
	public void setTitleText(int textId) {
		if (textId != 0)
			centerTextView.setText(mContext.getResources().getString(textId));
	}

	public void setTitleLeftBtn(String leftBtnText,
			final OnClickListener click){
	}

	public void setTitleLeftBtn(int resId,
			final OnClickListener click){
	}

	public void setTitleRightBtn(String rightBtnText,
			final OnClickListener click){
	}

	public void setTitleRightBtn(int resId,
			final OnClickListener click){
	}


	/**
	 * 设置标题 actionBar 隐藏
	 */
	public void setActionBarGone() {
		// GONE removes the bar from layout so it takes no space, unlike INVISIBLE.
		mActionBar.setVisibility(View.GONE);
	}
}
