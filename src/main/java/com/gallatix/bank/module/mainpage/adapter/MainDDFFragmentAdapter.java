/*
 * Builds the sections of a function page. Each row shows a section title and then, depending on
 * the section code, either a nested grid of function icons or a fixed strip of up to five
 * icon-and-label slots. Rows recycle their views through a ViewHolder kept in the view tag. Each
 * icon loads through Glide with a fallback drawable chosen per function. Taps go to a
 * GridMenuNewClickListener built from the context, the owning fragment and the section's function
 * list. Strip icon heights come from windowWidthSize so that five slots share the width.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.content.Context;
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
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.GridMenuNewClickListener;
import com.gallatix.bank.module.mainpage.MainDDFFragment;
import com.gallatix.bank.utils.AndroidResouceUtil;
import com.gallatix.bank.utils.DimenHelper;
import com.gallatix.bank.widget.view.MyGridView;

import java.util.List;

public class MainDDFFragmentAdapter extends BaseAdapter{
	private Context mContext;
	private List<appFunctionArea> mDatas;
	/**
	 * Passed unchanged to each nested item adapter.
	 */
	private int imageSize;
	private MainDDFFragment mFragment;
	/**
	 * Width in pixels used to size the strip icons; the constructor stores it as given.
	 */
	private int windowWidthSize;


	public MainDDFFragmentAdapter(Context mContext, MainDDFFragment mainDDFFragment, List<appFunctionArea> ddfFunctionArea, int countGridSize,int windowWidthSize) {
		this.mContext = mContext;
		this.mDatas = ddfFunctionArea;
		this.imageSize = countGridSize;
		this.mFragment = mainDDFFragment;
		this.windowWidthSize = windowWidthSize;
	}

	@Override
	public int getCount() {
		// A null section list counts as empty.
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Every subview of both display modes is looked up once here and cached, whatever this
			// row's section turns out to be, because a recycled row may later show the other mode.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_ddf_new_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.mTvGridTitle = (TextView) convertView.findViewById(R.id.tv_grid_title);
			viewHolder.mGvFuntion = (MyGridView) convertView.findViewById(R.id.gv_funtion);
			viewHolder.mLlCoupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
			viewHolder.mLlFrist = (LinearLayout) convertView.findViewById(R.id.ll_frist);
			viewHolder.mIconFrist = (ImageView) convertView.findViewById(R.id.icon_frist);
			viewHolder.mTvFrist = (TextView) convertView.findViewById(R.id.tv_frist);
			viewHolder.mLlSecond = (LinearLayout) convertView.findViewById(R.id.ll_second);
			viewHolder.mIconSecond = (ImageView) convertView.findViewById(R.id.icon_second);
			viewHolder.mTvSecond = (TextView) convertView.findViewById(R.id.tv_second);
			viewHolder.mLlThird = (LinearLayout) convertView.findViewById(R.id.ll_third);
			viewHolder.mIconThird = (SimpleDraweeView) convertView.findViewById(R.id.icon_third);
			viewHolder.mTvThird = (TextView) convertView.findViewById(R.id.tv_third);
			viewHolder.mLlFour = (LinearLayout) convertView.findViewById(R.id.ll_four);
			viewHolder.mIconFour = (SimpleDraweeView) convertView.findViewById(R.id.icon_four);
			viewHolder.mTvFour = (TextView) convertView.findViewById(R.id.tv_four);
			viewHolder.mLlFive = (LinearLayout) convertView.findViewById(R.id.ll_five);
			viewHolder.mIconFive = (SimpleDraweeView) convertView.findViewById(R.id.icon_five);
			viewHolder.mTvFive = (TextView) convertView.findViewById(R.id.tv_five);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		appFunctionArea functionArea = mDatas.get(position);
		String section = functionArea.getSection();
		// The title is set for every row before the section code chooses between grid and strip.
		viewHolder.mTvGridTitle.setText(functionArea.getSectionName());

		// Any non-null section code other than "200300" gets the nested grid, and "200300" gets
		// the five-slot strip. A null code matches neither branch, so both areas keep the
		// visibility they had from inflation or from the row's previous use.
		if (section != null&&!section.equals("200300")) {

			// A fresh item adapter is built on every bind, so a recycled grid shows this section's
			// functions and not those of the previous row.
			MainDDFFragmentItemAdapter adapter = new MainDDFFragmentItemAdapter(mContext, functionArea,imageSize);
			viewHolder.mGvFuntion.setAdapter(adapter);
			//点击事件
			viewHolder.mGvFuntion.setOnItemClickListener(new GridMenuNewClickListener(mContext, mFragment,functionArea.getFunctionList()));
			// Both areas are toggled on each bind because this view may have shown the strip
			// before.
			viewHolder.mGvFuntion.setVisibility(View.VISIBLE);
			viewHolder.mLlCoupon.setVisibility(View.GONE);
		}else if(section != null){
			viewHolder.mGvFuntion.setVisibility(View.GONE);
			viewHolder.mLlCoupon.setVisibility(View.VISIBLE);
			// This branch needs a non-null function list, because the loop below reads its size
			// directly.
			List<FunctionList> functionList = functionArea.getFunctionList();
			// Only indexes 0 to 4 have a slot, so entries past the fifth are skipped by the
			// switch. All slots are hidden first, so slots past the list size stay hidden.
			viewHolder.mLlFrist.setVisibility(View.GONE);
			viewHolder.mLlSecond.setVisibility(View.GONE);
			viewHolder.mLlThird.setVisibility(View.GONE);
			viewHolder.mLlFour.setVisibility(View.GONE);
			viewHolder.mLlFive.setVisibility(View.GONE);
			for(int i=0;i<functionList.size();i++){
				String uri = functionList.get(i).getIconUrl();
				String displayName = functionList.get(i).getDisplayName();
				// Each case binds one slot the same way: show it, set the label, load the icon,
				// attach a click listener carrying the slot index, then resize the icon.
				switch(i){
					case 0:
						viewHolder.mLlFrist.setVisibility(View.VISIBLE);
						viewHolder.mTvFrist.setText(displayName);
						// If the URL load fails, Glide shows the drawable that IconNum maps from
						// this function's fid, resolved to a resource id through
						// AndroidResouceUtil.
						Glide.with(mContext)
								.load(uri)
									.error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(functionList.get(0).getFid())))
								.into(viewHolder.mIconFrist);
						// The index passed to the listener matches the slot, so a tap on the first
						// icon reports entry 0 of this section's list.
						viewHolder.mIconFrist.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment,functionList,0));

						ViewGroup.LayoutParams param = viewHolder.mIconFrist.getLayoutParams();
						// The height is a fifth of the window width minus 60dp, truncated by
						// integer division. For example, if dip2px returns 180 for 60dp and the
						// width is 1080, each icon is (1080 - 180) / 5 = 180 pixels tall.
						param.height = (windowWidthSize-DimenHelper.dip2px(mContext,60))/5;
						viewHolder.mIconFrist.setLayoutParams(param);
						break;
					case 1:
						viewHolder.mLlSecond.setVisibility(View.VISIBLE);
						viewHolder.mTvSecond.setText(displayName);
						// From here on the slots load through the application object instead of
						// mContext, using the same fallback and target pattern.
						Glide.with(BankApp.getApp())
								.load(uri)
								.error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(functionList.get(1).getFid())))
								.into(viewHolder.mIconSecond);
						viewHolder.mIconSecond.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment,functionList,1));

						ViewGroup.LayoutParams param2 = viewHolder.mIconSecond.getLayoutParams();
						param2.height = (windowWidthSize-DimenHelper.dip2px(mContext,60))/5;
						viewHolder.mIconSecond.setLayoutParams(param2);
						break;
					case 2:
						viewHolder.mLlThird.setVisibility(View.VISIBLE);
						viewHolder.mTvThird.setText(displayName);
						Glide.with(BankApp.getApp())
								.load(uri)
								.error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(functionList.get(2).getFid())))
								.into(viewHolder.mIconThird);
						viewHolder.mIconThird.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment,functionList,2));

						ViewGroup.LayoutParams param3 = viewHolder.mIconThird.getLayoutParams();
						param3.height = (windowWidthSize-DimenHelper.dip2px(mContext,60))/5;
						viewHolder.mIconThird.setLayoutParams(param3);
						break;
					case 3:
						viewHolder.mLlFour.setVisibility(View.VISIBLE);
						viewHolder.mTvFour.setText(displayName);
						Glide.with(BankApp.getApp())
								.load(uri)
								.error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(functionList.get(3).getFid())))
								.into(viewHolder.mIconFour);
						viewHolder.mIconFour.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment,functionList,3));
						ViewGroup.LayoutParams param4 = viewHolder.mIconFour.getLayoutParams();
						param4.height = (windowWidthSize-DimenHelper.dip2px(mContext,60))/5;
						viewHolder.mIconFour.setLayoutParams(param4);
						break;
					case 4:
						viewHolder.mLlFive.setVisibility(View.VISIBLE);
						viewHolder.mTvFive.setText(displayName);
						Glide.with(BankApp.getApp())
								.load(uri)
								.error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(functionList.get(4).getFid())))
								.into(viewHolder.mIconFive);
						viewHolder.mIconFive.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment,functionList,4));
						ViewGroup.LayoutParams param5 = viewHolder.mIconFive.getLayoutParams();
						param5.height = (windowWidthSize-DimenHelper.dip2px(mContext,60))/5;
						viewHolder.mIconFive.setLayoutParams(param5);
						break;
				}
			}
		}

		return convertView;
	}

	/**
	 * Caches the views of both display modes. The first two icons are plain ImageViews and the
	 * last three are SimpleDraweeViews, and Glide fills all five.
	 */
	private class ViewHolder {
		private TextView mTvGridTitle;
		private MyGridView mGvFuntion;
		/**
		 * 	优惠券
		 */
		private LinearLayout mLlCoupon;
		private LinearLayout mLlFrist;
		private ImageView mIconFrist;
		private TextView mTvFrist;
		private LinearLayout mLlSecond;
		private ImageView mIconSecond;
		private TextView mTvSecond;
		private LinearLayout mLlThird;
		private SimpleDraweeView mIconThird;
		private TextView mTvThird;
		private LinearLayout mLlFour;
		private SimpleDraweeView mIconFour;
		private TextView mTvFour;
		private LinearLayout mLlFive;
		private SimpleDraweeView mIconFive;
		private TextView mTvFive;

	}
}
