/*
 * Shows a bottom popup with one DatePicker that edits either a start date or an end date, then
 * reports the pair through ConfirmClickListener. The constructor builds and wires every view in
 * initPopupWindow and then shows the popup with openshow, so creating the object is what displays
 * it. Tapping the start or end row sets the boolean flag, and flag decides which TextView the
 * picker's change callback writes into. On confirm, those TextViews are read back as the chosen
 * dates. The pair is accepted only when start is not after end and the span is no more than
 * statisDay days.
 */
package com.gallatix.bank.utils.datepicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatePickerUtil {

	private Context context;
	PopupWindow popupWindow;
	View popView;
	View parent;
	DatePicker datePicker;
	RelativeLayout profit_cancel, profit_confirm;

	private String startdate;
	private String enddate;
	private String statisDay;
	private String enddate_first;

	TextView profit_startdate, profit_enddate, tv_start_text, tv_end_text, day_limit_fee_tip_date;

	/**
	 * True while the start row is selected and false for the end row. It starts true, matching the
	 * start date the picker is first set to.
	 */
	boolean flag = true;

	LinearLayout time_start, time_end;

	private ConfirmClickListener listner;

	public interface ConfirmClickListener {
		public void onConfirm(String startDate, String endDate);
	}

	/**
	 * Dates are year-month-day strings split on '-'. The context must be an Activity because
	 * openshow casts it to dim the window.
	 */
	public DatePickerUtil(Context context, View parent, String startDate, String endDate, String statisDay,
			String enddate_first, ConfirmClickListener listner) {
		this.context = context;
		this.listner = listner;
		this.parent = parent;
		this.startdate = startDate;
		this.enddate = endDate;
		this.statisDay = statisDay;
		this.enddate_first = enddate_first;
		initPopupWindow(context);// 加载popwindow
		// openshow uses popupWindow, which exists only after initPopupWindow has run.
		openshow(context, parent);
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public void initPopupWindow(final Context context) {

		popView = LayoutInflater.from(context).inflate(
				R.layout.datepicker_popupwindow, null);

		profit_cancel = (RelativeLayout) popView.findViewById(R.id.profit_cancel);

		profit_confirm = (RelativeLayout) popView.findViewById(R.id.profit_confirm);
		
		day_limit_fee_tip_date = (TextView)  popView.findViewById(R.id.day_limit_fee_tip_date);
		// statisDay is also parsed with Long.parseLong as a day count in the confirm check, so it
		// must be numeric text.
		day_limit_fee_tip_date.setText("最大可查询区间为" + statisDay + "天(不可查当天数据)");

		profit_startdate = (TextView) popView.findViewById(R.id.profit_startdate);

		profit_enddate = (TextView) popView.findViewById(R.id.profit_enddate);

		tv_start_text = (TextView) popView.findViewById(R.id.tv_start_text);

		tv_end_text = (TextView) popView.findViewById(R.id.tv_end_text);

		profit_startdate.setText(startdate);

		profit_enddate.setText(enddate);

		time_start = (LinearLayout) popView.findViewById(R.id.time_start);
		time_start.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				profit_startdate.setTextColor(context.getResources().getColor(R.color.blue_data_pick));

				tv_start_text.setTextColor(context.getResources().getColor(R.color.blue_data_pick));

				profit_enddate.setTextColor(context.getResources().getColor(R.color.lightgrey));

				tv_end_text.setTextColor(context.getResources().getColor(R.color.lightgrey));

				// Set before updateDate so later picker changes land in the start field.
				flag = true;

				if (profit_startdate.getText() != null && profit_startdate.getText().length() > 0) {

					String tvs[] = profit_startdate.getText().toString().split("-");

					// Moves the picker to the selected field's date. For example, "2015-9-5"
					// splits to 2015, 9 and 5, and 9-1=8 is passed because updateDate takes a
					// zero-based month.
					datePicker.updateDate(Integer.parseInt(tvs[0]), Integer.parseInt(tvs[1]) - 1,
							Integer.parseInt(tvs[2]));
				}

			}
		});

		time_end = (LinearLayout) popView.findViewById(R.id.time_end);
		time_end.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				profit_enddate.setTextColor(context.getResources().getColor(R.color.blue_data_pick));

				tv_end_text.setTextColor(context.getResources().getColor(R.color.blue_data_pick));

				profit_startdate.setTextColor(context.getResources().getColor(R.color.lightgrey));

				tv_start_text.setTextColor(context.getResources().getColor(R.color.lightgrey));

				// Set before updateDate so later picker changes land in the end field.
				flag = false;

				if (profit_enddate.getText() != null && profit_enddate.getText().length() > 0) {

					String tvs[] = profit_enddate.getText().toString().split("-");

					datePicker.updateDate(Integer.parseInt(tvs[0]), Integer.parseInt(tvs[1]) - 1,
							Integer.parseInt(tvs[2]));
				}

			}
		});

		profit_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});

		profit_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// SimpleDateFormat parsing accepts single-digit months and days, so the unpadded
				// text written by the change listener parses.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

				try {

					Date startDate = formatter.parse(profit_startdate.getText().toString());

					Date endDate = formatter.parse(profit_enddate.getText().toString());

					if (startDate.getTime() > endDate.getTime()) {// 开始大于结束

						CommonUtils.showToast("起始时间大于截止时间！");

					} else {

						// The limit is computed in long because Long.parseLong comes first. For
						// example, statisDay "30" gives 30*3600000*24 = 2,592,000,000 ms, so an
						// exact 30-day span passes and 31 days is rejected.
						if (endDate.getTime() - startDate.getTime() > Long.parseLong(statisDay) * 60 * 60 * 1000 * 24) {
							
							CommonUtils.showToast("超过最大查询区间！");
							
						} else {
							
							// The listener gets the TextView strings as shown, which may be
							// unpadded, such as 2015-9-5.
							listner.onConfirm(profit_startdate.getText().toString(), profit_enddate.getText().toString());
							
							popupWindow.dismiss();
						}

					}

				} catch (Exception e) {
					// Parse failures and a non-numeric statisDay only print a trace. The popup
					// stays open and the listener is not called.
					e.printStackTrace();
				}

			}
		});

		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setFocusable(true);
		// Used together with setOutsideTouchable so a tap outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		datePicker = (DatePicker) popView.findViewById(R.id.dpPicker);

		// Fallback date used when startdate is null or empty. The month is one-based here and is
		// reduced by 1 in init.
		int year = 2015;
		int month = 8;
		int day = 20;

		if (startdate != null && !"".equals(startdate)) {
			String[] split = startdate.split("-");
			year = Integer.parseInt(split[0]);
			month = Integer.parseInt(split[1]);
			day = Integer.parseInt(split[2]);
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date maxDate;
		try {
			// enddate_first limits how far forward the picker can go. If it fails to parse, only a
			// trace is printed and no maximum is set.
			maxDate = sdf.parse(enddate_first);
			datePicker.setMaxDate(maxDate.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		datePicker.init(year, month - 1, day, new OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

				if (flag) {

					// Writes an unpadded month and day, such as 2015-9-5. The row click handlers
					// and the confirm parser both accept this form.
					profit_startdate.setText(year + "-" + String.valueOf(monthOfYear + 1) + "-" + dayOfMonth);

				} else {

					profit_enddate.setText(year + "-" + String.valueOf(monthOfYear + 1) + "-" + dayOfMonth);
				}

			}
		});

		// Stops the picker's inner fields from taking focus.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

	}

	/**
	 * Dims the host Activity window to 0.7 alpha while the popup is shown. The dismiss listener
	 * sets it back to 1 however the popup closes: cancel, confirm or an outside touch.
	 */
	public void openshow(final Context context, View Parent) {

		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

		popupWindow.showAtLocation(Parent, Gravity.BOTTOM, 0, 0);

		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = 0.7f;
		((Activity) context).getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
				lp.alpha = 1f;
				((Activity) context).getWindow().setAttributes(lp);
			}
		});
	}

}
