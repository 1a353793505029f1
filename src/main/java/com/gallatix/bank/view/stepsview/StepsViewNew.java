/*
 * Shows the steps as a horizontal row of equal-width TextViews, each with a label and an optional
 * hint line below it. Every setter stores its value and calls refresh, which removes all children
 * and builds them again. Setters can therefore come in any order, and the last call leaves the row
 * current.
 */
package com.gallatix.bank.view.stepsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 步骤条：每一步一个名称和一行提示，已完成的步骤（到 completedPosition 为止）用指示色显示
 */
public class StepsViewNew extends LinearLayout {
    private String[] labels = new String[0];
    private String[] hints = new String[0];
    private int indicatorColor = 0xFF2196F3;
    private int barColor = 0xFFCCCCCC;
    private int labelColor = 0xFF333333;
    private int completedPosition;

    public StepsViewNew(Context context) {
        this(context, null);
    }

    public StepsViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public StepsViewNew setLabels(String[] labels) {
        this.labels = labels;
        refresh();
        return this;
    }

    public StepsViewNew setLabelsHintLayout(String[] hints) {
        this.hints = hints;
        refresh();
        return this;
    }

    public StepsViewNew setColorIndicator(int color) {
        this.indicatorColor = color;
        refresh();
        return this;
    }

    public StepsViewNew setBarColor(int color) {
        this.barColor = color;
        refresh();
        return this;
    }

    public StepsViewNew setLabelColor(int color) {
        this.labelColor = color;
        refresh();
        return this;
    }

    public StepsViewNew setCompletedPosition(int position) {
        this.completedPosition = position;
        refresh();
        return this;
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            TextView step = new TextView(getContext());
            // Hints are optional per step. A null entry, or a hints array shorter than the labels,
            // leaves just the label with no trailing newline.
            String hint = i < hints.length && hints[i] != null ? hints[i] : "";
            step.setText(hint.length() > 0 ? labels[i] + "\n" + hint : labels[i]);
            step.setGravity(Gravity.CENTER);
            step.setTextColor(i <= completedPosition ? indicatorColor : labelColor);
            // Finished steps get no background. The rest get barColor masked to an alpha of at
            // most 0x33 with its RGB kept, so 0xFFCCCCCC becomes 0x33CCCCCC.
            step.setBackgroundColor(i <= completedPosition ? Color.TRANSPARENT : barColor & 0x33FFFFFF);
            // A width of 0 with weight 1 gives each step an equal share of the row's width.
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
