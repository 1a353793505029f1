/*
 * Shows fee options in an AdapterView, one text row per QuickReceiveFeeBean. Each row's text is
 * the bean's description, and its selected state mirrors the bean's own select flag, so a change
 * of selection shows only after the list redraws. The adapter reads the caller's list directly
 * rather than copying it.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.QuickReceiveFeeBean;

import java.util.List;

/**
 * 收款费率列表：每行显示费率说明，选中的一行高亮
 */
public class QuickCollectionActivityAdapter extends BaseAdapter {
    private Context mContext;
    private List<QuickReceiveFeeBean> mList;
    private String swipeLocationSwitch;
    /** 刷卡时选择的城市，未选择时为 null */
    public String nextSelectCity;

    public QuickCollectionActivityAdapter(Context context, List<QuickReceiveFeeBean> list) {
        // Leaves swipeLocationSwitch null.
        this(context, list, null);
    }

    public QuickCollectionActivityAdapter(Context context, List<QuickReceiveFeeBean> list, String swipeLocationSwitch) {
        this.mContext = context;
        this.mList = list;
        this.swipeLocationSwitch = swipeLocationSwitch;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quick_collection_fee_item, parent, false);
        }
        QuickReceiveFeeBean bean = mList.get(position);
        TextView fee = (TextView) convertView.findViewById(R.id.quick_collection_fee_text);
        fee.setText(bean.getFeeDes());
        // Selection comes from the data, not from clicks on the view; setting it on every bind
        // makes a recycled row drop an earlier row's highlight.
        fee.setSelected(bean.isSelect());
        return convertView;
    }
}
