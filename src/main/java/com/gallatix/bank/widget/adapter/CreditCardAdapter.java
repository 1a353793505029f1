/*
 * Lists bank cards, showing each card's bank icon, bank name, holder name and card number from a
 * CreditCardTestBean. Glide fetches the icon from the bean's icon value. Row views are cached in a
 * ViewHolder kept in the view tag, so recycled rows skip the lookups.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.CreditCardTestBean;

import java.util.List;

/**
 * 银行卡的列表适配器
 */
public class CreditCardAdapter extends BaseAdapter{


    /**
     * Must be non-null; its size is the row count and its order is the display order.
     */
    private List<CreditCardTestBean> list;// 数据源
    private Context context;

    public CreditCardAdapter(Context context, List<CreditCardTestBean> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewH;
        // On first inflation every view of the row layout is looked up and stored, and later binds
        // of the same view reuse them through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_card_new_adapter_item, null);
            viewH = new ViewHolder();
            viewH.banIcon= (ImageView) convertView.findViewById(R.id.simple_new_bank_card_adapter_item_image);
            viewH.bankName= (TextView) convertView.findViewById(R.id.bank_card_adapter_item_bank_name);
            viewH.bankType= (TextView) convertView.findViewById(R.id.bank_card_adapter_item_bank_card_type);
            viewH.bankNumber= (TextView) convertView.findViewById(R.id.bank_card_adapter_item_bank_card_number);
            viewH.bankUserName= (TextView) convertView.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
            viewH.auth= (TextView) convertView.findViewById(R.id.auth);
            viewH.defaultBank= (ImageView) convertView.findViewById(R.id.sys_radio_image);
            viewH.defaultBankText= (TextView) convertView.findViewById(R.id.sys_radio_text);
            viewH.station= (TextView) convertView.findViewById(R.id.bank_card_adapter_item_bank_state);
            convertView.setTag(viewH);
        }else{
            viewH= (ViewHolder) convertView.getTag();
        }
        // Glide loads the icon asynchronously into the image view. A new load into a recycled view
        // replaces the earlier request on that target, so a reused row does not end up with the
        // previous card's icon.
        Glide.with(context).load(list.get(position).getIcon()).into(viewH.banIcon);
        // Only these four fields are rewritten per bind; the type, state, default and auth views
        // keep what the layout or an earlier bind left.
        viewH.bankName.setText(list.get(position).getBankName());
        viewH.bankUserName.setText(list.get(position).getUseName());
        viewH.bankNumber.setText(list.get(position).getCardNo());
        return convertView;
    }

    /**
     * Holds every view of the card row, including ones getView does not set.
     */
    static class ViewHolder {
        public ImageView banIcon;
        public TextView station;
        public TextView bankName;
        public TextView bankType;
        public TextView bankNumber;
        public TextView bankUserName;
        public ImageView defaultBank;
        public TextView defaultBankText;
        public TextView auth;
    }
}
