/*
 * Feeds a RecyclerView from a private list of BankModel rows. setData replaces the list's contents
 * and refreshes the whole view, onCreateViewHolder inflates one item layout and caches its two
 * text views in a Holder, and onBindViewHolder copies one model's bank name and card number into
 * them.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist.BankModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证记录列表：每行显示银行名称与卡号
 */
public class AuthenticationRecordAdapter extends RecyclerView.Adapter<AuthenticationRecordAdapter.Holder> {

    /**
     * The adapter owns this list: setData copies elements into it, so later changes to a list
     * passed in do not reach the adapter.
     */
    private final List<BankModel> mList = new ArrayList<>();

    /**
     * A null list empties the adapter instead of failing, and duplicate models are kept as
     * separate rows.
     */
    public void setData(List<BankModel> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_authentication_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BankModel model = mList.get(position);
        holder.bankName.setText(model.getBankName());
        holder.cardNo.setText(model.getCardNo());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView bankName;
        final TextView cardNo;

        Holder(View view) {
            super(view);
            bankName = view.findViewById(R.id.tv_bank_name);
            cardNo = view.findViewById(R.id.tv_card_no);
        }
    }
}
