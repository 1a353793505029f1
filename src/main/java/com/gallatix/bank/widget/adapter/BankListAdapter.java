/*
 * Binds a list of bank entries to rows showing each bank's name and icon. Rows are reused through
 * a ViewHolder stored in the row's tag, and the icon is loaded with Glide, falling back to a
 * default drawable.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

/**
 *
 * 描述 : 显示银行列表
 */
public class BankListAdapter extends BaseAdapter {

	private List<BankListEntity> beans;
	private Context context;

	public BankListAdapter(List<BankListEntity> beans, Context context) {
		super();
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		// beans must be non-null; it is read directly on every call.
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
	public View getView(final int position, View convertview, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertview == null) {
			// Inflated with a null root, so the layout's own root layout attributes are not
			// applied from a parent.
			convertview = LayoutInflater.from(context).inflate(R.layout.adapter_bank_list_view, null);
			viewHolder = new ViewHolder();
			viewHolder.mTvBankName = (TextView) convertview.findViewById(R.id.adapter_bank_list_text);
			viewHolder.mIvIcon = (SimpleDraweeView) convertview.findViewById(R.id.adapter_bank_list_icon);
			convertview.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertview.getTag();
		}
		viewHolder.mTvBankName.setText(beans.get(position).getBankName());
		// Both branches start a Glide load into the icon, so a recycled row never keeps the
		// previous bank's image. A null or empty URL shows the default drawable, and a failed load
		// falls back to the same one.
		if (beans.get(position).getIconUrl() != null && !beans.get(position).getIconUrl().equals("")) {
			Uri uri = Uri.parse(beans.get(position).getIconUrl());
			Glide.with(context).load(uri).error(R.drawable.bank_default).into(viewHolder.mIvIcon);
		}else {
			Glide.with(context).load(R.drawable.bank_default).into(viewHolder.mIvIcon);
		}
		return convertview;
	}

	/**
	 * 
	 *         描述：缓存控件
	 */
	private class ViewHolder {
		private TextView mTvBankName;
		private SimpleDraweeView mIvIcon;
	}

}
