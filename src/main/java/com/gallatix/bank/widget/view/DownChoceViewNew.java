/*
 * Variant of the chooser row whose layout adds a left image, plus helpers for text color,
 * background and closing the popup. A tap on the row or its text hides the keyboard. It then
 * either opens a new SelectPicPopupWindowNew at the bottom of the activity, listing the current
 * part buttons, or passes this view to a custom DownChoseOnclick when one is set. The last opened
 * popup is kept so that hideWindow can dismiss it. setLastIndex stores the previous choice and
 * notifies PartButOnclick. It reads the same DownChoceView styleable attributes, and its context
 * must be an Activity.
 */
package com.gallatix.bank.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem1001.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.SystemInfoUtil;
import com.gallatix.bank.widget.entity.PartButton;

import java.util.List;

public class DownChoceViewNew extends RelativeLayout implements View.OnClickListener {
	private TextView textView;
	private EditText editText;
	private SelectPicPopupWindowNew window;
	private List<PartButton> partBts;
	/**
	 * Holds -1 until setLastIndex stores a value.
	 */
	private int lastIndex = -1;// 上次选择
	String hindContent;
	boolean ifCanInput;
	// 自己定制选择按钮样式
	DownChoseOnclick choseOnclick = null;
	PartButOnclick btOnclick = null;
	private Context context;
	private AttributeSet attrs;
	/**
	 * Left image from the inflated layout; hideLeftImg hides it.
	 */
	private ImageView mLeftImg;

	/**
	 * This constructor reads no attributes, but init() still inflates the layout, so textView,
	 * editText and mLeftImg are set.
	 */
	public DownChoceViewNew(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public DownChoceViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DownChoceViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.attrs = attrs;
		// 获取自定义属性并初始化
		init();
	}

	public void setBtOnclick(PartButOnclick btOnclick) {
		this.btOnclick = btOnclick;
	}

	@SuppressLint("ResourceAsColor")
	private void init() {
		// Attributes come from the DownChoceView styleable: editable defaults to false and the
		// title is null when unset.
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DownChoceView, 0, 0);
		ifCanInput = ta.getBoolean(R.styleable.DownChoceView_dcv_a_editable, false);
		hindContent = ta.getString(R.styleable.DownChoceView_dcv_b_title);
		ta.recycle();
		View rootView = LayoutInflater.from(context).inflate(com.gallatix.app.oem0002.R.layout.sys_down_choce_edit_view_new, this);
		textView = (TextView) rootView.findViewById(com.gallatix.app.oem0002.R.id.sys_down_choce_text);
		editText = (EditText) rootView.findViewById(com.gallatix.app.oem0002.R.id.sys_down_choce_edit);
		this.setOnClickListener(this);
		// The text view gets its own listener so that taps on it, like taps on the row, reach
		// onClick.
		textView.setOnClickListener(this);
		textView.setText(hindContent);
		// If the layout has no view with this id, this is null, and hideLeftImg's null check then
		// skips it.
		mLeftImg = (ImageView) rootView.findViewById(com.gallatix.app.oem0002.R.id.leftimg);
	}

	@Override
	public void onClick(View v) {
		// 隐藏软键盘
		SystemInfoUtil.hideKeyBoard((Activity) context);
		if (choseOnclick == null) {
			final Activity activity = (Activity) this.context;
			// Each tap replaces window with a new popup built from the current partBts and edit
			// mode, so hideWindow can reach only this newest popup.
			window = new SelectPicPopupWindowNew(context, partBts, textView,
					editText, ifCanInput);
			window.setDownView(this);
			window.setAnimationStyle(com.gallatix.app.oem0002.R.anim.popup_up_in);
			window.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.BOTTOM | Gravity.LEFT, 0, window.getWidth());
		} else {
			choseOnclick.choseOnclick(this);
		}

	}


	public void setPartBts(List<PartButton> partBts) {
		this.partBts = partBts;

	}

	public void setHintLayerPaint(int gravity) {

		textView.setGravity(gravity);
	}

	public void setTextValue(String title) {
		this.textView.setText(title);
	}

	public TextView getTextView() {
		return textView;
	}

	public String getConntent() {
		String value;
		// Example: text view "" with edit field "abc" gives "abc"; text view "Savings" gives
		// "Savings" whatever the edit field holds.
		if (textView != null && StringUtil.isEmpty(textView.getText().toString())) {
			value = editText.getText().toString();
		} else {
			if (editText != null) {
				value = textView.getText().toString();
			} else {
				value = null;
			}
		}
		return value;

	}

	// //////////////////------------功能设置
	public void setDownChoceOnclick(DownChoseOnclick down) {
		this.choseOnclick = down;
	}

	// 保存上次选择的位置
	public int getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
		if (btOnclick != null) {
			// The callback runs after lastIndex is updated, so it sees the new index.
			btOnclick.btOnclick();
		}
	}

	// 刷新数据
	public void refresh(List<PartButton> list) {
		this.partBts = list;

	}

	/**
	 * 隐藏左侧图片
	 */
	public void hideLeftImg(){
		if(mLeftImg != null){
			mLeftImg.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置字体颜色
	 * @param colorSource
	 */
	public void setTextColor(int colorSource){
		if(textView != null){
			textView.setTextColor(colorSource);
		}
	}
	
	/**
	 * 设置内容背景
	 * @param id
	 */
	public void setTextBg(int id){
		// The background goes on the text view's parent, not on the text view itself, and the cast
		// requires that parent to be a ViewGroup.
		if(textView != null && textView.getParent() != null){
			((ViewGroup)textView.getParent()).setBackgroundResource(id);
		}
	}
	
	/**
	 * 隐藏弹出框
	 */
	public void hideWindow(){
		// Dismisses only the popup opened by the latest tap and does nothing before the first tap.
		if(window != null){
			window.dismiss();
		}
	}

	public interface PartButOnclick {
		public void btOnclick();
	}

	public interface DownChoseOnclick {
		public void choseOnclick(DownChoceViewNew down);
	}
}
