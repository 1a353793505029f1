/*
 * Renders one activity as a list row. getView inflates the row layout only when no recycled view
 * is given, caches its child views in a ViewHolder stored as the view tag, and on every call
 * rebinds title, start date and image from the wrapped activity. Tapping the image or the
 * right-hand area fires a click handler built from the same context and activity.
 */
package com.gallatix.bank.module.popularctive;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.module.mainpage.ActiveClickListener;
import com.gallatix.bank.view.base.Item;
import com.gallatix.bank.widget.adapter.MyListAdapter;

public class PopularItem implements Item {

	private ActiveList popularInfo;
	
	private Context mContext;
	
	public PopularItem(Context context, ActiveList activeList) {
		mContext = context;
		popularInfo = activeList;
	}
	
	
	@Override
	public int getViewType() {
		// The row type is the ordinal of POPULAR_ACTIVE, so reordering that enum changes the
		// number returned here.
		return MyListAdapter.RowType.POPULAR_ACTIVE.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, int group) {

		ViewHolder viewH;
		// A recycled view already carries its ViewHolder tag, so the lookups by id only run when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.module_popular_active_item, null);
			viewH = new ViewHolder();
			viewH.title = (TextView) convertView
					.findViewById(R.id.active_title_text);
			viewH.date = (TextView) convertView
					.findViewById(R.id.active_date_text);
			viewH.pImage = (SimpleDraweeView) convertView
					.findViewById(R.id.active_img);
			viewH.right = (RelativeLayout)convertView.findViewById(R.id.active_btn_right);
			convertView.setTag(viewH);
		} else {
			viewH = (ViewHolder) convertView.getTag();
		}
		viewH.title.setText(popularInfo.getActiveTitle());
		viewH.date.setText(popularInfo.getStartDate());
		Uri uri = Uri.parse(popularInfo.getActiveImage());
		viewH.pImage.setImageURI(uri);
		// Listeners are set again on every bind because a recycled row may still hold listeners
		// for another activity.
		viewH.pImage.setOnClickListener(new ActiveClickListener(mContext, null, popularInfo));
		viewH.right.setOnClickListener(new ActiveClickListener(mContext, null, popularInfo));
		return convertView;
	}

	 static class ViewHolder {

		public RelativeLayout right;
		public SimpleDraweeView pImage;
		public TextView title;
		public TextView date;

	}

}
