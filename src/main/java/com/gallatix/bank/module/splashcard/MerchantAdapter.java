/*
 * Binds merchant search results to two-text rows, with the merchant name on the left and its
 * industry name on the right, while BaseQuickAdapter handles inflation and view recycling.
 */
package com.gallatix.bank.module.splashcard;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhfuzzysearchmerchant.InPacketfuzzySearchMerchantBody;

import java.util.List;

public class MerchantAdapter extends BaseQuickAdapter<InPacketfuzzySearchMerchantBody.SpecificDtosBean,BaseViewHolder> {
    public MerchantAdapter(int layoutResId, @Nullable List<InPacketfuzzySearchMerchantBody.SpecificDtosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InPacketfuzzySearchMerchantBody.SpecificDtosBean item) {
        // Both texts are set on every bind, so a recycled row never keeps the values of a previous
        // merchant.
        helper.setText(R.id.tv_left,item.getMerchantName());
        helper.setText(R.id.tv_right,item.getIndustryName());
    }
}
