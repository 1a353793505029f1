/*
 * Builds a popup list with one button per PartButton, with position-based backgrounds and 2-pixel
 * separators, and no input or cancel buttons. The string constructor wraps each string in a
 * PartButton whose listener writes the string into the DownChoceView from setDownView, dismisses
 * the popup and records the button position. The other constructor takes prepared entries and an
 * explicit size. Both go through initView, which inflates sys_down_spinner_view, fills pop_layout,
 * and sets content, size, focusability, a transparent background and the dismiss-on-outside-touch
 * listener.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.widget.entity.PartButton;

import java.util.ArrayList;
import java.util.List;

public class SpinnerPopupWindow extends PopupWindow {

	private View mMenuView;
	
	private DownChoceView downView;

	public DownChoceView getDownView() {
		return downView;
	}

	public void setDownView(DownChoceView downView) {
		this.downView = downView;
	}
	
	/**
	 * strs must not be null, since it is iterated directly. setDownView must be called before any
	 * tap, because the listeners call downView without a check. The window fills the parent's
	 * width and wraps its content's height.
	 */
	public SpinnerPopupWindow(Context context,List<String> strs) {
		super();
		List<PartButton> partBts = new ArrayList<PartButton>();
		int j = 0;
		for (final String str : strs) {
			final PartButton pt =  new PartButton(str, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					downView.setTextValue(str);                            
					dismiss();
					setAnimationStyle(R.anim.popup_down_out);
					downView.setLastIndex((Integer)v.getTag());
				}
			});
			// Each tag is the string's position, so "A", "B" and "C" get 0, 1 and 2, read back
			// later as the last index.
			pt.setTag(j);
			partBts.add(pt);
			j++;
		}
		initView(context,partBts,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
	}
	
	public SpinnerPopupWindow(Context context,List<PartButton> partBts,int w,int h) {
		super(context);
		initView(context, partBts, w, h);
	}
	
	/**
	 * w and h go straight to setWidth and setHeight, so they take pixel sizes or the LayoutParams
	 * constants.
	 */
	private void initView(Context context,List<PartButton> partBts,int w,int h){
		int j = 0;
		int fontColor = context.getResources().getColor(R.color.pop_alert_select_font_color);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.sys_down_spinner_view, null);
		LinearLayout layout = (LinearLayout) mMenuView
				.findViewById(R.id.pop_layout);
		if(partBts!=null){
			for (final PartButton pb : partBts) {
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				Button bt = new Button(context);
				bt.setTextColor(fontColor);
				// The default listener dismisses the popup and records the tag. Any exception
				// there is ignored, with no fallback index.
				if(pb.getClick() == null){
					bt.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SpinnerPopupWindow.this.setAnimationStyle(R.anim.popup_down_out);
							SpinnerPopupWindow.this.dismiss();
							try{
								downView.setLastIndex((Integer) v.getTag());
							}catch(Exception e){
								
							}
						}
					});
				}else{
					bt.setOnClickListener(pb.getClick());
				}
				
				bt.setText(pb.getBtTitle());
				// A non-null entry tag is kept whatever its value. Otherwise the position is used.
				if(pb.getTag()!=null){
					bt.setTag(pb.getTag());
				}else{
					bt.setTag(j);
				}
				bt.setLayoutParams(params);
				// Backgrounds follow position as all-round, top, middle or bottom, and separators
				// follow the first and middle buttons only.
				if(partBts.size()==1){
					bt.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.sys_pop_all_gallatix));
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
		
		

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(h);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的背景
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(com.uuzuche.lib_zxing.R.color.transparent));
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// A touch released above the top of pop_layout dismisses the window. Returning true
			// consumes every touch that reaches the root.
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
