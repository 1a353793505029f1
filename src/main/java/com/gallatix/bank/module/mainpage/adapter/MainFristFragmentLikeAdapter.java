/*
 * Binds function entries to a grid of cells and controls each cell's bottom divider so that the
 * final row has none. The number of cells is fixed at six rather than taken from the list. getView
 * inflates a cell, or reuses a recycled one through a ViewHolder tag, forces the icon to a square
 * of the given size, and then chooses divider visibility from the position and that count.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.AndroidResouceUtil;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.List;

public class MainFristFragmentLikeAdapter extends BaseAdapter {
	private Context mContext;
	private List<FunctionList> functionList;
	private int imageSize;
	private boolean isHaveLongClick;

	/**
	 * Number of cells reported to the grid. The divider rules in getView work out the last row
	 * from this value, not from the list size.
	 */
	private int mCount = 6;

	/**
	 * countGridSize becomes the side length, in pixels, of the square icon in every cell.
	 */
	public MainFristFragmentLikeAdapter(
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
		return mCount;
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
		// A new cell is inflated only when no recycled view is offered. Its holder is cached as
		// the view's tag so later binds skip the findViewById lookups.
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.draggable_item_view_frist_like, null);
			viewHolder = new ViewHolder();
			viewHolder.mIvicon = (ImageView) convertView
					.findViewById(R.id.grid_icon);
			viewHolder.mTvTitle = (TextView) convertView
					.findViewById(R.id.grid_title);
			viewHolder.mTvContent = (TextView) convertView
					.findViewById(R.id.grid_content);
			viewHolder.mTvButtomLine = (TextView) convertView.findViewById(R.id.tv_buttom_line);
			viewHolder.mTvRightLine = (TextView) convertView.findViewById(R.id.tv_right_line);
			viewHolder.mIvDelete = (ImageView) convertView
					.findViewById(R.id.grid_point);
			// The cast requires the icon's parent in this layout to be a RelativeLayout. The
			// icon's existing params are resized in place to imageSize by imageSize.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.mIvicon
					.getLayoutParams();
			lp.height = imageSize;
			lp.width = imageSize;
			viewHolder.mIvicon.setLayoutParams(lp);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LogFactory.d("position = " , position+"");
		FunctionList functionListBean = null;
		if(functionListBean != null){
			String url = functionListBean.getIconUrl();
			Glide.with(BankApp.getApp()).load(url)
					.error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(functionListBean.getFid()))).into(viewHolder.mIvicon);
			String name = functionListBean.getDisplayName();
			if (!TextUtils.isEmpty(name)) {
				viewHolder.mTvTitle.setText(functionListBean.getDisplayName());
			} else {
				viewHolder.mTvTitle.setVisibility(View.GONE);
			}
		}

		// With an even count, positions are treated in pairs, so the last two form the final row
		// and both lose the bottom line. For example, a count of 6 hides it at positions 4 and 5
		// and shows it at 0 to 3. A count of 0 skips both blocks.
		if (mCount !=0 && mCount % 2 == 0) {
			if(position == mCount - 2 || position == mCount - 1){
				viewHolder.mTvButtomLine.setVisibility(View.GONE);
			}else{
				// Visibility is set in both branches because a recycled cell may still carry GONE
				// from an earlier position.
				viewHolder.mTvButtomLine.setVisibility(View.VISIBLE);
			}
		}

		// With an odd count only the single last cell loses the line. For example, a count of 5
		// hides it at position 4 alone.
		if (mCount % 2 == 1) {
			if (position == mCount - 1) {
				viewHolder.mTvButtomLine.setVisibility(View.GONE);
			} else {
				viewHolder.mTvButtomLine.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Child views looked up once per inflated cell and reused on every later bind.
	 */
	private class ViewHolder {
		private ImageView mIvicon;// 默认插入的图片
		private TextView mTvTitle;// 文字
		private ImageView mIvDelete;// 右上角删除的图片标志
		private TextView mTvContent;// 文字
		private TextView mTvButtomLine;
		private TextView mTvRightLine;
	}
}
