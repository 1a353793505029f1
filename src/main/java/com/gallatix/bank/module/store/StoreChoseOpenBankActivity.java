/*
 * Lets the user pick a province and a city from a bundled JSON list, asks the server for the
 * branches of the bank whose code came in the launching intent, optionally narrows them by a typed
 * keyword, and hands the tapped branch back as the activity result. initData fills provinces once,
 * and confirming a province replaces citys and resets the city selector to its first entry.
 * requestGetOpenBank reads the selectors' last indices into provinces and citys, so citys must
 * hold the chosen province's cities before the query button is pressed. The response listener then
 * fills the list adapter, and the item click returns whichever row list that adapter currently
 * holds.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.openbank.City;
import com.gallatix.bank.entity.openbank.Province;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.InPacketgetBankBranchListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.OutPacketgetBankBranchListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.widget.adapter.ChooseOpenBankAdapter;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.bank.widget.view.SpinnerPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class StoreChoseOpenBankActivity extends AbsContentActivity implements View.OnClickListener{

	/**
	 * Dropdown selectors whose getLastIndex is read as a position into provinces and citys; check
	 * treats a province index of -1 as nothing chosen.
	 */
	private DownChoceView province,city;
	private Button toSelect;
	private ListView showBank;
	
	/**
	 * Parsed once from the asset file; each Province carries its own list of cities.
	 */
	private List<Province> provinces;
	/**
	 * Cities of the currently confirmed province, replaced whenever a province is confirmed and
	 * null before that.
	 */
	private List<City> citys;
	private String bankName,bankCode;
	private EditText et_search_key;
	/**
	 * bankList holds the full server result, and bankListTwo holds the subset whose names contain
	 * the search keyword.
	 */
	private List<BankBrankList> bankList;
	private List<BankBrankList> bankListTwo;
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_store_bank_choose_openbank_title);
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_chooseopenbank_view);
		province = (DownChoceView) findViewById(R.id.province);
		city = (DownChoceView) findViewById(R.id.city);
		toSelect = (Button) findViewById(R.id.bt_toselect);
		showBank = (ListView) findViewById(R.id.list);
		et_search_key = (EditText) findViewById(R.id.et_search_key);
		
		// Loads provinces and the intent extras here, so the province popup and the query button
		// find them filled.
		initData();
		
		showBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The adapter may wrap either bankList or the filtered bankListTwo, so the row
				// comes from the adapter rather than a field; it goes back under the key
				// "selectOpenBank" with RESULT_OK.
				intent.putExtra("selectOpenBank", (BankBrankList)((ChooseOpenBankAdapter)showBank.getAdapter()).getItem(position));
				setResult(RESULT_OK, intent);
				finish();
				
			}
		});
	}

	@Override
	protected void registerEvents() {
		province.setDownChoceOnclick(new DownChoceView.DownChoseOnclick() {
			
			@Override
			public void choseOnclick(DownChoceView downChoceView) {
				// Names are built in the same order as provinces, so a position in the popup is
				// also a position in provinces, which is what province.getLastIndex() is later
				// used as.
				SpinnerPopupWindow fruitSpWindow = new SpinnerPopupWindow(mContext, provincesToArray(provinces));
				fruitSpWindow.setDownView(downChoceView);
				fruitSpWindow.setAnimationStyle(R.anim.popup_up_in);
				fruitSpWindow.showAsDropDown(downChoceView);
				
			}
		});
		
		province.setBtOnclick(new DownChoceView.PartButOnclick() {
			
			@Override
			public void btOnclick() {
				//根据点击省获取到城市数据
				citys = provinces.get(province.getLastIndex()).getCities();
				// Presets the city to index 0 on every province change; for example, confirming
				// the province at index 2 loads provinces.get(2).getCities() and shows its first
				// city name, which needs that list to be non-empty.
				city.setLastIndex(0);
				city.setTextValue(citys.get(0).getCITYNAME());
			}
		});
		
		
		city.setDownChoceOnclick(new DownChoceView.DownChoseOnclick() {
			
			@Override
			public void choseOnclick(DownChoceView downChoceView) {
				List<String> listCity = citysToArray();
				// When no province has been confirmed yet, citysToArray returns an empty list, so
				// a tip toast is shown instead of an empty popup.
				if(listCity!= null && listCity.size()>0){
					SpinnerPopupWindow fruitSpWindow = new SpinnerPopupWindow(mContext, citysToArray());
					fruitSpWindow.setDownView(downChoceView);
					fruitSpWindow.setAnimationStyle(R.anim.popup_up_in);
					fruitSpWindow.showAsDropDown(downChoceView);
				}else{
					showToast(ValueUtil.getString(R.string.string_store_chose_open_bank_tip01));
				}
				
				
			}
		});
		
		
		city.setBtOnclick(new DownChoceView.PartButOnclick() {
			
			@Override
			public void btOnclick() {
			}
		});
		
		toSelect.setOnClickListener(this);
	}	
	
	/**
	 * Reads the asset "openBank/json.txt" as a JSON array of provinces; the TypeToken is needed so
	 * Gson builds List<Province> rather than untyped maps.
	 */
	private void initData() {
		//初始化得到数据
		String json =  FileUtil.readContentFromAssets(this, "openBank/json.txt");
		//获取包含数据的集合
		Gson gson = new Gson();
		provinces = gson.fromJson(json,new TypeToken<List<Province>>(){}.getType());
		//获取银行卡信息
		 bankName = getIntent().getStringExtra("bankName");
		 bankCode = getIntent().getStringExtra("bankCode");
	}

	/**
	 * Keeps the input order, so index i in the result names provinces.get(i).
	 */
	private List<String> provincesToArray(List<Province> provinces){
		List<String> strs = new ArrayList<String>();
		for(Province province : provinces){
			strs.add(province.getPROVINCENAME());
		}
		return strs;
	}
	
	
	/**
	 * Returns an empty list rather than null when citys is null or empty.
	 */
	private List<String> citysToArray(){
		List<String> strs = new ArrayList<String>();
		if(citys!=null && citys.size()>0){
			for(City city : citys){
				strs.add(city.getCITYNAME());
			}
		}
		return strs;
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_toselect:
			hideKeyBoardNew(et_search_key);
			requestGetOpenBank();
			break;
			default:
				break;
		}
		
	}
	
	//检查数据
	private boolean check(){
		// Only the province index is tested here.
		boolean flag = true;
		if(-1 == province.getLastIndex()){
			showDialogTip(getString(R.string.module_store_bank_choose_openbank_error));
			flag = false;
		}
		return flag;
	}

	private void requestGetOpenBank() {
		if(check()){
			showProgress(null);

			final OutPacketgetBankBranchListEntity outPacket = new OutPacketgetBankBranchListEntity();
			// Province and city ids come from the positions held by the two selectors; bankCode is
			// the value passed in the intent.
			outPacket.setProvinceId(provinces.get(province.getLastIndex()).getPROVINCEID());
			outPacket.setCityId(citys.get(city.getLastIndex()).getCITYID()); 
			outPacket.setBankId(bankCode); //获取银行ID

			Requestsecurity requestsecurity = new Requestsecurity();

			// The request body is built from the packet's function name, a fresh Requestsecurity
			// and the packet itself.
			String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
					outPacket);

			LogFactory.d("test", "body:"+ Contant.MODULE_USER);

			startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {
					// Dismissed first so the progress indicator closes on every path below,
					// including a reply that praseResult rejects.
					dismissDialog();
					// The same function name used for the request picks how the reply string is
					// parsed, which is why outPacket is final and captured here.
					InPacketgetBankBranchListEntity inPacket = getInPacketEntity(outPacket.getFunctionName(), s.toString());
					if (praseResult(inPacket)) {
						if(inPacket.getResponsebody().getBankBranchList()!=null && inPacket.getResponsebody().getBankBranchList().size()>0){
							bankList = inPacket.getResponsebody().getBankBranchList();//接口查询到的列表
							if(check()){
								String selectText = et_search_key.getText().toString().trim();//搜索框输入的内容
								// An empty or blank keyword shows every returned branch; trim
								// makes a keyword of only spaces count as empty.
								if(ValueUtil.isStrEmpty(selectText)){
									//输入框为空时
									showBank.setAdapter(new ChooseOpenBankAdapter(mContext, bankList));
									//当列表显示为零时提示一下
									if (bankList.size()>0){
										CommonUtils.showToast("请点击选择开户行");
									}else {
										CommonUtils.showToast("无查询结果");
									}
								}else {
									//输入框不为空时进行筛选操作
									if(bankListTwo!=null&&bankListTwo.size()>0){
										bankListTwo.clear();
									}
									// Keeps only branches whose name contains the keyword as a
									// plain, case-sensitive substring; for example, with 5
									// branches of which 2 contain it, the list shows 2 rows and
									// the "please tap to choose" toast, while 0 matches shows the
									// "no results" toast.
									bankListTwo = new ArrayList<BankBrankList>();
									for (BankBrankList bean:bankList){
										//筛选
										if (bean.getBankBranchName().contains(selectText)){
											bankListTwo.add(bean);
										}
									}

									showBank.setAdapter(new ChooseOpenBankAdapter(mContext, bankListTwo));
									//当列表显示为零时提示一下
									if (bankListTwo.size()>0){
										CommonUtils.showToast("请点击选择开户行");
									}else {
										CommonUtils.showToast("无查询结果");
									}
								}


							}



						}else{
							// A null or empty branch list gets a dialog tip and leaves the current
							// list on screen.
							showDialogTip(getString(R.string.alert_bank_list_search_null));	
						}
					}
				}
			});
		}
	}
}
