/*
 * Adapts a caller-owned list of StoreType to an AdapterView, reusing or inflating one row layout
 * per position and filling its icon from getTypePic and its name from getComment.
 */
package com.gallatix.bank.module.store.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;

import java.util.List;

/**
 * 店铺类型列表：每行显示类型图标和名称，行的 tag 是它的 StoreType
 */
public class StoreTypeListAdapter extends BaseAdapter {
    /**
     * Not copied; it must not be null, since getCount calls size on it.
     */
    private List<StoreType> mList;
    private Context mContext;

    public StoreTypeListAdapter(List<StoreType> list, Context context) {
        this.mList = list;
        this.mContext = context;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.store_type_list_item, parent, false);
        }
        StoreType type = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.store_type_item_icon)).setImageResource(type.getTypePic());
        ((TextView) convertView.findViewById(R.id.store_type_item_name)).setText(type.getComment());
        // The tag lets a click handler get the StoreType from the row view alone, and it is reset
        // on every bind, so a recycled row never keeps an earlier position's type.
        convertView.setTag(type);
        return convertView;
    }
}
