package com.gallatix.bank.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout around a list: a drag down while the list is at its top asks for a refresh, a
 * drag up while it is at its bottom asks for the next page. The listener is told once per pull;
 * refreshFinish/loadmoreFinish end the pull.
 */
public class PullToRefreshLayout extends LinearLayout {
	/** Drag distance in pixels that starts a refresh or a load. */
	private static final float PULL_DISTANCE = 100;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener mListener;
	private boolean canPullDown = true;
	private boolean canPullUp = true;
	private boolean pulling;
	private float downY;

	public PullToRefreshLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public void setCanPullDown(boolean canPullDown) {
		this.canPullDown = canPullDown;
	}

	public void setCanPullUp(boolean canPullUp) {
		this.canPullUp = canPullUp;
	}

	/** Ends a refresh; the result code is not shown. */
	public void refreshFinish(int refreshResult) {
		pulling = false;
	}

	/** Ends a load of more rows; the result code is not shown. */
	public void loadmoreFinish(int refreshResult) {
		pulling = false;
	}

	public void clearPull() {
		pulling = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			View content = getChildCount() > 0 ? getChildAt(0) : null;
			if (!pulling && mListener != null && content != null) {
				if (dy > PULL_DISTANCE && canPullDown && !content.canScrollVertically(-1)) {
					pulling = true;
					mListener.onRefresh(this);
				} else if (-dy > PULL_DISTANCE && canPullUp && !content.canScrollVertically(1)) {
					pulling = true;
					mListener.onLoadMore(this);
				}
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
