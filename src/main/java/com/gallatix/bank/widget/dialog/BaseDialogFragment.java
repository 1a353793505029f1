/*
 * Requires each subclass to supply its own showDialog method for presenting itself.
 */
package com.gallatix.bank.widget.dialog;

import android.support.v4.app.DialogFragment;

/**
 * 对话框片段基类：子类自行决定如何显示
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract void showDialog();
}
