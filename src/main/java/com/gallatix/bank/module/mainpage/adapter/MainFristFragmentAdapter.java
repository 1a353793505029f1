/*
 * Supplies the cells of a function grid from a replaceable list of functions. It picks one of two
 * cell layouts by the isHaveLongClick flag, which is fixed at construction. Each cell gets a
 * square icon sized by countGridSize, loaded through Glide with a fid-based fallback drawable,
 * plus a label shown only when the display name is non-empty. updateData swaps in a new list and
 * asks the attached view to redraw.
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

public class MainFristFragmentAdapter extends BaseAdapter {
    private Context mContext;
	private boolean isHaveLongClick;
	private List<FunctionList> functionList;
	private int imageSize;
	public MainFristFragmentAdapter(Context context, List<FunctionList> functionList, int countGridSize, boolean isHaveLongClick) {
		this.mContext = context;
		this.functionList = functionList;
		this.imageSize = countGridSize;
		this.isHaveLongClick = isHaveLongClick;
	}
	/**
	 * Replaces the list reference, not its contents, then notifies so that getCount and getView
	 * read the new list. Passing null is allowed and shows an empty grid.
	 */
	public void updateData(List<FunctionList> mFunctionList){
		this.functionList = mFunctionList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
			// The layout is chosen only at inflation. The flag is set only in the constructor, so
			// recycled views always match it.
			if (this.isHaveLongClick) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.draggable_item_view_frist, null);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.draggable_item_view_frist_holizatoal, null);
			}
			viewHolder = new ViewHolder();
			viewHolder.mIvicon = (SimpleDraweeView) convertView.findViewById(R.id.grid_icon);
			viewHolder.mTextView = (TextView) convertView.findViewById(R.id.grid_text);
			viewHolder.mIvDelete = (ImageView) convertView.findViewById(R.id.grid_point);
			// The square size is applied once per inflated view because it is the same for every
			// cell. These LinearLayout params replace any icon size given in the layout.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            viewHolder.mIvicon.setLayoutParams(layoutParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FunctionList function = functionList.get(position);
		if (function != null) {
			String uri = function.getIconUrl();
			Glide.with(BankApp.getApp())
					.load(uri)
					.error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(function.getFid())))
					.into(viewHolder.mIvicon);

			String name = function.getDisplayName();
			// Label visibility is set on every bind because a recycled cell may have hidden it.
			if (!TextUtils.isEmpty(name)) {
                viewHolder.mTextView.setVisibility(View.VISIBLE);
                viewHolder.mTextView.setText(function.getDisplayName());
            } else {
                viewHolder.mTextView.setVisibility(View.GONE);
            }
		}
		return convertView;
	}

	private class ViewHolder {
		private SimpleDraweeView mIvicon;
		private TextView mTextView;
		private ImageView mIvDelete;
	}
}
