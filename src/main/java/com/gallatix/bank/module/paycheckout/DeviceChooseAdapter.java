/*
 * Outer list adapter for the reader chooser. Each row shows a group name and a GridView backed by
 * a new DeviceChooseItemAdapter for that group's devices. A grid tap becomes a (listPosition,
 * gridPosition) pair that is passed to the single OnListViewItemClickListener. Row views are
 * reused through a ViewHolder tag, but the grid adapter and its listener are rebuilt on every
 * bind.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷卡器选择 ListView 适配器
 */

public class DeviceChooseAdapter extends BaseAdapter {

    /**
     * This is the activity's own mDeviceDatas instance. It may be null, and getCount then reports
     * 0.
     */
    private ArrayList<DeviceChooseActivity.DeviceChooseBean> mDeviceList;
    private Context mContext;
    /**
     * The field is read at click time, so a listener set after the rows are drawn still receives
     * taps.
     */
    public OnListViewItemClickListener mOnListViewItemClickListener;

    public DeviceChooseAdapter(Context context, ArrayList<DeviceChooseActivity.DeviceChooseBean> mDeviceDatas) {
        mContext = context;
        mDeviceList = mDeviceDatas;
    }

    @Override
    public int getCount() {
        return (mDeviceList != null ? mDeviceList.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The child views are looked up only when a row view is first inflated; recycled views get
        // them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.module_device_choose_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvDeviceType = convertView.findViewById(R.id.tv_device_type);
            viewHolder.mGvDevice = convertView.findViewById(R.id.gv_device);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DeviceChooseActivity.DeviceChooseBean mBean = mDeviceList.get(position);
        String name = mBean.getName();
        List<MposTypeEnum> mDeviceList = mBean.getDeviceList();
        viewHolder.mTvDeviceType.setText(name);
        // A new grid adapter on each bind means a recycled row never keeps the previous group's
        // devices.
        DeviceChooseItemAdapter gridViewAdapter = new DeviceChooseItemAdapter(mContext, mDeviceList);
        viewHolder.mGvDevice.setAdapter(gridViewAdapter);

        // This captures the row index for the grid listener, which is replaced on each bind along
        // with the adapter.
        final int listPosition = position;
        gridViewAdapter.setOnGridViewItemClickListener(new DeviceChooseItemAdapter.OnGridViewItemClickListener() {
            @Override
            public void onGridItemViewClick(int gridPosition) {
                if (mOnListViewItemClickListener != null) {
                    mOnListViewItemClickListener.onGridViewItemClick(listPosition, gridPosition);
                }
            }
        });
        return convertView;
    }

    public void setOnListViewItemClickListener(OnListViewItemClickListener onListViewItemClickListener) {
        this.mOnListViewItemClickListener = onListViewItemClickListener;
    }

    /**
     * Receives the outer row index and the cell index within that row's grid.
     */
    public interface OnListViewItemClickListener {
        void onGridViewItemClick(int listPosition, int gridPosition);
    }

    private class ViewHolder {
        private TextView mTvDeviceType;
        private GridView mGvDevice;
    }
}
