/*
 * Feeds a list view with one row per loan function entry, each row showing only an icon that Glide
 * loads from the entry's icon URL. Rows reuse their inflated views through a ViewHolder kept in
 * the view tag. A tap on a row's container reports that row's position to the listener set through
 * setOnItemClickListener.
 */
package com.gallatix.bank.module.mainpage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionModel;
import com.gallatix.bank.global.BankApp;

import java.util.List;

public class LoanViewAdapter extends BaseAdapter{
	private Context mContext;
	private List<FunctionModel.FunctionDetailBean> functionList;
	private OnItemClickListener mOnItemClickListener;

	public LoanViewAdapter (Context mContext,List<FunctionModel.FunctionDetailBean> functionList){
		this.mContext = mContext;
		this.functionList = functionList;
	}


	@Override
	public int getCount() {

		// A null list counts as empty, so no rows are requested from it.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_loan,null);
			viewHolder = new ViewHolder();
			viewHolder.mIvLoan = (SimpleDraweeView) convertView.findViewById(R.id.iv_loan);
			viewHolder.line_container = (LinearLayout) convertView.findViewById(R.id.line_container);
			// The holder is stored as the tag so that a recycled convertView skips the
			// findViewById lookups above.
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FunctionModel.FunctionDetailBean bean = functionList.get(position);
		Log.d("bean","bean:"+bean);
		// A null entry leaves the image as the recycled view last showed it, but the click
		// listener below is still rebound.
		if (bean != null) {
			String url = bean.getIconUrl();
			Log.d("bean", "url:" + url+"   "+bean.getDefaultIndex()+" functionList.size()="+functionList.size());
			// Glide is tied to the application object rather than mContext, so the load follows
			// the application lifecycle, not an activity's.
			Glide.with(BankApp.getApp()).load(url).into(viewHolder.mIvLoan);
		}
		viewHolder.line_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so one set after the rows were built still
				// gets taps; with none set, taps do nothing.
				if (mOnItemClickListener!=null){
					mOnItemClickListener.onClick(position);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder{
		private ImageView mIvLoan;
		private LinearLayout line_container;

	}
	public void setOnItemClickListener(OnItemClickListener l){
		this.mOnItemClickListener = l;
	}

	public interface OnItemClickListener{
		void onClick( int position);
	}
}
