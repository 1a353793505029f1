/*
 * Fragment that lists function areas in a ListView. It copies the areas stored under the DDF
 * all-area id in IconList's area map. Each area keeps only the functions that checkLocalFunction
 * lets through. The result, with sizes computed from the grid and window, goes to
 * MainDDFFragmentAdapter. Filtering happens once in onViewCreated; onResume calls refreshView,
 * which has no body here.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;
import com.gallatix.bank.module.mainpage.adapter.MainDDFFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainDDFFragment extends EnestBaseFragment{
	private ListView mLvDdf;
	private MainDDFFragmentAdapter mAdapter;
	/**
	 * countGridSize is scaled by 0.35 before it reaches the adapter, while windowWidthSize is
	 * passed unchanged.
	 */
	private int windowWidthSize, countGridSize;
	private List<appFunctionArea> mDdfFunctionArea;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ddf_new, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before the adapter is built, because the adapter is given mDdfFunctionArea.
		initData();
		countGridSize = countGridItemSize();
		windowWidthSize = getWindowWidthSize();
		mLvDdf = (ListView) view.findViewById(R.id.lv_ddf);
		// The cast truncates: a countGridSize of 300 gives 105, and 301 gives 105.35, which
		// becomes 105.
		mAdapter = new MainDDFFragmentAdapter(getActivity(), this, mDdfFunctionArea, (int) (countGridSize * 0.35), windowWidthSize);
		mLvDdf.setAdapter(mAdapter);

	}

	private void initData() {
		mDdfFunctionArea = new ArrayList<appFunctionArea>();
		// Raw List cast from the shared map, so the elements are used as appFunctionArea
		// unchecked. A null or empty entry leaves mDdfFunctionArea empty.
		List<appFunctionArea> ddfFunctionArea = 
				(List) IconList.getAreaMap().get(IconType.IconDDF_AllArea.getId());
				if(ddfFunctionArea!=null&&ddfFunctionArea.size()>0){
					for (appFunctionArea sourceArea:ddfFunctionArea) {
						List<FunctionList> functionNetList = sourceArea.getFunctionList();
						List<FunctionList> functionListDatas = checkLocalFunction(functionNetList);
						// A new area is built instead of editing sourceArea, so the map's entries
						// keep their unfiltered function lists.
						appFunctionArea area = new appFunctionArea();
						area.setFunctionList(functionListDatas);
						area.setPage(sourceArea.getPage());
						area.setSection(sourceArea.getSection());
						area.setSectionName(sourceArea.getSectionName());
						mDdfFunctionArea.add(area);
					}
				}
	
	
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshView();
	}
	
	
	@Override
	public void refreshView() {
		
	}
	
	
	/**
	 * Keeps a function only when isEnabled is 1 and one of these holds: openMode is null, openMode
	 * is not "1", or IconNum.isInitFunction accepts its fid. For example, an enabled function with
	 * openMode "1" stays only if isInitFunction returns true. Null or empty input yields an empty
	 * list.
	 */
	private List<FunctionList> checkLocalFunction(List<FunctionList> ddfInteMenuList) {
		List<FunctionList> functionList = new ArrayList<FunctionList>();
		if(ddfInteMenuList!=null&&ddfInteMenuList.size()>0){
			for (FunctionList appList : ddfInteMenuList) {
				if(appList.getIsEnabled()==1){
					if (appList.getOpenMode() == null||!appList.getOpenMode().equals("1")||IconNum.isInitFunction(appList.getFid())) {
						functionList.add(appList);
					}
				}
			}
		}
		return functionList;
	}
	
	
	

}
