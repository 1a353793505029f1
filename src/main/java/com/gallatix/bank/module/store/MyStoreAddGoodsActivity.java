/*
 * Lets a shop owner pick goods from two preset lists, a base list and a financial list, give each
 * a price, and upload them. installViews finds the tab buttons and calls initData, which posts a
 * request for the shop's current goods. Both the success and the error callback then call
 * initViewFlipper, which builds the three flipper pages, copies any fetched prices into the rows
 * and pre-checks the priced rows. The title bar's right button calls initRequestData, which turns
 * the checked rows that have a chosen price into Good records, and requeseAddGoodsDetails posts
 * them and closes the screen on success. The third page holds an editor and list for custom goods,
 * with an add button and a bottom popup for deleting entries.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.InPacketaddGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.OutPacketaddGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.store.entity.StoreCustomEntity;
import com.gallatix.bank.module.store.entity.StoreGoodsEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.StoreCustomItem;
import com.gallatix.bank.widget.dialog.NoHaveDoWell;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用.我的店铺-添加商品
 * 
 */
public class MyStoreAddGoodsActivity extends AbsContentActivity implements
		View.OnClickListener {

	private Button mTopBtn1;
	private Button mTopBtn2;
	private Button mTopBtn3;
	private ViewFlipper mFlipper;

	ListView baseLv;
	ListView finLv;
	ListView customLv;
	/**
	 * A fixed id given to the button built in code, so the switch in onClick can tell it apart
	 * from layout ids; as a final int with a constant initializer it counts as a constant and can
	 * be a case label.
	 */
	final int  ADD_BTN_ID  = -989898;
	PopupWindow mBottomPop;
	View bottomPopRelativeView;
	/**
	 * Written by clickTopBtn with the index of the highlighted tab.
	 */
	int mLastClickedIndex =0;
	StoreAddListAdapter storeBaseAdapter;
	StoreAddListAdapter storeFinAdapter;
	StoreCustomItem sci;
	Button addCustomItemBtn;
	/**
	 * Rebuilt on every upload attempt by initRequestData and sent by requeseAddGoodsDetails.
	 */
	List<Good> goodsList;
	/**
	 * The shop's existing goods from initData; it stays null when the fetch fails or is rejected,
	 * and then every row keeps its preset value.
	 */
	List<Good> initDataGoods;
	/**
	 * Set by initRequestData when at least one row is checked, even if none has a price, so
	 * requeseAddGoodsDetails can tell "nothing checked" apart from "checked but unpriced".
	 */
	private boolean ifChecked;//是否勾选了商品

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		mTitleBar.setTitleText(R.string.module_mystore_store_exhibit_goods);
		mTitleBar.setTitleRightBtn(R.string.module_mystore_addgoods_upload_good, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Reset before each upload so an earlier attempt's result cannot pass the check
				 // in requeseAddGoodsDetails.
				 ifChecked = false;
				initRequestData();
			}
		});
	
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_addgoods);
		mTopBtn1 = (Button) findViewById(R.id.store_addgoods_top_btn1);
		mTopBtn2 = (Button) findViewById(R.id.store_addgoods_top_btn2);
		mTopBtn3 = (Button) findViewById(R.id.store_addgoods_top_btn3);
        // initData starts the goods request; mFlipper is looked up on the next lines, and
        // initViewFlipper, which fills it, runs only from that request's callbacks.
        initTop();
        initData();
		mFlipper = (ViewFlipper) findViewById(R.id.store_addgoods_flipper);

	}

	private void initTop() {
		mTopBtn1.setText(getResources().getString(R.string.module_mystore_addgoods_top_text1));
		mTopBtn2.setText(getResources().getString(R.string.module_mystore_addgoods_top_text2));
		mTopBtn3.setText(getResources().getString(R.string.module_mystore_addgoods_top_text3));

	}
	
    /**
     * Checks every row whose value differs from the default price text, so goods with a fetched
     * price start out selected. performItemClick toggles the row's checked state in
     * multiple-choice mode; for example, if only row 1 of three has a price, only position 1 ends
     * up checked.
     */
    private void performClick(ListView lv,StoreGoodsEntity[] goods){
    	for(int i =0;i<goods.length;i++){
    		if(!goods[i].getValue().equals(BankApp.getApp().getString(R.string.module_mystore_addgoods_price_default))){
    			lv.performItemClick(null, i, i);
    		}
    	}
    }
	private void initViewFlipper() {

		// Fresh entities are built so the setValue calls below change these copies and leave the
		// StoreAddGoodsConstant arrays untouched.
		StoreGoodsEntity[] goods1 = new StoreGoodsEntity[StoreAddGoodsConstant.STORE_ADD_BASE_LIST.length];
		for(int i =0;i<StoreAddGoodsConstant.STORE_ADD_BASE_LIST.length;i++){
			goods1[i] = new StoreGoodsEntity(
					StoreAddGoodsConstant.STORE_ADD_BASE_LIST[i].getGoodCode(),
					StoreAddGoodsConstant.STORE_ADD_BASE_LIST[i].getId(),
					StoreAddGoodsConstant.STORE_ADD_BASE_LIST[i].getStrId(),
					StoreAddGoodsConstant.STORE_ADD_BASE_LIST[i].getValue());
		}
		StoreGoodsEntity[] goods2 = new StoreGoodsEntity[StoreAddGoodsConstant.STORE_ADD_FINANCIAL_LIST.length];
		for(int i =0;i<StoreAddGoodsConstant.STORE_ADD_FINANCIAL_LIST.length;i++){
			goods2[i] = new StoreGoodsEntity(
					StoreAddGoodsConstant.STORE_ADD_FINANCIAL_LIST[i].getGoodCode(),
					StoreAddGoodsConstant.STORE_ADD_FINANCIAL_LIST[i].getId(),
					StoreAddGoodsConstant.STORE_ADD_FINANCIAL_LIST[i].getStrId(),
					StoreAddGoodsConstant.STORE_ADD_FINANCIAL_LIST[i].getValue());
		}
    	// Matches fetched goods to rows by goodCode equal to goodId and copies the price; if
    	// several fetched goods share an id, the last one in initDataGoods wins.
    	if(initDataGoods!=null && initDataGoods.size()>0){
    		
    		for(StoreGoodsEntity g:goods1){
    			for(Good g1:initDataGoods){
    				if(g.getGoodCode().equals(g1.getGoodId())){
    					g.setValue(g1.getPrice());
    				}
    			}
    		}
    		for(StoreGoodsEntity g:goods2){
    			for(Good g1:initDataGoods){
    				if(g.getGoodCode().equals(g1.getGoodId())){
    					g.setValue(g1.getPrice());
    				}
    			}
    		}
    	}

		baseLv = new ListView(mContext);
		baseLv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Multiple choice must be set before performClick, or the simulated clicks would not
		// record checked positions.
		baseLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		storeBaseAdapter = new StoreAddListAdapter(mContext,
				goods1);
		baseLv.setAdapter(storeBaseAdapter);
		baseLv.setDividerHeight(0);
		baseLv.setCacheColorHint(0x00000000);
		baseLv.setSelector(new BitmapDrawable());
		// Pre-checks rows after the adapter is attached, because performItemClick works on the
		// list's adapter positions.
		performClick(baseLv, goods1);

		finLv = new ListView(mContext);
		finLv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		finLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		storeFinAdapter = new StoreAddListAdapter(mContext,
				goods2);
		finLv.setAdapter(storeFinAdapter);
		finLv.setDividerHeight(0);
		finLv.setCacheColorHint(0x00000000);
		finLv.setSelector(new BitmapDrawable());
		performClick(finLv, goods2);

		LinearLayout ll = new LinearLayout(mContext);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);

		sci = new StoreCustomItem(mContext);
		sci.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// The editor header starts with an empty name and the default price text; onClick treats
		// that default as "no price chosen".
		StoreCustomEntity sg = null;
			sg = new StoreCustomEntity("", getResources()
   					.getString(R.string.module_mystore_addgoods_top_text3),getResources()
   							.getString(R.string.module_mystore_addgoods_price_default));
		sci.setDate(sg);
		setImageShow(sci.mIconImg);
		List<PartButton> list = new ArrayList<PartButton>();
		// Each PRICE_LIST value becomes a price choice labelled with its string form.
		for(int i=0;i<StoreAddGoodsConstant.PRICE_LIST.length;i++){
			PartButton pb=new PartButton(StoreAddGoodsConstant.PRICE_LIST[i]+"", null);
			list.add(pb);
		}
		sci.setPriceList(list);
		sci.hideCheckImg();
		sci.setEditVisiable();

		addCustomItemBtn = new Button(mContext);
		addCustomItemBtn.setId(ADD_BTN_ID);
		addCustomItemBtn.setTextColor(getResources().getColor(com.pelnoren.chat.R.color.white));
		addCustomItemBtn.setBackgroundResource(R.drawable.btn_blue_gallatix);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.sys_layout_margin_leftandright), getResources().getDimensionPixelOffset(R.dimen.page_me_gridview_margin_top), getResources().getDimensionPixelOffset(R.dimen.sys_layout_margin_leftandright),
				getResources().getDimensionPixelOffset(R.dimen.page_me_gridview_margin_top));
		addCustomItemBtn.setLayoutParams(lp);
		addCustomItemBtn.setText(R.string.store_custom_add_product);
		addCustomItemBtn.setOnClickListener(this);
		
		customLv = new ListView(mContext);
		customLv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Single choice makes a tapped custom row the checked one, so the delete action can read
		// it back with getCheckedItemPosition.
		customLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		StoreAddCustomListAdapter sacl = new StoreAddCustomListAdapter(mContext, getCustomList());
		customLv.setAdapter(sacl);
		customLv.setSelector(new BitmapDrawable());
		customLv.setDividerHeight(0);
		customLv.setCacheColorHint(0x00000000);
		customLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
               // The tap checks the row first, then the popup offers delete (left_text) or cancel
               // (right_text), handled in onClick.
               showBottomPop();
			}
		});
		
		ll.addView(sci);
		ll.addView(addCustomItemBtn);
		ll.addView(customLv);
		
		

		// The order of addView sets the child indices 0, 1 and 2, which onClick uses with
		// setDisplayedChild for the first two tabs.
		mFlipper.addView(baseLv);
		mFlipper.addView(finLv);
		mFlipper.addView(ll);

	}


    private void hideBottomPop(){
    	if(mBottomPop!=null && mBottomPop.isShowing()){
    		mBottomPop.dismiss();
    	}
    }
    private void showBottomPop(){
    	// A new popup is built only when none is showing, which prevents stacking duplicates; each
    	// new popup gets a freshly inflated layout wired to this activity's onClick.
    	if(mBottomPop==null || !mBottomPop.isShowing()){
    	LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_store_addgoods_bottompop, null);

		TextView leftTv = (TextView) textLayout.findViewById(R.id.left_text);
		TextView rightTv = (TextView) textLayout.findViewById(R.id.right_text);

		leftTv.setOnClickListener(this);
		rightTv.setOnClickListener(this);
		// The popup covers the full width; setOutsideTouchable and setFocusable, together with a
		// non-null background, let a touch outside or the back key dismiss it.
		mBottomPop = new PopupWindow(textLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		mBottomPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mBottomPop.setBackgroundDrawable(new BitmapDrawable());
		mBottomPop.setOutsideTouchable(true);

		bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
		mBottomPop.setFocusable(true);
		mBottomPop.setBackgroundDrawable(new BitmapDrawable());
		mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);
    	}

    }
    /**
     * 默认的自定义商品列表
     *
     * @return
     */
    private StoreCustomEntity[] getCustomList() {
		// Three preset custom goods, each with the default category text and a fixed code (2001,
		// 2002, 2003).
		StoreCustomEntity sce1 = new StoreCustomEntity(ValueUtil.getString(R.string.string_custom_defined_1),getResources()
				.getString(R.string.module_mystore_addgoods_top_text3),"2001");
		StoreCustomEntity sce2 = new StoreCustomEntity(ValueUtil.getString(R.string.string_custom_defined_2),getResources()
				.getString(R.string.module_mystore_addgoods_top_text3),"2002");
		StoreCustomEntity sce3 = new StoreCustomEntity(ValueUtil.getString(R.string.string_custom_defined_3),getResources()
				.getString(R.string.module_mystore_addgoods_top_text3),"2003");

		StoreCustomEntity[] list = new StoreCustomEntity[] { sce1, sce2, sce3 };

		return list;
	}

	/**
	 * 添加自定义商品
	 *
	 * @param sg
	 */
	private void customAddItem(StoreCustomEntity sg) {
		// Changes go through the adapter, and notifyDataSetChanged redraws the list; any other
		// adapter type is ignored.
		ListAdapter adapter = customLv.getAdapter();
		if (adapter instanceof StoreAddCustomListAdapter) {
			((StoreAddCustomListAdapter)adapter).addItem(sg);
			((StoreAddCustomListAdapter)adapter).notifyDataSetChanged();
		}
	}
	
	/**
	 * 判断自定义商品中是否有重复的
	 *
	 * @param sg
	 */
	private boolean isHaveSameItem(StoreCustomEntity sg) {
		ListAdapter adapter = customLv.getAdapter();
		if (adapter instanceof StoreAddCustomListAdapter) {
			// Duplicate rules live in the adapter; if the adapter is some other type, nothing
			// counts as a duplicate.
			return ((StoreAddCustomListAdapter)adapter).isHaveSameItem(sg);
		}
		return false;
	}

	/**
	 * 删除自定义商品
	 *
	 * @param postion
	 */
	private void customDeleteItem(int postion) {
		ListAdapter adapter = customLv.getAdapter();
		if (adapter instanceof StoreAddCustomListAdapter) {
			((StoreAddCustomListAdapter)adapter).deleteItem(postion);
			((StoreAddCustomListAdapter)adapter).notifyDataSetChanged();
		}
	}
	@Override
	protected void registerEvents() {
		mTopBtn1.setOnClickListener(this);
		mTopBtn2.setOnClickListener(this);
		mTopBtn3.setOnClickListener(this);
		// Highlights the first tab to match the flipper's starting child 0.
		clickTopBtn(0);

	}
	
	/**
	 * Restyles all three tabs so only the chosen one uses the pressed background and white text;
	 * an index outside 0 to 2 changes no style but is still stored.
	 */
	private void clickTopBtn(int index) {
		if (index == 0) {
			mTopBtn1.setTextColor(getResources().getColor(com.pelnoren.chat.R.color.white));
			mTopBtn1.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn1_pressed);	
			mTopBtn2.setTextColor(getResources().getColor(R.color.store_addgoods_top_blue));
			mTopBtn2.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn2_normal);	
			mTopBtn3.setTextColor(getResources().getColor(R.color.store_addgoods_top_blue));
			mTopBtn3.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn3_normal);	
		} else if (index == 1) {
			mTopBtn1.setTextColor(getResources().getColor(R.color.store_addgoods_top_blue));
			mTopBtn1.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn1_normal);	
			mTopBtn2.setTextColor(getResources().getColor(com.pelnoren.chat.R.color.white));
			mTopBtn2.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn2_pressed);	
			mTopBtn3.setTextColor(getResources().getColor(R.color.store_addgoods_top_blue));
			mTopBtn3.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn3_normal);	
		} else if (index == 2) {
			mTopBtn1.setTextColor(getResources().getColor(R.color.store_addgoods_top_blue));
			mTopBtn1.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn1_normal);	
			mTopBtn2.setTextColor(getResources().getColor(R.color.store_addgoods_top_blue));
			mTopBtn2.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn2_normal);	
			mTopBtn3.setTextColor(getResources().getColor(com.pelnoren.chat.R.color.white));
			mTopBtn3.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn3_pressed);	
		} 
		mLastClickedIndex = index;
	}
	
	@Override
	public void onClick(View v) {
		int id =v.getId();
		switch(id){
		// The checks run in order: name not empty, price not the default text, then no duplicate.
		// Each failure shows a toast and returns before anything is added.
		case ADD_BTN_ID:
			if(StringUtil.isEmpty(sci.getProductName())){

				CommonUtils.showToast(getResources().getString(R.string.store_custom_add_noname_error));
				return;
			}
			if(sci.getCurrentSelect().equals(getResources().getString(R.string.module_mystore_addgoods_price_default))){
				CommonUtils.showToast(getResources().getString(R.string.store_custom_add_noprice_error));
				return;
			}
			if(isHaveSameItem(new StoreCustomEntity(sci.getProductName(), sci.getCurrentSelect()))){
				CommonUtils.showToast(getResources().getString(R.string.store_custom_add_sameitem_error));
				return;
			}
			customAddItem(new StoreCustomEntity(sci.getProductName(), sci.getCurrentSelect()));
			break;
		case R.id.store_addgoods_top_btn1:
			clickTopBtn(0);
			mFlipper.setDisplayedChild(0);
			break;
		case R.id.store_addgoods_top_btn2:
			clickTopBtn(1);
			mFlipper.setDisplayedChild(1);
			break;
		case R.id.store_addgoods_top_btn3:
			// The third tab does not switch pages or restyle the tabs; it only builds a
			// NoHaveDoWell with this activity.
			new NoHaveDoWell(this,true);
			break;
		case R.id.left_text: {
			// In single-choice mode this returns the row tapped before the popup opened; if no row
			// is checked, ListView returns INVALID_POSITION (-1).
			customDeleteItem(customLv.getCheckedItemPosition());
			hideBottomPop();
			break;
		}
		case R.id.right_text:
			hideBottomPop();
			break;
		}
		
	}
	 private void initRequestData() {
		 goodsList = new ArrayList<Good>();
		// Uploading runs only while a ListView page (child 0 or 1) is showing, but it then reads
		// the checks of both lists. The custom page is a LinearLayout and gets a toast built
		// around its child index instead.
		if(mFlipper.getCurrentView() instanceof ListView){
			SparseBooleanArray checked1=baseLv.getCheckedItemPositions();
			if(checked1!=null){
				// The sparse array also keeps positions that were checked and then unchecked, with
				// the value false, so valueAt filters them out; keyAt is the row position and
				// indexes the constant list directly.
				for (int i = 0; i < checked1.size(); i++) {
	                if (checked1.valueAt(i)) {
	                    Good good = new Good();
	                    StoreGoods g = StoreAddGoodsConstant.STORE_ADD_BASE_LIST[checked1.keyAt(i)];
	                    good.setGoodId(g.getGoodCode());
	                    good.setGoodName(g.getText());
	                    // The type code marks base goods as "10"; financial goods below use "20".
	                    good.setGoodType("10");
	                    LogFactory.e("test1", "storeBaseAdapter.getMap().get(i).getLastIndex()="+((DownChoceView)(storeBaseAdapter.getMap().get(i))).getLastIndex());
	                    // The adapter map, keyed by row position, gives that row's price chooser.
	                    // A good is added only if the view exists and its text is neither empty
	                    // nor the unit-price placeholder. For example, with two rows checked and
	                    // one priced, goodsList gets one entry and ifChecked becomes true.
	                    if(storeBaseAdapter.getMap().get(checked1.keyAt(i))!=null  && //防止当前选中的自定义view没有申请内存，即对应Adapter那里没有对应的key，如gridview拉动做了复用
	                    		!StringUtil.isEmpty(((DownChoceView)(storeBaseAdapter.getMap().get(checked1.keyAt(i)))).getConntent())
	                    		&& !ValueUtil.getString(R.string.string_add_goods_unit_price).equals(((DownChoceView)(storeBaseAdapter.getMap().get(checked1.keyAt(i)))).getConntent())
								){//防止有重复的value,第一次没选的时候不要传递默认值
	                    	good.setPrice(((DownChoceView)(storeBaseAdapter.getMap().get(checked1.keyAt(i)))).getConntent());
	                    	goodsList.add(good);
	                    }
	                    ifChecked = true;
	                }
	            }	
			}
			SparseBooleanArray checked2=finLv.getCheckedItemPositions();
			if(checked2!=null){
				for (int i = 0; i < checked2.size(); i++) {
	                if (checked2.valueAt(i)) {
	                    Good good = new Good();
	                    StoreGoods g = StoreAddGoodsConstant.STORE_ADD_FINANCIAL_LIST[checked2.keyAt(i)];
	                    good.setGoodId(g.getGoodCode());
	                    good.setGoodName(g.getText());
	                    good.setGoodType("20");
	                    // The same rule as the base list, but the financial rows use a different
	                    // placeholder resource (string_danjia).
	                    if(storeFinAdapter.getMap().get(checked2.keyAt(i))!=null 
	                    	&&  !StringUtil.isEmpty(((DownChoceView)(storeFinAdapter.getMap().get(checked2.keyAt(i)))).getConntent())
	                    	&& !ValueUtil.getString(R.string.string_danjia).equals(((DownChoceView)(storeFinAdapter.getMap().get(checked2.keyAt(i)))).getConntent())
	                    		){
	                    	good.setPrice(((DownChoceView)(storeFinAdapter.getMap().get(checked2.keyAt(i)))).getConntent());
	                    	goodsList.add(good);
	                    }
	                    ifChecked = true;
	                }
	            }
			}
			requeseAddGoodsDetails();
		}else{
			CommonUtils.showToast(ValueUtil.getString(R.string.string_add_goods_page_tip01)+mFlipper.getDisplayedChild()+ValueUtil.getString(R.string.string_add_goods_page_tip02));
		}
		
		
	}
		
		/**
		 * 添加商品详情
		 */
		private void requeseAddGoodsDetails() {
			// Three outcomes: nothing checked gives tip03, checked rows without prices give tip05
			// from the else branch, and otherwise the request is posted.
			if(!ifChecked){
				showToast(ValueUtil.getString(R.string.string_add_goods_page_tip03));
				return;
			}
	        if(goodsList!=null && goodsList.size()>0){
	        	showProgress(null);
				final OutPacketaddGoodsDetailsEntity outPacket = new OutPacketaddGoodsDetailsEntity();
				outPacket.setLoginId(BusinessFactory.getUserInstance()
						.getUserInformation().getLoginID());
				outPacket.setGoodsList(goodsList);
				Requestsecurity requestsecurity = new Requestsecurity();
				// The request body is built from the packet's function name, a new Requestsecurity
				// and the packet itself, and the reply is decoded with that same function name.
				String map = PostRequest.getPostString(outPacket.getFunctionName(),
						requestsecurity, outPacket);
				startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								dismissDialog();
								InPacketaddGoodsDetailsEntity rp = getInPacketEntity(
										outPacket.getFunctionName(),
										response.toString());
								// A rejected result returns and leaves the screen open, so the
								// user can change the choices and upload again.
								if (!praseResult(rp)) {
									return;
								}
								// After a successful upload, the current user is flagged locally
								// with the "01" goods status, and then the activity closes.
								BusinessFactory.getUserInstance().getUserInformation().setHasGoods("01");
								showToast(ValueUtil.getString(R.string.string_add_goods_page_tip04));
								((Activity)mContext).finish();
							}
						});
	         }else{
	        	 showToast(ValueUtil.getString(R.string.string_add_goods_page_tip05));
	         }
		}
		
		
		/**
		 * 初始化请求商户商品详情
		 */
		private void initData() {
			// The pages are built only after this request ends. initViewFlipper is called from
			// both callbacks, so a failed or rejected fetch still shows the lists, filled with the
			// preset values only.
			showProgress(null);
			final OutPacketgetShopGoodsDetailsEntity outPacket = new OutPacketgetShopGoodsDetailsEntity();
			outPacket.setLoginId(BusinessFactory.getUserInstance()
					.getUserInformation().getLoginID());
			Requestsecurity requestsecurity = new Requestsecurity();
			String map = PostRequest.getPostString(outPacket.getFunctionName(),
					requestsecurity, outPacket);
			startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							dismissDialog();
							InPacketgetShopGoodsDetailsEntity rp = getInPacketEntity(
									outPacket.getFunctionName(),
									response.toString());
							// initDataGoods is taken from the reply only when praseResult accepts
							// it; otherwise it keeps its earlier value.
							if (praseResult(rp)) {
								initDataGoods = rp.getResponsebody().getGoodsList();
							}
							initViewFlipper();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							dismissDialog();
							// After the volley error is reported, building the pages goes on the
							// same way as after a rejected reply.
							praseVolleyError(error);
							initViewFlipper();
						}

					});
		}	
		

}
