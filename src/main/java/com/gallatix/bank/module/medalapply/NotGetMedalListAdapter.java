/*
 * Supplies the rows of a list of medals not yet obtained. Each row is inflated anew and filled
 * from the bean at that position with an image looked up by name, the medal name, a description
 * and a validity line. The list passed to the constructor is kept by reference, so the row count
 * and the row contents follow that list's current contents.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.NotGetMedalListBean;
import com.gallatix.bank.utils.common.CommonUtils;

import java.util.List;

public class NotGetMedalListAdapter extends BaseAdapter{
	private List<NotGetMedalListBean> beans;
	private Context context;

	public NotGetMedalListAdapter(List<NotGetMedalListBean> beans, Context context) {
		super();
		this.beans = beans;
		this.context = context;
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
		// The position doubles as the item id, so an id only names the same medal while the list
		// keeps its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_medalinit02_list, null);
		// The drawable is found by name rather than by a compiled id, for example an image value
		// of "3" gives the name "medal_3".
		int resid = CommonUtils.getId(context,"drawable","medal_"+beans.get(position).getMedalImg());
		ImageView medalImg = (ImageView) view.findViewById(R.id.medalImg);
		TextView medalName = (TextView) view.findViewById(R.id.medalName);
		TextView desc = (TextView) view.findViewById(R.id.desc);
		TextView validity = (TextView) view.findViewById(R.id.validity);
		medalImg.setBackgroundResource(resid);
		medalName.setText(beans.get(position).getMedalName());
		desc.setText(beans.get(position).getDesc());
		// A fixed label meaning medal validity is put in front of the bean's validity value.
		validity.setText("勋章有效期："+beans.get(position).getValidity());
		
		return view;
	}

}
