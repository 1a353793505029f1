/*
 * Draws a horizontal step bar: each label gets an equal-width slot with a circle at its centre,
 * line segments join the circles, and the name sits below. The setters store a value and redraw.
 * setCompletedPosition can animate mShown from 0 to 1, so the coloured part grows over 600 ms.
 * setSubThread must be called before setCompletedPosition, because only that call reads it.
 */
package com.gallatix.bank.view.stepsview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度步骤条：各步骤的名称画在一条横线下，已完成的步骤（到 completedPosition 为止）用指示色
 */
public class StepsView extends View {
	private String[] mLabels = new String[0];
	private int mColorIndicator = Color.RED;
	private int mBarColor = Color.GRAY;
	private int mLabelColor = Color.BLACK;
	/**
	 * Index of the last finished step. Steps 0 through this index are coloured, so the default of
	 * 0 marks the first step as done.
	 */
	private int mCompletedPosition = 0;
	private boolean mSubThread = false;
	/** 已完成部分画出的比例（0 到 1），逐步显示时由动画推进 */
	private float mShown = 1f;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StepsView(Context context) {
		super(context);
	}

	public StepsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StepsView setLabels(String[] labels) {
		mLabels = labels == null ? new String[0] : labels;
		invalidate();
		return this;
	}

	public StepsView setColorIndicator(int color) {
		mColorIndicator = color;
		invalidate();
		return this;
	}

	public StepsView setBarColor(int color) {
		mBarColor = color;
		invalidate();
		return this;
	}

	public StepsView setLabelColor(int color) {
		mLabelColor = color;
		invalidate();
		return this;
	}

	/** true 时已完成的步骤逐步画出（动画），false 时直接画出 */
	public StepsView setSubThread(boolean subThread) {
		mSubThread = subThread;
		return this;
	}

	public StepsView setCompletedPosition(int position) {
		mCompletedPosition = position;
		if (mSubThread) {
			// A new animator starts on every call, and each frame stores the animated fraction and
			// redraws.
			ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(600);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					mShown = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			animator.start();
		} else {
			mShown = 1f;
			invalidate();
		}
		return this;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is a fixed 60dp, for example 180px at density 3, and resolveSize reduces it
		// if the parent's spec is smaller. The width follows the spec.
		int height = (int) (60 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = mLabels.length;
		if (n == 0) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float y = 16 * density;
		float radius = 6 * density;
		float step = getWidth() / (float) n;
		mPaint.setStrokeWidth(2 * density);
		// 逐步显示时，已完成部分只画到 mShown 对应的步骤
		float done = mCompletedPosition * mShown;
		for (int i = 0; i < n; i++) {
			float x = step * i + step / 2;
			// Each segment runs from this centre to the next one, so the last step has no segment.
			if (i + 1 < n) {
				mPaint.setColor(i < done ? mColorIndicator : mBarColor);
				canvas.drawLine(x, y, x + step, y, mPaint);
			}
			mPaint.setColor(i <= done ? mColorIndicator : mBarColor);
			canvas.drawCircle(x, y, radius, mPaint);
			mPaint.setColor(mLabelColor);
			mPaint.setTextSize(12 * density);
			mPaint.setTextAlign(Paint.Align.CENTER);
			// Labels are drawn 38dp from the top at the circle's centre x, which keeps them inside
			// the 60dp measured height. A null label draws as empty text.
			canvas.drawText(mLabels[i] == null ? "" : mLabels[i], x, y + radius + 16 * density, mPaint);
		}
	}
}
