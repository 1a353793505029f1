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
	 * Date picker with three wheels: the province wheel holds years, the city wheel months, the
	 * district wheel days.
	 */
	private TextView close;
	private TextView sure;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private View mMenuView;
	protected String[] mProvinceDatas;
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName = "";
	SelectDateOk selectDateOk = null;
	private Context context;
	private int nowYear=0;
	private boolean isOnece =false;
	public SelectDatePopupWindow(Context context) {
		super(context);
		this.context=context;
		LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = layoutInflater.inflate(R.layout.sys_switch_date_pop_view, null);
		mViewProvince = (WheelView) mMenuView.findViewById(R.id.id_province);
		mViewCity = (WheelView) mMenuView.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) mMenuView.findViewById(R.id.id_district);
		close = (TextView)  mMenuView.findViewById(R.id.tv_module_addr_pops_close);
		sure = (TextView)  mMenuView.findViewById(R.id.tv_module_addr_pops_sure);
		close.setOnClickListener(this);
		sure.setOnClickListener(this);

		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
		mViewProvince.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				if(wheel == mViewProvince){
					updateOne();
				}
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				if(wheel == mViewProvince){
					updateOne();
				}
			}
		});

		setUpData();
		setContentView(this.mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Translucent black backdrop, alpha 0xb0, about 69 percent.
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
		mViewProvince
				.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		// Runs after updateCities has set the adapters. Year index 6 is the current year, and the
		// names are then set to today's values directly.
		showNowDate();
	}
	private void showNowDate() {
		mViewProvince.setCurrentItem(6);
		mViewCity.setCurrentItem(DateUtil.getNowMonth()-1);
		mViewDistrict.setCurrentItem(DateUtil.getNowDayOfMonth()-1);
		mCurrentProviceName = DateUtil.getNowYear()+"";
		mCurrentCityName = DateUtil.getNowMonth()+"";
		mCurrentDistrictName = DateUtil.getNowDayOfMonth()+"";
	}
	/**
	 * Must equal the span of the loop in addDatasByYeay (now-6 to now+6). Index 6 is then the
	 * centre year.
	 */
	private static final int SISE = 13;
	private void initData() {
		addDatasByYeay(DateUtil.getNowYear());
		mViewCity.setCyclic(true);
		mViewDistrict.setCyclic(true);
	}

	private void addDatasByYeay(int now) {
		String [] mouths = new String[]{"1","2","3","4","5","6","7","8","9","10","11","12"};
		// With centre N the years run N-6 to N+6.
		mProvinceDatas= new String[SISE];
		for(int index = 0 ; index < mProvinceDatas.length; index++){
			mProvinceDatas[index] = now-6+index+"";
		}
		LogFactory.d("hihi",mProvinceDatas[0]+":"+mProvinceDatas[mProvinceDatas.length-1]);
		for (int i= now-6;i<=now+6;i++){
			mCitisDatasMap.put(i+"",mouths);
			for (int j = 0;j<mouths.length;j++){
				// Day lists are keyed by year and month and computed for that year. The maps are
				// never cleared.
				mDistrictDatasMap.put(i+"-"+mouths[j],getIndex(DateUtil.getDayByYearAndMouth(i,Integer.parseInt(mouths[j]))));
			}
		}
	}

	private String[] getIndex(int number) {
		String [] strs= new String[number];
		for(int i =1;i<=number;i++){
			strs[i-1] = i+"";
		}
		return strs;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince)
		{
			updateCities();
		}
		else if (wheel == mViewCity)
		{
			updateAreas();
		}
		else if (wheel == mViewDistrict)
		{
			String[] value = mDistrictDatasMap.get(mCurrentProviceName+"-"+mCurrentCityName);
			if(value!=null&&newValue<value.length) {
				mCurrentDistrictName = value[newValue];
			}
		}
	}
	private void updateOne() {
		// The first call only sets the flag.
		if(!isOnece) {
			isOnece = true;
		}else {
			int switchNow = Integer.parseInt(mCurrentProviceName);
			// Re-centres once the chosen year is 3 or more from the centre. With centre N and N+4
			// chosen, the range becomes N-2 to N+10.
			if(switchNow-nowYear>=3||switchNow-nowYear<=-3) {
				nowYear = switchNow;
				addDatasByYeay(nowYear);
				updateProvinceDatas();
			}
		}
	}
	private void updateProvinceDatas() {
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));
		LogFactory.d("mCurrentProviceName",mCurrentProviceName+":"+nowYear);
		// Index 6 is the new centre, which is the year just chosen, so the selection stays put.
		mViewProvince.setCurrentItem(6);
	}
	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		String[] values = mCitisDatasMap.get(mCurrentProviceName);
		String[] areas=null;
		if(values!=null&&pCurrent<values.length) {
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
			areas = mDistrictDatasMap.get(mCurrentProviceName+"-"+mCurrentCityName);
		}
		
		if (areas == null)
		{
			// A single empty entry keeps the wheel from receiving a null array.
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
		// Any month change resets the day wheel to the first entry.
		mViewDistrict.setCurrentItem(0);
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities()
	{
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];

		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null)
		{
			cities = new String[] { "" };
		}
			mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
			// Changing the year resets the month to the first entry and cascades to the days.
			mViewCity.setCurrentItem(0);

		updateAreas();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_module_addr_pops_close:
				dismiss();
				break;
			case R.id.tv_module_addr_pops_sure:
				if(selectDateOk!=null) {
					// All three names must parse as integers.
					selectDateOk.selectOk(Integer.parseInt(mCurrentProviceName),Integer.parseInt(mCurrentCityName),Integer.parseInt(mCurrentDistrictName));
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
		 * @param provice 年
		 * @param cityName 月
		 * @param districtName 日
		 */
		void selectOk(int provice, int cityName,
				int districtName);
	}
}
