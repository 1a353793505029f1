/*
 * Gets the old and new index each time WheelView.setCurrentItem really changes the current item.
 */
package com.gallatix.bank.widget.wheel.widget;

/**
 * 滚轮当前项改变时的回调
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
