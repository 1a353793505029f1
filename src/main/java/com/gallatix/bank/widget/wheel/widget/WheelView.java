/*
 * A vertical LinearLayout that shows the adapter's items as plain TextViews. It drops and rebuilds
 * all of its children whenever the adapter, the visible count, the cyclic flag or the current item
 * is set. A touch released in the upper half steps back one item and one released in the lower
 * half steps forward, through scroll, which brackets setCurrentItem with the scroll listener
 * calls. Change listeners fire only when the index really changes, and they fire before the rows
 * are rebuilt.
 */
package com.gallatix.bank.widget.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.bank.widget.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示当前项及上下若干项，点上半部向前、点下半部向后滚动一项
 */
public class WheelView extends LinearLayout {

	private ArrayWheelAdapter<?> viewAdapter;
	private int currentItem;
	/**
	 * An odd count centres the current item; an even count such as 4 still builds 5 rows, because
	 * half is 2 on each side.
	 */
	private int visibleItems = 5;
	private boolean isCyclic;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		viewAdapter = adapter;
		rebuild();
	}

	public ArrayWheelAdapter<?> getViewAdapter() {
		return viewAdapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		rebuild();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// With no adapter or no items, nothing changes and no listener runs.
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// An out-of-range index is ignored unless the wheel is cyclic, in which case it wraps:
		// with 5 items, -1 becomes 4 and 7 becomes 2.
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Java's % keeps the sign of the left side, so count is added before the second % to
			// bring negative values into range.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, currentItem);
			}
		}
		// Rows are rebuilt even when the index is unchanged.
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	/** 滚动 step 项（正数向后） */
	public void scroll(int step) {
		for (OnWheelScrollListener l : scrollingListeners) {
			l.onScrollingStarted(this);
		}
		setCurrentItem(currentItem + step);
		for (OnWheelScrollListener l : scrollingListeners) {
			l.onScrollingFinished(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scroll(event.getY() < getHeight() / 2f ? -1 : 1);
		}
		// Every touch is consumed so that ACTION_UP arrives; only the release moves the wheel.
		return true;
	}

	private void rebuild() {
		removeAllViews();
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			// A row past either end of a non-cyclic wheel gets an empty label so the current item
			// stays in the middle row: at index 0 with 5 visible, the top two rows are blank.
			int index = isCyclic ? ((i % count) + count) % count : i;
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setText(index >= 0 && index < count ? viewAdapter.getItemText(index) : "");
			// Only the current item is black; the other rows are gray.
			tv.setTextColor(i == currentItem ? Color.BLACK : Color.GRAY);
			addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
