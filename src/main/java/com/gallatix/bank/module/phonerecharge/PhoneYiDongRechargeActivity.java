/*
 * Orders a goods item for a phone number. installViews reads the intent's KEY and maps it to
 * transType, and initTitleBar and both server requests use these values. Each onResume refetches
 * the goods for that transType into the shared beans list and keeps goodsId in step with the shown
 * name and price; the bottom popup lists beans and lets the user change the pick. The submit
 * button validates the trimmed numbers with check, then requestSubmit posts the order and hands
 * the returned bill number to requestCashier.
 */
package com.gallatix.bank.module.phonerecharge;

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
import com.google.gson.Gson;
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

public class PhoneYiDongRechargeActivity extends AbsContentActivity {
	
	
	private EditText edit_phone;
	/**
	 * Holds whatever contact number was last picked for each field; on submit the inputs are read
	 * from the EditTexts, not from these fields.
	 */
	private LinearLayout iv_module_add_deposit_card_title_even;
	private ImageView contacts;
	private ImageView notice_img;
	private EditText notice;
	private TextView codename;
	private TextView codedetail;
	private LinearLayout showSelectDialog;
	private Button submit;
	private String phoneStr;
	private String notice_PhoneStr;
	private String selectPhoneNumber="";
	private String KEY="";
	private String transType = "";
	private String selectNoticePhoneStr="";
	
