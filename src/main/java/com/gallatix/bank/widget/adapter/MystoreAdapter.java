/*
 * Supplies a list view with a fixed set of seven rows. Each row pairs a title string resource with
 * a RadioCheckView whose checked state comes from a caller-supplied boolean array at the same
 * index. The row count comes from the title array alone, so the boolean array must have at least
 * seven entries.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.widget.view.RadioCheckView;

public class MystoreAdapter extends BaseAdapter {

	private Context context;

	private int[] titles = { R.string.module_mystore_register_member,
			R.string.module_mystore_reallyname_attestation,
			R.string.module_mystore_bank_card,
			R.string.module_mystore_store_type,
			R.string.module_mystore_store_name,
			R.string.module_mystore_store_addr,
			R.string.module_mystore_store_exhibit_goods };
	/**
	 * Indexed by row position and held by reference, so changes the caller makes to the same array
	 * show on the next redraw.
	 */
	private boolean[] isCheckeds;

	public MystoreAdapter(Context context, boolean[] isCheckeds) {
		this.context = context;
		this.isCheckeds = isCheckeds;
	}

	@Override
	public int getCount() {
		return titles.length;

	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, so callers can only work with positions.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not used, so rows are never
		// recycled.
		View view = LayoutInflater.from(context).inflate(
				R.layout.module_store_mystore_item, null);
		TextView titleText = (TextView) view
				.findViewById(R.id.store_mystore_item_text1);
		RadioCheckView button = (RadioCheckView) view
				.findViewById(R.id.store_mystore_radio);
		// Both branches do the same thing: the button takes this position's flag and the text
		// takes this position's title.
		if (isCheckeds[position]) {
			button.setChecked(isCheckeds[position]);
			titleText.setText(titles[position]);
		} else {
			button.setChecked(isCheckeds[position]);
			titleText.setText(titles[position]);
		}
		return view;
	}

}
