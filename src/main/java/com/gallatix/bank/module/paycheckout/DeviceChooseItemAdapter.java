/*
 * Grid adapter that shows each MposTypeEnum as its device model name and an image loaded with
 * Glide from the type's image id. On every bind, each cell's click listener is reset so it reports
 * that cell's position to the single OnGridViewItemClickListener. DeviceChooseAdapter sets that
 * listener and adds the row index. Cells are reused through a ViewHolder tag.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

import java.util.List;

/**
 * 刷卡器设备选择 GridView 适配器
 */

public class DeviceChooseItemAdapter extends BaseAdapter {
    /**
     * This may be null, and getCount then returns 0 so the grid stays empty.
     */
    private List<MposTypeEnum> mDeviceDatas;
    private Context mContext;
    /**
     * The field is checked when a cell is clicked, so a tap before a listener is set does nothing.
     */
    public OnGridViewItemClickListener mOnGridViewClickListener;

    public DeviceChooseItemAdapter(Context context, List<MposTypeEnum> deviceList) {
        mContext = context;
        mDeviceDatas = deviceList;
    }

    @Override
    public int getCount() {
        return (mDeviceDatas != null ? mDeviceDatas.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return mDeviceDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.module_device_choose_adapter_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvDeviceName = convertView.findViewById(R.id.tv_device_name);
            viewHolder.mIvDevice = convertView.findViewById(R.id.iv_device);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MposTypeEnum typeEnum = mDeviceDatas.get(position);
        viewHolder.mTvDeviceName.setText(typeEnum.getDeviceModel());
        // Boxing the id as an Integer makes Glide load it as a resource id. Glide also drops any
        // earlier request on the reused ImageView.
        Glide.with(mContext).load(Integer.valueOf(typeEnum.getTransImgId())).into(viewHolder.mIvDevice);
        // The listener is replaced on every bind so a recycled cell reports its current position,
        // not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGridViewClickListener != null) {
                    mOnGridViewClickListener.onGridItemViewClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnGridViewItemClickListener(OnGridViewItemClickListener onGridViewClickListener) {
        this.mOnGridViewClickListener = onGridViewClickListener;
    }

    /**
     * position is the cell's index in mDeviceDatas.
     */
    public interface OnGridViewItemClickListener {
        void onGridItemViewClick(int position);
    }

    /**
     * Holds the cell's child views, stored as the view's tag.
     */
    private class ViewHolder {
        private ImageView mIvDevice;
        private TextView mTvDeviceName;
    }
}
