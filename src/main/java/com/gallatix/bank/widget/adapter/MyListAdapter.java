/*
 * Hands each row's view building to the Item at that position, so one list can mix several row
 * layouts. The adapter itself only maps positions to items and reports view types, which the list
 * view uses to keep separate pools of reusable rows.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.view.base.Item;

import java.util.List;

/**
 * 多种行的列表适配器：每行是一个 Item，由 Item 自己生成视图
 */
public class MyListAdapter extends BaseAdapter {

	public enum RowType {
		POPULAR_ACTIVE, QUICK_START_ITEM, CREDIT_BANK
	}

	private final Context mContext;
	private final LayoutInflater mInflater;
	private final List<? extends Item> mItems;

	public MyListAdapter(Context context, LayoutInflater inflater, List<? extends Item> items) {
		mContext = context;
		mInflater = inflater;
		mItems = items;
	}

	@Override
	public int getViewTypeCount() {
		// There are three types, one per RowType constant. Android requires every getItemViewType
		// result to lie between 0 and this count minus one, so Item.getViewType must return a
		// value from 0 to 2.
		return RowType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return mItems.get(position).getViewType();
	}

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list view passes back a convertView only from rows of the same view type, so each
		// Item gets a view it can reuse.
		return mItems.get(position).getView(mInflater, convertView, position);
	}
}
