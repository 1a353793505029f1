/*
 * Gives a CheckBox its own type for use as a switch button; the three constructors only forward to
 * CheckBox, so on and off are simply its checked state.
 */
package com.gallatix.bank.module.mypay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 开关按钮：一个可勾选的按钮，勾选状态即开关状态
 */
public class CheckSwitchButton extends CheckBox {

    public CheckSwitchButton(Context context) {
        super(context);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
