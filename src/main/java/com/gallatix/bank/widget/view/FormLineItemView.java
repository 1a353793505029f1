/*
 * Builds a form row from an inflated layout with a left title, a right message, left and right
 * value texts, an icon and a right-side arrow image. The constructors that take an AttributeSet
 * call resolveAttr before initView. resolveAttr copies the XML attributes into fields, and
 * initView then reads those fields to fill or hide the child views. After that, the public setters
 * act directly on the child views and mostly switch a view back to VISIBLE before setting its
 * text. The setters are needed because initView may have hidden those views.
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
public class FormLineItemView extends RelativeLayout{

	private String mTitle; /** 标题文字信息 */
	private String mMessege; /** 内容文字信息 */
	private String leftText;
	private String rightText;
	private Drawable drawleId;/** 图片背景 */
	private TextView  mLeftTitleText;
	private TextView mRightTitleText;/** 文字控件 */
	private TextView mLeftValueText;
	private TextView mRightValueText;
	private ImageView mIconImage;
	private ImageView mCanClick;
	private boolean ifHaveLine = false;
    private Context context;
    private RelativeLayout mTopline;
    private RelativeLayout mBottomLine;
    private Drawable rightBackground;

	/**
	 * This constructor reads no attributes, but it still inflates the layout so that the child
	 * view fields are set before any setter is called.
	 */
	public FormLineItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

	public FormLineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Order matters: initView reads the fields this call fills, so calling it afterwards would
        // leave every text and drawable unset at inflate time.
        resolveAttr(attrs);
        initView();
    }

	public FormLineItemView(Context context, AttributeSet attrs) {
		// Passes defStyle 0, so styling comes only from the XML attributes and the theme.
		this(context, attrs, 0);
	}

	private void resolveAttr(AttributeSet attrs) {
		// 1.解析属性信息
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FormLineItemView, 0, 0);
        // An attribute absent from the XML yields null for getString and getDrawable, and initView
        // treats that null as "hide this view".
        mTitle = typedArray.getString(R.styleable.FormLineItemView_fliv_a_title);
        mMessege = typedArray.getString(R.styleable.FormLineItemView_fliv_b_message);
        drawleId = typedArray.getDrawable(R.styleable.FormLineItemView_fliv_c_icon);
        ifHaveLine = typedArray.getBoolean(R.styleable.FormLineItemView_fliv_d_line,false);
        leftText = typedArray.getString(R.styleable.FormLineItemView_fliv_e_left_text);
        rightText = typedArray.getString(R.styleable.FormLineItemView_fliv_f_right_text);
        // When this background is given, initView also turns the right value text white. A later
        // setRightTextColor call overrides that colour.
        rightBackground=typedArray.getDrawable(R.styleable.FormLineItemView_fliv_g_right_background);
        // 2.回收typedArray
        typedArray.recycle();
    }
	
	 private void initView() {
        // 1.加载布局到视图中
        View view = LayoutInflater.from(context).inflate(com.gallatix.app.oem0002.R.layout.sys_form_line_item_view, this);
         // 2.找出各控件
        mCanClick = (ImageView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_image1);
        // The casts require these ids to be those view types in the inflated layout, or a
        // ClassCastException is thrown.
        mLeftTitleText=(TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_text1);
        mRightTitleText = (TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_text2);
        mLeftValueText=(TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_left_text);
        mRightValueText=(TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_right_text);
        mIconImage=(ImageView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_line_item_image);
        mTopline = (RelativeLayout) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_top_line);
        mBottomLine = (RelativeLayout) view.findViewById(com.gallatix.app.oem0002.R.id.sys_form_below_line);
        
        // 3.设置各种属性
        textViewMessege(mLeftTitleText, mTitle);
        // Each text view is hidden here when its attribute is empty, so the title and message
        // setters below must make it visible again.
        textViewMessege(mRightTitleText, mMessege);
        textViewMessege(mLeftValueText, leftText);
        textViewMessege(mRightValueText, rightText);
        
        // With no icon attribute the icon is GONE and frees its space. setmIconImage is what
        // brings it back.
        if(drawleId!=null){
        	mIconImage.setBackgroundDrawable(drawleId);
        }else{
        	mIconImage.setVisibility(View.GONE);
        }
        if(rightBackground!=null){
        	mRightValueText.setBackgroundDrawable(rightBackground);
        	mRightValueText.setTextColor(Color.WHITE);
        }
    }
	
	 
	 /**
	  * Both arguments are View visibility constants (VISIBLE, INVISIBLE, GONE) passed straight
	  * through, with the top line's value first.
	  */
	 public void bottomAndTopLineVisiable(int top,int bottom){
		 mBottomLine.setVisibility(bottom);
		 mTopline.setVisibility(top);
	 }
	 
	/**
	 * 设置图片
	 * @param drawable
	 */
	public void setmIconImage(Drawable drawable){
		// Needed because initView sets the icon GONE when no icon attribute was given.
		mIconImage.setVisibility(View.VISIBLE);
		mIconImage.setBackgroundDrawable(drawable);
	}
	
	/**
	 * 获取标题文字
	 */
	
	public String getmTitleText() {
		// Reads the view's current text, so it reflects setter calls and not only the mTitle
		// attribute value.
		return mLeftTitleText.getText().toString() ;
	}
	/**
	 * 设置标题文字
	 */
	public void setmTitleText(String title) {
		mLeftTitleText.setVisibility(View.VISIBLE);
		// Sets the title as plain text, while setTitleText parses the same string as HTML.
		mLeftTitleText.setText(title);
	}
	
	
	/**
	 * 
	 * 描述：获取内容.
	 *
	 * @return
	 * @see FormLineItemView
	 */
	public String getmMessegeText() {
		// Returns the right title view's text, not the right value text that setmMessegeText also
		// sets.
		return mRightTitleText.getText().toString();
	}
	/**
	 * 
	 * 描述：设置内容.
	 *
	 * @param rightTitleText
	 * @param rightValueText
	 * @see FormLineItemView
	 */
	public void setmMessegeText(String rightTitleText,String rightValueText) {
		mRightTitleText.setVisibility(View.VISIBLE);
		// Html.fromHtml turns markup into styled text, so "<b>5</b>" shows a bold 5. Both views
		// become visible whatever strings are given.
		mRightTitleText.setText(Html.fromHtml(rightTitleText));
		
		mRightValueText.setVisibility(View.VISIBLE);
		mRightValueText.setText(Html.fromHtml(rightValueText));
	}
	
	/**
	 * 如果文字为空，则设置textview为gone
	 */
	private void textViewMessege(TextView textView,String str){
		 // An empty string hides the view but leaves its old text in place; it does not clear it.
		 if(!StringUtil.isEmpty(str)){
		    	textView.setText(str);
		    }else{
		    	textView.setVisibility(View.GONE);
		    }
	}
	
	
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		super.setOnClickListener(onClickListener);
	}

	/**
	 * 作用： 设置右侧为不能点击的状态
	 */
	public void setCanNotClick(){
		// INVISIBLE rather than GONE, so the arrow still takes its space in the layout.
		mCanClick.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Same effect as setmTitleText, but the string is parsed as HTML first.
	 */
	public void setTitleText(String title) {
		mLeftTitleText.setVisibility(View.VISIBLE);
		mLeftTitleText.setText(Html.fromHtml(title));
	}

	public void setLeftText(String leftValueText) {
		mLeftValueText.setVisibility(View.VISIBLE);
		mLeftValueText.setText(Html.fromHtml(leftValueText));
	}
	/**
	 * Does the same work as setmMessegeText.
	 */
	public void setRightText(String rightTitleText,String rightValueText) {
		mRightTitleText.setVisibility(View.VISIBLE);
		mRightTitleText.setText(Html.fromHtml(rightTitleText));
		
		mRightValueText.setVisibility(View.VISIBLE);
		mRightValueText.setText(Html.fromHtml(rightValueText));
	}
	/**
	 * Unlike the two-argument overload, this sets plain text and hides the value view when the
	 * string is empty.
	 */
	public void setRightText(String rightText) {
		if (!StringUtil.isEmpty(rightText)) {
			mRightValueText.setText(rightText);
			mRightValueText.setVisibility(View.VISIBLE);
		}else{
			mRightValueText.setVisibility(View.GONE);
		}

	}
	public void setRightTextColor(String rightTextColor){
		if (mRightValueText!=null) {
			// Color.parseColor takes forms such as "#FF0000" or "#80FF0000" and throws
			// IllegalArgumentException on an unknown string.
			mRightValueText.setTextColor(Color.parseColor(rightTextColor));
		}
	}
}
