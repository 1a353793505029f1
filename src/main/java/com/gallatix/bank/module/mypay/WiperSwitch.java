/*
 * A view that flips a boolean each time it is clicked and reports the new value to at most one
 * listener; the constructor registers the view as its own click listener.
 */
package com.gallatix.bank.module.mypay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点击切换开关状态，并通知 OnChangedListener
 */
public class WiperSwitch extends View implements View.OnClickListener {

    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }

    private boolean checked;
    private OnChangedListener listener;

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the state without calling the listener, so only clicks produce OnChanged callbacks.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        // Flips first, so the listener receives the new state, not the old one.
        checked = !checked;
        if (listener != null) {
            listener.OnChanged(this, checked);
        }
    }
}
