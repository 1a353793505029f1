/*
 * Click listener that shows a prompt through the hosting AbsContentActivity's showDialogTip; the
 * context must be an AbsContentActivity, or the cast throws ClassCastException.
 */
package com.gallatix.bank.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;

/**
 * 跳转功能待实现
 */
public class NoHaveDoWellMedal implements OnClickListener {
    private Context context;

    private boolean doDialog;

    public NoHaveDoWellMedal(Context context) {
        this.context = context;
    }

    /**
     * Shows the given toast text at once when constructed; later clicks show the fixed no-function
     * string, not this text.
     */
    public NoHaveDoWellMedal(Context context, boolean doDialog, String toast) {
        this.context = context;
        ((AbsContentActivity) context).showDialogTip(toast);
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the context is null.
        if (context != null) {
            ((AbsContentActivity) context).showDialogTip(context.getString(R.string.comment_no_function_prompt));
        }
    }
}
