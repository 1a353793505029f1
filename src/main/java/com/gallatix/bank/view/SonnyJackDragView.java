/*
 * Attaches a view to the activity's content frame at a given size and margins, then moves it by
 * changing those margins as the finger drags. Each move event adds the raw-coordinate change since
 * the previous event. On release the view snaps to the nearer side edge when needNearEdge is set,
 * and the release counts as a click if no single move step exceeded 5 px. The Builder collects the
 * activity, view, size, starting margins and snapping flag, and build attaches the view at once.
 */
package com.gallatix.bank.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮在页面内容之上、可拖动的按钮；松手时可贴靠到左右边缘
 */
public class SonnyJackDragView implements View.OnTouchListener {

    /**
     * Also holds the live needNearEdge flag, which setNeedNearEdge changes after build.
     */
    private final Builder mBuilder;
    /**
     * Raw screen position of the last handled event; updated on every move so each step adds only
     * the new delta.
     */
    private float mDownX;
    private float mDownY;
    /**
     * True once any single move step exceeds 5 px; decides whether the release is treated as a
     * click.
     */
    private boolean mMoved;

    private SonnyJackDragView(Builder builder) {
        mBuilder = builder;
        // The size applies to both width and height; the default WRAP_CONTENT lets the view size
        // itself.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(builder.size, builder.size);
        lp.leftMargin = builder.defaultLeft;
        lp.topMargin = builder.defaultTop;
        // android.R.id.content is a FrameLayout, which is why FrameLayout params and margins
        // position the view.
        ViewGroup content = (ViewGroup) builder.activity.findViewById(android.R.id.content);
        // A view can have only one parent, so it is detached first; adding it while still attached
        // elsewhere would throw.
        if (builder.view.getParent() != null) {
            ((ViewGroup) builder.view.getParent()).removeView(builder.view);
        }
        content.addView(builder.view, lp);
        builder.view.setOnTouchListener(this);
    }

    public View getDragView() {
        return mBuilder.view;
    }

    public void setNeedNearEdge(boolean needNearEdge) {
        mBuilder.needNearEdge = needNearEdge;
        // Turning the flag on snaps right away; turning it off leaves the view where it is.
        if (needNearEdge) {
            moveNearEdge();
        }
    }

    private void moveNearEdge() {
        View v = mBuilder.view;
        View parent = (View) v.getParent();
        // A detached view has no parent width to compare against, so nothing moves.
        if (parent == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        int width = v.getWidth();
        // Compares the view's horizontal centre with the parent's; e.g. parent 1080 wide, view 120
        // wide at margin 400 gives centre 460 < 540, so the margin becomes 0, while margin 600
        // gives centre 660 and the margin becomes 960.
        int center = lp.leftMargin + width / 2;
        // Math.max keeps the margin at 0 or above when the view is wider than its parent.
        lp.leftMargin = center < parent.getWidth() / 2 ? 0 : Math.max(0, parent.getWidth() - width);
        v.setLayoutParams(lp);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // These are the FrameLayout params set in the constructor, valid as long as the view stays
        // in the content frame.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mMoved = false;
                // Consuming the down event is what lets the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Distance is |dx| + |dy| per step, not over the whole drag, so a drag made only
                // of steps of 5 px or less never sets mMoved.
                if (Math.abs(dx) + Math.abs(dy) > 5) {
                    mMoved = true;
                }
                // Neither margin is limited here; only leftMargin is adjusted again, by the edge
                // snap on release.
                lp.leftMargin += (int) dx;
                lp.topMargin += (int) dy;
                v.setLayoutParams(lp);
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mBuilder.needNearEdge) {
                    moveNearEdge();
                }
                // Because this listener consumes every down event, the view's click listener runs
                // only through this performClick.
                if (!mMoved) {
                    v.performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are not consumed and leave the margins as the
                // last move set them.
                return false;
        }
    }

    /**
     * activity and view have no defaults; the constructor dereferences both, so build needs them
     * set.
     */
    public static class Builder {
        private Activity activity;
        private View view;
        private int size = FrameLayout.LayoutParams.WRAP_CONTENT;
        private int defaultLeft;
        private int defaultTop;
        private boolean needNearEdge;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setDefaultLeft(int defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        public Builder setDefaultTop(int defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public SonnyJackDragView build() {
            return new SonnyJackDragView(this);
        }
    }
}
