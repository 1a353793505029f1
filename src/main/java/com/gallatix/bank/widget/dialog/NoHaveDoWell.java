/*
 * Click listener that answers a tap with a no-function prompt shown by the hosting
 * AbsContentActivity through showDialogTip. The context must be an AbsContentActivity, or the cast
 * throws ClassCastException.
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
public class NoHaveDoWell implements OnClickListener {
    private Context context;

    private boolean doDialog;

    public NoHaveDoWell(Context context) {
        this.context = context;
    }

    /**
     * Shows the prompt immediately at construction as well as on later clicks; the boolean is not
     * kept.
     */
    public NoHaveDoWell(Context context, boolean doDialog) {
        this.context = context;
        ((AbsContentActivity) context).showDialogTip(context.getString(R.string.comment_no_function_prompt));
    }

    @Override
    public void onClick(View v) {
        // Skipped when constructed with a null context.
        if (context != null) {
            ((AbsContentActivity) context).showDialogTip(context.getString(R.string.comment_no_function_prompt));
        }
    }
}
