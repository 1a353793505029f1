/*
 * Wraps an AlertDialog that lists the given strings as items. The constructor builds the dialog at
 * once. show() displays it, and hideMe() dismisses it and drops the reference, after which show
 * and item taps do nothing. The class is its own item click handler: a tap passes the zero-based
 * item index to OnSingleChoiceListener and then dismisses.
 */
package com.gallatix.bank.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.List;

public class SingleChoiceDialog implements DialogInterface.OnClickListener {
    private List<String> dataList;
    private Context mContext;
    private OnSingleChoiceListener mOnSingleChoiceListener;
    private AlertDialog.Builder builder;
    private AlertDialog alert;
    private String title;
    public SingleChoiceDialog(Context context, String title, List<String> dataList
            , OnSingleChoiceListener listener) {
        this.dataList = dataList;
        this.mContext = context;
        this.mOnSingleChoiceListener = listener;
        this.title = title;
        buildDialog();
    }
    public void hideMe() {
        if (alert!=null) {
            alert.dismiss();
            alert = null;
        }
    }
    private void buildDialog() {
        try {
            // An empty list shows a "failed" toast but still builds a dialog with no items. A null
            // list throws here and is caught below, which leaves alert null, so show() does
            // nothing.
            if (dataList.size() == 0) {
                CommonUtils.showToast("failed");
            }
            builder = new AlertDialog.Builder(mContext);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (ValueUtil.isListNotEmpty(dataList)) {
                // Items appear in list order, and the index passed to onClick is the position in
                // dataList.
                String[] temp = dataList.toArray(new String[0]);
                for (int i = 0; i < temp.length; i++) {
                    builder.setItems(temp, this);
                } 
            }
            alert = builder.create();
            // Outside touches do not close the dialog; only an item tap or hideMe() closes it from
            // this class.
            alert.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            CommonUtils.handleExcetionLog(mContext, e);
        }
    }
    public void show() {
        if (alert!=null) {
            alert.show();
        }
    }
    /**
     * Setting both the builder and the live dialog shows the new title on the dialog that already
     * exists.
     */
    public void setTitle(String title) {
        if (builder!=null) {
            builder.setTitle(title);
        }
        if (alert!=null) {
            alert.setTitle(title);
        }
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A tap is ignored without a listener or after hideMe() has cleared alert.
        if (mOnSingleChoiceListener!=null && alert!=null) {
            mOnSingleChoiceListener.onSingleClick(which);
            alert.dismiss();
        }
    }
    public interface OnSingleChoiceListener {
        void onSingleClick(int childPosition);
    }
    public interface OnSingleGroupChoiceListener {
        void onSingleClick(int groupPosition, int childPosition);
    }
}
