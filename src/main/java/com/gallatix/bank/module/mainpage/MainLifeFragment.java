/*
 * Shows function areas as ListView sections under a tab bar holding one tab per section name, with
 * a banner above. onViewCreated runs a fixed order: it sums fixed chrome heights into otherHeight,
 * then initData fills menuList and mDdfFunctionArea, which initTablayout and initView then read.
 * Pre-draw listeners later add the tab bar and banner heights to otherHeight. Tabs and list are
 * kept in step both ways, and isNeed lets one scroll callback be skipped after a tab click so the
 * list jump does not move the tab indicator.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidkun.xtablayout.XTabLayout;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;
import com.gallatix.bank.entity.transcode.ejyhappinit.lifeBannerList;
import com.gallatix.bank.module.mainpage.adapter.MainLifeFragmentAdapter;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.tools.LifeBannerListTools;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerFirstAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainLifeFragment extends EnestBaseFragment {



	private List<appFunctionArea> mDdfFunctionArea;

	private ListView mLvDdf;

	private AdvantViewPaggerFirstAdapter mAdvantAdapter;

	private String TAG = "MainLifeFragment";


	private int countGridSize;

	private MainLifeFragmentAdapter mAdapter;

	private int windowWidthSize;
	private View mView;
	private int mFirstVisibleItem;
	private List<String> menuList = new ArrayList<>();
	private XTabLayout tabLayout;
	private int otherHeight;
	private int windowHeight;
	/**
	 * 该变量，为了保证滑动与点击相互处理处理的问题，
	 */
	private boolean isNeed = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_life, container, false);
		return view;

	}

	private ImageView viewpager_bg;

	@Override
	public void refreshView() {

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.mView = view;

		windowHeight = getWindowHeight();

		// Calculate the countGridSize of grid item
		countGridSize = countGridItemSize();
		windowWidthSize = getWindowWidthSize();

		otherHeight = 0;
		getMenuHeight();

		initData();

		initTablayout();

		initAdvantise(mView);

		initView();
	}

	private void getMenuHeight() {
		// Stays -1 when the platform has no status_bar_height resource, and that -1 is then added
		// into otherHeight.
		int statusBarHeight = -1;//状态栏高度
		//获取status_bar_height资源的ID
		try {
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				//根据资源ID获取响应的尺寸值
				statusBarHeight = getResources().getDimensionPixelSize(resourceId);
			}

			// The bottom allowance reuses the status bar height.
			int bottomHeight = statusBarHeight;
			//底部高度
			if (getActivity() instanceof MainPageActivity) {
				MainPageActivity activity = (MainPageActivity) getActivity();
				// Half the bottom bar dimension minus 40 px; for example, 150px gives 75 - 40 =
				// 35.
				int i = getResources().getDimensionPixelOffset(R.dimen.mainpage_bottom_height) / 2 - 40;
				// Counted only when hosted by MainPageActivity. Any exception is swallowed and
				// leaves otherHeight unchanged.
				otherHeight += activity.titleBar().getHeight() + statusBarHeight + bottomHeight + i;
			}
		} catch (Exception e) {

		}
	}

	private void initTablayout() {

		tabLayout = (XTabLayout) mView.findViewById(R.id.xTablayout);

		// Tabs follow menuList order, which matches mDdfFunctionArea, so tab i corresponds to list
		// row i.
		for (int i = 0; i < menuList.size(); i++) {

			tabLayout.addTab(tabLayout.newTab().setText(menuList.get(i).toString()));

		}

		tabLayout.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// Removing the listener first means the tab bar height is added only once,
						// on its first draw.
						tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
						int height = tabLayout.getHeight();
						otherHeight = otherHeight + height;
						return true;
					}
				});

		tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {

				int pos = tab.getPosition();

				// Clearing the flag makes the next onScroll skip syncing the tabs, since this jump
				// was caused by the tab itself.
				isNeed = false;

				mLvDdf.setSelection(pos);
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {

			}
		});

	}


	private void initView() {

		mLvDdf = (ListView) mView.findViewById(R.id.lv_ddf);
		mAdapter = new MainLifeFragmentAdapter(getActivity(), this, mDdfFunctionArea, (int) (countGridSize * 0.35), windowWidthSize);

		// Passes the window height minus otherHeight as it stands now; the tab and banner heights
		// are added only when those views first draw.
		mAdapter.setWindowHeight(windowHeight - otherHeight);

		mLvDdf.setAdapter(mAdapter);

		mLvDdf.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// Consumes the flag set by a tab click, so only one scroll callback is ignored.
				if (!isNeed) {
					isNeed = true;
				} else {
					mFirstVisibleItem = firstVisibleItem;
					if (null != tabLayout) {
						tabLayout.setScrollPosition(mFirstVisibleItem, 0f, true);
					}
				}

			}
		});

		mAdapter.setOnItemScrollListener(new MainLifeFragmentAdapter.OnItemScrollListener() {
			@Override
			public void scrollIndex(int position) {
			}
		});

		mLvDdf.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list re-enables tab syncing for user scrolls. Returning false
				// lets the list still handle the touch.
				isNeed = true;
				mAdapter.setIsNeed(true);
				return false;
			}
		});

	}


	private void initAdvantise(View view) {

		List<String> url = new ArrayList<>();
		List<String> listString = new ArrayList<>();
		final List<lifeBannerList> shownBanners = new ArrayList<>();

		final List<lifeBannerList> bannerList = LifeBannerListTools.getInstance().getBanner();

		final FrameLayout parent = (FrameLayout) view.findViewById(R.id.page_me_advantview);

		viewpager_bg = (ImageView) mView.findViewById(R.id.viewpager_bg);

		listString.clear();
		if (bannerList != null && bannerList.size() > 0){
			for (int i = 0; i < bannerList.size(); i++) {
				// Banners without an image URL are skipped. listString, url and shownBanners are
				// filled together so one click position indexes all three.
				if(!TextUtils.isEmpty(bannerList.get(i).getImageUrl())){
					listString.add(bannerList.get(i).getImageUrl());
					url.add(bannerList.get(i).getContentUrl());
					shownBanners.add(bannerList.get(i));
				}
			}

			//动态化显示
			if (listString != null && listString.size() > 0) {
				// Auto-scroll is on only when more than one image is shown.
				boolean isAutoScroll = true;
				if (listString.size() > 1) {
					 isAutoScroll = true;
				}else {
					isAutoScroll = false;
				}
				mAdvantAdapter = new AdvantViewPaggerFirstAdapter(getActivity(), listString, parent,isAutoScroll,url,shownBanners,mFragment);
				mAdvantAdapter.setonContentClickListener(new AdvantViewPaggerFirstAdapter.onContentClickListener() {
					@Override
					public void Onclick(View view, int postin) {

						if (StringUtil.isNotEmpty(url.get(postin))) {
							// Opens the web view only for a non-empty content URL on a banner
							// whose openMode is "2"; other modes do nothing here.
							if(!TextUtils.isEmpty(shownBanners.get(postin).getOpenMode()) && shownBanners.get(postin).getOpenMode().equals("2")){
								getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class)
										.putExtra(WebViewActivity.class.getSimpleName(), url.get(postin)));
							}
						}
					}
				});
			}
		}

		parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removed before reading so the banner height is added to otherHeight only on the
				// first draw.
				parent.getViewTreeObserver().removeOnPreDrawListener(this);
				int height = parent.getHeight();
				otherHeight = otherHeight + height;
				return true;
			}
		});

		// Visibility follows the filtered image list, so the banner shows only when an image
		// URL is present.
		if (listString.size() > 0){
			parent.setVisibility(View.VISIBLE);
			viewpager_bg.setVisibility(View.GONE);
		}else {
			parent.setVisibility(View.GONE);
			viewpager_bg.setVisibility(View.VISIBLE);
		}

	}

	private void initData() {
		mDdfFunctionArea = new ArrayList<>();
		menuList.clear();
		// Null when no DDF areas are stored, which leaves both lists empty.
		List<appFunctionArea> ddfFunctionArea = IconList.getAreaMap().get(IconType.IconDDF_AllArea.getId());
		if (ddfFunctionArea != null && ddfFunctionArea.size() > 0) {

			for (appFunctionArea functionArea : ddfFunctionArea) {

				//获取功能列表的数据
				List<FunctionList> functionNetList = functionArea.getFunctionList();
				//判断本地功能是否存在,同时剔除
				List<FunctionList> functionListDatas = checkLocalFunction(functionNetList);

				// A new area is built so the stored area is not altered; it keeps page, section
				// and name but holds only the filtered functions.
				appFunctionArea area = new appFunctionArea();
				area.setFunctionList(functionListDatas);
				area.setPage(functionArea.getPage());
				area.setSection(functionArea.getSection());
				area.setSectionName(functionArea.getSectionName());

				mDdfFunctionArea.add(area);
				// A section name is added even when its filtered function list is empty, keeping
				// tabs aligned with list rows.
				menuList.add(functionArea.getSectionName());
			}
		}
	}


	/**
	 * Applies the same filter as the home fragment. It keeps enabled entries whose openMode is
	 * null or not "1", plus "1" entries whose fid IconNum.isInitFunction accepts. It returns an
	 * empty list for null or empty input.
	 */
	private List<FunctionList> checkLocalFunction(List<FunctionList> ddfInteMenuList) {

		List<FunctionList> functionList = new ArrayList<>();
		if (null != ddfInteMenuList && ddfInteMenuList.size() > 0) {
			for (FunctionList appList : ddfInteMenuList) {

				//按照判断逻辑对功能进行过滤
				if (appList.getIsEnabled() == 1) {
					if (appList.getOpenMode() == null) {
						functionList.add(appList);
					} else {
						if (!appList.getOpenMode().equals("1")) {
							functionList.add(appList);
						} else {
							if (IconNum.isInitFunction(appList.getFid())) {
								//如果本地有判断本地是否有此key,有添加，没有不添加
								functionList.add(appList);
							}
						}
					}
				}
			}
		}
		return functionList;
	}

}
