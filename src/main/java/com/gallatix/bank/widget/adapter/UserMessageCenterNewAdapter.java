/*
 * Lists notices, one row per NoticeIntroduction showing its title and time in the
 * adapter_user_message_center_new layout. A null list shows as empty. Rows offered for reuse are
 * refilled with both fields, so they never show another notice's text.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;

import java.util.List;

/**
 * 系统消息列表：每行标题和时间。
 */
public class UserMessageCenterNewAdapter extends BaseAdapter {
    private List<NoticeIntroduction> list;
    private Context context;

    public UserMessageCenterNewAdapter(List<NoticeIntroduction> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_user_message_center_new, parent, false);
        }
        // The title and time are shown as returned, with no formatting applied.
        NoticeIntroduction notice = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_messagedetil_title)).setText(notice.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_messagedetil_data)).setText(notice.getTime());
        return convertView;
    }
}
