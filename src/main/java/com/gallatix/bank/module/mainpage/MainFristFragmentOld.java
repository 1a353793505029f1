/*
 * Builds a home-page fragment from the filtered menu list. Entry 0 fills one grid, entry 1 fills a
 * second grid, and the remaining entries feed the top, suggest and like grids. Notices posted over
 * EventBus, while the fragment is between onStart and onStop, are inflated into a ViewFlipper.
 * Each notice opens a detail screen carrying its notice id. The advert banner is rebuilt from two
 * advert lists in initAdvantise: at view creation, on resume, when the fragment becomes visible to
 * the user, and when it is unhidden.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;
import com.gallatix.bank.module.mainpage.adapter.MainFristFragmentAdapter;
import com.gallatix.bank.module.mainpage.adapter.MainFristFragmentLikeAdapter;
import com.gallatix.bank.module.mainpage.adapter.MainFristFragmentSuggestAdapter;
import com.gallatix.bank.module.user.UserMessageCenterDetil;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.DimenHelper;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerFirstAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFristFragmentOld extends EnestBaseFragment {


	public static final String ADD_ICON_INTENT_KEY = "add icon intent key";//key
	public static final int REQUEST_CODE_ADDICON = 2635;//requestCode

	private GridView mGridViewSecond;
	private GridView mGridViewTop;

	private GridView mGridViewFirst;

	private GridView mGridViewSuggest;
	private GridView mGridViewLike;

	private LinearLayout mLlLike;
	private LinearLayout mLlSuggest;

	DraggableGridView mGridView;

	public static final int CUSTOM_COUNT = 3;//自定义数量

	private LinearLayout llMainFirst;

	List<FunctionList> meMenuList = new ArrayList<>();
	List<FunctionList> addMenuList = new ArrayList<>();
	/**
	 * Slices of meMenuList, filled in onViewCreated: entry 0, entry 1, and entries from index 2
	 * on. Each is cleared there before refilling, so building the view again does not stack old
	 * entries.
	 */
	List<FunctionList> fristMenuList = new ArrayList<>();
	List<FunctionList> twoMenuList = new ArrayList<>();
	List<FunctionList> otherMenuList = new ArrayList<>();

	private View mView;

	private AdvantViewPaggerFirstAdapter mAdvantAdapter;

	private int countGridSize;
	private int windowWidthSize;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop means receiveMessage only runs while the
		// fragment is started, after onViewCreated has assigned flipper.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_me_new, container, false);
		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mView = view;

		//获取普通模块数据
		List<FunctionList> meInteMenuList = MeGridMenu.getMeMenuList();
		// Drops disabled entries and unavailable local functions before the list is split across
		// grids.
		meMenuList = checkLocalFunction(meInteMenuList);

		//获取添加入口数据
		addMenuList = MeGridMenu.getAddMenuList();

		//保存添加入口数据到本地
		MeGridMenu.saveAddListToNative(addMenuList);

		// Calculate the countGridSize of grid item
		countGridSize = countGridItemSize();
		// Kept in a field because initAdvantise uses it to size the banner, so it must be set
		// before initAdvantise is called below.
		windowWidthSize = getWindowWidthSize();


		fristMenuList.clear();
		twoMenuList.clear();
		otherMenuList.clear();
		if(meMenuList != null && meMenuList.size() >0){

			// subList(0,1) is safe because size is above zero here. With 5 entries: frist gets
			// [0], two gets [1], other gets [2..4]. With a single entry, only frist is filled.
			fristMenuList.addAll(meMenuList.subList(0,1));
			if(meMenuList.size() > 1){
				twoMenuList.addAll(meMenuList.subList(1,2));
			}
			if(meMenuList.size() > 2){
				otherMenuList.addAll(meMenuList.subList(2,meMenuList.size()));
			}
		}

		llMainFirst = (LinearLayout) view.findViewById(R.id.ll_main_first);



		mGridViewFirst = ((GridView)view.findViewById(R.id.page_me_gridview_first));
		// Item size is 35% of the computed grid item size, truncated to int; for example, 200
		// gives 70. The top grid below uses 40% and passes true as the last flag.
		MainFristFragmentAdapter fristAdapter = new MainFristFragmentAdapter(getActivity(),fristMenuList,(int)(countGridSize*0.35),false);
		mGridViewFirst.setAdapter(fristAdapter);
		mGridViewFirst.setOnItemClickListener(new GridMenuNewClickListener(mContext, this,fristMenuList));

		mGridViewSecond = ((GridView)view.findViewById(R.id.page_me_gridview_second));
		MainFristFragmentAdapter secondAdapter = new MainFristFragmentAdapter(getActivity(),twoMenuList,(int)(countGridSize*0.35),false);
		mGridViewSecond.setAdapter(secondAdapter);
		mGridViewSecond.setOnItemClickListener(new GridMenuNewClickListener(mContext, this,twoMenuList));

		flipper = (ViewFlipper) view.findViewById(R.id.flipper);


		mGridViewTop = ((GridView)view.findViewById(R.id.page_me_gridview_top));
		MainFristFragmentAdapter topAdapter = new MainFristFragmentAdapter(getActivity(),otherMenuList,(int)(countGridSize*0.4),true);
		mGridViewTop.setAdapter(topAdapter);
		mGridViewTop.setOnItemClickListener(new GridMenuNewClickListener(mContext, this,otherMenuList));



		mLlSuggest = ((LinearLayout)view.findViewById(R.id.ll_main_first_suggest));

		mGridViewSuggest = ((GridView)view.findViewById(R.id.page_me_gridview_suggest));
		// The suggest and like grids show the same otherMenuList as the top grid but get no item
		// click listener.
		MainFristFragmentSuggestAdapter suggestAdapter = new MainFristFragmentSuggestAdapter(getActivity(),otherMenuList,countGridSize,false);
		mGridViewSuggest.setAdapter(suggestAdapter);

		mLlLike =((LinearLayout)view.findViewById(R.id.ll_main_first_like));

		mGridViewLike = ((GridView)view.findViewById(R.id.page_me_gridview_like));
		MainFristFragmentLikeAdapter likeAdapter = new MainFristFragmentLikeAdapter(getActivity(),otherMenuList,(int)(countGridSize*0.6),false);
		mGridViewLike.setAdapter(likeAdapter);

		initAdvantise(view);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveMessage(final InPacketgetNoticeListOrdersBody body) {
		final List<NoticeIntroduction> noticeList = body.getNoticeList();
		// A null or empty notice list hides the whole flipper instead of leaving it blank.
		if(noticeList != null && noticeList.size() >0){

			for (int i = 0; i <noticeList.size() ; i++) {
				// Each notice gets its own inflated item. The fields assigned below are
				// overwritten on every pass, so after the loop they point at the last item only.
				View ll_content = View.inflate(getActivity(),R.layout.flip_item_text_view, null);
				llContainer = (LinearLayout) ll_content.findViewById(R.id.ll_container);
				tvTitle = (TextView) ll_content.findViewById(R.id.tv_title);
				ivImage = (ImageView) ll_content.findViewById(R.id.iv_image);
				tvContent = (TextView) ll_content.findViewById(R.id.tv_content);

				tvTitle.setText(noticeList.get(i).getTitle());
				tvContent.setText(noticeList.get(i).getContent());

				// The index is copied into a final local so each click listener looks up the id of
				// its own notice.
				final int finalI = i;
				llContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), UserMessageCenterDetil.class);
						intent.putExtra(UserMessageCenterDetil.KEY_DETIL,noticeList.get(finalI).getNoticeId());
						startActivity(intent);
					}
				});

				flipper.addView(ll_content);
			}

		}else {
			flipper.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		//刷新要执行的操作
		refreshView();
		// The banner is rebuilt on every resume so it reflects the advert lists at that moment.
		initAdvantise(mView);
	}

	@Override
	public void refreshView() {
	}

	/**
	 * 初始化广告view
	 *
	 * @param view
	 */
	private void initAdvantise(View view) {

		final List<String> url = new ArrayList<>();

		//加载广告 广告类型
		final List<adverList> list = AdverList.getMap().get(AdverType.AdverDDF.getId());
		if (list != null) {
			Log.d("initAdvantise", "" + list.size());
		}

		//加载广告 广告类型
		final List<adverList> loginList = AdverList.getMap().get(AdverType.AdverLogin.getId());
		if (loginList != null) {
			Log.d("initAdvantise", "" + loginList.size());
		}

		List<String> listString = new ArrayList<>();

		if(list != null && list.size() >0){
			for (adverList adverListEntity : list) {
				listString.add(adverListEntity.getImageUrl());
				url.add(adverListEntity.getContentUrl());
			}
		}

		if(loginList != null && loginList.size() >0){
			for (adverList adverListEntity : loginList) {
				// Login adverts are inserted at index 0 one by one, so they precede the DDF
				// adverts in reversed order: login [A,B] plus DDF [C] gives [B,A,C]. url is
				// inserted the same way to stay index-aligned with listString.
				listString.add(0,adverListEntity.getImageUrl());
				url.add(0,adverListEntity.getContentUrl());
			}
		}

		final FrameLayout parent = (FrameLayout) view.findViewById(R.id.page_me_advantview);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
		// The height keeps a 143:67 ratio to the width minus 20dp, with integer division done
		// first. For example, width 1080 with 20dp = 60px gives (1020/143)*67 = 7*67 = 469.
		layoutParams.height = ((windowWidthSize - DimenHelper.dip2px(mContext, 20f))/143)*67;
		parent.setLayoutParams(layoutParams);

		//动态化显示
		if (listString != null&&listString.size()>0) {
			mAdvantAdapter = new AdvantViewPaggerFirstAdapter(getActivity(), listString, parent);
			mAdvantAdapter.setonContentClickListener(new AdvantViewPaggerFirstAdapter.onContentClickListener() {
				@Override
				public void Onclick(View view, int postin) {

					// postin indexes url in the same order as listString; an empty content URL
					// makes the click do nothing.
					if (StringUtil.isNotEmpty(url.get(postin))) {
						getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class)
								.putExtra (WebViewActivity.class.getSimpleName(), url.get (postin)));

					}
				}
			});
		}
	}


	/**
	 * Returns a new list, empty for null or empty input. Only entries with isEnabled 1 are kept.
	 * Among those, an openMode of null or anything but "1" is kept, while "1" is kept only when
	 * IconNum.isInitFunction accepts the fid.
	 */
	private List<FunctionList> checkLocalFunction(List<FunctionList> meInteMenuList) {

		List<FunctionList> functionList = new ArrayList<>();
		if (null != meInteMenuList && meInteMenuList.size() > 0) {
			for (FunctionList appList : meInteMenuList) {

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


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			Log.d("setUserVisibleHint", " isdoing:" + isVisibleToUser);
			// This hint can arrive before onViewCreated, when mView is still null, so the banner
			// is only rebuilt once a view exists.
			if (mView != null) {
				initAdvantise(mView);
			}
		} else {
			Log.d("setUserVisibleHint", " isdoing" + isVisibleToUser);
		}
	}

	private ViewFlipper flipper;
	private LinearLayout llContainer;
	private TextView tvTitle;
	private ImageView ivImage;
	private TextView tvContent;

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			System.out.println("界面不可见");
		} else {
			System.out.println("界面可见");
			// Rebuilds the banner each time the fragment is shown again after being hidden.
			initAdvantise(mView);
		}
	}
}
