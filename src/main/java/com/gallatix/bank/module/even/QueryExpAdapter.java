/*
 * List adapter showing one row per experience history entry from a list it shares with
 * QueryExpActivity, which refills that list in place and then notifies. getView inflates a fresh
 * row on every call without reusing convertView and fills four text views from the entry at that
 * position. A flag of "0" marks a gain, shown as "+" and the amount in orange; any other flag
 * gives "-" in green, e.g. flag "1" with amount "30" shows "-30".
 */
package com.gallatix.bank.module.even;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.ExpHisList;

import java.util.List;

public class QueryExpAdapter extends BaseAdapter {
    private List<ExpHisList> beans;
    private Context context;

    public QueryExpAdapter(List<ExpHisList> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return (beans != null) ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(
                R.layout.adapter_query_exp_item, null);
        TextView tvType = (TextView) convertView
                .findViewById(com.garrator.ocrsdk.R.id.time);
        TextView tvExp = (TextView) convertView
                .findViewById(R.id.balance);
        TextView tvBankName = (TextView) convertView
                .findViewById(R.id.bankname);
        TextView tvTime = (TextView) convertView
                .findViewById(R.id.cardID);
        String flag = "";
        if(beans.get(position).getExpFlag().equals("0")){
            flag = "+";
        }else{
            flag = "-";
        }
        tvType.setText(beans.get(position).getDesc());

        String color = "";
        if(flag.equals("+")){
            color = "#FFFF6600";
        }else{
            color = "#FF3F901E";
        }
        tvExp.setText(flag + beans.get(position).getExp());
        tvExp.setTextColor(Color.parseColor(color));
        tvBankName.setText(beans.get(position).getSerialNum());
        tvTime.setText(beans.get(position).getGetTime());

        return convertView;
    }
}
