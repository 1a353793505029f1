/*
 * Custom title bar that inflates a shared layout into itself, caches its child views and tints the
 * bar according to the app module value. Callers then configure a left and a right slot, each a
 * frame holding a text button and an image button that are normally shown one at a time. The slots
 * sit around a centre title and an optional help icon. Click listeners go on the frames rather
 * than the inner views, so the whole slot is tappable. Every constructor runs init, and the
 * setters rely on the view fields that buildTitle fills.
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

/**
 * 自定义TitltBar，扩展控制左右按钮是图片和文字
 */
public class AppBar extends RelativeLayout{

	private int mStyle = 0;
	
	private LayoutInflater mInflater;
	private Context mContext;
	private TextView leftBtn,rightBtn,centerTextView,rightBtn_point;
	private ImageView mIvLeft;
	private ImageView mIvRight;
	private ImageView mHelpImg;
	private FrameLayout mFlLeft;
	private FrameLayout mFlRight;
	private LinearLayout mImgLayout;
	private LinearLayout mMiddleLayout;
	private ViewGroup mActionBar;


	public AppBar(Context context) {
		super(context);
		init(context);
	}

	public AppBar(Context context,int style) {
		super(context);
		mStyle = style;
		init(context);
		
	}

	public AppBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}
	
	private void init(Context context) {
		// mContext must be set before LayoutInflater.from and buildTitle, which resolve resources
		// through it.
		mContext =context;
        mInflater = LayoutInflater.from(mContext);
        buildTitle();
		// Modules 2, 3 and 4 share the same blue; any value other than 1 to 4 keeps the background
		// from the layout.
		if(Contant.getAppModule()==1){
			mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.titlebar_global));
		}else if(Contant.getAppModule()==2){
			mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
		}else if(Contant.getAppModule()==3){
			mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
		}else if(Contant.getAppModule() == 4){
			mActionBar.setBackgroundColor(mContext.getResources().getColor(R.color.blue6));
		}
	}
	
	private void buildTitle(){
		// Inflating with this bar as the root attaches appbar_item directly, so the findViewById
		// calls below search the bar's own children.
		mInflater.inflate(R.layout.appbar_item, this);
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
	 * 添加引导
	 */
	public void showHelpView(View.OnClickListener onclickListener){
		mHelpImg.setVisibility(View.VISIBLE);
		// The help area and the middle title area share one listener, so tapping the title also
		// triggers it.
		mImgLayout.setOnClickListener(onclickListener);
		mMiddleLayout.setOnClickListener(onclickListener);
	}

	@Deprecated
	public void setLeftBtnBg(){
	}

	public void setViewVisiable(int leftViewVisiable,int middleViewVisiable,int rightViewVisiable){
		// The arguments are View visibility constants such as VISIBLE or GONE, and they affect
		// only the text buttons and the title, not the icons.
		leftBtn.setVisibility(leftViewVisiable);
		centerTextView.setVisibility(middleViewVisiable);
		rightBtn.setVisibility(rightViewVisiable);
	}
	public void setImageVisiable(int leftViewVisiable,int rightViewVisiable){
		mIvLeft.setVisibility(leftViewVisiable);
		mIvRight.setVisibility(rightViewVisiable);
	}


	public void setTitleText(String text) {
		// Null or empty text keeps the current title instead of clearing it.
		if(!TextUtils.isEmpty(text)){
			centerTextView.setText(text);
		}
	}
    public void setTitleText(String textstr,int color){
    	// The colour is applied only when text is set, so an empty string leaves both text and
    	// colour unchanged.
    	if(!TextUtils.isEmpty(textstr)){
    		centerTextView.setText(textstr);
    		centerTextView.setTextColor(color);
    	}
    }
	public String getTitleText(){
		return  centerTextView.getText().toString();
	}

	public void setTitleText(int textId) {
		if(textId != 0){
			centerTextView.setText(mContext.getResources().getString(textId));
		}
	}
    public void setTitleText(int textId,int color){
    	if(textId!=0){
    		centerTextView.setText(mContext.getResources().getString(textId));
    		centerTextView.setTextColor(color);
    	}
    }
	public void setTitleLeftBtn(String text, OnClickListener listener) {
		// The text is shown and the icon hidden first. Empty text or the literal "返回" then makes
		// the back icon visible as well, and the text view keeps whatever label it had before.
		leftBtn.setVisibility(View.VISIBLE);
		mIvLeft.setVisibility(View.GONE);

		if(!TextUtils.isEmpty(text)){
			if(text.equals("返回")){
				mIvLeft.setVisibility(View.VISIBLE);
			}else{
				leftBtn.setText(text);
			}
		}else{
			mIvLeft.setVisibility(View.VISIBLE);
		}

		// A null listener keeps any listener set earlier on the left frame.
		if(listener != null){
			mFlLeft.setOnClickListener(listener);
		}
	}
	
	public void setTitleLeftBtn(String text,int color, OnClickListener listener) {
		leftBtn.setVisibility(View.VISIBLE);
		mIvLeft.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(text)){
			if(text.equals("返回")){
				mIvLeft.setVisibility(View.VISIBLE);
			}else{
				leftBtn.setText(text);
				leftBtn.setTextColor(color);
			}
		}else{
			mIvLeft.setVisibility(View.VISIBLE);
		}
		if(listener != null){
			mFlLeft.setOnClickListener(listener);
		}
	}
	
	public void setTitleLeftBtn(int textId, OnClickListener listener) {
		leftBtn.setVisibility(View.VISIBLE);
		mIvLeft.setVisibility(View.GONE);

		if(textId != 0){
			// The resolved string is compared, so a resource whose text is "返回" shows the back
			// icon, just like the String overloads.
			String strButton = mContext.getResources().getString(textId);
			if(strButton.equals("返回"))
			{
				mIvLeft.setVisibility(View.VISIBLE);
			}else
			{
				leftBtn.setText(mContext.getResources().getString(textId));
			}
		}else
		{
			// A textId of 0 means no resource and falls back to the back icon, matching the
			// empty-text case.
			mIvLeft.setVisibility(View.VISIBLE);
		}

		if(listener != null){
			mFlLeft.setOnClickListener(listener);
		}
	}

	public void setTitleRightBtn(String text, OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		mIvRight.setVisibility(View.GONE);
		// The right side has no icon fallback, so empty text only keeps the previous label.
		if(!TextUtils.isEmpty(text)){
			rightBtn.setText(text);
		}
		if(listener != null){
			mFlRight.setOnClickListener(listener);
		}
	}
	public void setTitleRightBtn_point(String m){
		// Nothing in this class hides this badge again once it has been shown.
		rightBtn_point.setVisibility(View.VISIBLE);
		rightBtn_point.setText(m);
	}
	public void setTitleRightBtn(int textId, OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		mIvRight.setVisibility(View.GONE);
		if(textId != 0){
			rightBtn.setText(mContext.getResources().getString(textId));
		}
		if(listener != null){
			mFlRight.setOnClickListener(listener);
		}
	}
	
	public void setTitleRightBtn(int textId,int color, OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		mIvRight.setVisibility(View.GONE);
		if(textId != 0){
			rightBtn.setText(mContext.getResources().getString(textId));
			rightBtn.setTextColor(color);
		}
		if(listener != null){
			mFlRight.setOnClickListener(listener);
		}
	}
	
	public void setTitleRightBtn(String tx,int color,int textsize,OnClickListener listener){
		rightBtn.setVisibility(View.VISIBLE);
		mIvRight.setVisibility(View.GONE);
		// Only null is checked here, so an empty string clears the label. textsize is in sp, and 0
		// keeps the current size.
		if(tx!=null){
			rightBtn.setText(tx);
			rightBtn.setTextColor(color);
			if(textsize!=0){
				rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,textsize);
			}
		}
		if(listener != null){
			mFlRight.setOnClickListener(listener);
		}
		
	}

	public void setImageLeftBtn(int imageId, OnClickListener listener) {
		// Swaps the left slot to image mode; an imageId of 0 keeps the image that was already set.
		mIvLeft.setVisibility(View.VISIBLE);
		leftBtn.setVisibility(View.GONE);
		if(imageId != 0){
			mIvLeft.setImageResource(imageId);
		}
		if(listener != null){
			mFlLeft.setOnClickListener(listener);
		}
	}
	
	public void setImageRightBtn(int imageId, OnClickListener listener) {
		mIvRight.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.GONE);
		if(imageId != 0){
			mIvRight.setImageResource(imageId);
		}
		if(listener != null){
			mFlRight.setOnClickListener(listener);
		}
	}
	public void setActionBarGone()
	{
		// Hides only the inner bar view, not this AppBar itself.
		mActionBar.setVisibility(View.GONE);
	}
	public TextView getLeftBtn() {
		return leftBtn;
	}

	public TextView getRightBtn() {
		return rightBtn;
	}
	
	public ImageView getRightImageBtn(){
		return mIvRight;
	}

	public ViewGroup getmActionBar() {
		return mActionBar;
	}

	public void setmActionBar(ViewGroup mActionBar) {
		// Replacing mActionBar changes only which view setActionBarGone and getmActionBar use
		// later; the inflated layout is not altered.
		this.mActionBar = mActionBar;
	}
	
}
