/*
 * Backs a list view with strings that each hold a title and a value separated by a newline, and
 * draws each one as a two-text row. The constructor adopts the caller's list, or an empty list for
 * null. addToList appends an entry, and refrush swaps in a whole new list. Both call
 * notifyDataSetChanged so the view redraws. The list is kept by reference, so addToList also
 * changes the caller's list.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class BlueDeviceAdapter extends BaseAdapter {

    /**
     * This is the same object the caller passed in; it is never copied.
     */
    private List<String> mList;

    private Context mContext;

    public BlueDeviceAdapter(Context context, List<String> devices) {
        mContext = context;
        if (devices != null) {
            mList = devices;
        } else {
            mList = new ArrayList<>();
        }
    }

    /**
     * Duplicates are detected with equals through contains. A repeated string is not added, but
     * the view is still told to redraw.
     */
    public void addToList(String device) {
        if (!mList.contains(device)) {
            mList.add(device);
        }
        notifyDataSetChanged();
    }

    public void refrush(List<String> devices) {
        mList = devices;
        for (String string : devices) {
            LogFactory.e("BlueDeviceAdapter refrush", "string=" + string);
        }
        notifyDataSetChanged();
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
        // A fresh row is inflated on every call, with no reuse of convertView and no parent
        // passed.
        View view = LayoutInflater.from(mContext).inflate(R.layout.test_bluepos_devicelist_item, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView value = (TextView) view.findViewById(R.id.value);
        // The row is filled only when the entry splits into exactly two parts. For example,
        // "name\naddr" gives title "name" and value "addr", while "name\n" splits to one part and
        // leaves both views at their layout defaults.
        if (mList.get(position) != null && mList.get(position).contains("\n")) {
            String[] arry = mList.get(position).split("\n");
            if (arry.length == 2) {
                title.setText(arry[0]);
                value.setText(arry[1]);
            }
        }
        return view;
    }

}
