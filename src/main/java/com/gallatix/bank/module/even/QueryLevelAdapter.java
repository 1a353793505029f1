/*
 * List adapter that turns LevelHisList records into rows of the shared experience-record layout,
 * one row per record, showing the description, an Lv-prefixed level and the time.
 */
package com.gallatix.bank.module.even;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquerylevel.LevelHisList;

import java.util.List;

/**
 * 等级变化记录，与经验值记录同用一行布局：说明、等级、时间。
 */
public class QueryLevelAdapter extends BaseAdapter {
    private List<LevelHisList> beans;
    private Context context;

    public QueryLevelAdapter(List<LevelHisList> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return (beans != null) ? beans.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; the texts are set again below
            // either way, so a recycled row shows the current record.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_query_exp_item, null);
        }
        // The layout's ids are reused for other content: the view with id time shows the
        // description, balance shows the level and cardID shows the time.
        TextView tvDesc = (TextView) convertView.findViewById(R.id.time);
        TextView tvLevel = (TextView) convertView.findViewById(R.id.balance);
        TextView tvTime = (TextView) convertView.findViewById(R.id.cardID);
        LevelHisList bean = beans.get(position);
        tvDesc.setText(bean.getDesc());
        // A level of 5 shows as Lv5.
        tvLevel.setText("Lv" + bean.getLevel());
        tvTime.setText(bean.getGetTime());
        return convertView;
    }
}
