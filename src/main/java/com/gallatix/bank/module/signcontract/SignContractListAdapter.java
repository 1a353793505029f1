/*
 * Adapts a list of MyDeviceNewEntity terminals to rows that show the terminal number, a model icon
 * and a nested ListView of that terminal's fee entries. Rows are read from the list given to
 * setDate. With no data, getCount reports one row, and getView fills it with the empty-list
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
import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfo.InPacketgetUserTermFeeInfoBody;
import com.gallatix.bank.widget.entity.MyDeviceNewEntity;

import java.util.ArrayList;
import java.util.List;

public class SignContractListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MyDeviceNewEntity> mDate;
    private List<InPacketgetUserTermFeeInfoBody.TermListBean> mDatas;

    public SignContractListAdapter(Context context, List<InPacketgetUserTermFeeInfoBody.TermListBean> listData) {
        mContext = context;
        mDatas = listData;
    }
    /**
     * Stores the list by reference and does not notify; the caller must call notifyDataSetChanged
     * for the ListView to redraw.
     */
    public void setDate(ArrayList<MyDeviceNewEntity> date){
        this.mDate = date;
    }

    @Override
    public int getCount() {
        // 无数据时显示一行空白提示
        return ((mDate!=null)&&(mDate.size()>0))?mDate.size():1;
    }

    @Override
    public Object getItem(int position) {
        return mDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Mirrors getCount: real rows when data exists, otherwise the single placeholder row.
        if( (mDate!=null)&&(mDate.size()>0) ){
            ViewHolder viewHolder;
            // A recycled view already carries its ViewHolder in the tag, so the child views are
            // looked up only once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.module_sign_contact_list, null);
                viewHolder = new ViewHolder();
                viewHolder.mIvXulie = (ImageView) convertView.findViewById(R.id.iv_xulie);
                viewHolder.mTvSerialNumber = (TextView) convertView.findViewById(R.id.tv_serial_number);
                viewHolder.mListItem = (ListView) convertView.findViewById(R.id.lv_sign_item);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String termNo = mDate.get(position).getmDeviceList().getTermNo();
            String termType = mDate.get(position).getmDeviceList().getTermType();
            String termVersion = mDate.get(position).getmDeviceList().getTermVersion();

            System.out.println(termVersion);
            // Type "30" is labelled as an activation code and given the sb00_big image by default;
            // every other type is labelled as a device serial number.
            if(termType.equals("30")){
                viewHolder.mTvSerialNumber.setText("激活码：" + termNo);
                viewHolder.mIvXulie.setImageResource(R.drawable.sb00_big);
            }else{
                viewHolder.mTvSerialNumber.setText("设备序列号：" + termNo);

            }
            int iconId = mDate.get(position).getIcon();
            // A positive icon id overrides the image set above, even for type "30"; with an id of
            // 0 or less, a type "30" row keeps sb00_big.
            if (iconId>0) {
                viewHolder.mIvXulie.setImageResource(iconId);
            }
            List<InPacketgetUserTermFeeInfoBody.TermListBean.TermFeeListBean> termFeeList = mDate.get(position).getmDeviceList().getTermFeeList();
            // A new nested adapter is created on every bind, so a recycled row always shows the
            // fee list of the terminal now at this position.
            SignContractListItemAdapter adapter = new SignContractListItemAdapter(mContext, termFeeList);
            viewHolder.mListItem.setAdapter(adapter);
        }else{
            if (convertView == null) {
                // The empty-list layout is inflated only when no recycled view is passed in.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.module_sign_contact_list_null, null);
                ViewHolder viewHolder = new ViewHolder();

                convertView.setTag(viewHolder);

            } else {
                ViewHolder  viewHolder = (ViewHolder) convertView.getTag();
            }

        }
        return convertView;
    }


    private class ViewHolder{

        private ImageView mIvXulie;
        private TextView mTvSerialNumber;
        private ListView mListItem;

    }
}
