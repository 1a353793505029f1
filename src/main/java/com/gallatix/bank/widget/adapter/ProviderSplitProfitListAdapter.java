/*
 * Lists per-provider split-profit summaries, one row per ProfitListBody, showing provider name,
 * transaction amount, split-profit count and split-profit amount. Rows are recycled through a
 * ViewHolder stored as the row's tag, so the four TextViews are looked up only when a row is first
 * inflated.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.ProfitListBody;

import java.util.List;

public class ProviderSplitProfitListAdapter extends BaseAdapter {

    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<ProfitListBody> beans;
    private Context context;

    public ProviderSplitProfitListAdapter(Context context, List<ProfitListBody> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public ProfitListBody getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; otherwise its tag is the holder
        // created in this branch earlier.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.module_wallet_profitback_detail_one_view_item, null);
            holder.tv_detail_one_name = (TextView) convertView.findViewById(R.id.tv_detail_one_name);
            holder.tv_detail_one_amount = (TextView) convertView.findViewById(R.id.tv_detail_one_amount);
            holder.tv_detail_one_count = (TextView) convertView.findViewById(R.id.tv_detail_one_count);
            holder.tv_detail_one_split = (TextView) convertView.findViewById(R.id.tv_detail_one_split);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProfitListBody body = getItem(position);
        holder.tv_detail_one_name.setText(body.getProviderName());
        holder.tv_detail_one_amount.setText(body.getTransAmount());
        // The count is shown with the unit suffix 笔 appended.
        holder.tv_detail_one_count.setText(body.getSplitProfitCount() + "笔");
        holder.tv_detail_one_split.setText(body.getSplitProfitAmount());
        return convertView;
    }

    /**
     * Caches a row's TextViews so that a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView tv_detail_one_name;
        TextView tv_detail_one_amount;
        TextView tv_detail_one_count;
        TextView tv_detail_one_split;
    }
}
