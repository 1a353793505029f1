/*
 * Renders the rows of a merchant-category rate list, where each item's mark picks the row style.
 * Mark "1" rows are headers: the item's name in bold 16sp with empty content on the unipay
 * background colour. Mark "2" rows show an MCC name and its rate description in normal 14sp on
 * white. Row views are recycled through a holder stored as the view's tag, so every visual
 * property a branch sets must also be reset by the other branch.
 */
package com.gallatix.bank.module.signcontract;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc.InPacketgetUserTermFeeInfoForMccBody;

import java.util.List;

/**
 * 交易费率MCC 内嵌适配器
 *
 */
public class SignContractListItemMccAdapter extends BaseAdapter {
    /**
     * Each item carries a mark, a name and an optional MCC entry, and getView reads all three for
     * every row.
     */
    private List<MyDeviceMccItemBean> mDatas;
    private Context mContext;

    public SignContractListItemMccAdapter(Context mContext, List<MyDeviceMccItemBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.module_sign_contact_mcc_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_sign_title);
            viewHolder.mTvContent = (TextView) convertView.findViewById(R.id.tv_sign_content);
            // The background layout is cached along with the texts because both row kinds recolour
            // it.
            viewHolder.mLLBackground = (LinearLayout) convertView.findViewById(R.id.ll_background);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String mark = mDatas.get(position).getMark();
        String name = mDatas.get(position).getName();
        InPacketgetUserTermFeeInfoForMccBody.TermListMccBean.TermRateListBean.MccListBean mccListBean= mDatas.get(position).getMccListBean();
        // A null or empty mark, or any mark other than "1" or "2", skips every setter, so the
        // recycled view keeps the text, size, typeface and background it already had.
        if (!TextUtils.isEmpty(mark)){
            if (mark.equals("1")){
                // Size and typeface are set on both branches because the recycled view may come
                // from the other kind of row. For example, a header view reused for a mark "2" row
                // goes from bold 16sp back to normal 14sp.
                viewHolder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                viewHolder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.mTvTitle.setText(name);
                // Header rows show no content, and clearing it removes any rate description left
                // by a reused rate row.
                viewHolder.mTvContent.setText("");
                viewHolder.mLLBackground.setBackgroundColor(mContext.getResources().getColor(R.color.unipay_background));
            }else if(mark.equals("2")){
                // A mark "2" row is drawn at normal 14sp on a white background. With no MCC entry
                // its texts are cleared; otherwise it shows the MCC name and rate.
                viewHolder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                viewHolder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (mccListBean!=null){
                    String mccName = mccListBean.getMccName();
                    viewHolder.mTvTitle.setText(mccName);
                    String rateDesc = mccListBean.getRateDesc();
                    viewHolder.mTvContent.setText(rateDesc);
                } else {
                    viewHolder.mTvTitle.setText("");
                    viewHolder.mTvContent.setText("");
                }
                // The white colour is taken from a different R class than the other resources in
                // this file.
                viewHolder.mLLBackground.setBackgroundColor(mContext.getResources().getColor(com.pelnoren.chat.R.color.white));
            }
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView mTvTitle;
        private TextView mTvContent;
        private LinearLayout mLLBackground;
    }

}
