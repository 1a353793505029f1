/*
 * Shows a list of goods where each row has an icon, name, unit price and a minus/value/plus
 * counter that edits the quantity stored in the matching PayForStoreEntity. After each counter
 * click the adapter recomputes the total quantity and total money across all entities. It reports
 * these, with the entities whose quantity is above zero, through the CountBill callback when one
 * is set. The static MAXGOODS and ALLNUMBER are shared by every instance: MAXGOODS caps a single
 * row's quantity and the running total on the plus side, and ALLNUMBER carries the running total
 * between clicks.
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
import com.gallatix.bank.widget.entity.PayForStoreEntity;
import com.gallatix.bank.widget.view.RadioCheckView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayForStoreAdapter extends BaseAdapter {

	private Context context;
	private List<PayForStoreEntity> beans;
	/**
	 * Optional listener; when it is null, counter clicks still change quantities but nothing is
	 * reported.
	 */
	private CountBill billChange;

	public void setBillChange(CountBill billChange) {
		this.billChange = billChange;
	}

	public interface CountBill {
		/**
		 * allNumber is the sum of all quantities, allMoney is the sum of unit price times
		 * quantity, and checkedgoods is the entities with a quantity above zero, or null when the
		 * list is empty.
		 */
		public void chageValue(BigDecimal allNumber, BigDecimal allMoney,
				List<PayForStoreEntity> checkedgoods);
	}

	public PayForStoreAdapter(Context context, List<PayForStoreEntity> beans) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.module_pay_for_store_item, null);
		ImageView icon = (ImageView) view
				.findViewById(R.id.iv_module_pay_for_store_icon);
		TextView things = (TextView) view
				.findViewById(R.id.tx_module_pay_for_store_thing);
		TextView unitPrice = (TextView) view
				.findViewById(R.id.tx_module_pay_for_store_unit_price);

		// A positive icon id is used as a drawable resource; zero or a negative id falls back to
		// the default icon.
		if (beans.get(position).getIconId() > 0) {
			icon.setBackgroundDrawable(context.getResources().getDrawable(
					beans.get(position).getIconId()));
		} else {
			icon.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.up_icon1));
		}
		things.setText(beans.get(position).getThing());
		unitPrice.setText(beans.get(position).getUnitPrice());
		addAndSuub(view, position);
		return view;
	}

	/**
	 * Static, so setMaxGoods on any instance changes the limit for all of them.
	 */
	public static int MAXGOODS = 99;
	/**
	 * Running total of units kept across clicks; nothing in this class sets it back to 0.
	 */
	public static int ALLNUMBER = 0;

	private void addAndSuub(final View view, final int position) {
		final RadioCheckView sub = (RadioCheckView) view
				.findViewById(R.id.sys_if_can_sub);
		final TextView value = (TextView) view
				.findViewById(R.id.sys_add_sub_value);
		final RadioCheckView add = (RadioCheckView) view
				.findViewById(R.id.sys_if_can_add);

		value.setText(beans.get(position).getNumber() + "");
		// The count is read back from the text just set, so it equals the entity's number; at 0
		// the minus button is left unchecked, and its click handler then does nothing.
		int numberValue = Integer.parseInt(value.getText().toString());
		if (numberValue == 0) {
			sub.setChecked(false);
			add.setChecked(true);
		} else {
			sub.setChecked(true);
			add.setChecked(true);
		}

		sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only while minus is checked; the code unchecks it whenever the quantity
				// reaches 0.
				if (sub.getNowChecked()) {
					int numberValue = Integer.parseInt(value.getText()
							.toString());
					numberValue -= 1;
					// ALLNUMBER is resynced from the current sum of all entities minus one for
					// this click, because the entity is only updated further down; e.g. quantities
					// 2 and 3 give 5 - 1 = 4.
					ALLNUMBER = getAllNumber()[0].intValue() - 1;
					if (numberValue == 0) {
						sub.setChecked(false);
						add.setChecked(true);
					} else {
						sub.setChecked(true);
						add.setChecked(true);
					}
					// The entity is updated before the callback so that getAllNumber and
					// getCheckGoods see the new quantity.
					beans.get(position).setNumber(numberValue);
					value.setText(numberValue + "");
					if (null != billChange) {
						billChange.chageValue(getAllNumber()[0],
								getAllNumber()[1], getCheckGoods());
					}
				}
			}
		});
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (add.getNowChecked()) {
					int numberValue = Integer.parseInt(value.getText()
							.toString());
					// Plus does nothing once this row or the running total reaches MAXGOODS; e.g.
					// with MAXGOODS 99 and ALLNUMBER 99 the numbers stay the same, yet the
					// callback below still fires because 99 <= 99.
					if (numberValue < MAXGOODS && ALLNUMBER < MAXGOODS) {
						numberValue += 1;
						ALLNUMBER += 1;
					}
					if (numberValue == 0) {
						sub.setChecked(false);
						add.setChecked(true);
					} else {
						sub.setChecked(true);
						add.setChecked(true);
					}
					beans.get(position).setNumber(numberValue);
					value.setText(numberValue + "");
					if (null != billChange && ALLNUMBER <= MAXGOODS) {
						billChange.chageValue(getAllNumber()[0],
								getAllNumber()[1], getCheckGoods());
					}
				}
			}
		});
	}

	/**
	 * Returns two values: index 0 is the total quantity and index 1 is the sum of unit price times
	 * quantity; e.g. prices 2.50 and 1.00 with quantities 2 and 3 give [5, 8.00].
	 */
	private BigDecimal[] getAllNumber() {
		int result = 0;
		BigDecimal big = new BigDecimal(0);
		for (int i = 0; i < beans.size(); i++) {
			result += beans.get(i).getNumber();
			big = big.add(new BigDecimal(beans.get(i).getUnitPrice())
					.multiply(new BigDecimal(beans.get(i).getNumber())));
		}
		BigDecimal[] results = new BigDecimal[2];
		results[0] = new BigDecimal(result);
		results[1] = big;
		return results;
	}

	private List<PayForStoreEntity> getCheckGoods() {
		List<PayForStoreEntity> es = new ArrayList<PayForStoreEntity>();
		// A null or empty list yields null rather than an empty list.
		if (beans != null && beans.size() > 0) {
			for (PayForStoreEntity entity : beans) {
				if (entity.getNumber() > 0) {
					es.add(entity);
				}
			}
		} else {
			es = null;
		}

		return es;
	}

	/**
	 * 设置商品一次性购买最大件数限制
	 * 
	 * @param num
	 */
	public void setMaxGoods(int num) {
		// Writes the shared static, so the new limit also applies to other instances and to the
		// running-total check in the plus handler.
		MAXGOODS = num;
	}

}
