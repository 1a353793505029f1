/*
 * Builds a title bar by inflating a shared layout into this RelativeLayout, caching its left
 * button, right image, centre text and help views, then tinting the bar by app module. Every
 * constructor runs init, which inflates first so the tint can reach the action bar view. Callers
 * then change visibility, title text and the help click handler through setters that act on the
 * cached views.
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
public class TitleBarModuleThree extends RelativeLayout {
	private ViewGroup mActionBar;
	private Context mContext;

	private ImageButton leftBtn;
	private ImageView rightBtn;
	private TextView centerTextView;

	private LayoutInflater mInflater;
	private LinearLayout mMiddleLayout;
	private LinearLayout mImgLayout;
	private ImageView mHelpImg;

	public TitleBarModuleThree(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TitleBarModuleThree(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TitleBarModuleThree(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		buildTitle();
		// Module 1 gets blue4, modules 2 to 4 get blue6, and any other value keeps the layout's
		// own background.
		if(Contant.getAppModule()==1){
			mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue4));
		}else if(Contant.getAppModule()==2){
			mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
			}else if(Contant.getAppModule()==3){
				mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
			} else if (Contant.getAppModule() == 4) {
                mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
            }
	}

	/**
	 * 初始化标题栏布局
	 */
	private void buildTitle() {
		// Passing this as root attaches the layout's children here, which is what lets the
		// findViewById lookups below find them.
		mInflater.inflate(
				R.layout.titlebar_two_btn_and_title_module_two,
				this);

		leftBtn = (ImageButton) findViewById(R.id.btn_left_two);
		rightBtn = (ImageView) findViewById(R.id.btn_right_two);
		// The right image is made visible on creation; setViewVisiable can hide it later.
		rightBtn.setVisibility(View.VISIBLE);
		centerTextView = (TextView) findViewById(R.id.tv_center);
		mActionBar = (ViewGroup) findViewById(R.id.title_actionbar);
		mMiddleLayout = (LinearLayout)findViewById(R.id.title_middle_layout);
		mHelpImg = (ImageView)findViewById(R.id.title_help_img);
		mImgLayout = (LinearLayout)findViewById(R.id.title_img_layout);
	}
	
	/**
	 * One listener goes on both the help image layout and the middle title layout, so a tap on
	 * either runs it.
	 */
	public void showHelpView(OnClickListener listener){
		mHelpImg.setVisibility(View.VISIBLE);
		mImgLayout.setOnClickListener(listener);
		mMiddleLayout.setOnClickListener(listener);
	}
	
	public void setViewVisiable(int leftViewVisiable,int middleViewVisiable,int rightViewVisiable){
		leftBtn.setVisibility(leftViewVisiable);
		centerTextView.setVisibility(middleViewVisiable);
		rightBtn.setVisibility(rightViewVisiable);
	}

	/**
	 * Null or empty text is ignored and the previous title stays, so this cannot clear the title.
	 */
	public void setTitleText(String text) {
		if (text != null && !text.equals(""))
			centerTextView.setText(text);
	}
	
	public String getTitleText(){
		return centerTextView.getText().toString();
	}

	/**
	 * A zero id is skipped, since Android never assigns resource id 0.
	 */
	public void setTitleText(int textId) {
		if (textId != 0)
			centerTextView.setText(mContext.getResources().getString(textId));
	}
}
