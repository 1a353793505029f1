/*
 * Builds a list screen of setup steps whose locked or unlocked look and click behaviour depend on
 * the user's certification status, bound bank card count and available functions. installViews
 * attaches an adapter over the quickStartItem list and reads the status fields, then
 * testinitQuickData appends one QuickStartItem per step and notifies the adapter once. Tapping an
 * unlocked step either opens another activity directly or posts a request to Contant.MODULE_USER.
 * The parsed reply then decides which activity or dialog to show. A separate method queries the
 * super-auth result in the same way and stores a super-cert status of "1" on success.
 */
package com.gallatix.bank.module.quickstart;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.SafeCenterClickListener;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.base.Item;
import com.gallatix.bank.widget.adapter.MyListAdapter;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.util.ArrayList;
import java.util.List;

public class QuickStartActivity extends AbsContentActivity {
	private String status = null;
    private static final String QUICK_START_KEY = "quick_start_key";
    private ListView quickStartList;
    private List<Item> quickStartItem;
    private MyListAdapter quickStartAdapter;
    private LayoutInflater inflater; 
    /**
     * Snapshot of the user's cert status, taken once in installViews. Every lock decision and
     * every click handler compares it to "1", so a status change made while this screen stays open
     * is not reflected here.
     */
    private String ifCertification;
    private String ifSuperAuth;
    
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("快速启动");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_quick_start_view);
		quickStartList = (ListView)findViewById(R.id.lv_module_quick_start);
		inflater = this.getLayoutInflater();
		quickStartItem = new ArrayList<Item>();
		// The list is handed to the adapter while still empty. testinitQuickData fills it and
		// calls notifyDataSetChanged afterwards.
		quickStartAdapter = new MyListAdapter(this,inflater,quickStartItem);
		quickStartList.setAdapter(quickStartAdapter);
		//获取认证信息，设置显示内容
		ifCertification = BusinessFactory.getUserInstance().getUserInformation().getCertStatus();
		ifSuperAuth = BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus();
		// Order matters: both status fields must be read before testinitQuickData runs, because
		// its row builders and click handlers call equals on ifCertification.
		testinitQuickData();
		initQuickData();
	}
	/**
	 * Adds rows in a fixed order: profile, real-name, bank card, POS (only when function 1038 is
	 * available), store collection, then withdrawal. Each row is described by a QuickStartItemInfo
	 * and wrapped in a QuickStartItem with its own click handler.
	 */
	private void testinitQuickData() {
		//获取用户信息
		QuickStartItemInfo qsInfo0 = new QuickStartItemInfo();
		qsInfo0.setTitle(getString(R.string.quick_start_string_01));
		String mobile = BusinessFactory.getUserInstance().getUserInformation().getMobile();
		qsInfo0.setContent(getString(R.string.quick_start_string_01_summary)+ mobile);
		qsInfo0.setImgUri(BusinessFactory.getUserInstance().getUserInformation().getUserHeadUrl());
		qsInfo0.setShowRbtn(false);
		// The profile row never navigates. Tapping it only shows a tip dialog.
		quickStartItem.add(new QuickStartItem(this,qsInfo0).setOnCleanListener(new QuickStartItem.OnBodyClickListener(){
			@Override
			public void convertViewClick (View view){
				((AbsContentActivity)mContext).showDialogTip(getString(R.string.quick_start_you_regeist_finish));
			}
		}));
		
		//实名认证
		QuickStartItemInfo qsInfo1 = new QuickStartItemInfo();
		qsInfo1.setTitle(getString(R.string.quick_start_string_02));
		// A status of "1" counts as certified. The row gets the unlock icon and no right button,
		// and shows the store name when one is present or the default summary otherwise.
		if(ifCertification.equals("1")){
			String userName = BusinessFactory.getUserInstance().getUserInformation().getStoreName();
			if(userName != null){
				qsInfo1.setContent("您已开通\"" + userName + "\"");
			}else{
				qsInfo1.setContent(getString(R.string.quick_start_string_02_summary));
			}
			qsInfo1.setShowRbtn(false);
			qsInfo1.setImageId(R.drawable.quickstart_unlock);
		//实名认证未解锁时
		}else{
			qsInfo1.setShowRbtn(true);
			qsInfo1.setContent(getString(R.string.quick_start_string_02_summary));
			qsInfo1.setShowArrow(true);
			qsInfo1.setImageId(R.drawable.quickstart_lock);
		}
		// Both branches attach the same SafeCenterClickListener, so what happens on tap is decided
		// by that listener, not here.
		quickStartItem.add(new QuickStartItem(this,qsInfo1).setOnCleanListener(new SafeCenterClickListener(mContext)));
		
		//银行卡绑定项状态
		QuickStartItemInfo qsInfo2 = new QuickStartItemInfo();
		qsInfo2.setTitle(getString(R.string.quick_start_string_03));
		qsInfo2.setContent(getString(R.string.quick_start_string_03_summary));
		if(ifCertification.equals("1")){
			qsInfo2.setImageId(R.drawable.quickstart_unlock);
			qsInfo2.setShowRbtn(true);
		}else{
			qsInfo2.setImageId(R.drawable.quickstart_lock);
			qsInfo2.setShowRbtn(false);
			// Locked rows get the grey background. The unlocked branch sets none, so the row uses
			// the info's default bgId, and QuickStartItem paints white for any value not above 0.
			qsInfo2.setBgId(R.drawable.bg_quick_start_list_grey);
		}
		quickStartItem.add(new QuickStartItem(this,qsInfo2).setOnCleanListener(new QuickStartItem.OnBodyClickListener(){
			@Override
			public void convertViewClick (View view){
				if(ifCertification.equals("1")){
					boolean has1038 = false;
					// Re-scans the function list stored under the IconME key at tap time. The bank
					// card screen opens only when fid 1038 is present; otherwise a certified
					// user's tap does nothing. The double cast turns the raw map value into a
					// typed list without a compile-time check.
					for(FunctionList entity : (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId())){
						if(entity.getFid().equals(IconNum.IconNum1038.getId())){
							has1038 = true;
						}
					}
					if(has1038){
						startActivity(new Intent(mContext, StoreBankCardNewActivitySecond.class));
					}
				}else{
					((AbsContentActivity)mContext).showDialogTip(getString(R.string.quick_start_do_certification_first));
				}
			}
		}));
		
		//银联POS受理项条件
		boolean has1038 = false;
		//得到用户可以使用的所有功能
		List<FunctionList> functionList = (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId());
		// Same scan as in the bank card handler, done once here to decide whether the POS row is
		// added at all.
		for(FunctionList entity : functionList){
			if(entity.getFid().equals(IconNum.IconNum1038.getId())){
				has1038 = true;
			}
		}
		if(has1038){
			QuickStartItemInfo qsInfo6 = new QuickStartItemInfo();
			qsInfo6.setTitle(getString(R.string.quick_start_string_07));
			qsInfo6.setContent(getString(R.string.quick_start_string_07_summary));
			if(ifCertification.equals("1")){
				qsInfo6.setImageId(R.drawable.quickstart_unlock);
				qsInfo6.setShowRbtn(true);
			}else{
				qsInfo6.setImageId(R.drawable.quickstart_lock);
				qsInfo6.setShowRbtn(false);
				qsInfo6.setBgId(R.drawable.bg_quick_start_list_grey);
			}
			quickStartItem.add(new QuickStartItem(this,qsInfo6).setOnCleanListener(new QuickStartItem.OnBodyClickListener(){
				@Override
				public void convertViewClick (View view){
					if(ifCertification.equals("1")){
						// Routes through the card-list check, which opens QuickCollectionActivity
						// for fid "1038" once a type "01" card is found.
						requestEnchashment("1038","刷卡");
					}else{
						((AbsContentActivity)mContext).showDialogTip(getString(R.string.quick_start_do_certification_first));
					}
				}
			}));
		}
		
		//银铺收款项条件
		QuickStartItemInfo qsInfo3 = new QuickStartItemInfo();
		qsInfo3.setTitle(getString(R.string.quick_start_string_04));
		qsInfo3.setContent(getString(R.string.quick_start_string_04_summary));
		if(ifCertification.equals("1")){
			qsInfo3.setImageId(R.drawable.quickstart_unlock);
			qsInfo3.setShowRbtn(true);
		}else{
			qsInfo3.setImageId(R.drawable.quickstart_lock);
			qsInfo3.setShowRbtn(false);
			qsInfo3.setBgId(R.drawable.bg_quick_start_list_grey);
		}
		quickStartItem.add(new QuickStartItem(this,qsInfo3).setOnCleanListener(new QuickStartItem.OnBodyClickListener(){
			@Override
			public void convertViewClick (View view){
				if(ifCertification.equals("1")){
					// Same card-list check, which routes fid "1002" to StoreGetMoneyActivity.
					requestEnchashment("1002","银铺收款");
				}else{
					((AbsContentActivity)mContext).showDialogTip(getString(R.string.quick_start_do_certification_first));				
				}
			}
			
		}));
		
		//提现项条件
		QuickStartItemInfo qsInfo5 = new QuickStartItemInfo();
		qsInfo5.setTitle(getString(R.string.quick_start_string_06));
		qsInfo5.setContent(getString(R.string.quick_start_string_06_summary));
		// This grey background is overwritten in both branches below, so the final background
		// depends only on the bound card count.
		qsInfo5.setBgId(R.drawable.bg_quick_start_list_grey);
		// The withdrawal row is gated by bound card count, not by certification; exactly "0" locks
		// it. The value is final so the click handler can read it, and a locked row's tap does
		// nothing.
		final String bindingBankCardNum = BusinessFactory.getUserInstance().getUserInformation().getBindingBankCardNum();
		if(bindingBankCardNum.equals("0")){
			qsInfo5.setImageId(R.drawable.quickstart_lock);
			qsInfo5.setBgId(R.drawable.bg_quick_start_list_grey);
			qsInfo5.setShowRbtn(false);
		}else{
			qsInfo5.setImageId(R.drawable.quickstart_unlock);
			qsInfo5.setShowRbtn(true);
			qsInfo5.setBgId(R.drawable.bg_quick_start_list_white);
		}
		quickStartItem.add(new QuickStartItem(this,qsInfo5).setOnCleanListener(new QuickStartItem.OnBodyClickListener(){
			@Override
			public void convertViewClick (View view){
				//判断是否已经绑定银行卡
				if(!bindingBankCardNum.equals("0")){
					// Calls the single-argument overload, which asks for withdraw-init data before
					// opening the wallet screen.
					requestEnchashment((AbsContentActivity)mContext);
				}
			}
		}));	
		// One notify after all rows are added, so the list redraws once with the full set.
		quickStartAdapter.notifyDataSetChanged();
	}
	
	//判断是否打开提现页面
	private void requestEnchashment(final Activity contextActivity){
		// Proceeds only when the given activity is an AbsContentActivity; otherwise no request is
		// sent and no feedback is shown. It shows progress and posts a withdraw-init request
		// carrying the login ID. On reply it dismisses progress and parses the reply. If
		// praseResult accepts it, WalletGetMoneyActivity opens with the reply body.
		if(contextActivity instanceof AbsContentActivity){
			
			final AbsContentActivity activity = (AbsContentActivity) contextActivity;
			activity.showProgress(ValueUtil.getString(R.string.string_requesting));
			final OutPacketwithDrawInitEntity outPacket = new OutPacketwithDrawInitEntity();
			outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
			Requestsecurity requestsecurity = new Requestsecurity();
			// Builds the POST body from the packet's function name, a fresh Requestsecurity and
			// the packet itself.
			String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
			LogFactory.d("test", "body:" + Contant.MODULE_USER);
			activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					activity.dismissDialog();
					LogFactory.d("test", "response"+response);
					// The out packet's function name selects which reply type getInPacketEntity
					// builds, which is why the cast to InPacketwithDrawInitEntity holds.
					InPacketwithDrawInitEntity rp = (InPacketwithDrawInitEntity) activity.getInPacketEntity(outPacket.getFunctionName(), response
	                        .toString());
					Gson gson = new Gson();
	                LogFactory.d("test", "body"+gson.toJson(rp.getResponsebody()));
	                LogFactory.d("test", "head"+gson.toJson(rp.getResponsehead()));
	                if (activity.praseResult(rp)) {
	                	// The extra key is the simple class name of InPacketwithDrawInitBody, so
	                	// the receiving screen must read it with that same key.
	                	startActivity(new Intent(mContext,WalletGetMoneyActivity.class).putExtra(InPacketwithDrawInitBody.class.getSimpleName(), rp.getResponsebody()));   
	                }
				}
			});
		}
	}
	//判断是否有银行卡
	private void requestEnchashment(final String fid,final String fidName){
		// Fetches the user's bank card list and looks for any card of type "01". Example: fid
		// "1038" with cards typed "02" then "01" stops the loop at index 1 and opens
		// QuickCollectionActivity with fid "1038" and the given name. With no type "01" card, a
		// tip asks the user to bind one first. A found card with an fid other than "1002" or
		// "1038" opens nothing.
		showProgress(ValueUtil.getString(R.string.string_requesting));
		final OutPacketuserBankCardListEntity outPacket = new OutPacketuserBankCardListEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Progress is dismissed before parsing, so it closes even when praseResult rejects
				// the reply.
				dismissDialog();
				LogFactory.d("test", "userBankCardListResponse"+response);
				InPacketuserBankCardListEntity rp = getInPacketEntity(outPacket.getFunctionName(), response
                        .toString());
                if (praseResult(rp)) {
                	List<BankCardListEntity> bankCardList = rp.getResponsebody().getBankCardList();
                	boolean isHaveCard = false;
                	for(int i = 0; i < bankCardList.size(); i++){
                		if(bankCardList.get(i).getCardType().equals("01")){
                			isHaveCard = true;
                			break;
                		}
                	}
                	if(isHaveCard){
                		if(fid.equals("1002")){
                			startActivity(new Intent(mContext, StoreGetMoneyActivity.class).putExtra("fid", fid).putExtra("fname", fidName));
                		}else if(fid.equals("1038")){
                			startActivity(new Intent(mContext, QuickCollectionActivity.class).putExtra("fid", fid).putExtra("fname", fidName));
                		}
                	}else{
                	  ((AbsContentActivity)mContext).showDialogTip(getString(R.string.quick_start_do_certification_first_card));		
                	}
                }
			}
		});
	}
	
	
	/**
	 * Posts a super-auth result query and branches on the result code. "0000" sets the stored
	 * super-cert status to "1" and shows a success tip. "9999" shows a dialog with the refusal
	 * message. "0101" shows an under-review tip. Any other code opens the super-auth screen.
	 */
	private void requestSuperName() {
		((AbsContentActivity) mContext).showProgress(null);
		final OutPacketsuperAuthResultEntity outPacket = new OutPacketsuperAuthResultEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();

		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		((AbsContentActivity) mContext).startDoHttp(Request.Method.POST, Contant.MODULE_USER,
				map, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						((AbsContentActivity) mContext).dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketsuperAuthResultEntity rp = (InPacketsuperAuthResultEntity) ((AbsContentActivity) mContext)
								.getInPacketEntity(
										outPacket.getFunctionName(),
										response.toString());
						if (((AbsContentActivity) mContext).praseResult(rp)) {
							String result = rp.getResponsebody().getResult();
							// The constant is on the left of equals, so a null result falls
							// through to the final else and opens StoreRNSuperAttNewActivity.
							if ("0000".equals(result)) {
								BusinessFactory.getUserInstance()
										.getUserInformation()
										.setSuperCertStatus("1");
								((AbsContentActivity) mContext)
										.showDialogTip(
												getString(R.string.module_store_realnamme_super_attestation_result_success_title),
												getString(R.string.module_store_realnamme_super_attestation_result_success_info));
							} else if ("9999".equals(result)) {
								// The refusal message is formatted into the failure text. The
								// right button reopens the super-auth screen, and the left button
								// only closes the dialog.
								new DiaLogShow(
										mContext,
										getString(R.string.module_store_realnamme_super_attestation_result_failure_title),
										String.format(
												getString(R.string.module_store_realnamme_super_attestation_result_failure_info),
												rp.getResponsebody()
														.getRefuseMsg()),
										getString(R.string.confirm),
										getString(R.string.relunch)) {
									@Override
									public void rightBtDo() {
										startActivity(new Intent(mContext,
												StoreRNSuperAttNewActivity.class));
									}

									@Override
									public void leftBtDo() {
									}
								}.show();
							} else if ("0101".equals(result)) {
								((AbsContentActivity) mContext)
										.showDialogTip(
												getString(R.string.module_store_realnamme_super_attestation_result_audit_title),
												getString(R.string.module_store_realnamme_super_attestation_result_audit_info));
							} else {
								startActivity(new Intent(mContext,
										StoreRNSuperAttNewActivity.class));
							}
						}
					}
				});
	}

	/**
	 * Nothing is registered here; each row's click handling is attached through setOnCleanListener
	 * when the row is built.
	 */
	@Override
	protected void registerEvents() {
		
	}

	private void initQuickData() {

	}
	


}
