/*
 * Search field built from a FormLineView edit box, a button and a suggestion list, all inflated
 * into this layout. The list is shown while the edit box has focus and hidden when it loses focus.
 * The caller supplies the button's click handler and reads the input through the returned
 * EditText.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gallatix.app.oem0002.R;

/**
 * 编辑框联想
 *
 */
public class EditViewWithListView extends RelativeLayout implements View.OnFocusChangeListener {
	private ListView listView;
	private Button btn;
	private FormLineView formLineView;
	private Context context;

	/**
	 * initView() runs here too, so the child views are set as with the attribute constructors.
	 */
	public EditViewWithListView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public EditViewWithListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public EditViewWithListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		View rootView = LayoutInflater.from(context).inflate(R.layout.sys_edit_with_listview_view, this);
		formLineView = (FormLineView) rootView.findViewById(R.id.et_module_edit_with_listview_edit);
		btn = (Button) rootView.findViewById(R.id.et_module_edit_with_listview_button);
		listView = (ListView) rootView.findViewById(R.id.lv_sys_edit_with_listview_list);
		// Focus changes on the inner EditText drive onFocusChange, so the list's visibility
		// follows the edit box.
		formLineView.getEditTextView().setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces any earlier handler on the search button.
	 */
	public void setSearchEven(View.OnClickListener listener) {
		btn.setOnClickListener(listener);

	}

	/**
	 * 获取编辑框
	 * @return
	 */
	public EditText getEditTextValue() {
		// Returns the FormLineView's own EditText, so text and listeners set on it act on the
		// visible field.
		return formLineView.getEditTextView();
	}

}
