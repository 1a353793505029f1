/*
 * Chooser row made of a text field that shows the title or the chosen value and an edit field,
 * both inflated into this RelativeLayout. A tap on the row or on the text first hides the
 * keyboard. It then opens a new bottom popup that lists the current part buttons, or, when a
 * DownChoseOnclick is set, hands this view to that callback instead. lastIndex keeps the previous
 * selection, and setting it fires the PartButOnclick callback. The context must be an Activity,
 * because click handling casts it to one.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem1001.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.SystemInfoUtil;
import com.gallatix.bank.widget.entity.PartButton;

import java.util.List;

public class DownChoceView extends RelativeLayout implements View.OnClickListener {
	private TextView textView;
	private EditText editText;
	private SelectPicPopupWindow window;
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
	 * This constructor reads no attributes, but init() still inflates the layout, so textView and
	 * editText are set.
	 */
	public DownChoceView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public DownChoceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DownChoceView(Context context, AttributeSet attrs, int defStyle) {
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
		// Editable defaults to false and the title is null when the attribute is absent; the
		// TypedArray is recycled straight after reading.
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DownChoceView, 0, 0);
		ifCanInput = ta.getBoolean(R.styleable.DownChoceView_dcv_a_editable, false);
		hindContent = ta.getString(R.styleable.DownChoceView_dcv_b_title);
		ta.recycle();
		View rootView = LayoutInflater.from(context).inflate(com.gallatix.app.oem0002.R.layout.sys_down_choce_edit_view, this);
		textView = (TextView) rootView.findViewById(com.gallatix.app.oem0002.R.id.sys_down_choce_text);
		editText = (EditText) rootView.findViewById(com.gallatix.app.oem0002.R.id.sys_down_choce_edit);
		// Both the row and its text view send clicks to onClick, so a tap on either one opens the
		// chooser.
		this.setOnClickListener(this);
		textView.setOnClickListener(this);
		textView.setText(hindContent);
	}

	@Override
	public void onClick(View v) {
		// 隐藏软键盘
		SystemInfoUtil.hideKeyBoard((Activity) context);
		if (choseOnclick == null) {
			final Activity activity = (Activity) this.context;
			// A new popup is built on every tap from the current partBts and edit mode, so a list
			// given to setPartBts or refresh appears on the next tap; this view is passed to the
			// popup as its down view.
			window = new SelectPicPopupWindow(context, partBts, textView,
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

	/**
	 * Returns the edit field's text when the text view is empty, otherwise the text view's text:
	 * text "" with edit "12" gives "12", and text "A" gives "A" whatever the edit field holds.
	 */
	public String getConntent() {
		String value;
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
		// The callback runs after the index is stored, so it can read the new value through
		// getLastIndex.
		if (btOnclick != null) {
			btOnclick.btOnclick();
		}
	}

	// 刷新数据
	public void refresh(List<PartButton> list) {
		// Works like setPartBts: the list is used when the next popup is built.
		this.partBts = list;

	}

	public interface PartButOnclick {
		public void btOnclick();
	}

	public interface DownChoseOnclick {
		public void choseOnclick(DownChoceView down);
	}

}
