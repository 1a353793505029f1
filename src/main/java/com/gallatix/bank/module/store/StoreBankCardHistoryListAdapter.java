/*
 * Shows one row per card-history record and adds the bank name, looked up by organisation number
 * in the credit-card bank list from BankListEntity. getView inflates a new row for each call and
 * fills it from the record at that position. The record's status picks a coloured background for
 * the status label.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.CardHistoryListBean;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

public class StoreBankCardHistoryListAdapter extends BaseAdapter {

    /**
     * Backing records, indexed directly by the list position, so getCount, getItem and getView all
     * read this same list.
     */
    private List<CardHistoryListBean> beans;
    private Context context;

    public StoreBankCardHistoryListAdapter(List<CardHistoryListBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are only stable while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_card_history_list, null);
        TextView title = (TextView) view.findViewById(R.id.limitType);
        TextView statusDesc = (TextView) view.findViewById(R.id.applyStatus);
        TextView bankNameAndNumber = (TextView) view.findViewById(R.id.applyDate);
        TextView time = (TextView) view.findViewById(R.id.period);
        TextView remark = (TextView) view.findViewById(R.id.remark);
        title.setText(beans.get(position).getTitle());
        statusDesc.setText(beans.get(position).getStatusDesc());
        String status = beans.get(position).getStatus();
        // Status "20" selects btn_ing_bg, "10" btn_pass_bg and "30" btn_refuse_bg. Any other
        // status keeps the background from the row layout.
        if ("20".equals(status)) {
            statusDesc.setBackgroundResource(R.drawable.btn_ing_bg);
        } else if ("10".equals(status)) {
            statusDesc.setBackgroundResource(R.drawable.btn_pass_bg);
        } else if ("30".equals(status)) {
            statusDesc.setBackgroundResource(R.drawable.btn_refuse_bg);
        }

        String orgNo = beans.get(position).getOrgNo();
        List<BankListBean> creditCardList = BankListEntity.getBankList_credit();
        // If no bank in the credit list has this orgNo, the fresh empty bean stays in place and
        // its bank name is used as it is.
        BankListBean bean = new BankListBean();
        for (BankListBean list : creditCardList) {
            if (list.getOrgNo().equals(orgNo)) {
                bean = list;
                break;
            }
        }
        String bankName = bean.getBankName();
        // The text is the bank name followed by the card number in brackets, for example "NameX"
        // with card "6222" gives "NameX(6222)".
        String bankNameAndNumberStr = bankName + "(" + beans.get(position).getCardNo() + ")";
        bankNameAndNumber.setText(bankNameAndNumberStr);
        time.setText(beans.get(position).getOprTime());
        String remarkStr = beans.get(position).getRemark();
        // A remark that ValueUtil treats as empty is shown as blank text.
        if (ValueUtil.isStrEmpty(remarkStr)) {
            remark.setText("");
        } else {
            remark.setText(remarkStr);
        }

        return view;
    }
}
