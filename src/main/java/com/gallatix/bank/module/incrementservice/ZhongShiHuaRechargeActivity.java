/*
 * Runs a top-up purchase screen. Each time the screen resumes, requestInit fetches the purchasable
 * items and fills the shared beans list, and it keeps goodsId pointing at the selected entry. The
 * user can change that entry from a bottom popup. The user can also type an 11-digit notification
 * mobile number or pull one from a picked contact. On submit, check validates the number and
 * goodsId before requestSubmit sends an order with a single item. A successful reply hands the
 * returned bill number to requestCashier.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.InPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.Content;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.GoodsInfo;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.InPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.paycheckout.entity.PayType;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeAdapter;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 中石化充值缴费
 */
public class ZhongShiHuaRechargeActivity extends AbsContentActivity {

    
    @Override
    protected void initTitleBar() {
        
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf33_title);
        
        // The right title button opens the bill history screen.
        mTitleBar.setTitleRightBtn("查询",
                new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View arg0) {
                    	// The id of IconNum1027 is passed as a string under the extra "KEY".
                    	startActivity(new Intent(mContext,IncrementBillHisteryActivity.class).putExtra("KEY",IconNum.IconNum1027.getId()+""));
                    }
                });
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_jd_rechange_view);
        
    }
    
    private  ImageView notice_img;
    private  EditText notice;
    private  TextView codename;
    private  TextView codedetail;
    private LinearLayout showSelectDialog;
    private Button submit;
 
    private String KEY = "";
    private String noticePhoneStr;
    /**
     * Sent as the transaction type in both the init and submit requests.
     */
    private String transType = PayType.DDF33.getCode();
    /**
     * Temporary holder for the contact pick. It first gets the display name, then each phone
     * number found for that contact.
     */
    private String selectNoticePhoneStr = "";
    
    ListView bankList;
	PopupWindow mBottomPop;
	View bottomPopRelativeView;
	/**
	 * Id of the selected item. It is null until requestInit succeeds or the user taps a popup row,
	 * and check rejects submission while it is empty.
	 */
	private String goodsId;
	/**
	 * The same list object is shared with every popup adapter, and requestInit refills it in
	 * place.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();
    
    @Override
    protected void registerEvents() {
       
    	notice_img = (ImageView) findViewById(R.id.notice_img);
        notice_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Request code 1 is matched in onActivityResult to read the chosen contact's
                // number.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 1);
            }
        });
        notice = (EditText) findViewById(R.id.notice);
        // Prefilled with the login ID, so the user's own number is the default recipient of the
        // notice.
        notice.setText(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        // 11 is the length handed to the input-length helper, the size of a mobile number.
        EditTextUtil.controlEditTextInputLength(notice, 11);
        
        
        codename = (TextView) findViewById(R.id.codename);
        codedetail = (TextView) findViewById(R.id.codedetail);
    	showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);
        codename.setText("");
        codedetail.setText("");
        showSelectDialog.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                
                
                showBottomPop();
            }
        });
        
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Stored in a field because requestSubmit reads noticePhoneStr rather than taking
                // it as a parameter.
                noticePhoneStr = notice.getText().toString().trim();
                
                if (check(noticePhoneStr,goodsId)) {
                    requestSubmit();
                }
            }
        });
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, including back from the contact picker and the
		// history page. Each successful reload keeps the selected item if it is still listed,
		// else selects the first entry.
		requestInit();
	}
    
    /**
     * Checks run in order and only the first failure shows a toast. For example, an empty phone
     * and a null goodsId report only the missing phone. It returns true only when the phone is
     * non-empty, an item is chosen and the phone passes validateMobile.
     */
    protected boolean check(String phoneStr,String goodsId) {

        boolean ret = false;
        if (ValueUtil.isStrEmpty(phoneStr)) {
        	
            CommonUtils.showToast("请输入通知手机号");
        } else if(ValueUtil.isStrEmpty(goodsId)){
        	
        	 CommonUtils.showToast("请选择充值类型");
        } else if(!EditTextUtil.validateMobile(phoneStr)){
        	
        	CommonUtils.showToast("请输入正确的通知手机号");
        } else {
        
            ret = true;
        }
        return ret;
    }
    
    private void hideBottomPop(){
		// Safe to call when the popup was never built or is already closed.
		if(null != mBottomPop && mBottomPop.isShowing()){
			mBottomPop.dismiss();
		}
		
	}
	        
	private void showBottomPop(){
	    // The keyboard is hidden first so it does not cover the popup at the bottom.
	    hideKeyBoardNew(notice);
		// A new popup is built only when none is showing, so repeated taps do not stack windows.
		// Each build picks up the current contents of beans.
		if(mBottomPop == null || !mBottomPop.isShowing()){

		    LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);
		    bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
	        
		    PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans,this);
	        bankList.setAdapter(adapter);
	        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				    // The tapped position indexes beans directly, so the row order must match the
				    // list the adapter was given.
				    codename.setText(beans.get(position).getGoodsName());
				    codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice())+"元");
				    goodsId=beans.get(position).getGoodsId();
				    hideBottomPop();
				}
				});
	        // The popup is focusable, so it takes key and touch focus while open.
	        mBottomPop = new PopupWindow(textLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true);
	        mBottomPop.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
	        mBottomPop.setOutsideTouchable(true);
	        
	        // Anchored to the window's decor view and placed at the bottom edge with zero offsets.
	        bottomPopRelativeView = getWindow().getDecorView();
	        mBottomPop.setFocusable(true);
	        // A non-null background drawable is what lets a PopupWindow close on an outside touch
	        // or the back key.
	        mBottomPop.setBackgroundDrawable(new BitmapDrawable());
	        mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0,0);       
		}
	}
	
	
	
    public  void requestInit(){
		String url = "";
		
		final OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
                    .getLoginID());
			
			opde.setTransType(transType);

    	Requestsecurity requestsecurity = new Requestsecurity();
    	url = opde.getFunctionName();
    	// The endpoint name comes from the packet's function name. The no-argument Requestsecurity
    	// carries no encrypted payload for this query.
    	final String request = PostRequest.getPostString(url, requestsecurity,opde);
    	// The progress dialog is closed at the top of the response handler.
    	showProgress(null);
    	startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

			@Override
			public void onResponse(String arg0) {
				dismissDialog();
				LogFactory.d("test", "response" + arg0);

				InPacketappreciationInitEntity rp = getInPacketEntity(
						opde.getFunctionName(),
						arg0.toString());
				
				// The list is only touched when praseResult accepts the reply. Otherwise beans and
				// the current selection stay as they were.
				if(praseResult(rp)){

					List<GoodsList> list = rp.getResponsebody().getGoodsList();
					if(list != null&& list.size() >0){
						// Cleared and refilled in place instead of replaced, so any adapter
						// already holding beans sees the new items.
						beans.removeAll(beans);
						beans.addAll(list);
						// Restores the previous choice by id. For ids [A, B, C] and goodsId B, sel
						// becomes 1. For a null goodsId or an id no longer listed, sel stays 0 and
						// the first item is shown.
						int sel = 0;
						for (int i = 0; i < beans.size(); i++) {
							if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
								sel = i;
								break;
							}
						}
						codename.setText(beans.get(sel).getGoodsName());
						codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(sel).getPrice())+"元");
						// Rewritten so goodsId is never left pointing at an item absent from the
						// new list.
						goodsId = beans.get(sel).getGoodsId();
						
					}else{
						// A null or empty list only shows a tip, so the previously shown item and
						// goodsId remain.
						CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
					}
				}
			}
		});
    }
	
    
       
    
    
    /**
     * Call this only after check has passed, because it relies on noticePhoneStr and goodsId
     * already being set.
     */
    protected void requestSubmit() {

    	final OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();

        // Encrypts the login ID joined directly with the notice number, using the default PIN. For
        // a login "13800000001" and notice "13812345678" the input is the 22-character
        // "1380000000113812345678".
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter
                .getInstance()
                .noCardEncrypt(
                		BusinessFactory.getUserInstance().getUserInformation()
                                .getLoginID()
                                + noticePhoneStr,
                        NoCardAdapter.getDefaultPin());
        	
	        Content mContent = new Content();
			// The logged-in user is the payer, and the notice number is both payee and notifier.
			mContent.setPayer(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
			mContent.setPayee(noticePhoneStr);
			
			/**入参非上送字段*/
			mContent.setPayeeName("");
			mContent.setAmount("");//充值金额
			mContent.setPayAmount("");//缴费金额
			/**入参非上送字段*/
			
			mContent.setTransType(transType);
			mContent.setNotifier(noticePhoneStr);
		
		opde.setContent(mContent);
		
		GoodsInfo mGoodsInfo = new GoodsInfo();
		mGoodsInfo.setGoodsId(goodsId);
		
		// Every order carries exactly one item, the one chosen in goodsId.
		GoodsInfo[] mGoodsInfos = new GoodsInfo[]{mGoodsInfo};
		
		opde.setGoodsList(mGoodsInfos);
        // Unlike requestInit, this request carries the encrypted entity built above.
        Requestsecurity requestsecurity = new Requestsecurity(
                noCardEncrypt);

        final String request = PostRequest.getPostString(
                opde.getFunctionName(), requestsecurity, opde);

        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String arg0) {
                        dismissDialog();
                        LogFactory.d("test", "response" + arg0);

                        InPacketappreciationSubEntity rp = getInPacketEntity(
                                opde.getFunctionName(),
                                arg0.toString());

                        if (praseResult(rp)) {
                            // Final so the runnable can read it after the listener returns.
                            final String billNo = rp.getResponsebody()
                                    .getBillNo();
                            rp.getResponsebody().getOrderNo();
                            // requestCashier is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                
                                @Override
                                public void run() {
                                    requestCashier(billNo);
                                    
                                }
                            });
                        }
                    }
                });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only RESULT_OK is handled. A cancelled pick leaves the notice field unchanged.
        switch (resultCode) {
        case RESULT_OK:
            switch (requestCode) {

            case 1:
                ContentResolver contentResolver = getContentResolver();
                // The URI of the contact the user chose in the picker started with request code 1.
                Uri contactData = data.getData();
                Cursor cursor = managedQuery(contactData, null, null, null,
                        null);
                cursor.moveToFirst();

                if (cursor.moveToFirst()) {

                    // The display name is only a fallback. If the contact has no phone rows, the
                    // loop never runs and the notice field is not updated.
                    selectNoticePhoneStr = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactId = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts._ID));

                    // 获取联系人的电话号码
                    Cursor phone = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + " = " + contactId, null, null);

                    // Each phone row overwrites the field, so a contact with several numbers
                    // leaves the last row's number in place.
                    while (phone.moveToNext()) {
                        selectNoticePhoneStr = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Dashes and spaces are stripped, turning "138-1234 5678" into
                        // "13812345678" so it can pass the mobile check.
                        selectNoticePhoneStr = selectNoticePhoneStr.replaceAll(
                                "-", "");
                        selectNoticePhoneStr = selectNoticePhoneStr.replaceAll(
                                " ", "");
                        notice.setText(selectNoticePhoneStr);
                    }
                    phone.close();
                   
                } else {
                    // An empty cursor is reported as a prompt to enable the permission to read
                    // contacts.
                    showDialogTip("请开启读取联系人权限");
                }

                break;
            }
        default:
            break;
        }
    }
}
