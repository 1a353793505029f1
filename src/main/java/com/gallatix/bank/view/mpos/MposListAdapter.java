/*
 * Backs a list of card-reader types: each MposTypeEnum entry becomes a vertical pair of its image
 * and its centred device-model text, built fresh on every getView call, and the one position
 * stored by setSelectedPos gets a highlighted background.
 */
package com.gallatix.bank.view.mpos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class MposListAdapter extends BaseAdapter {

	private Context mContext;
	private List<MposTypeEnum> mList;
	
	/**
	 * -1 matches no position, so nothing is highlighted until setSelectedPos is called; the
	 * adapter does not refresh itself, so the caller must redraw the list for a new selection to
	 * show.
	 */
	private int mPos = -1;
	
	public MposListAdapter(Context context,List<MposTypeEnum> data) {
		mContext = context;
		
		// A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
		if(data != null){
			mList = data;
		}else{
			mList = new ArrayList<MposTypeEnum>();
		}
	}
	
	public void setSelectedPos(int pos){
		mPos = pos;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused; every call builds a new row, so a row cannot keep a
		// highlight left from another position.
		LinearLayout ll = new LinearLayout(mContext); 
		ll.setOrientation(LinearLayout.VERTICAL);
		
		ImageView iv = new ImageView(mContext);
		iv.setImageResource(mList.get(position).getImgId());
		
		TextView tv = new TextView(mContext);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER);
		tv.setText(mList.get(position).getDeviceModel());
		tv.setTextColor(mContext.getResources().getColor(R.color.black));
		
		if(position == mPos){
			ll.setBackgroundResource(com.gallatix.app.oem0002.R.drawable.bg_coner_login);
		}
		ll.addView(iv);
		ll.addView(tv);
		
		return ll;
	}

}
