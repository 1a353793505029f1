/*
 * Binds a list of fee entries into two-text rows of a ListView, with the entry's display name as
 * the title and its fee value as the content. The constructor only stores the context and the
 * list. getCount treats a null list as empty, so no row is drawn. getView inflates the row layout
 * only when it gets no recycled view, and caches the two TextViews in a holder stored as the
 * view's tag.
 */
package com.gallatix.bank.module.signcontract;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfo.InPacketgetUserTermFeeInfoBody;

import java.util.List;

/**
 * 交易费率 内嵌适配器
 *
 */
public class SignContractListItemAdapter extends BaseAdapter {
    /**
     * Held by reference, so any later change the caller makes to this list is what getCount and
     * getView read.
     */
    private List<InPacketgetUserTermFeeInfoBody.TermListBean.TermFeeListBean> mDatas;
    private Context mContext;

    public SignContractListItemAdapter(Context mContext, List<InPacketgetUserTermFeeInfoBody.TermListBean.TermFeeListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly; with a null list getCount returns 0, so the ListView has no
        // position to ask for.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and the findViewById lookups run only for a new row view; a recycled view
        // brings its holder back through the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.module_sign_contact_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_sign_title);
            viewHolder.mTvContent = (TextView) convertView.findViewById(R.id.tv_sign_content);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each text is written when its value is non-empty and cleared otherwise.
        String appShowName = mDatas.get(position).getAppShowName();
        if (!TextUtils.isEmpty(appShowName)){
            viewHolder.mTvTitle.setText(appShowName);
        } else {
            // Clearing matters because a recycled view may still show the text of an earlier row.
            viewHolder.mTvTitle.setText("");
        }
        String transFeeValue = mDatas.get(position).getTransFeeValue();
        if (!TextUtils.isEmpty(transFeeValue)){
            viewHolder.mTvContent.setText(transFeeValue);
        } else {
            viewHolder.mTvContent.setText("");
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView mTvTitle;
        private TextView mTvContent;
    }

}
