/*
 * Renders the remittance history entries held in a list it shares by reference with
 * TransferRemitBillHisteryActivity, so changes the activity makes show up after
 * notifyDataSetChanged. Each row shows amount, title name, raw status, apply time and payee. A
 * helper also maps numeric status codes to display labels.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class TransferRemitBillHisteryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same list instance the activity refills; the adapter never copies or changes it.
     */
    private List<TransferRemitBillHisteryEntity> beans;

    public TransferRemitBillHisteryAdapter(Context context, List<TransferRemitBillHisteryEntity> beans) {
        this.context = context;
        this.beans = beans;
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
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView, and it is inflated
        // with a null parent.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_increament_walettransfer_bill_history, null);
        TextView view1 = (TextView) view.findViewById(R.id.adapter_bill_histery_title1);
        TextView status = (TextView) view.findViewById(R.id.adapter_bill_histery_title2);
        TextView time = (TextView) view.findViewById(R.id.adapter_bill_histery_bill_balance);
        TextView name = (TextView) view.findViewById(R.id.adapter_bill_histery_title4);
        TextView remarks = (TextView) view.findViewById(R.id.remarks);
        TextView amount = (TextView) view.findViewById(R.id.adapter_bill_histery_date);
        // MoneyUtil.showMoneyWithPoint formats the stored amount, and "元" is appended to the
        // result.
        amount.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPayAmount()) + "元");
        name.setText(beans.get(position).getTitleName());
        status.setText(beans.get(position).getStatus());
        time.setText(beans.get(position).getApplyTime());
        // The "remarks" view shows the payee, not a remark field.
        remarks.setText(beans.get(position).getPayee());

        return view;
    }

    /**
     * Maps "0"–"3" to fixed status labels; a value ValueUtil treats as empty becomes "", and any
     * other code is returned unchanged.
     */
    public String getStatusStrByStatus(String status) {
        if (ValueUtil.isStrEmpty(status)) {
            status = "";
        } else if ("0".equals(status)) {
            status = "已受理";
        } else if ("1".equals(status)) {
            status = "出款中";
        } else if ("2".equals(status)) {
            status = "出款失败";
        } else if ("3".equals(status)) {
            status = "退款成功";
        }
        return status;
    }

}
