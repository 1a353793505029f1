/*
 * Shows an image above or beside a text, inflated from a layout into this LinearLayout. The
 * constructors that take an AttributeSet read the text and image attributes first, then init
 * applies them. The setters replace the image or the text afterwards. The image is always drawn as
 * a view background, never as the ImageView's source.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem1001.R;

public class ImageWithTextView extends LinearLayout {
	
	private String textViewMsg;
	private Drawable drawle;
	private ImageView mImage;
	private TextView mText;
	private Context context;  
	
	/**
	 * This constructor reads no attributes; the layout is inflated with no image and no text.
	 */
	public ImageWithTextView(Context context) {    
        super(context);  
        this.context=context;
        init();
    }
	
	public ImageWithTextView(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);
    }  
	@SuppressLint("NewApi")
	public ImageWithTextView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);
        this.context = context;  
        // Must run before init, which reads textViewMsg and drawle.
        resolveAttr(attrs);
        init();  
    }
	
	private void resolveAttr(AttributeSet attrs){
		// 1.解析属性信息  
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageWithTextView, 0, 0);
        textViewMsg=typedArray.getString(R.styleable.ImageWithTextView_iwtv_b_text);
        // Returns null when the attribute is missing, and init then sets a null background, which
        // leaves the image empty.
        drawle=typedArray.getDrawable(R.styleable.ImageWithTextView_iwtv_a_image);
        typedArray.recycle();
	}
	
	private void init(){
		View view=LayoutInflater.from(context).inflate(com.gallatix.app.oem0002.R.layout.sys_image_text, this);
		mImage=(ImageView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_imagetext_image);
		mText=(TextView) view.findViewById(com.gallatix.app.oem0002.R.id.sys_imagetext_text);
		// A background is stretched to the ImageView's bounds, so the drawable's aspect ratio is
		// not kept.
		mImage.setBackgroundDrawable(drawle);
		mText.setText(textViewMsg);
	}
	
	public void setmImage(Drawable drawable){
		mImage.setBackgroundDrawable(drawable);
	}
	/**
	 * 获取标题文字
	 */
	
	public String getmText() {
		// Reads the view's current text, so it reflects setmText calls.
		return mText.getText().toString() ;
	}
	/**
	 * 设置标题文字
	 */
	public void setmText(String title) {
		mText.setText(title);
	}
	/**
	 * 设置标题文字颜色
	 */
	public void setTextViewColor(
			int colorResId) {
		// colorResId must be a color resource id, not a color value; an id with no matching
		// resource throws Resources.NotFoundException.
		mText.setTextColor(this.getResources().getColorStateList(
				 colorResId));
	}
}