	/**
	 * Null until a goods item is picked or requestInit succeeds with a non-empty list; check
	 * rejects it while it is empty, so an order can't be sent without goods.
	 */
	private String goodsId;
	PopupWindow mBottomPop;
	ListView bankList;
	View bottomPopRelativeView;
	/**
	 * One list object is shared: requestInit refills it in place and each new popup adapter is
	 * built on it, so the popup shows the last successful load.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		// KEY is only set in installViews, so this matches only if that has already run; with an
		// empty or unknown KEY no branch matches and neither the title nor the right button is
		// set.
		if(KEY.equals(""+IconNum.IconNum1015.getId())) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf20_title);
			
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY",""+IconNum.IconNum1015.getId()));
						
				}
			});
			
		}else if(KEY.equals(""+IconNum.IconNum1016.getId())){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf21_title);
			
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY",""+IconNum.IconNum1016.getId()));
				}
			});
				
		}else if(KEY.equals(""+IconNum.IconNum1017.getId())){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf22_title);
			
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY",""+IconNum.IconNum1017.getId()));
				}
			});
				
		}else if(KEY.equals(""+IconNum.IconNum1018.getId())){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf23_title);
			
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY",""+IconNum.IconNum1018.getId()));
					
				}
			});
				
		}
	}
	
	

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_phone_rechange_view);

		// Throws if the intent has no extras or no KEY string, so callers must always pass KEY.
		KEY=this.getIntent().getExtras().getString("KEY").trim();


		// Only these four KEY values give a transType; any other leaves it empty, and the empty
		// value is still sent by requestInit and requestSubmit.
		if(KEY.equals(""+IconNum.IconNum1015.getId())) {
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


		notice_img = (ImageView) findViewById(R.id.notice_img);
		notice_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Request code 1 marks the notification-number pick; onActivityResult routes on
				// it.
				startActivityForResult(
						new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI), 1);
			}
		});

		edit_phone = (EditText)findViewById(R.id.et001);
		notice = (EditText)findViewById(R.id.notice);
		codename = (TextView) findViewById(R.id.codename);
		codedetail = (TextView) findViewById(R.id.codedetail);
		showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);

	 	codename.setText("");
		codedetail.setText("");
		
		// Prefills the notification number with the login ID; the 11-character limits below match
		// the length that validateMobile is applied to later.
		notice.setText(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		EditTextUtil.controlEditTextInputLength(edit_phone, 11);
		EditTextUtil.controlEditTextInputLength(notice, 11);
		contacts = (ImageView) findViewById(R.id.card_img);
		contacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request code 0 marks the target-number pick.
				startActivityForResult(
						new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI), 0);
			}
		});
		showSelectDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBottomPop();
			}
		});


		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both numbers are trimmed here and kept in fields, because requestSubmit reads
				// phoneStr and notice_PhoneStr instead of taking parameters.
				phoneStr = edit_phone.getText().toString().trim();

				notice_PhoneStr = notice.getText().toString().trim();
				if (check(phoneStr,goodsId,notice_PhoneStr)) {
					requestSubmit();
				}

			
			}
		});
	}

	/**
	 * Builds the order from the fields filled by the submit click: the login ID as payer, phoneStr
	 * as payee and notice_PhoneStr as notifier. Amount fields stay empty and a one-element goods
	 * array carries only goodsId. The security entity comes from encrypting login ID concatenated
	 * with phoneStr under the default PIN. The progress dialog shown before the call is closed at
	 * the start of the listener.
	 */
	protected void requestSubmit() {


		final OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter
				.getInstance()
				.noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation().getLoginID()+phoneStr,
						NoCardAdapter.getDefaultPin());
		Content mContent = new Content(); 
		mContent.setPayer(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		mContent.setPayee(phoneStr);
		mContent.setPayeeName("");
		mContent.setAmount("");
		mContent.setPayAmount("");
		mContent.setTransType(transType);
		mContent.setNotifier(notice_PhoneStr);
		
		opde.setContent(mContent);//业务包
		GoodsInfo mGoodsInfo = new GoodsInfo();
		mGoodsInfo.setGoodsId(goodsId);
		GoodsInfo[] mGoodsInfos = {mGoodsInfo};
		opde.setGoodsList(mGoodsInfos);//商品包


		Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
		String request = PostRequest.getPostString(opde.getFunctionName(),
				requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketappreciationSubEntity rp = getInPacketEntity(
								opde.getFunctionName(),
								response.toString());

						// Only a result that praseResult accepts yields a bill number; the cashier
						// step is posted to the UI thread with that billNo.
						if(praseResult(rp)){

							final String billNo = rp.getResponsebody().getBillNo();
							final String orderNo = rp.getResponsebody().getOrderNo();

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
	
	
	/**
	 * Checks run in a fixed order and only the first failure is toasted. Example: an empty target
	 * and an invalid notification number show only the empty-target message. Presence of all three
	 * values is checked before either number's format.
	 */
	protected boolean check(String phoneStr, String code,String noticePhone) {
		boolean result = false;
		if(ValueUtil.isStrEmpty(phoneStr)){
			CommonUtils.showToast("请输入充值手机号");
		}else if (ValueUtil.isStrEmpty(code)){
			CommonUtils.showToast("请选择话费充值类型");
		}else if (ValueUtil.isStrEmpty(noticePhone)){
			CommonUtils.showToast("请输入通知手机号");
		}else if(!EditTextUtil.validateMobile(phoneStr)){
			CommonUtils.showToast("请输入正确的充值手机号");
		}else if(!EditTextUtil.validateMobile(noticePhone)){
			CommonUtils.showToast("请输入正确的通知手机号");
		}else{
			result = true;
		}
		return result;
	}

	protected void requestCarrieroperatorInfo(String phone) {
		CommonUtils.showToast("获取运营商成功");

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed picks are ignored, so the fields keep their current text.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			case 0:
				ContentResolver contentResolver = getContentResolver();


				Uri contactData = data.getData();

				// The picked contact row gives the contact ID; its phone rows are then queried by
				// CONTACT_ID.
				Cursor cursor = managedQuery(contactData, null, null, null,
						null);
				cursor.moveToFirst();


				// A picked URI that returns no row is treated as missing contacts permission and
				// reported in a dialog.
				if(cursor.moveToFirst()){
					// The display name is only a placeholder: each phone row overwrites it, and if
					// the contact has no numbers the field keeps the name while the EditText stays
					// unchanged.
					selectPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					final String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					Cursor phone = contentResolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[] { contactId },
							null);
					// Every number of the contact is written to the field in turn, so the last row
					// wins. Dashes and spaces are stripped, so "138-0013 8000" becomes
					// "13800138000".
					while (phone.moveToNext()) {
						selectPhoneNumber = phone
								.getString(phone .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						selectPhoneNumber = selectPhoneNumber.replaceAll("-","").replaceAll(" ","");

						edit_phone.setText(selectPhoneNumber);

                        	}
					phone.close();

				}else{
					showDialogTip("请开启读取联系人权限");
				}


				break;
			// Mirrors case 0 but fills the notification field from selectNoticePhoneStr.
			case 1:
				ContentResolver contentResolver1 = getContentResolver();
				Uri contactData1 = data.getData();

				Cursor cursor1 = managedQuery(contactData1, null, null, null,
						null);
				cursor1.moveToFirst();

				if(cursor1.moveToFirst()){
					selectNoticePhoneStr = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					final String contactId = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts._ID));
					Cursor phone = contentResolver1.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[] { contactId },
							null);
					while (phone.moveToNext()) {
						selectNoticePhoneStr = phone
								.getString(phone .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						selectNoticePhoneStr = selectNoticePhoneStr.replaceAll("-","").replaceAll(" ","");

						notice.setText(selectNoticePhoneStr);
					}
					phone.close();

				}else{
					showDialogTip("请开启读取联系人权限");
				}
				break;
			default:
				break;
			}
		}
	}
	private void hideBottomPop() {
		if (mBottomPop != null && mBottomPop.isShowing())
			mBottomPop.dismiss();
	}

	/**
	 * Hides the keyboard first so the popup is not covered. A second tap while the popup is
	 * showing does nothing; otherwise a new popup and adapter are built on the current beans each
	 * time.
	 */
	private void showBottomPop() {
		hideKeyBoardNew(edit_phone);
		if (mBottomPop != null && mBottomPop.isShowing())
			return;
		// 解析xml布局文件
		LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.pop_phone_recharge, null);
		 bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
		 PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans,this);
		 bankList.setAdapter(adapter);
		// 选中商品后更新显示并关闭弹窗
		 bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The name, the price and goodsId are set together from the same position, so what
				// is shown always matches what is submitted.
				codename.setText(beans.get(position).getGoodsName());
				// The price passes through MoneyUtil.showMoneyWithPoint, and the currency suffix
				// is then appended.
				codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice())+"元");

				goodsId = (beans.get(position).getGoodsId());
				hideBottomPop();

			}
		});

		// The popup is focusable and touchable outside, and it has a background drawable, so an
		// outside tap or the back key dismisses it without a selection.
		mBottomPop = new PopupWindow(textLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mBottomPop.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mBottomPop.setOutsideTouchable(true);
		bottomPopRelativeView = LayoutInflater.from(mContext).inflate(
				R.layout.base_activity, null);
		mBottomPop.setFocusable(true);
		mBottomPop.setBackgroundDrawable(new BitmapDrawable());
		// Anchored at the bottom of a freshly inflated layout; only that view's window token is
		// used, not its content.
		mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);
	}
	
	
	
	
	/**
	 * Runs on every resume, including the return from the contact picker, so the goods list is
	 * fetched again and, when non-empty, the shown selection and goodsId stay on the chosen item
	 * if it is still listed, else go to the first item.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		requestInit();
	}



	/**
	 * Asks for the goods available to this login ID and transType, with an empty security entity.
	 * Success replaces beans and refreshes the shown selection.
	 */
	public void requestInit() {

			final OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
			opde.setLoginID(BusinessFactory.getUserInstance()
					.getUserInformation().getLoginID());

			opde.setTransType(transType);

		
			Requestsecurity requestsecurity = new Requestsecurity();

			String request = PostRequest.getPostString(opde.getFunctionName(),
					requestsecurity, opde);
			showProgress(null);
			startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							dismissDialog();
							LogFactory.d("test", "response" + response);
							InPacketappreciationInitEntity rp = getInPacketEntity(
									opde.getFunctionName(),
									response.toString());
							Gson gson = new Gson();
							if(praseResult(rp)){
								List<GoodsList> list = rp.getResponsebody()
										.getGoodsList();
								
								// An empty or null list leaves beans and the current selection
								// untouched and only shows a tip toast.
								if (list != null && list.size() > 0) {
									// Cleared and refilled in place, not replaced, so adapters
									// that already hold this list see the new contents.
									beans.removeAll(beans);
									beans.addAll(list);
									
									// Example: goodsId "B" and loaded ids [A, B, C] give sel 1. If
									// goodsId is null or "B" is no longer listed, sel stays 0 and
									// goodsId switches to "A".
									int sel = 0;
									for (int i = 0; i < beans.size(); i++) {
										if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
											sel = i;
											break;
										}
									}
									codename.setText(beans.get(sel)
										.getGoodsName());
									
									codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(sel)
										.getPrice())+"元");
									
									goodsId = (beans.get(sel)
											.getGoodsId());
									
									
					
								}else{
									CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
								}
							}
						}
					});
		

	}
	
	
	
	
}
