/*
 * Places children in a grid of equal square cells, taking the cell size from the first child's
 * fixed layout width or else a quarter of the view's width. The column count is how many cells fit
 * across. The leftover width is split into equal gaps before, between and after the columns, while
 * rows stack with no gap. Children added through addView(View) report taps to the item click
 * listener with their index.
 */
package com.gallatix.bank.view.draggablegirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 图标网格：子项按正方形单元逐行排列，点击子项回调 OnItemClickListener
 */
public class DraggableGridView extends ViewGroup implements View.OnClickListener {

	/** 单元边长与列宽之比 */
	public static float childRatio = .9f;

	private boolean isSurrpotDelete = true;
	private AdapterView.OnItemClickListener onItemClickListener;

	public DraggableGridView(Context context) {
		super(context);
	}

	public DraggableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsSurrpotDelete(boolean isSurrpotDelete) {
		this.isSurrpotDelete = isSurrpotDelete;
	}

	public boolean isSurrpotDelete() {
		return isSurrpotDelete;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		this.onItemClickListener = l;
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		// Only this single-argument overload sets the click listener; the other addView overloads
		// do not pass through here.
		child.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (onItemClickListener != null) {
			// The tapped view may be a cell's icon or label: hand on the cell that holds it.
			while (v.getParent() != this && v.getParent() instanceof View) {
				v = (View) v.getParent();
			}
			// If the walk ends at a view that is not a child of this grid, indexOfChild gives -1.
			int index = indexOfChild(v);
			// The AdapterView argument is null, and the index serves as both position and id.
			onItemClickListener.onItemClick(null, v, index, index);
		}
	}

	private int cellSize(int width) {
		// With no children there is no cell size, and columns then falls back to 1.
		if (getChildCount() == 0) {
			return 0;
		}
		LayoutParams lp = getChildAt(0).getLayoutParams();
		// e.g. a 1080 px wide grid whose first child has no fixed width gets 270 px cells.
		return lp != null && lp.width > 0 ? lp.width : width / 4;
	}

	private int columns(int width) {
		int cell = cellSize(width);
		// At least one column, even when a cell is wider than the view.
		return cell <= 0 ? 1 : Math.max(1, width / cell);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cell = cellSize(width);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
		}
		int cols = columns(width);
		// Ceiling division; e.g. 10 children in 4 columns give 3 rows.
		int rows = (getChildCount() + cols - 1) / cols;
		// The height spec is ignored, and the height is always rows times the cell size.
		setMeasuredDimension(width, rows * cell);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cell = cellSize(r - l);
		int cols = columns(r - l);
		// e.g. width 1080, cell 250, 4 columns: leftover 80 split into 5 gaps of 16.
		int gap = (r - l - cols * cell) / (cols + 1);
		for (int i = 0; i < getChildCount(); i++) {
			int left = gap + (i % cols) * (cell + gap);
			// Rows have no vertical gap, matching the height measured above.
			int top = (i / cols) * cell;
			getChildAt(i).layout(left, top, left + cell, top + cell);
		}
	}
}
