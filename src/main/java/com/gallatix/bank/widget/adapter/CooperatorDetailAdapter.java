/*
 * Binds a list of profit-detail entries to rows that each show a title and two label/value pairs,
 * all copied from one CooProfitList. Inflated rows keep their text views in a ViewHolder stored as
 * the view's tag, so recycled rows skip the lookups.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.CooProfitList;

import java.util.List;

public class CooperatorDetailAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount returns its size.
     */
    private List<CooProfitList> beans;
    private Context context;

    public CooperatorDetailAdapter(Context context, List<CooProfitList> beans) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row gets a new holder; a recycled convertView already carries
        // the one created in this branch.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.module_wallet_profit_view_detail_listview, null);
            // 为view创建viewholder
            holder = new ViewHolder();
            //title
            holder.tv_profitdetail_title = (TextView) convertView.findViewById(R.id.tv_profitdetail_title);
            //lable
            holder.tv_profitdetail_lable = (TextView) convertView.findViewById(R.id.tv_profitdetail_lable);
            //value
            holder.tv_profitdetail_value = (TextView) convertView.findViewById(R.id.tv_profitdetail_value);
            //lable2
            holder.tv_profitdetail_lable2 = (TextView) convertView.findViewById(R.id.tv_profitdetail_lable2);
            //value2
            holder.tv_profitdetail_value2 = (TextView) convertView.findViewById(R.id.tv_profitdetail_value2);
            // 通过setTag将converView与viewholder进行关联
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All five fields are set on every bind, so a recycled row never keeps text from the item
        // it showed before.
        CooProfitList cooprofit = beans.get(position);
        holder.tv_profitdetail_title.setText(cooprofit.getTitle());
        holder.tv_profitdetail_lable.setText(cooprofit.getLable());
        holder.tv_profitdetail_value.setText(cooprofit.getValue());
        holder.tv_profitdetail_lable2.setText(cooprofit.getLable2());
        holder.tv_profitdetail_value2.setText(cooprofit.getValue2());
        return convertView;
    }

    /**
     * Holds one reference per text view in the detail row layout; it is static so it keeps no
     * adapter reference.
     */
    private static class ViewHolder {
        TextView tv_profitdetail_title;
        TextView tv_profitdetail_lable;
        TextView tv_profitdetail_value;
        TextView tv_profitdetail_lable2;
        TextView tv_profitdetail_value2;
    }


}
