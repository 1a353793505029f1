/*
 * Shows one row per device on the signing-information screen. Each row has the device's terminal
 * number with a label for its type, an icon, and a nested ListView whose items come from a fresh
 * inner adapter. The data arrives through setDate after construction. While the list is null or
 * empty, getCount reports one row, and that row uses a placeholder layout instead of the device
 * layout.
 */
package com.gallatix.bank.module.signcontract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约信息
 *
 */
public class SignContractListMccAdapter extends BaseAdapter {
    private ArrayList<MyDeviceMccBean> mMccDate;
    private Context mContext;

    /**
     * Only an activity can be passed here. The data stays null until setDate is called, so the
     * adapter starts out showing the placeholder row.
     */
    public SignContractListMccAdapter(SignContractInformationActivity mContext) {
        this.mContext = mContext;
    }

    /**
     * Only stores the reference. A ListView that is already showing this adapter is not told of
     * the change until notifyDataSetChanged is called on it.
     */
    public void setDate(ArrayList<MyDeviceMccBean> mMccDate){
        this.mMccDate = mMccDate;
    }

    @Override
    public int getCount() {
        // For example, a null or empty list gives 1, for the placeholder row, and a list of three
        // devices gives 3.
        return mMccDate!= null &&  mMccDate.size()> 0?  mMccDate.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return mMccDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

       ViewHolder viewHolder = null;
        if (mMccDate!=null&&mMccDate.size()>0){
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.module_sign_contact_mcc_list, null);
                viewHolder = new ViewHolder();
                viewHolder.mIvXulie = (ImageView) convertView.findViewById(R.id.iv_xulie);
                viewHolder.mTvSerialNumber = (TextView) convertView.findViewById(R.id.tv_serial_number);
                viewHolder.mListItem = (ListView) convertView.findViewById(R.id.lv_sign_item);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String termNo = mMccDate.get(position).getTermNo();
            //如果是激活码
            if (mMccDate.get(position).getTermType().equals("30")){
                viewHolder.mTvSerialNumber.setText("激活码："+termNo);
                // Activation-code rows get a fixed image here. The item's own icon below replaces
                // it when that icon is positive.
                viewHolder.mIvXulie.setImageResource(R.drawable.sb00_big);
            }else{
                //如果是序列号
                viewHolder.mTvSerialNumber.setText("设备序列号："+termNo);
            }

            // The icon is used as a drawable resource id. A value of 0 or less leaves the image as
            // it already was, either the image set above or the one on the recycled view.
            int icon = mMccDate.get(position).getIcon();
            if(icon>0){
                viewHolder.mIvXulie.setImageResource(icon);
            }
            List<MyDeviceMccItemBean> termRateList = mMccDate.get(position).getMyDeviceMccItemBean();
            // A new inner adapter is built on each bind, so the nested list always shows the items
            // of the device at this position.
            SignContractListItemMccAdapter adapter = new SignContractListItemMccAdapter(mContext, termRateList);
            viewHolder.mListItem.setAdapter(adapter);
        }else { //没数据
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.module_sign_contact_list_null, null);
                viewHolder = new ViewHolder();
                // The placeholder holder has no views. It is set as the tag so that a reused
                // placeholder view still returns a ViewHolder from getTag.
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

        }



        return convertView;
    }

    private class ViewHolder {
        private TextView mTvSerialNumber;
        private ListView mListItem;
        private ImageView mIvXulie;

    }

}
