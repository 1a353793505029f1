/*
 * Shows a fixed array of goods as StoreCheckListItem rows, each offered the PRICE_LIST choices,
 * and records every row's price selector in a position-keyed map that getMap exposes so a caller
 * can read the chosen prices later.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.module.store.entity.StoreGoodsEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.view.StoreCheckListItem;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreAddListAdapter extends BaseAdapter {
    Context mContext;
    StoreGoodsEntity[] mList;
    /**
     * Keyed by list position; each getView call replaces the entry for that position with the
     * newly built row's selector, so the map holds only rows built so far.
     */
    Map<Integer, DownChoceView> map = null;

    public StoreAddListAdapter(Context context, StoreGoodsEntity[] list) {
        mContext = context;
        // The array is kept as given, and getCount reads its length directly, so it must not be
        // null.
        mList = list;
        map = new HashMap<Integer, DownChoceView>();

    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public Object getItem(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreCheckListItem cli = new StoreCheckListItem(mContext);
        map.put(position, cli.getmSelectPrice());
        List<PartButton> list = new ArrayList<>();
        for (int i = 0; i < StoreAddGoodsConstant.PRICE_LIST.length; i++) {
            PartButton pb = new PartButton(StoreAddGoodsConstant.PRICE_LIST[i] + "", null);
            list.add(pb);
        }
        cli.setPriceList(list);
        cli.setDate(mList[position]);
        return cli;
    }

    /**
     * Logs the current size and returns the live map itself, not a snapshot.
     */
    public Map<Integer, DownChoceView> getMap() {
        LogFactory.d("test1", "map:" + map.size());
        return map;
    }
}
