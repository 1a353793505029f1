/*
 * Adapts a list of SystemImageTextEntity to grid cells built from the sys_image_text layout, each
 * showing a drawable and a title. A null list gives no cells. A reused cell has both its image and
 * its text reset, so it never shows a previous entity.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.widget.entity.SystemImageTextEntity;

import java.util.List;

/**
 * 图标加文字的网格适配器
 */
public class SystemImageTextAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<SystemImageTextEntity> beans;

	public SystemImageTextAdapter(Context context, List<SystemImageTextEntity> beans) {
		mContext = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans == null ? 0 : beans.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sys_image_text, parent, false);
		}
		SystemImageTextEntity bean = beans.get(position);
		((ImageView) convertView.findViewById(R.id.sys_imagetext_image)).setImageResource(bean.getIconId());
		((TextView) convertView.findViewById(R.id.sys_imagetext_text)).setText(bean.getTitle());
		return convertView;
	}
}
