/*
 * WheelView.scroll calls the start method before it moves and the finish method after, even when
 * the move is refused.
 */
package com.gallatix.bank.widget.wheel.widget;

/**
 * 滚轮开始、结束滚动时的回调
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
