/*
 * Builds a full-width popup that lists one choice button per PartButton entry, followed either by
 * an input button and a cancel button or by a cancel button alone. The constructor inflates
 * sys_down_choce_view, adds each button and its 2-pixel separator strips to the pop_layout
 * container, and then installs that tree as the window's content. Entries without their own
 * listener get a default one. It copies the entry title into the given TextView, dismisses the
 * popup and records the button tag as the last index on the DownChoceView passed to setDownView. A
 * touch released above the container also dismisses the window.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.PartButton;

import java.util.List;

/**
 * 自定义的下拉列表控件
 */
public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;
	
	/**
	 * Receives the index of the tapped choice. It must be set through setDownView before a
	 * default-listener button is tapped, because those listeners call it directly.
	 */
	private DownChoceView downView;
	
	private Context mContext;

	public DownChoceView getDownView() {
		return downView;
	}

	public void setDownView(DownChoceView downView) {
		this.downView = downView;
	}

	/**
	 * textView shows the chosen title, and the input button clears and hides it. editText is
	 * revealed and focused by the input button. Either may be null and is then skipped. A null
	 * partBts adds no choice buttons, leaving only the bottom buttons that editCan selects.
	 */
	public SelectPicPopupWindow(Context context,List<PartButton> partBts,final TextView textView,final EditText editText,boolean editCan) {
		super(context);
		this.mContext = context;
		// Position of the current entry. It selects the background shape and replaces non-positive
		// tags, and it is incremented once per entry at the end of the loop.
		int j = 0;
		int fontColor = context.getResources().getColor(R.color.darkgray);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.sys_down_choce_view, null);
		LinearLayout layout = (LinearLayout) mMenuView
				.findViewById(R.id.pop_layout);
		if(partBts!=null){
			for (final PartButton pb : partBts) {
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				Button bt = new Button(context);
				bt.setTextColor(fontColor);
				bt.setTextSize(18);
				// An entry that brings its own listener keeps it unchanged, so it gets none of the
				// default title copy, dismissal or index recording.
				if(pb.getClick() == null){
					bt.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(textView != null){
								textView.setText(pb.getBtTitle());
							}
							SelectPicPopupWindow.this.setAnimationStyle(R.anim.popup_down_out);
							SelectPicPopupWindow.this.dismiss();
							// Any exception while reading the tag as an Integer or recording it
							// falls back to recording -1.
							try{
								downView.setLastIndex((Integer) v.getTag());
							}catch(Exception e){
								downView.setLastIndex(-1);
							}
						}
					});
				}else{
					bt.setOnClickListener(pb.getClick());
				}
				
				bt.setText(pb.getBtTitle());
				// Tags must be Integer objects, since they are cast. A null tag leaves the button
				// untagged, a positive tag is kept, and zero or a negative tag becomes the
				// position. For example, tags null, 0 and 5 at positions 0, 1 and 2 give no tag, 1
				// and 5.
				if(pb.getTag()!=null){
					if((Integer)pb.getTag() > 0){
						bt.setTag(pb.getTag());
					}else{
						bt.setTag(j);
					}
				}
				bt.setLayoutParams(params);
				// A lone entry gets the all-round shape, the first gets the top shape, the last
				// gets the bottom shape, and the rest get the middle shape. A separator follows
				// the first button and each middle button, so three entries lay out as first,
				// line, middle, line, last.
				if(partBts.size()==1){
					bt.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.sys_pop_all_gallatix_content));
					layout.addView(bt);
				}else if(j==0){
					bt.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.sys_pop_first_gallatix));
					layout.addView(bt);
					TableRow.LayoutParams params1 = new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT, 2);
					LinearLayout line = new LinearLayout(context);
					line.setLayoutParams(params1);
					line.setBackgroundColor(context.getResources().getColor(R.color.edit_solid_bg));
					layout.addView(line);
				}else if(j==partBts.size()-1){
					bt.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.sys_pop_last_gallatix));
					layout.addView(bt);
				}else{
					bt.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.sys_pop_mid_gallatix));
					layout.addView(bt);
					TableRow.LayoutParams params1 = new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT, 2);
					LinearLayout line = new LinearLayout(context);
					line.setLayoutParams(params1);
					line.setBackgroundColor(context.getResources().getColor(R.color.edit_solid_bg));
					layout.addView(line);
				}
				j++;
			}
		}
		
		// The 20-pixel top margin separates the input and cancel pair from the choice list above.
		if (editCan) {
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 20, 0, 0);
			Button btn_input = new Button(context);
			btn_input.setTextColor(fontColor);
			btn_input.setTextSize(18);
			btn_input.setText(ValueUtil.getString(R.string.string_SelectPicPopupWindow_tip01));
			btn_input.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.sys_pop_first_gallatix));
			btn_input.setLayoutParams(params);
			btn_input.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SelectPicPopupWindow.this.setAnimationStyle(R.anim.popup_down_out);
					SelectPicPopupWindow.this.dismiss();
					// Clearing and hiding the label while revealing the edit field switches from a
					// fixed choice to text the user types.
					if(textView != null){
						textView.setText("");
						textView.setVisibility(View.GONE);
					}
					if(editText != null){
						// Focusability is turned on before requestFocus, because a view that is
						// not focusable refuses focus.
						editText.setFocusable(true);
						editText.setFocusableInTouchMode(true);
						editText.requestFocus();
						editText.setVisibility(View.VISIBLE);
					}
				}
				
			});
			layout.addView(btn_input);
			
			TableRow.LayoutParams params1 = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, 2);
			LinearLayout line = new LinearLayout(context);
			line.setLayoutParams(params1);
			line.setBackgroundColor(context.getResources().getColor(R.color.edit_solid_bg));
			layout.addView(line);
			
			TableRow.LayoutParams params2 = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			Button btn_cancel = new Button(context);
			btn_cancel.setTextColor(fontColor);
			btn_cancel.setTextSize(18);
			btn_cancel.setText(ValueUtil.getString(R.string.string_SelectPicPopupWindow_tip02));
			btn_cancel.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.sys_pop_last_gallatix));
			btn_cancel.setLayoutParams(params2);
			btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SelectPicPopupWindow.this.setAnimationStyle(R.anim.popup_down_out);
					SelectPicPopupWindow.this.dismiss();
				}
			});
			layout.addView(btn_cancel);
		} else {
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 20, 0, 0);
			Button btn_cancel = new Button(context);
			btn_cancel.setTextColor(fontColor);
			btn_cancel.setTextSize(18);
			btn_cancel.setText(ValueUtil.getString(R.string.string_SelectPicPopupWindow_tip02));
			btn_cancel.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.sys_pop_all_gallatix));
			btn_cancel.setLayoutParams(params);
			btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SelectPicPopupWindow.this.setAnimationStyle(R.anim.popup_down_out);
					SelectPicPopupWindow.this.dismiss();
				}
			});
			layout.addView(btn_cancel);
		}
		

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体的背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// Only touches that the buttons do not consume reach the root. With the container top
			// at 600 px, a release at y 300 dismisses the window and a release at 700 does not.
			// Returning true consumes every touch that arrives here.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
}
