/*
 * Adds no behaviour of its own: both constructors pass their arguments straight to
 * LockPatternView, so it draws and responds just as that view does.
 */
package com.gallatix.bank.module.lockpattern.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 手势密码页面布局中使用的九宫格控件（Android 4.0 及以上）。
 */
public class LockPatternView_v14 extends LockPatternView {

    public LockPatternView_v14(Context context) {
        super(context);
    }

    public LockPatternView_v14(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
