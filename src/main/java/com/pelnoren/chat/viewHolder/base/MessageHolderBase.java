/*
 * Base for chat rows: the constructor looks up the optional avatar, name and status views,
 * subclasses fill in content in bindData and then call bindStatus, and customer-side rows are
 * marked with setRight. A confirm dialog lets a row offer resending through a ReSendListener.
 */
package com.pelnoren.chat.viewHolder.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.viewHolder.ReSendListener;
import com.pelnoren.customer.model.SessionMessageRespDto;

/**
 * 消息条目的基类：头像、昵称、发送状态，isRight 表示本方（客户）发出的消息
 */
public abstract class MessageHolderBase extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected boolean isRight;
    protected ImageView imgHead;
    protected TextView name;
    protected ImageView msgStatus;

    /**
     * findViewById returns null when a layout lacks one of these views, which is why each use of
     * them shown here checks for null first.
     */
    public MessageHolderBase(Context context, View itemView) {
        super(itemView);
        mContext = context;
        imgHead = itemView.findViewById(R.id.chatbot_imgHead);
        name = itemView.findViewById(R.id.chatbot_tv_name);
        msgStatus = itemView.findViewById(R.id.chatbot_msgStatus);
    }

    public abstract void bindData(Context context, SessionMessageRespDto message);

    public void setRight(boolean right) {
        isRight = right;
    }

    /**
     * 发送状态：发送中显示状态图标但不可点，失败（messageStatus 为 2）时选中，点击可重发，已送达隐藏
     */
    public void bindStatus(SessionMessageRespDto message) {
        if (msgStatus == null) {
            return;
        }
        // Status 2 shows the icon selected, 0 shows it unselected, and null or any other value
        // hides it.
        Integer status = message.getMessageStatus();
        if (status != null && status == 2) {
            msgStatus.setVisibility(View.VISIBLE);
            msgStatus.setSelected(true);
        } else {
            msgStatus.setSelected(false);
            msgStatus.setVisibility(status != null && status == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Yes clears the status view's selected state before calling the listener; No only dismisses
     * the dialog.
     */
    protected void showReSendDialog(Context context, final View statusView, final ReSendListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.chatbot_resendmsg))
                .setPositiveButton(R.string.chatbot_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        statusView.setSelected(false);
                        listener.onReSend();
                    }
                })
                .setNegativeButton(R.string.chatbot_no, null)
                .show();
    }
}
