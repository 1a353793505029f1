/*
 * Feeds a list of function entries to a ListView. The item layout is inflated only when no
 * recycled row is passed in, and title, subtitle and icon are refilled on every call. Icons load
 * through Glide into the row's ImageView, with a placeholder shown until each image arrives.
 */
package com.gallatix.bank.view.mainfirst;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionModel;

import java.util.List;

/**
 * 首页信用卡测评列表：每行显示图标、名称与副标题
 */
public class CardEvaluateAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Held as given; the adapter keeps the caller's list, not a copy.
     */
    private final List<FunctionModel.FunctionDetailBean> mList;

    public CardEvaluateAdapter(Context context, List<FunctionModel.FunctionDetailBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are not asked for any position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed; every field is rebound below, and Glide
        // replaces any earlier load on the same ImageView, so no stale text or icon remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_first_detail, parent, false);
        }
        FunctionModel.FunctionDetailBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.main_first_detail_title)).setText(bean.getDisplayName());
        ((TextView) convertView.findViewById(R.id.main_first_detail_subtitle)).setText(bean.getSecondDisplayName());
        Glide.with(mContext).load(bean.getIconUrl()).placeholder(R.drawable.loadimg_default)
                .into((ImageView) convertView.findViewById(R.id.main_first_detail_icon));
        return convertView;
    }
}
