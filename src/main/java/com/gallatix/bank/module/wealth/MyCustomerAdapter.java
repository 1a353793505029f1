/*
 * Binds each ListDetailBean row to the adapter_my_customer layout. Name, creation time and mobile
 * are copied as text, and the status value picks the label text and colour of the effectiveness
 * field.
 */
package com.gallatix.bank.module.wealth;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhmycustomer.InPacketmyCustomerBody.ListDetailBean;
import com.gallatix.bank.global.BankApp;

import java.util.List;

/**
 * Rows come from the list passed to the constructor, which MyCustomerActivity fills and then
 * refreshes with notifyDataSetChanged.
 */
public class MyCustomerAdapter extends BaseQuickAdapter<ListDetailBean,BaseViewHolder> {
    public MyCustomerAdapter(int layoutResId, @Nullable List<ListDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListDetailBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_time,item.getCreateTime());
        // The mobile is shown exactly as received, including any '*' masking.
        helper.setText(R.id.tv_phone,item.getMobile());
        // TextUtils.equals treats null as not equal. Any status other than "0" or "1", including
        // null, clears the label so a recycled view shows no earlier status.
        if(TextUtils.equals(item.getStatus(),"0")){
            helper.setText(R.id.tv_become_effective,"未生效");
            helper.setTextColor(R.id.tv_become_effective,BankApp.getApp().getResources().getColor(R.color.text_title));
        }else if (TextUtils.equals(item.getStatus(),"1")){
            helper.setText(R.id.tv_become_effective,"已生效");
            helper.setTextColor(R.id.tv_become_effective,BankApp.getApp().getResources().getColor(R.color.titlebar_global));
        }else {
            helper.setText(R.id.tv_become_effective,"");
        }
    }
}
