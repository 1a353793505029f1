/*
 * Renders bill rows and puts a month heading above the first row of each calendar month. getView
 * builds a fresh row, asks getSectionForPosition for the row's month (0 to 11) and
 * getPositionForSection for the first row in that month. The heading shows only where the two
 * agree. Amounts get a minus sign and red text for payments, and a plus sign otherwise.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BillPullEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillListViewItemAdapter extends BaseAdapter implements SectionIndexer {

	private TextView titleMouth;
	private Context context;
	private List<BillPullEntity> beans;

	public BillListViewItemAdapter(Context context, List<BillPullEntity> beans) {
		super();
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
		// convertView is not reused, so every call inflates a new row.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_billl_item_view, null);
		TextView titleText = (TextView) view.findViewById(R.id.sys_form_line_item_text1);
		TextView dateText = (TextView) view.findViewById(R.id.sys_form_line_item_text2);
		TextView BillType = (TextView) view.findViewById(R.id.adapter_bill_histery_title2);
		TextView BillState = (TextView) view.findViewById(R.id.sys_form_line_item_right_text);
		titleMouth = (TextView) view.findViewById(R.id.catalog);

		// A row with no date gets section -1, which no row matches, so it never shows a heading.
		// Months are compared without the year, so in a list spanning more than a year, a later
		// row in an already seen month gets no heading.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			titleMouth.setVisibility(View.VISIBLE);
			Date date = beans.get(position).getDate();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int month = calendar.get(Calendar.MONTH);
			// Calendar months start at 0, so adding one shows 1 to 12; for example MONTH 2
			// displays as 3 followed by the suffix string.
			titleMouth.setText((month + 1) + ValueUtil.getString(R.string.string_BillListViewItemAdapter_tip01));
		} else {
			titleMouth.setVisibility(View.GONE);
		}

		titleText.setText(beans.get(position).getTitle());
		dateText.setText(beans.get(position).getDate() == null ? "" : DateUtil.getFormat(beans.get(position).getDate()));
		BillState.setText(beans.get(position).getState());
		//如果是支付就显示红色
		if (beans.get(position).isPay()) {
			BillType.setText(R.string.module_wallet_bill_histery_bill_pay);
			BillType.setTextColor(context.getResources().getColor(R.color.red));
			BillType.setText("-" + beans.get(position).getBillMoney());
		} else {
			BillType.setText(R.string.module_wallet_bill_histery_bill_get);
			BillType.setTextColor(context.getResources().getColor(R.color.pay_sucess));
			BillType.setText("+" + beans.get(position).getBillMoney());
		}

		return view;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 *  根据侧滑栏中的月份定位到该月所在的位置
	 * @param section 月份
	 * @return
	 */
	@Override
	public int getPositionForSection(int section) {
		// Scans from the start on every call, so the first dated row in that month wins, whatever
		// its year; returns -1 when none matches.
		for (int i = 0; i < beans.size(); i++) {
			Date date = beans.get(i).getDate();
			if (date == null) {
				continue;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int month = calendar.get(Calendar.MONTH);
			if (month == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 根据位置来判断处于哪个月份
	 * @param position 当前位置
	 * @return
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Out-of-range positions and rows with null dates both give -1. Calendar uses the default
		// time zone, so month boundaries follow the device's zone.
		if (position < beans.size()) {
			Date date = beans.get(position).getDate();
			if (date == null) {
				return -1;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			return calendar.get(Calendar.MONTH);
		}
		return -1;
	}

}
