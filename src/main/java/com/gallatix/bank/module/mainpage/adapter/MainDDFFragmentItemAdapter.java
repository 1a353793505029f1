/*
 * Supplies the cells of one section's nested grid, one cell per function in the section's list.
 * Each cell loads its icon through Glide and falls back to a drawable chosen from the function's
 * fid when the load fails. The display name is shown only when it is non-empty. Views are recycled
 * through a ViewHolder kept in the tag.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.AndroidResouceUtil;

import java.util.List;

public class MainDDFFragmentItemAdapter extends BaseAdapter {
	private String TAG = MainDDFFragmentItemAdapter.class.getSimpleName();
	private Context mContext;
	private appFunctionArea functionArea;
	private List<FunctionList> functionList;
	private int imageSize;

	public MainDDFFragmentItemAdapter(Context context, appFunctionArea functionArea, int countGridSize) {
		this.mContext = context;
		this.functionArea = functionArea;
		// The list is fetched once here and later calls use this reference; a null list makes
		// getCount report zero.
		this.functionList = functionArea.getFunctionList();
		this.imageSize = countGridSize;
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.draggable_item_view_new, null);
			viewHolder = new ViewHolder();
			viewHolder.mIvicon = (SimpleDraweeView) convertView.findViewById(R.id.grid_icon);
			viewHolder.mTextView = (TextView) convertView.findViewById(R.id.grid_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A null entry skips binding, so a recycled cell keeps the icon and label it showed last.
		FunctionList function = functionList.get(position);
		if (function != null) {
			String uri = function.getIconUrl();
			String name = function.getDisplayName();
			Glide.with(BankApp.getApp())
					.load(uri)
					.error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(function.getFid())))
					.into(viewHolder.mIvicon);

			// Hiding the label when the name is empty matters with recycling, because otherwise a
			// reused cell would keep the previous function's text.
			if (!TextUtils.isEmpty(name)) {
				viewHolder.mTextView.setText(function.getDisplayName());
				viewHolder.mTextView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mTextView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		private SimpleDraweeView mIvicon;
		private TextView mTextView;
	}
}
