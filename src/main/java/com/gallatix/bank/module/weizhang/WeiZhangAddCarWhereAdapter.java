/*
 * Feeds a grid with one TextView per region entry, showing its province short name, and reports
 * taps by list position through OnTextViewClickListener. The click handler reads the listener
 * field at click time, so a listener set after the views exist still receives clicks.
 */
package com.gallatix.bank.module.weizhang;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.bank.entity.transcode.ejyhgetsupportregion.InPacketgetSupportRegionBody;

import java.util.List;

/**
 * Grid of plate prefixes (province short names); a click on one is passed to the listener.
 */
public class WeiZhangAddCarWhereAdapter extends BaseAdapter {

	public interface OnTextViewClickListener {
		void onTextViewClick(int position);
	}

	private Context context;
	private List<InPacketgetSupportRegionBody.DataBean> datas;
	private OnTextViewClickListener listener;

	public WeiZhangAddCarWhereAdapter(Context context, List<InPacketgetSupportRegionBody.DataBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	public void setOnTextViewClickListener(OnTextViewClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The list passes back views this adapter returned earlier, so the cast to TextView holds.
		TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
		tv.setText(datas.get(position).getProvinceShortName());
		// Padding is in raw pixels, not dp.
		tv.setPadding(16, 16, 16, 16);
		// A fresh listener is set on every bind, so a recycled view reports its current position
		// rather than the one it was first built for.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTextViewClick(position);
				}
			}
		});
		return tv;
	}
}
