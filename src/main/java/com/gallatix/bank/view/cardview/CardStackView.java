/*
 * Stacks cards in a vertical LinearLayout, rebuilding every card from the StackAdapter on each
 * refresh. Each card is pulled up with a negative top margin so that only OVERLAP_DP of the card
 * above stays visible. Once setAdapter has attached the adapter, the adapter's data updates call
 * refresh.
 */
package com.gallatix.bank.view.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 叠放的卡片列表：每张卡片压在上一张之上，只露出卡头
 */
public class CardStackView extends LinearLayout {

    /** 卡片之间露出的高度（dp） */
    private static final int OVERLAP_DP = 60;

    private StackAdapter<?> mAdapter;

    public CardStackView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(StackAdapter<?> adapter) {
        mAdapter = adapter;
        // Attaching first lets later updateData calls on the adapter rebuild this view.
        adapter.attach(this);
        refresh();
    }

    void refresh() {
        // Every refresh discards all card views and creates new ones; none are reused.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // Converts the dp constant to pixels; e.g. density 3 gives 180 px.
        int overlap = Math.round(OVERLAP_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.createAndBind(this, i);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                View prev = getChildAt(i - 1);
                // A fixed positive height in the layout params is used as is; otherwise the
                // previous card is measured, since it has not been laid out yet.
                int h = prev.getLayoutParams() != null && prev.getLayoutParams().height > 0 ? prev.getLayoutParams().height : measureHeight(prev);
                // The margin is overlap minus height; e.g. a 600 px card with 180 px overlap gives
                // -420, leaving 180 px showing. Cards no taller than the overlap get no margin.
                lp.topMargin = h > overlap ? overlap - h : 0;
            }
            addView(holder.itemView, lp);
        }
    }

    private int measureHeight(View child) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first layout getWidth is 0, so the card is measured without a width limit
        // instead of at the real width.
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }

    /**
     * Holds the card view that refresh adds to the stack; subclasses supply onItemExpand.
     */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public abstract void onItemExpand(boolean b);

        protected void onAnimationStateChange(int state, boolean willBeSelect) {
        }
    }
}
