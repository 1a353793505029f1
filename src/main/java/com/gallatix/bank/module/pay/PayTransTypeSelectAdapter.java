/*
 * Lists the rate entries of one pay type and shows each entry's fee description in a row with a
 * single text view. Rows are inflated once and then reused through a ViewHolder stored in the
 * view's tag.
 */
package com.gallatix.bank.module.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;

import java.util.List;

public class PayTransTypeSelectAdapter extends BaseAdapter {

    private Context mContext;
    private List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> mPayTypeList;

    public PayTransTypeSelectAdapter(Context context, List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> list) {
        mContext = context;
        mPayTypeList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached for it.
        return mPayTypeList != null ? mPayTypeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mPayTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position itself serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated with no parent, and it is created only when no recycled view is
            // passed in.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_transgetmoney_popup_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvSelectType = (TextView) convertView.findViewById(R.id.tv_trans_item);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean transRateListBean = mPayTypeList.get(position);
        // Reused rows are always overwritten with the current position's text, so no old text
        // stays.
        viewHolder.mTvSelectType.setText(transRateListBean.getFeeDesc());

        return convertView;
    }

    private class ViewHolder{
        private TextView mTvSelectType;
    }
}
