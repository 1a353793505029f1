/*
 * Lists merchant-category names and colours the row at selectedIndex with the title-bar colour and
 * every other row gray. setSelectedIndex moves the highlight and redraws all rows. isShowMap
 * checks whether the category at a position has type "00". A second reference to the data list is
 * kept for that check.
 */
package com.gallatix.bank.module.splashcard;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;

import java.util.List;

public class BusinessTypeAdapter extends BaseQuickAdapter<InPacketquickReceiveInitBody.MccListBean,BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedIndex = 0;

    List<InPacketquickReceiveInitBody.MccListBean> list;

    public BusinessTypeAdapter(int layoutResId, @Nullable List<InPacketquickReceiveInitBody.MccListBean> data) {
        super(layoutResId, data);
        this.list = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, InPacketquickReceiveInitBody.MccListBean item) {
        helper.setText(R.id.tv_bussiness_type,item.getMccName());
        // The selection is compared with the holder's adapter position, not with the item, so the
        // same rule holds for recycled rows.
        int position = helper.getAdapterPosition();
        if (selectedIndex == position) {
            helper.setTextColor(R.id.tv_bussiness_type,mContext.getResources().getColor(R.color.titlebar_global));
        } else {
            helper.setTextColor(R.id.tv_bussiness_type,mContext.getResources().getColor(R.color.gray666));
        }
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // All rows are redrawn, so the old selection falls back to gray at the same time as the
        // new one is coloured.
        notifyDataSetChanged();

    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public boolean isShowMap(int position){
        // An empty list returns false without indexing into it. Otherwise, position must lie
        // inside the list's range.
        return list.size()>0 && TextUtils.equals(list.get(position).getMccType(),"00");
    }

}
