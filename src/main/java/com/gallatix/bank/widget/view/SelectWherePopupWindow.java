/*
 * Builds a full-width focusable popup around a plain ListView of region strings. The click handler
 * reads the untouched entries rather than the display copies. Each entry must hold at least three
 * comma-separated parts, because the handler indexes parts 0 to 2 without a check.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;

/**
 * Popup listing regions ("province,city,district" entries of R.array.money_regions); picking one
 * writes it into the given label and hands its three parts to SureProviceCity.
 */
public class SelectWherePopupWindow extends PopupWindow {

	/**
	 * Receives the three parts of the picked entry in their stored order.
	 */
	public interface SureProviceCity {
		void show(String provinces, String citys, String districtss);
	}

	private SureProviceCity sureProviceCity;

	public SelectWherePopupWindow(Context context, final TextView addrText) {
		super(context);
		// Kept final and unchanged so the click handler can split the raw entry; only the display
		// copy loses its commas, so "a,b,c" shows as "a b c".
		final String[] regions = context.getResources().getStringArray(R.array.money_regions);
		String[] shown = new String[regions.length];
		for (int i = 0; i < regions.length; i++) {
			shown[i] = regions[i].replace(",", " ");
		}
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, shown));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter holds the display copies in the same order, so the tapped position
				// indexes the raw array directly.
				String[] parts = regions[position].split(",");
				addrText.setText(parts[0] + parts[1] + parts[2]);
				// The listener is read at tap time, so it may be set at any point before the user
				// picks.
				if (sureProviceCity != null) {
					sureProviceCity.show(parts[0], parts[1], parts[2]);
				}
				// Closes the popup after every pick.
				dismiss();
			}
		});
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}

	/**
	 * May be null, in which case a pick only fills the label.
	 */
	public void setSureProviceCity(SureProviceCity sureProviceCity) {
		this.sureProviceCity = sureProviceCity;
	}
}
