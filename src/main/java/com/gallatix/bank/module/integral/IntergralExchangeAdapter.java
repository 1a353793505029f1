/*
 * Adapts InPacketintegralImgBody records to exchange rows. getView fills the name, code and time,
 * then decodes the Base64 text from getALiYunimgUrl into a bitmap, falling back to the app icon
 * when the text is empty or does not decode. Because rows are recycled, every field is set on
 * every call, the image included.
 */
package com.gallatix.bank.module.integral;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhintegralimg.InPacketintegralImgBody;

import java.util.List;

/**
 * 积分兑换列表：电子券图片（Base64 位图）、商品名称、条码值、兑换时间。
 */
public class IntergralExchangeAdapter extends BaseAdapter {
    private List<InPacketintegralImgBody> list;
    private Context context;

    public IntergralExchangeAdapter(List<InPacketintegralImgBody> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // row; the list attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_integral_exchange, parent, false);
        }
        InPacketintegralImgBody body = list.get(position);
        ImageView img = (ImageView) convertView.findViewById(R.id.img_card);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView code = (TextView) convertView.findViewById(R.id.tv_content);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        name.setText(body.getConvertName());
        code.setText(body.getConvertBtoName());
        time.setText(body.getConvertTime());
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(body.getALiYunimgUrl())) {
            try {
                // Decoding runs on every getView call with no caching, so scrolling back to a row
                // decodes its image again.
                byte[] bytes = Base64.decode(body.getALiYunimgUrl(), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        } else {
            // Setting the icon explicitly keeps a recycled row from showing the previous row's
            // picture.
            img.setImageResource(R.drawable.icon);
        }
        return convertView;
    }
}
