/*
 * Two tappable text fields act as a two-way selector. Tapping a side highlights it orange and
 * greys the other, records which side was picked, then notifies that side's listener and after it
 * the whole-view listener. Each side can carry a caller object set through setTag, and the picked
 * side's object is copied when the selection is made. The type field chooses between normal and
 * large drawables for every highlight and reset.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.view.base.AbsCustomView;

public class TwoTextLineView extends AbsCustomView {

	private TextView mLeftText;
	private TextView mRightText;
	private int type = 1;//背景样式：1为普通，其他为大号
	private int currentSelect = -1;//当前选中-1：没有选中;1:左边;2:右边
	/**
	 * Copied from leftO or rightO when setSelected runs, so a later setTag call has no effect on
	 * it until the next selection.
	 */
	private Object currentSelectTag;
	public TwoTextLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TwoTextLineView(Context context) {
		super(context);
	}
	
	/**
	 * Resets both sides to grey but leaves currentSelect as it was, so call setSelected again to
	 * bring back the highlight.
	 */
	public void setType(int type){
		this.type = type;
		clearTwoBg();
	}
	
	OnClickListener fatherListener;
	/**
	 * Does not call super, so the view itself gets no click handler; the stored listener fires
	 * only after a tap on either side, and it receives this view rather than the tapped text.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		this.fatherListener = l;
	}
	
	OnClickListener leftListener;
	public void setOnLeftClickListener(OnClickListener left) {
		leftListener = left;
	}
	
	OnClickListener rightListener;
	public void setOnRightClickListener(OnClickListener right) {
		rightListener = right;
	}
	

	@Override
	protected void inflateView() {
		setContentView(R.layout.two_text_lineview);
		mLeftText = (TextView) findViewById(R.id.two_text_left);
		mRightText = (TextView) findViewById(R.id.two_text_right);
		
		mLeftText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Selection is updated before the listeners run, so a listener sees
				// getCurrentSelected() return 1.
				setSelected(1);
				if (leftListener!=null) {
					leftListener.onClick(v);
				}
				
				if (fatherListener!=null) {
					fatherListener.onClick(TwoTextLineView.this);
				}
			}
		});
		
		mRightText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSelected(2);
				if (rightListener!=null) {
					rightListener.onClick(v);
				}
				if (fatherListener!=null) {
					fatherListener.onClick(TwoTextLineView.this);
				}
			}
		});
	}
	
	public int getCurrentSelected(){
		return currentSelect;
	}
	
	public void setText(String left,String right){
		mLeftText.setText(left);
		mRightText.setText(right);
	}
	
	public void clearTwoBg(){
		if (type==1) {
			mLeftText.setBackgroundResource(R.drawable.bg_stoke_gray);
			mRightText.setBackgroundResource(R.drawable.bg_stoke_gray);
		}else {
			mLeftText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
			mRightText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
		}
	}
	
	/**
	 * Any value other than 1 hides the right side; INVISIBLE keeps the hidden side's space.
	 */
	public void setHide(int leftOrRight){
		if (leftOrRight==1) {
			mLeftText.setVisibility(View.INVISIBLE);
		}else {
			mRightText.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Any value other than 1 is treated as the right side but is stored as given: setSelected(0)
	 * highlights the right side while getCurrentSelected() returns 0.
	 */
	public void setSelected(int leftOrRight){
		currentSelect = leftOrRight;
		if (type==1) {
			if (leftOrRight==1) {
				currentSelectTag = leftO;
				mLeftText.setBackgroundResource(R.drawable.bg_stoke_orange);
				mRightText.setBackgroundResource(R.drawable.bg_stoke_gray);
			}else {
				currentSelectTag = rightO;
				mLeftText.setBackgroundResource(R.drawable.bg_stoke_gray);
				mRightText.setBackgroundResource(R.drawable.bg_stoke_orange);
			}
		}else {
			if (leftOrRight==1) {
				currentSelectTag = leftO;
				mLeftText.setBackgroundResource(R.drawable.bg_stoke_big_orange);
				mRightText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
			}else {
				currentSelectTag = rightO;
				mLeftText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
				mRightText.setBackgroundResource(R.drawable.bg_stoke_big_orange);
			}
		}
	}
	
	public void clearRightBg(){
		if (type==1) {
			mRightText.setBackgroundResource(R.drawable.bg_stoke_gray);
		}else {
			mRightText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
		}
	}
	
	public void clearLeftBg(){
		if (type==1) {
			mLeftText.setBackgroundResource(R.drawable.bg_stoke_gray);
		}else {
			mLeftText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
		}
	}
	
	public String getLeftText(){
		return mLeftText.getText().toString();
	}
	
	public String getRightText(){
		return mRightText.getText().toString();
	}

	@Override
	protected void registerViewEvents() {
		
	}
	
	private Object leftO,
	rightO;
	
	/**
	 * This two-argument overload is separate from View.setTag; it sets the objects that
	 * getCurrentSelectTag reports after a selection.
	 */
	public void setTag(Object left, Object right){
		this.leftO = left;
		this.rightO = right;
	}
	
	/**
	 * Null until a side is selected, and also null if the selected side's object was never set.
	 */
	public Object getCurrentSelectTag(){
		return currentSelectTag;
	}
	
	public Object getLeftObject(){
		return leftO;
	}
	
	public Object getRightObject(){
		return rightO;
	}

}
