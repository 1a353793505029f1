/*
 * Adapts a replaceable list of function entries to grid cells that show a remote icon and a
 * display name. The layout is chosen at inflation by the long-click flag, and each icon is forced
 * to a square of the given size. Images load through Glide, with a default drawable derived from
 * each function id as the error fallback. updateData swaps the list and asks the attached view to
 * rebind, so the cell count follows the current list.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.AndroidResouceUtil;

import java.util.List;

public class MainFristFragmentTopAdapter extends BaseAdapter {
    private Context mContext;
    private List<FunctionList> functionList;
    private int imageSize;
    private boolean isHaveLongClick;

    public MainFristFragmentTopAdapter(
            Context mContext,
            List<FunctionList> functionList,
            int countGridSize,
            boolean isHaveLongClick) {
        this.mContext = mContext;
        this.functionList = functionList;
        this.imageSize = countGridSize;
        this.isHaveLongClick = isHaveLongClick;
    }

    /**
     * Stores the given reference as is. notifyDataSetChanged makes the attached AdapterView call
     * getCount and getView again.
     */
    public void updateData(List<FunctionList> mFunctionList) {
        functionList = mFunctionList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so the grid stays empty and getView is never asked for a
        // position.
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The layout is chosen only at inflation. The flag is fixed at construction, so every
            // recycled view was built with the same layout.
            if (isHaveLongClick) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.draggable_item_view_frist, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.draggable_item_view_frist_holizatoal_top, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.mIvicon = (SimpleDraweeView) convertView
                    .findViewById(R.id.grid_icon);
            viewHolder.mTextView = (TextView) convertView
                    .findViewById(R.id.grid_text);
            viewHolder.mIvDelete = (ImageView) convertView
                    .findViewById(R.id.grid_point);
            // Square icon of imageSize pixels. New LinearLayout params replace whatever the layout
            // declared.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    imageSize,
                    imageSize);
            viewHolder.mIvicon.setLayoutParams(lp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips all binding, leaving a recycled cell showing whatever it held before.
        FunctionList functionListBean = functionList.get(position);
        if(functionListBean != null){
            String url = functionListBean.getIconUrl();
            // One function id gets a fixed image address instead of its own URL. Both branches
            // derive the error drawable from the function id, so the fallback is the same either
            // way.
            if (TextUtils.equals(functionListBean.getFid(), "1082")) {
                Glide.with(BankApp.getApp()).load("https://assets.example/nine/icon/20190409/yun.png")
                        .error(AndroidResouceUtil.getDrawableId(mContext,IconNum.getIconDefaultResId(functionListBean.getFid()))).into(viewHolder.mIvicon);
            } else {
                Glide.with(BankApp.getApp()).load(url)
                        .error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(functionListBean.getFid()))).into(viewHolder.mIvicon);
            }
            String name = functionListBean.getDisplayName();
            // The label is made VISIBLE again explicitly because a recycled cell may have been
            // hidden for an entry with an empty name.
            if (!TextUtils.isEmpty(name)) {
                viewHolder.mTextView.setText(functionListBean.getDisplayName());
                viewHolder.mTextView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTextView.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    private class ViewHolder {
        private SimpleDraweeView mIvicon;// 默认插入的图片
        private TextView mTextView;// 文字
        private ImageView mIvDelete;// 右上角删除的图片标志
    }
}
