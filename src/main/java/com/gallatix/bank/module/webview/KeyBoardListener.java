/*
 * Shrinks the activity's content view to the visible window height while the soft keyboard covers
 * part of the screen, and restores full height when it closes. init hooks a global-layout listener
 * onto the first child of the content frame. Each layout pass then calls
 * possiblyResizeChildOfContent, which compares the visible frame with the root view height. init
 * must run after the activity's layout is set, or there is no child to hook.
 */
package com.gallatix.bank.module.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把页面内容的高度缩到可见区域，避免网页输入框被键盘遮住
 */
public class KeyBoardListener {

    private final Activity activity;
    private View mChildOfContent;
    private int usableHeightPrevious;

    /**
     * Each call builds a new instance, so calling init on two of them registers two listeners.
     */
    public static KeyBoardListener getInstance(Activity activity) {
        return new KeyBoardListener(activity);
    }

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Skipping an unchanged height prevents a loop, because requestLayout below triggers
        // another global layout pass.
        if (usableHeightNow == usableHeightPrevious || usableHeightNow <= 0) {
            return;
        }
        // Example: a root of 1920 px and a visible height of 1000 px differ by 920, more than 480,
        // so the child becomes 1000 px. A visible height of 1800 differs by only 120, so the child
        // goes back to MATCH_PARENT.
        int fullHeight = mChildOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams lp = mChildOfContent.getLayoutParams();
        // 可见高度比整屏少四分之一以上时视为键盘弹出
        lp.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
