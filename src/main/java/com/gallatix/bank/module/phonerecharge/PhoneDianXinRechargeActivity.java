/*
 * Sells a phone top-up product for one of four KEY values taken from the launching intent, which
 * pick the title, the history shortcut and the transaction type code. Each resume requests the
 * goods list for that type, refills the shared beans list and preselects an item, and the bottom
 * popup lets the user pick another. Submitting validates the recharge number, goods id and
 * notification number, then posts an order with one goods entry and passes the returned bill
 * number to requestCashier. Two contact-picker buttons fill either phone field from the address
 * book, told apart by request code 0 or 1.
 */
package com.gallatix.bank.module.phonerecharge;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;
import com.gallatix.bank.module.paycheckout.entity.PayType;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneDianXinRechargeActivity extends AbsContentActivity {
	
	private ImageView contacts;
	private ImageView notice_img;
	private LinearLayout showSelectDialog;

	private LinearLayout iv_module_add_deposit_card_title_even;

	/**
	 * Notification number, read from the notice field when submit is clicked and sent as the
	 * order's notifier.
	 */
	private String noticePhoneStr;

	private Button submit;

	/**
	 * Recharge number, read from edit_phone when submit is clicked; requestSubmit uses it as payee
	 * and in the encrypted security block.
	 */
	private String phoneStr;

	/**
	 * Chosen goods id, set by a popup click or by requestInit; it stays null until one of them
	 * runs, and check rejects that.
	 */
	private String goodsId;

	private TextView codedetail;

	private TextView codename;
	private EditText notice;
	private EditText edit_phone;
	/**
	 * Scratch value for picker result 0; after the loop it holds the last number of the picked
	 * contact.
	 */
	private String selectPhoneNumber="";
	/**
	 * Empty until installViews reads the intent extra; every branch compares it with the string
	 * form of an IconNum id.
	 */
	private String KEY = "";
    /**
     * Stays empty when KEY matches none of the four ids, and is then sent as-is by both requests.
     */
    private String transType = "";
    private String selectNoticePhoneStr = "";
	/**
	 * Each branch sets a title and a "查询" button that opens IncrementBillHisteryActivity with the
	 * same KEY, so the history shown matches this type. If KEY is still empty here, no branch
	 * matches and only the base title bar is set up.
	 */
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		if(KEY.equals(""+IconNum.IconNum1015.getId())){
	        mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf20_title);
	        mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY", ""+IconNum.IconNum1015.getId()));
				}
			});
		}else if(KEY.equals(""+IconNum.IconNum1016.getId())){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf21_title);
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY", ""+IconNum.IconNum1016.getId()));
				}
			});
	    } else if(KEY.equals(""+IconNum.IconNum1017.getId())){
	    	mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf22_title);
	    	mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY", ""+IconNum.IconNum1017.getId()));
				}
			});
		}else if(KEY.equals(""+IconNum.IconNum1018.getId())){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf23_title);
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY", ""+IconNum.IconNum1018.getId()));
				}
			});
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_phone_rechange_view);
		// Needs a KEY string extra on the intent; without extras or that key, a null is
		// dereferenced before any mapping happens. trim lets padded values still match.
		KEY = getIntent().getExtras().getString("KEY").trim();
		// Maps the four KEY ids to the PayType codes DDF20 to DDF23, in the same order as the
		// titles in initTitleBar.
		if(KEY.equals(""+IconNum.IconNum1015.getId())){
			transType = PayType.DDF20.getCode();
		}else if(KEY.equals(""+IconNum.IconNum1016.getId())){
			transType = PayType.DDF21.getCode();
		}else if(KEY.equals(""+IconNum.IconNum1017.getId())){
			transType = PayType.DDF22.getCode();
		}else if(KEY.equals(""+IconNum.IconNum1018.getId())){
			transType = PayType.DDF23.getCode();
		}
		
	}

	@Override
	protected void registerEvents() {
		// The findViewById calls here need the layout set in installViews.
		notice_img =(ImageView) findViewById(R.id.notice_img);
		notice_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Request code 1 sends the picked contact's number to the notice field in
				// onActivityResult.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI), 1);
				
			}
		});
		edit_phone =(EditText) findViewById(R.id.et001);
		notice = (EditText) findViewById(R.id.notice);
		codename=(TextView)findViewById(R.id.codename);
		codedetail =(TextView)findViewById(R.id.codedetail);
		showSelectDialog =(LinearLayout) findViewById(R.id.showSelectDialog);
		codename.setText("");
		codedetail.setText("");
		
		
		// The notification field defaults to the login ID, so the default passes check only if the
		// login ID has mobile-number form.
		notice.setText(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		
		// Both phone fields are limited to 11 characters.
		EditTextUtil.controlEditTextInputLength(edit_phone, 11);
		EditTextUtil.controlEditTextInputLength(notice, 11);
		
		contacts = (ImageView) findViewById(R.id.card_img);
		contacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 0 sends the picked contact's number to edit_phone.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI), 0);
			}
		});
		showSelectDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 showBottomPop();
			}
		});
		submit =(Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Values are stored in fields because requestSubmit reads phoneStr and
				 // noticePhoneStr from them, not from its own parameters.
				 phoneStr = edit_phone.getText()
		                .toString().trim();
				 noticePhoneStr = notice.getText()
			                .toString().trim();

				if(check(phoneStr, goodsId, noticePhoneStr)){
					requestSubmit();
				}
				
			
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including the return from the contact picker. Each successful
		// response keeps the chosen goods item if it is still listed, else selects the first one.
		requestInit();
		
	}
	
	/**
	 * Tests run in a fixed order and only the first failure shows a toast. For example, an empty
	 * recharge number with no goods chosen shows only "请输入充值手机号". The method returns true only
	 * when all five tests pass.
	 */
	protected boolean check(String phoneStr,
			String goodsId,
			String noticePhoneStr) {
		boolean isValid = false;
		if(ValueUtil.isStrEmpty(phoneStr)){
			CommonUtils.showToast("请输入充值手机号");
		}else if(ValueUtil.isStrEmpty(goodsId)){
			CommonUtils.showToast("请选择话费充值类型");
		}else if(ValueUtil.isStrEmpty(noticePhoneStr)){
			CommonUtils.showToast("请输入通知手机号");
		}else if(!EditTextUtil.validateMobile(phoneStr)){
			CommonUtils.showToast("请输入正确的充值手机号");
		}else if(!EditTextUtil.validateMobile(noticePhoneStr)){
			CommonUtils.showToast("请输入正确的通知手机号");
		}else{
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Only shows a toast; no request is sent here.
	 */
	protected void requestCarrieroperatorInfo(final String phone) {
		CommonUtils.showToast("获取运营商成功");
	}

	/**
	 * The amount fields are sent empty, and the order names the product only by goodsId in a
	 * one-element goods array. The security block encrypts the login ID joined directly with the
	 * recharge number: two 11-digit numbers give a 22-character input, using the default PIN from
	 * NoCardAdapter.
	 */
	protected void requestSubmit() {
		OutPacketappreciationSubEntity opde =new OutPacketappreciationSubEntity();
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(
				BusinessFactory.getUserInstance().getUserInformation().getLoginID() + phoneStr,NoCardAdapter.getDefaultPin());
		Content mContent = new Content();
		mContent.setPayer(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		mContent.setPayee(phoneStr);
		mContent.setPayeeName("");
		mContent.setAmount("");
		mContent.setPayAmount("");
		mContent.setTransType(transType);
		mContent.setNotifier(noticePhoneStr);
		opde.setContent(mContent);
		GoodsInfo[] mGoodsInfos =null;
		GoodsInfo mGoodsInfo = new GoodsInfo();
		mGoodsInfo.setGoodsId(goodsId);
		mGoodsInfos = new GoodsInfo[]{mGoodsInfo};
		
		opde.setGoodsList(mGoodsInfos);
		Requestsecurity  requestsecurity = new Requestsecurity(noCardEncrypt);
		// The same function name builds the request and later picks how getInPacketEntity parses
		// the reply.
		String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The dialog is dismissed before parsing, so the spinner closes whether or not
				// praseResult accepts the reply.
				dismissDialog();
				LogFactory.d("test", "response"+response);
				InPacketappreciationSubEntity rp =getInPacketEntity(opde.getFunctionName(), response.toString());
				// Only an accepted reply goes on to the cashier, which receives the bill number on
				// the UI thread.
				if(praseResult(rp)){
					final String billNo = rp.getResponsebody().getBillNo();
					rp.getResponsebody().getOrderNo();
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
		// A cancelled pick returns another result code and leaves both fields unchanged.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case 0:
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				// The picked contact URI gives one contact row; its _ID then filters the phone
				// table in the second query.
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				 cursor.moveToFirst();
			        //获取电话号码
			        if (cursor.moveToFirst()) 
			        {
			            //获取联系人的名称
			        	selectPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));  
			            //获取联系人的号码
			            Cursor phone = contentResolver.query(
			                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
			                                            null,
			                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
			                                            new String[]{contactId},
			                                            null);
			            //循环遍历手机号
			            while (phone.moveToNext()) 
			            {
			            	selectPhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			            	// Dashes and spaces are removed so the length limit and validateMobile
			            	// see digits only, e.g. "139-0000 0000" becomes "13900000000".
			            	selectPhoneNumber = selectPhoneNumber.replaceAll("-", "").replaceAll(" ", "");
			            	edit_phone.setText(selectPhoneNumber);  
			                

			            }
			            phone.close();
			        }else{
			        	// An empty contact cursor is treated as missing contacts permission.
			        	showDialogTip("请开启读取联系人权限");
			        }
				break;

			// Mirrors case 0 but writes the number into the notice field.
			case 1:
				ContentResolver contentResolver1 = getContentResolver();
				Uri contactData1= data.getData();
				Cursor cursor1 = managedQuery(contactData1, null, null, null, null);
				 cursor1.moveToFirst();
			        //获取电话号码
			        if (cursor1.moveToFirst()) 
			        {
			            //获取联系人的名称
			        	selectNoticePhoneStr = cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			            String contactId1 = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts._ID));  
			            //获取联系人的号码
			            Cursor phone1 = contentResolver1.query(
			                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
			                                            null,
			                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
			                                            new String[]{contactId1},
			                                            null);
			            //循环遍历手机号
			            while (phone1.moveToNext()) 
			            {
			            	selectNoticePhoneStr = phone1.getString(phone1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			            	selectNoticePhoneStr = selectNoticePhoneStr.replaceAll("-", "").replaceAll(" ", "");
			            	notice.setText(selectNoticePhoneStr);  
			                

			            }
			            phone1.close();
			        }else{
			        	showDialogTip("请开启读取联系人权限");
			        }
				
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Created lazily by showBottomPop; hideBottomPop only dismisses it when it exists and is
	 * showing.
	 */
	PopupWindow mBottomPop;
	ListView bankList;
	View bottomPopRelativeView;
	private void hideBottomPop() {
		if (mBottomPop != null && mBottomPop.isShowing()) {
			mBottomPop.dismiss();
		}
	}
	/**
	 * Shared by requestInit, which refills it, and by the popup adapter, whose click positions
	 * index into it.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();
	/**
	 * Builds a new popup, list and adapter on each call unless one is already showing, so the list
	 * always reflects the current beans.
	 */
	private void showBottomPop() {
		hideKeyBoardNew(edit_phone);
		if (mBottomPop == null || !mBottomPop.isShowing()) {

			LinearLayout textLayout = (LinearLayout) LayoutInflater.from(
					mContext).inflate(R.layout.pop_phone_recharge, null);
			bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
			
			PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans, this);
			bankList.setAdapter(adapter);
			bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Applies the clicked item to the name, the price text with the "元" suffix and
					// goodsId, which check and requestSubmit then read.
					codename.setText(beans.get(position).getGoodsName());
					codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice())+"元");
					goodsId = beans.get(position).getGoodsId();
					hideBottomPop();
				}
			});

			// Focusable plus outside touch and a background drawable let a tap outside the popup
			// dismiss it.
			mBottomPop = new PopupWindow(textLayout, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			mBottomPop.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);			
			mBottomPop.setOutsideTouchable(true);

			// The inflated base_activity view is used only as the anchor token for showing the
			// popup at the bottom of the screen.
			bottomPopRelativeView = LayoutInflater.from(mContext).inflate(
					R.layout.base_activity, null);
			mBottomPop.setFocusable(true);
			mBottomPop.setBackgroundDrawable(new BitmapDrawable());
			mBottomPop.showAtLocation(bottomPopRelativeView,
					Gravity.BOTTOM, 0, 0);
		}

	}
	/*初始化*/
	public void requestInit(){
		// Unlike requestSubmit, this request builds Requestsecurity with no encryption entity and
		// sends only the login ID and transType.
		OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		opde.setTransType(transType);
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response"+response);
				InPacketappreciationInitEntity rp =getInPacketEntity(opde.getFunctionName(), response.toString());
				if(praseResult(rp)){
					List<GoodsList> list =rp.getResponsebody().getGoodsList();
					// On an empty or null list, the old beans and the current selection stay as
					// they were and only a tip toast is shown.
					if(list!=null&&list.size()>0){
						beans.removeAll(beans);
						beans.addAll(list);
						// The current choice is kept if still listed; otherwise the first item is
						// preselected so that check() passes without opening the popup.
						int sel = 0;
						// Example: goodsId "B" with items A, B, C gives sel 1; with goodsId null,
						// or not found, sel stays 0; with duplicate ids, the last match wins.
						for (int i = 0; i < beans.size(); i++) {
							if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
								sel = i;
							}
						}
						codename.setText(beans.get(sel).getGoodsName());
						codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(sel).getPrice())+"元");
						goodsId = beans.get(sel).getGoodsId();
					}else{
						CommonUtils.showToast(ValueUtil
								.getString(R.string.string_increament_tip01));
					}
				}
			}
		});
	
	}



}
