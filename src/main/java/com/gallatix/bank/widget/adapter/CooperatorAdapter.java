/*
 * Shows one row per cooperator summary, and each row pairs two label/value lines taken from the
 * body's bodyView list. The first entry fills the money line and the second fills the count line.
 * Rows are recycled through a ViewHolder stored as the view's tag, so findViewById runs only when
 * a row is first inflated.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.CooperatorBody;

import java.util.List;

public class CooperatorAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount returns its size.
     */
    private List<CooperatorBody> beans;
    private Context context;

    public CooperatorAdapter(Context context, List<CooperatorBody> beans) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // 为view创建viewholder
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.module_wallet_profit_view_item, null);
            //标题钱数
            viewHolder.tv_wallet_title_money = (TextView) convertView.findViewById(R.id
                    .tv_wallet_title_money);
            //钱数结果
            viewHolder.tv_wallet_money_value = (TextView) convertView.findViewById(R.id
                    .tv_wallet_money_value);
            //标题数量
            viewHolder.tv_wallet_title_amount = (TextView) convertView.findViewById(R.id
                    .tv_wallet_title_amount);
            //数量结果
            viewHolder.tv_wallet_amount_value = (TextView) convertView.findViewById(R.id
                    .tv_wallet_amount_value);

            // 通过setTag将converView与viewholder进行关联
            convertView.setTag(viewHolder);
        } else {
            // The tag was set when this view was first inflated in the branch above, so the cast
            // finds a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CooperatorBody bean = beans.get(position);
        // Each body needs at least two bodyView entries: index 0 supplies the money label and
        // value, and index 1 the count label and value. All four texts are rewritten on each bind,
        // so a recycled row shows nothing from its previous item.
        viewHolder.tv_wallet_title_money.setText(bean.getBodyView().get(0).getLable());
        viewHolder.tv_wallet_money_value.setText(bean.getBodyView().get(0).getValue());
        viewHolder.tv_wallet_title_amount.setText(bean.getBodyView().get(1).getLable());
        viewHolder.tv_wallet_amount_value.setText(bean.getBodyView().get(1).getValue());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it holds the row's four text views.
     */
    private static class ViewHolder {
        TextView tv_wallet_title_money;
        TextView tv_wallet_money_value;
        TextView tv_wallet_title_amount;
        TextView tv_wallet_amount_value;
    }


}
