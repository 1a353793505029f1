/*
 * Draws a 3 by 3 grid of dots and records the pattern a finger traces across them. Touch points go
 * to detect, which hit-tests them with hitCell and passes each new, unselected cell to addCell;
 * addCell keeps the pattern list and the selected grid in step and inserts any skipped middle dot.
 * ACTION_DOWN clears the grid and starts a pattern, ACTION_UP reports a copy of it if any cell was
 * hit, and ACTION_CANCEL clears it. onDraw paints the path lines under the dots, in blue or in red
 * for Wrong mode.
 */
package com.gallatix.bank.module.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：手指按下开始，划过的点依次加入路径（跨过中间点时把中间点也加入），
 * 抬起时把整条路径交给监听者。
 */
public class LockPatternView extends View {

    /**
     * 九宫格中的一个点
     */
    public static class Cell {
        private final int row;
        private final int column;

        /**
         * Package-private, so only this view creates cells; the nine shared instances let pattern
         * entries be compared by reference.
         */
        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /**
     * 路径的显示方式：正确（默认）或错误（红色）
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    /**
     * During a gesture the listener hears onPatternCleared and then onPatternStart on touch down,
     * onPatternCellAdded after each added cell, and onPatternDetected on lift if any cell was hit;
     * a cancel brings only onPatternCleared.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        /**
         * Receives the live pattern list, which keeps changing, and is called once per addCell
         * even when a middle dot was added along with the cell.
         */
        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final Cell[][] cells = new Cell[3][3];
    /**
     * selected[r][c] is true exactly for the cells in pattern, so each cell appears at most once
     * and a pattern holds at most 9 cells.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inProgress;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                cells[r][c] = new Cell(r, c);
            }
        }
        paint.setStrokeWidth(6);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                selected[r][c] = false;
            }
        }
        // Clearing also returns the display mode to Correct, so a pattern shown as Wrong stops
        // showing red.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private float cellWidth() {
        // The content width is split into three: a 300-pixel-wide view with no padding gives
        // 100-pixel cells, and centerX(1) is then 0 + 100 + 50 = 150.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
    }

    private Cell hitCell(float x, float y) {
        // The hit radius is 0.35 of the smaller cell side, a little larger than the 0.3 used for
        // drawing: 100-pixel cells give a 35-pixel hit circle around a dot of radius 30.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return cells[r][c];
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.getRow() - last.getRow();
            int dc = cell.getColumn() - last.getColumn();
            // 跨过中间点（同一行、列或对角线隔一个点）时，中间点也算入路径
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1) {
                // Example: from (0,0) to (0,2), dr is 0 and dc is 2, neither equal to 1, so (0,1)
                // is added first; from (0,0) to (2,2) the middle is (1,1); from (0,0) to (2,1), dc
                // is 1 and nothing is inserted. Integer division also covers negative steps, since
                // -2 / 2 is -1.
                int mr = last.getRow() + dr / 2;
                int mc = last.getColumn() + dc / 2;
                if (!selected[mr][mc]) {
                    selected[mr][mc] = true;
                    pattern.add(cells[mr][mc]);
                }
            }
        }
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (listener != null) {
            listener.onPatternCellAdded(pattern);
        }
    }

    private void detect(float x, float y) {
        Cell cell = hitCell(x, y);
        // Points outside every hit circle and cells already in the pattern are ignored, so a
        // finger resting on a dot adds it only once.
        if (cell != null && !selected[cell.getRow()][cell.getColumn()]) {
            addCell(cell);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                detect(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    // Historical points batched into one move event are tested in order, so a fast
                    // swipe still catches the dots it passed between events.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        detect(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    detect(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    detect(event.getX(), event.getY());
                    inProgress = false;
                    if (!pattern.isEmpty() && listener != null) {
                        // The listener gets a copy, so a later clear or a new gesture does not
                        // change the list it holds.
                        listener.onPatternDetected(new ArrayList<Cell>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pathColor = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x2D, 0x8C, 0xF0);
        float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;
        paint.setColor(pathColor);
        // Lines are drawn first so the dots paint over their ends; the loop starts at 1 and draws
        // nothing when fewer than two cells are in the pattern.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()),
                    centerX(b.getColumn()), centerY(b.getRow()), paint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                paint.setStyle(selected[r][c] ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(selected[r][c] ? pathColor : Color.LTGRAY);
                canvas.drawCircle(centerX(c), centerY(r), radius, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
