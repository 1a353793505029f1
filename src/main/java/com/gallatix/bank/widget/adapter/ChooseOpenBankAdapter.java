/*
 * Lists bank branches, one text row per BankBrankList entry showing its branch name. The adapter
 * keeps the caller's list by reference, so changes to that list appear once the list view is
 * notified. Each row's id is its position.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;

import java.util.List;

/**
 * 开户支行列表：每行显示支行名称
 */
public class ChooseOpenBankAdapter extends BaseAdapter {
    private Context mContext;
    private List<BankBrankList> mList;

    public ChooseOpenBankAdapter(Context context, List<BankBrankList> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list view has none to reuse. The name is set on every
        // call, so a reused row never keeps an earlier branch name.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_open_bank_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.open_bank_item_name)).setText(mList.get(position).getBankBranchName());
        return convertView;
    }
}
