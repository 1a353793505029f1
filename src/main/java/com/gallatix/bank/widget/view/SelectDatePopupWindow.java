/*
 * A bottom popup date picker with year, month and day wheels built over precomputed string tables.
 * The years form a 13-entry window centred on a reference year. Two maps give the month list for
 * each year and the day list for each year-month key. Changing the year wheel refreshes the
 * months, which refreshes the days, and changes on the day wheel record the chosen day. When a
 * year scroll starts or ends, the window is recentred if the chosen year has drifted three or more
 * from the centre. The confirm button passes the recorded year, month and day as ints to the
 * SelectDateOk callback and closes the popup.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.wheel.widget.OnWheelChangedListener;
import com.gallatix.bank.widget.wheel.widget.OnWheelScrollListener;
import com.gallatix.bank.widget.wheel.widget.WheelView;
import com.gallatix.bank.widget.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 日期选择的 popupwindow
 * 
 */
public class SelectDatePopupWindow extends PopupWindow implements View.OnClickListener,OnWheelChangedListener {
	/**
	 * Date picker with three wheels for years, months and days (layout ids id_province, id_city
	 * and id_district).
	 */
	private TextView close;
	private TextView sure;
	private WheelView mViewYear;
	private WheelView mViewMonth;
	private WheelView mViewDay;
	private View mMenuView;
	/**
	 * Always 13 entries, from the reference year minus 6 to plus 6, so index 6 is the reference
	 * year.
	 */
	protected String[] mYearDatas;
	protected Map<String, String[]> mMonthDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by "year-month", for example "N-2" for February of year N.
	 */
	protected Map<String, String[]> mDayDatasMap = new HashMap<String, String[]>();
	protected String mCurrentYear;
	protected String mCurrentMonth;
	protected String mCurrentDay = "";
	SelectDateOk selectDateOk = null;
	private Context context;
	/**
	 * Centre of the current year window; it starts at today's year and moves when updateOne
	 * recentres.
	 */
	private int nowYear=0;
	/**
	 * False until the first call of updateOne, which only sets it, so the very first scroll
	 * callback never recentres.
	 */
	private boolean isOnece =false;
	public SelectDatePopupWindow(Context context) {
		super(context);
		this.context=context;
		LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = layoutInflater.inflate(R.layout.sys_switch_date_pop_view, null);
		mViewYear = (WheelView) mMenuView.findViewById(R.id.id_province);
		mViewMonth = (WheelView) mMenuView.findViewById(R.id.id_city);
		mViewDay = (WheelView) mMenuView.findViewById(R.id.id_district);
		close = (TextView)  mMenuView.findViewById(R.id.tv_module_addr_pops_close);
		sure = (TextView)  mMenuView.findViewById(R.id.tv_module_addr_pops_sure);
		close.setOnClickListener(this);
		sure.setOnClickListener(this);

		mViewYear.addChangingListener(this);
		mViewMonth.addChangingListener(this);
		mViewDay.addChangingListener(this);
		mViewYear.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				if(wheel == mViewYear){
					updateOne();
				}
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				if(wheel == mViewYear){
					updateOne();
				}
			}
		});

		setUpData();
		setContentView(this.mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		this.mMenuView.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				int height = SelectDatePopupWindow.this.mMenuView.findViewById(R.id.ly_module_addr_pops).getTop();
				int y = (int)event.getY();
				// Releasing above the wheel panel's top dismisses. Every touch on the root is
				// consumed.
				if ((event.getAction() == MotionEvent.ACTION_UP) && (y < height))
					SelectDatePopupWindow.this.dismiss();
				return true;
			}
		});
	}
	public void setSelectOk(SelectDateOk selectDateOk) {
		this.selectDateOk =  selectDateOk;
	}
	private void setUpData() {
		nowYear = DateUtil.getNowYear();
		initData();
		mViewYear
				.setViewAdapter(new ArrayWheelAdapter<String>(context, mYearDatas));
		mViewYear.setVisibleItems(7);
		mViewMonth.setVisibleItems(7);
		mViewDay.setVisibleItems(7);
		updateMonths();
		// Runs after updateMonths has set the adapters. Year index 6 is the current year, and the
		// names are then set to today's values directly.
		showNowDate();
	}
	private void showNowDate() {
		// Wheel indices are zero-based, so month and day numbers are shifted down by one; index 6
		// is the centre year.
		mViewYear.setCurrentItem(6);
		mViewMonth.setCurrentItem(DateUtil.getNowMonth()-1);
		mViewDay.setCurrentItem(DateUtil.getNowDayOfMonth()-1);
		mCurrentYear = DateUtil.getNowYear()+"";
		mCurrentMonth = DateUtil.getNowMonth()+"";
		mCurrentDay = DateUtil.getNowDayOfMonth()+"";
	}
	private static final int SISE = 13;
	private void initData() {
		addDatasByYeay(DateUtil.getNowYear());
		// Months and days wrap around when scrolled past either end.
		mViewMonth.setCyclic(true);
		mViewDay.setCyclic(true);
	}

	/**
	 * Example: with now = N the years are N-6 to N+6. Each year gets the same twelve-month array
	 * plus twelve day lists, whose lengths come from DateUtil.getDayByYearAndMouth for that year
	 * and month.
	 */
	private void addDatasByYeay(int now) {
		String [] mouths = new String[]{"1","2","3","4","5","6","7","8","9","10","11","12"};
		mYearDatas= new String[SISE];
		for(int index = 0 ; index < mYearDatas.length; index++){
			mYearDatas[index] = now-6+index+"";
		}
		LogFactory.d("hihi",mYearDatas[0]+":"+mYearDatas[mYearDatas.length-1]);
		for (int i= now-6;i<=now+6;i++){
			mMonthDatasMap.put(i+"",mouths);
			for (int j = 0;j<mouths.length;j++){
				// Day lists are keyed by year and month and computed for that year. The maps are
				// never cleared.
				mDayDatasMap.put(i+"-"+mouths[j],getIndex(DateUtil.getDayByYearAndMouth(i,Integer.parseInt(mouths[j]))));
			}
		}
	}

	private String[] getIndex(int number) {
		// Builds "1" up to number: 3 gives {"1","2","3"}, and 0 gives an empty array.
		String [] strs= new String[number];
		for(int i =1;i<=number;i++){
			strs[i-1] = i+"";
		}
		return strs;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewYear)
		{
			updateMonths();
		}
		else if (wheel == mViewMonth)
		{
			updateDays();
		}
		else if (wheel == mViewDay)
		{
			// Looks up the list for the recorded year and month; a missing key or an out-of-range
			// index leaves mCurrentDay unchanged.
			String[] value = mDayDatasMap.get(mCurrentYear+"-"+mCurrentMonth);
			if(value!=null&&newValue<value.length) {
				mCurrentDay = value[newValue];
			}
		}
	}
	private void updateOne() {
		if(!isOnece) {
			isOnece = true;
		}else {
			// Example: with centre N and the wheel on N+4, the difference is 4, so the window is
			// rebuilt as N-2 to N+10 and the wheel is reset to index 6, which is N+4. A difference
			// of 1 or 2 leaves the window as it is.
			int switchNow = Integer.parseInt(mCurrentYear);
			if(switchNow-nowYear>=3||switchNow-nowYear<=-3) {
				nowYear = switchNow;
				addDatasByYeay(nowYear);
				updateYearDatas();
			}
		}
	}
	private void updateYearDatas() {
		mViewYear.setViewAdapter(new ArrayWheelAdapter<String>(context, mYearDatas));
		LogFactory.d("mCurrentYear",mCurrentYear+":"+nowYear);
		mViewYear.setCurrentItem(6);
	}
	private void updateDays() {
		int pCurrent = mViewMonth.getCurrentItem();
		String[] values = mMonthDatasMap.get(mCurrentYear);
		String[] days=null;
		if(values!=null&&pCurrent<values.length) {
			mCurrentMonth = mMonthDatasMap.get(mCurrentYear)[pCurrent];
			days = mDayDatasMap.get(mCurrentYear+"-"+mCurrentMonth);
		}
		
		// A year with no month list, or an index past its end, falls back to a single empty entry
		// so the day wheel still gets an adapter.
		if (days == null)
		{
			days = new String[] { "" };
		}
		mViewDay.setViewAdapter(new ArrayWheelAdapter<String>(context, days));
		mViewDay.setCurrentItem(0);
	}

	/**
	 * 根据当前的年，更新月WheelView的信息
	 */
	private void updateMonths()
	{
		int pCurrent = mViewYear.getCurrentItem();
		// Reads the year from the wheel position, so mYearDatas must already be filled. The month
		// wheel is then reset to its first entry, and updateDays resets the day wheel the same
		// way.
		mCurrentYear = mYearDatas[pCurrent];

		String[] months = mMonthDatasMap.get(mCurrentYear);
		if (months == null)
		{
			months = new String[] { "" };
		}
			mViewMonth.setViewAdapter(new ArrayWheelAdapter<String>(context, months));
			mViewMonth.setCurrentItem(0);

		updateDays();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_module_addr_pops_close:
				dismiss();
				break;
			case R.id.tv_module_addr_pops_sure:
				if(selectDateOk!=null) {
					// Parses the strings recorded by the wheel callbacks and by showNowDate.
					selectDateOk.selectOk(Integer.parseInt(mCurrentYear),Integer.parseInt(mCurrentMonth),Integer.parseInt(mCurrentDay));
				}
		dismiss();
				break;
			default:
				break;
		}
	}
	
	public interface SelectDateOk{
		/**
		 * 点击完成按钮后选择的日期
		 * @param year 年
		 * @param month 月
		 * @param day 日
		 */
		void selectOk(int year, int month,
				int day);
	}
}
