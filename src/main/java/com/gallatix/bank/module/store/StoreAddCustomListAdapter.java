/*
 * Backs a list of custom store entries with a mutable ArrayList copied from the constructor's
 * array, so callers can add and remove rows later and can call isHaveSameItem before adding. Each
 * row is a newly built StoreCustomItem that gets its entity and the fixed price choices from
 * StoreAddGoodsConstant.PRICE_LIST.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.module.store.entity.StoreCustomEntity;
import com.gallatix.bank.view.StoreCustomItem;
import com.gallatix.bank.widget.entity.PartButton;

import java.util.ArrayList;
import java.util.List;

public class StoreAddCustomListAdapter extends BaseAdapter {
    Context mContext;
    List<StoreCustomEntity> mList;


    /**
     * A null or empty array leaves the list empty, so getCount returns 0.
     */
    public StoreAddCustomListAdapter(Context context, StoreCustomEntity[] list) {
        mContext = context;
        mList = new ArrayList<>();
        if (list != null && list.length > 0) {
            for (StoreCustomEntity storeGoods : list) {
                mList.add(storeGoods);
            }
        }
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

    /**
     * Removes by index only; the list view does not redraw until the adapter is notified.
     */
    public void deleteItem(int postion) {
        mList.remove(postion);
    }

    public void addItem(StoreCustomEntity sg) {
        mList.add(sg);
    }

    /**
     * Returns true on an equals match, or when any stored entry has both the same product name and
     * the same price, e.g. two distinct objects both priced "1.00" under one name count as the
     * same item.
     */
    public boolean isHaveSameItem(StoreCustomEntity sg) {
        if (mList.contains(sg)) {
            return true;
        }
        for (StoreCustomEntity store : mList) {
            if (store.getProductName().equals(sg.getProductName()) && store.getPrice().equals(sg.getPrice())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is built on every call and convertView is not reused, so each row gets
        // its own price button list.
        StoreCustomItem cli = new StoreCustomItem(mContext);
        List<PartButton> list = new ArrayList<>();
        for (int i = 0; i < StoreAddGoodsConstant.PRICE_LIST.length; i++) {
            PartButton pb = new PartButton(StoreAddGoodsConstant.PRICE_LIST[i] + "", null);
            list.add(pb);
        }
        cli.setPriceList(list);
        cli.setDate(mList.get(position));
        return cli;
    }
}
