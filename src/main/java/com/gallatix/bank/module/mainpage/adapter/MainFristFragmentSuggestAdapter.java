/*
 * Backs a grid that always has exactly two cells, each with a wide icon and a text label. getView
 * reuses cells through a ViewHolder tag and sizes the icon from the given size at inflation time.
 * The label is then filled in; with no entry bound to the cell, a fixed text is used.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.AndroidResouceUtil;

import java.util.List;

public class MainFristFragmentSuggestAdapter extends BaseAdapter {
    private Context mContext;
    private List<FunctionList> functionList;
    private int imageSize;
    private boolean isHaveLongClick;

    /**
     * countGridSize sets the icon height in pixels, and the width is derived from it as one and a
     * half times that.
     */
    public MainFristFragmentSuggestAdapter(

            Context mContext,
            List<FunctionList> functionList,
            int countGridSize,
            boolean isHaveLongClick) {
        this.mContext = mContext;
        this.functionList = functionList;
        this.imageSize = countGridSize;
        this.isHaveLongClick = isHaveLongClick;
    }

    @Override
    public int getCount() {
        // Fixed at two cells. getItem indexes the list directly, so the list needs at least two
        // entries whenever position 1 is requested.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return functionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view is inflated only when none is recycled. The holder tag lets reused views skip the
        // lookups.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.draggable_item_view_frist_suggest, null);
            viewHolder = new ViewHolder();
            viewHolder.mIvicon = (ImageView) convertView
                    .findViewById(R.id.grid_icon);
            viewHolder.mTextView = (TextView) convertView
                    .findViewById(R.id.grid_text);
            viewHolder.mIvDelete = (ImageView) convertView
                    .findViewById(R.id.grid_point);
            // Width uses integer math: imageSize 90 gives 135 by 90, and 75 gives 112 because
            // 112.5 is truncated. New LinearLayout params replace whatever the layout declared for
            // the icon.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    imageSize * 3 / 2,
                    imageSize);
            viewHolder.mIvicon.setLayoutParams(lp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FunctionList functionListBean = null;
        if(functionListBean != null){
            String url = functionListBean.getIconUrl();
            Glide.with(BankApp.getApp()).load(url)
                    .error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(functionListBean.getFid()))).into(viewHolder.mIvicon);
            String name = functionListBean.getDisplayName();
            if (!TextUtils.isEmpty(name)) {
                viewHolder.mTextView.setText(name);
            } else {
                viewHolder.mTextView.setVisibility(View.GONE);
            }
        }else {
            // Fixed label text written into the cell.
            viewHolder.mTextView.setText("招商YOUNG卡");
        }


        return convertView;
    }

    /**
     * Views looked up once per inflated cell.
     */
    private class ViewHolder {
        private ImageView mIvicon;// 默认插入的图片
        private TextView mTextView;// 文字
        private ImageView mIvDelete;// 右上角删除的图片标志
    }
}
