/*
 * Adapts a list of function entries to grid cells that each show an icon loaded by Glide and an
 * optional name. Every cell is inflated from one of two layouts, chosen by the long-click flag
 * fixed at construction. Lookups are cached in a ViewHolder tag so recycled cells skip
 * findViewById, and the icon is sized to a square of the given pixel size.
 */
package com.gallatix.bank.view.mainfirst;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionModel;
import com.gallatix.bank.global.BankApp;

import java.util.List;

public class MainFristFragmentXinyongdaiAdapter extends BaseAdapter  {

    private Context mContext;
    private List<FunctionModel.FunctionDetailBean> functionList;
    private int imageSize;
    private  boolean isHaveLongClick;

    public MainFristFragmentXinyongdaiAdapter(Context mContext,List<FunctionModel.FunctionDetailBean> functionList,int countGridSize,boolean isHaveLongClick) {
        this.mContext = mContext;
        this.functionList = functionList;
        this.imageSize=countGridSize;
        this.isHaveLongClick=isHaveLongClick;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid rather than failing.
        return functionList != null ? functionList.size() : 0;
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

        ViewHolder viewHolder;

        if (convertView == null) {
            // The flag is fixed for the adapter's lifetime, so recycled cells always come from the
            // same layout.
            if (isHaveLongClick) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.draggable_item_view_frist, null);

            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.draggable_item_view_frist_holizatoal, null);
            }

            viewHolder = new ViewHolder();
            viewHolder.mIvicon = (SimpleDraweeView) convertView.findViewById(R.id.grid_icon);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.grid_text);
            viewHolder.mIvDelete = (ImageView) convertView.findViewById(R.id.grid_point);

            // The square icon size is set once per inflated cell and kept through recycling.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            viewHolder.mIvicon.setLayoutParams(layoutParams);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        FunctionModel.FunctionDetailBean  function = functionList.get(position);
        if (function != null) {
            String uri = function.getIconUrl();
            // Glide is given the application context, so the load follows the app's lifecycle
            // rather than the hosting screen's.
            Glide.with(BankApp.getApp())
                    .load(uri)
                    .into(viewHolder.mIvicon);

            String name=function.getDisplayName();
            // Visibility is set in both branches because recycled cells may still carry the
            // previous item's state. An empty name hides the text entirely.
            if(!TextUtils.isEmpty(name)){
                viewHolder.mTextView.setText(function.getDisplayName());
                viewHolder.mTextView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mTextView.setVisibility(View.GONE);
            }

        }

        return convertView;
    }


    /**
     * Caches the cell's child views so rebinding a recycled cell only needs getTag.
     */
    private class ViewHolder {
        private TextView mTextView;
        private SimpleDraweeView mIvicon;
        private ImageView mIvDelete;
    }
}
