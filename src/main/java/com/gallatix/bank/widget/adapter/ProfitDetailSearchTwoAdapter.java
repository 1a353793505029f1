/*
 * Fills the three-column adapter_money_row layout with one provider per row. The columns show the
 * provider name, the value from getTermCount and the value from getTermDredgeCount. A reused row
 * is refilled completely on each getView call, so no column keeps another provider's text.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.QueryTermDredgeBody;

import java.util.List;

/**
 * Terminal activation per provider: name, terminals, activated.
 */
public class ProfitDetailSearchTwoAdapter extends BaseAdapter {
	private Context context;
	private List<QueryTermDredgeBody> beans;

	public ProfitDetailSearchTwoAdapter(Context context, List<QueryTermDredgeBody> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.adapter_money_row, parent, false);
		// The entity is read once, and its three values go into the first, second and third
		// columns without any formatting.
		QueryTermDredgeBody bean = beans.get(position);
		((TextView) view.findViewById(R.id.tv_row_first)).setText(bean.getProviderName());
		((TextView) view.findViewById(R.id.tv_row_second)).setText(bean.getTermCount());
		((TextView) view.findViewById(R.id.tv_row_third)).setText(bean.getTermDredgeCount());
		return view;
	}
}
