/*
 * Supplies the trailing row of a bank card list: an Item whose view opens
 * StoreRNSuperAttSaveActivity when tapped, but only for users whose certificate status is exactly
 * "1"; any other status shows a toast asking for real-name verification instead.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.view.base.Item;

public class AddChuXuItem implements Item {
    /**
     * 上下文
     */
    private Context mContext;

    public AddChuXuItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        View add = inflater.inflate(R.layout.bank_card_adapter_last_item, null);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again on every tap, so a verification finished after the row
                // was built takes effect without rebuilding the list.
                if (!BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")) {
                    CommonUtils.showToast("添加储蓄卡要求实名认证");
                } else {
                    mContext.startActivity(new Intent(mContext, StoreRNSuperAttSaveActivity.class));
                }
            }
        });
        return add;
    }
}
