/*
 * Dialog holding only a ProgressBar; it is not cancelable, so back presses leave it open and the
 * caller must dismiss it.
 */
package com.gallatix.bank.module.lockpattern.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框：居中一个转圈进度条
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
