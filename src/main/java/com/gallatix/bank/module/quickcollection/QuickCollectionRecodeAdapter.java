/*
 * Binds a list of quick-collection history records to rows; each row shows a description, a
 * formatted amount, payer and payee bank with card, time and status text. The status code chooses
 * the row's icon and status color. Count, items and ids are all read from beans by position.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class QuickCollectionRecodeAdapter extends BaseAdapter {

	private Context context;
	private List<ReceiveTransHty> beans;

	public QuickCollectionRecodeAdapter(Context context, List<ReceiveTransHty> beans) {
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

		// Inflates a fresh row on every call; the convertView passed in is not reused.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.module_quick_get_recode_activity_item, null);
		ImageView img_quick_get = (ImageView) convertView.findViewById(R.id.img_quick_get);
		TextView tv_quick_get_title = (TextView) convertView.findViewById(R.id.tv_quick_get_title);
		TextView tv_quick_get_amount = (TextView) convertView
				.findViewById(R.id.tv_quick_get_amount);
		TextView tv_quick_get_banknum_name_out = (TextView) convertView
				.findViewById(R.id.tv_quick_get_banknum_name_out);
		TextView tv_quick_get_banknum_name_in = (TextView) convertView
				.findViewById(R.id.tv_quick_get_banknum_name_in);
		TextView tv_quick_get_time = (TextView) convertView.findViewById(R.id.tv_quick_get_time);
		TextView tv_quick_get_statue = (TextView) convertView
				.findViewById(R.id.tv_quick_get_statue);

		ReceiveTransHty body = beans.get(position);

		tv_quick_get_title.setText(body.getBillDesc());
		// Formats the amount with MoneyUtil.toShow and appends 元.
		tv_quick_get_amount.setText(MoneyUtil.toShow(body.getTransAmount()) + "元");
		// Bank name and card are joined with no separator and wrapped in parentheses.
		tv_quick_get_banknum_name_out.setText("(" + body.getPayerBankName()
				+ body.getPayerBankCard() + ")");
		tv_quick_get_banknum_name_in.setText("(" + body.getPayeeBankName()
				+ body.getPayeeBankCard() + ")");
		tv_quick_get_time.setText(body.getTransTime());
		tv_quick_get_statue.setText(body.getStatusDesc());
		// Status "00" gives the green icon and color, "01" the yellow icon with lightyellow text,
		// and "99" the red icon and color; any other code keeps the layout's default icon and text
		// color.
		if ("00".equals(body.getStatus())) {
			img_quick_get.setImageDrawable(context.getResources().getDrawable(
					R.drawable.quick_get_icon_green));
			tv_quick_get_statue.setTextColor(context.getResources().getColor(R.color.greenstatue));
		} else if ("01".equals(body.getStatus())) {
			img_quick_get.setImageDrawable(context.getResources().getDrawable(
					R.drawable.quick_get_icon_yellow));
			tv_quick_get_statue
					.setTextColor(context.getResources().getColor(R.color.lightyellow));
		} else if ("99".equals(body.getStatus())) {
			img_quick_get.setImageDrawable(context.getResources().getDrawable(
					R.drawable.quick_get_icon_red));
			tv_quick_get_statue.setTextColor(context.getResources().getColor(R.color.red));
		}

		return convertView;
	}

}
