/*
 * Lets the logged-in user buy a recharge item for a notification phone number. installViews maps
 * the launch key to a transaction type, and onResume loads the goods for that type. A bottom popup
 * lets the user pick one item, and the contact picker can fill in the phone number. On submit, the
 * input is validated and an order is posted, and the returned bill number goes to the cashier.
 * Fields carry the shared state: beans, goodsId, transType and noticePhoneStr. The title bar and
 * both requests read KEY and transType, which only installViews sets.
 */
package com.gallatix.bank.module.incrementservice;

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

public class YiHaoDianRechargeActivity extends AbsContentActivity{
	ListView bankList;
	View bottomPopRelativeView;
	PopupWindow mBottomPop;
	private ImageView notice_img;
	private EditText notice;
	private LinearLayout showSelectDialog;
	private Button submit;
	private TextView codename;
	private TextView codedetail;
	/**
	 * Launch key text, compared against the four icon ids to pick the title and transaction type.
	 */
	private String KEY = "";
	/**
	 * Stays empty when the key matches none of the four ids, and is then sent to the server as
	 * empty.
	 */
	private String transType = "";
	private String selectNoticePhoneStr = "";
	/**
	 * Null until the init response or a popup choice sets it; check blocks submit while it is
	 * empty.
	 */
	private String goodsId;
	private String noticePhoneStr;
	/**
	 * Passed directly to the popup adapter and refilled in place by the init response, so the
	 * adapter always reads this one list.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();
	
	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_jd_rechange_view);
		// The launching intent must carry a "KEY" string extra; it is trimmed before the
		// comparisons below.
		KEY = getIntent().getExtras().getString("KEY").trim();
		// getId() + "" gives the id's decimal text, so the key must match that text exactly.
		if (KEY.equals(IconNum.IconNum1020.getId() + "")) {
			transType = PayType.DDF25.getCode();
		} else if (KEY.equals(IconNum.IconNum1021.getId() + "")) {
			transType = PayType.DDF26.getCode();
		}else if (KEY.equals(IconNum.IconNum1023.getId() + "")) {
			transType = PayType.DDF29.getCode();
		}else if (KEY.equals(IconNum.IconNum1024.getId() + "")) {
			transType = PayType.DDF30.getCode();
		}
	}

	@Override
	protected void registerEvents() {
		notice_img = (ImageView) findViewById(R.id.notice_img);
		notice_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 1 is the value that onActivityResult's switch handles.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI), 1);
			}
		});
		notice = (EditText) findViewById(R.id.notice);
		notice.setText(BusinessFactory.getUserInstance().getUserInformation().getLoginID());//通知手机号默认为登录账号
		// Caps the field at 11 characters, the length that validateMobile is checked against
		// later.
		EditTextUtil.controlEditTextInputLength(notice, 11);
		
		codename = (TextView) findViewById(R.id.codename);
		codedetail = (TextView) findViewById(R.id.codedetail);
		showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);
		// Both labels stay blank until the init response or a popup choice fills them.
		codename.setText("");
		codedetail.setText("");
		
		showSelectDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBottomPop();
			}
		});
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored in a field because requestSubmit reads noticePhoneStr rather than taking
				// it as a parameter.
				noticePhoneStr = notice.getText().toString().trim();
				if(check(noticePhoneStr, goodsId)){
					requestSubmit();
				}
				
			}
		});
	
	}
	
	/**
	 * Checks run in a fixed order: empty phone, then missing goods id, then mobile format. Only
	 * the first failure shows a toast. For example, an empty phone with no item chosen shows only
	 * the phone message.
	 */
	protected boolean check(String phoneStr,String goodsId){
		boolean isTrue = false;
			if(ValueUtil.isStrEmpty(phoneStr)){
				CommonUtils.showToast("请输入通知手机号");
			}else if(ValueUtil.isStrEmpty(goodsId)){
				CommonUtils.showToast("请选择充值类型");
			}else if(!EditTextUtil.validateMobile(phoneStr)){
				CommonUtils.showToast("请输入正确的通知手机号");
			}else{
				isTrue = true;
			}
			
		return isTrue;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE ,View.VISIBLE,View.VISIBLE);
		// These branches mirror installViews. Each sets the title and a "查询" button that opens the
		// bill history with the same key. A key matching no branch leaves the title bar as the
		// base class set it.
		if (KEY.equals(IconNum.IconNum1020.getId() + "")) {

			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf25_title);
			mTitleBar.setTitleRightBtn("查询",
					new android.view.View.OnClickListener() {
						public void onClick(View v) {
							startActivity(new Intent(mContext,
									IncrementBillHisteryActivity.class)
									.putExtra("KEY",
											IconNum.IconNum1020.getId() + ""));
						}
					});

		} else if (KEY.equals(IconNum.IconNum1021.getId() + "")) {

			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf26_title);
			mTitleBar.setTitleRightBtn("查询",
					new android.view.View.OnClickListener() {
						public void onClick(View v) {
							startActivity(new Intent(mContext,
									IncrementBillHisteryActivity.class)
									.putExtra("KEY",
											IconNum.IconNum1021.getId() + ""));
						}
					});

		}else if (KEY.equals(IconNum.IconNum1023.getId() + "")) {

			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf29_title);
			mTitleBar.setTitleRightBtn("查询",
					new android.view.View.OnClickListener() {
						public void onClick(View v) {
							startActivity(new Intent(mContext,
									IncrementBillHisteryActivity.class)
									.putExtra("KEY",
											IconNum.IconNum1023.getId() + ""));
						}
					});

		}else if (KEY.equals(IconNum.IconNum1024.getId() + "")) {

			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf30_title);
			mTitleBar.setTitleRightBtn("查询",
					new android.view.View.OnClickListener() {
						public void onClick(View v) {
							startActivity(new Intent(mContext,
									IncrementBillHisteryActivity.class)
									.putExtra("KEY",
											IconNum.IconNum1024.getId() + ""));
						}
					});

		}
	}
	
	private void hideBottomPop() {
		if (null != mBottomPop && mBottomPop.isShowing()) {
			mBottomPop.dismiss();
		}
	}
	
	private void showBottomPop() {
		// Once the keyboard is hidden, an already showing popup makes this return, so repeated
		// taps do not stack popups. Otherwise a new popup is built on every call.
		hideKeyBoardNew(notice);
		if (null != mBottomPop && mBottomPop.isShowing()) {
			return;
		} 
		final LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.pop_phone_recharge, null);
		bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
		PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans,this);
		bankList.setAdapter(adapter);
		bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Copies the chosen item's name and formatted price into the labels and keeps its
				// id for submission.
				codename.setText(beans.get(position).getGoodsName());
				codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice()) + "元");
				goodsId = beans.get(position).getGoodsId();
				hideBottomPop();
			}
		});
		// Focusable, outside-touchable and given a background drawable, so touches outside the
		// popup can close it.
		mBottomPop = new PopupWindow(textLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mBottomPop.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mBottomPop.setOutsideTouchable(true);
		// This inflated layout serves only as the view passed to showAtLocation, which places the
		// popup at the bottom with zero offsets.
		bottomPopRelativeView = LayoutInflater.from(mContext).inflate(
				R.layout.base_activity, null);
		mBottomPop.setFocusable(true);
		mBottomPop.setBackgroundDrawable(new BitmapDrawable());
		mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including the return from the contact picker. A successful
		// response with goods keeps an earlier choice if that item is still listed, else selects
		// the first item.
		requestInit();
	}
	
	/**
	 *   请求初始化信息
	 */
	public void requestInit() {
		// The init request sends only the login id and transaction type, with a plain
		// Requestsecurity. Submit instead builds its Requestsecurity from encrypted data.
		OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		opde.setTransType(transType);
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(),
				requestsecurity, opde);
		// The progress dialog opens here and is dismissed first thing in the listener.
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketappreciationInitEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							List<GoodsList> list = rp.getResponsebody().getGoodsList();
							// A null or empty goods list leaves the previous beans and selection
							// untouched and shows a tip instead.
							if(list != null && list.size() > 0){
								// Empties the list in place so the adapter's reference stays
								// valid, then refills it from the response.
								beans.removeAll(beans);
								beans.addAll(list);
								// Worked example: with ids A, B, C and goodsId C, sel becomes 2.
								// With goodsId null or not listed, sel stays 0 and A's id replaces
								// goodsId.
								int sel = 0;
								for (int i = 0; i < beans.size(); i++) {
									if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
										sel = i;
										break;
									}
								}
								codename.setText(beans.get(sel).getGoodsName());
								codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(sel).getPrice()) + "元");
								goodsId = beans.get(sel).getGoodsId();
							}else{
								CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
							}
							
						}
					}
				});
	}
	
	/**
	 * 请求提交
	 */
	protected void requestSubmit() {
		
		OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();
		
		NoCardAdapter adapter = NoCardAdapter.getInstance();
		// Encrypts the login id joined with the notification number, using the adapter's default
		// PIN. The result secures the request built below.
		NoCardEncryptEntity noCardEncrypt = adapter
				.noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation()
						.getLoginID()+noticePhoneStr, NoCardAdapter.getDefaultPin());
		
		Content mContent = new Content();
		// The payer is the login id, and the notification number serves as both payee and
		// notifier. The payee name and both amounts are sent as empty strings.
		mContent.setPayer(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());
		mContent.setPayee(noticePhoneStr);
		mContent.setPayeeName("");
		mContent.setAmount("");
		mContent.setPayAmount("");
		mContent.setTransType(transType);
		mContent.setNotifier(noticePhoneStr);
		
		opde.setContent(mContent);
		
		GoodsInfo mGoodsInfo = new GoodsInfo();
		mGoodsInfo.setGoodsId(goodsId);
		// The order carries exactly one goods entry, holding only the selected id.
		GoodsInfo[] mGoodsInfos = {mGoodsInfo};
		
		opde.setGoodsList(mGoodsInfos);
		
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
								opde.getFunctionName(), response.toString());
						Gson gson = new Gson();
						// Only after a successful result is the bill number handed to
						// requestCashier on the UI thread.
						if (praseResult(rp)) {
							final String billNo = rp.getResponsebody().getBillNo();
							String orderNo = rp.getResponsebody().getOrderNo();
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
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// The returned result data is identified by ids, so you have to determine what is the returned data by that.
		if (resultCode == Activity.RESULT_OK) {
			switch (reqCode) {

			// Handles the contact picker started from the notice icon.
			case (1):
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				Cursor cursor = managedQuery(contactData, null, null, null,
						null);
				cursor.moveToFirst();
				if (cursor.moveToFirst()) {
					// The display name is stored first, but any phone row found below overwrites
					// it.
					selectNoticePhoneStr = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					String contactId = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.Contacts._ID));

					// Looks up every phone row that belongs to the picked contact's id.
					Cursor phone = contentResolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = ?", new String[] { contactId }, null);
					// Each number overwrites the field, so a contact with several numbers leaves
					// the last one shown. Dashes and spaces are removed; for example, "123-4567
					// 8901" becomes "12345678901".
					while (phone.moveToNext()) {
						selectNoticePhoneStr = phone
								.getString(phone
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						selectNoticePhoneStr = selectNoticePhoneStr.replaceAll(
								"-", "");
						selectNoticePhoneStr = selectNoticePhoneStr.replaceAll(
								" ", "");
						
						notice.setText(selectNoticePhoneStr);
					}
					phone.close();

				} else {
					// An empty contact cursor shows a tip asking the user to allow reading
					// contacts.
					showDialogTip("请开启读取联系人权限");
				}
				break;
			default:
				break;
			}
		}
	}
	
	
}
