/*
 * Runs a recharge screen: the user enters a phone number to top up and a phone number to notify,
 * picks a goods item from a server-supplied list in a bottom popup, and submits an order. The
 * "KEY" extra picks both the title and transType, and that transType goes into both requests. Each
 * onResume calls requestInit, which refills the shared beans list and selects an item. The popup
 * shows beans and writes the chosen goodsId. Submit runs check, then requestSubmit, whose
 * successful reply passes the bill number to requestCashier; contact picks with request codes 0
 * and 1 fill the two phone fields.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response.Listener;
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

public class PhoneRechargeActivity extends AbsContentActivity {
	private ImageView notice_img;
	private ImageView contacts;
	private EditText edit_phone;
	private EditText notice;
	private TextView codename;
	private TextView codedetail;
	private Button submit;

	private String phoneStr;
	private String noticePhoneStr;
	private LinearLayout showSelectDialog;
	private String goodsId;
	private String selectPhoneNumber = "";
	private String KEY = "";
	private String transType = "";
	private String selectNoticePhoneStr = "";

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		// Each branch sets a title and a right-hand "查询" button that opens the history page with
		// the same KEY; KEY is empty until installViews reads the extra, and an unmatched KEY
		// leaves the title unchanged with no button.
		if (KEY.equals("" + IconNum.IconNum1015.getId())) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf20_title);
			mTitleBar.setTitleRightBtn("查询", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							"" + IconNum.IconNum1015.getId()));
				}
			});
		} else if (KEY.equals("" + IconNum.IconNum1016.getId())) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf21_title);
			mTitleBar.setTitleRightBtn("查询", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							"" + IconNum.IconNum1016.getId()));
				}
			});
		} else if (KEY.equals("" + IconNum.IconNum1017.getId())) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf22_title);
			mTitleBar.setTitleRightBtn("查询", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							"" + IconNum.IconNum1017.getId()));
				}
			});
		} else if (KEY.equals("" + IconNum.IconNum1018.getId())) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf23_title);
			mTitleBar.setTitleRightBtn("查询", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							"" + IconNum.IconNum1018.getId()));
				}
			});
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_phone_rechange_view);
		KEY = getIntent().getExtras().getString("KEY").trim();
		// An unmatched KEY keeps transType as "", and that empty code is then sent in both
		// requestInit and requestSubmit.
		if (KEY.equals("" + IconNum.IconNum1015.getId())) {
			transType = PayType.DDF20.getCode();
		} else if (KEY.equals("" + IconNum.IconNum1016.getId())) {
			transType = PayType.DDF21.getCode();
		} else if (KEY.equals("" + IconNum.IconNum1017.getId())) {
			transType = PayType.DDF22.getCode();
		} else if (KEY.equals("" + IconNum.IconNum1018.getId())) {
			transType = PayType.DDF23.getCode();
		}
	}

	@Override
	protected void registerEvents() {
		//选择通知手机号
		notice_img = (ImageView) findViewById(R.id.notice_img);
		// Request code 1 routes the picked contact to the notification field in onActivityResult.
		notice_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivityForResult(new Intent(
						Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI), 1);
			}
		});


		edit_phone = (EditText) findViewById(R.id.et001);
		notice = (EditText) findViewById(R.id.notice);
		codename = (TextView) findViewById(R.id.codename);
		codedetail = (TextView) findViewById(R.id.codedetail);
		showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);

		codename.setText("");
		codedetail.setText("");
		
		// The notification number defaults to the user's login ID, which check later validates as
		// a mobile number.
		notice.setText(BusinessFactory.getUserInstance().getUserInformation().getLoginID());

		// Both fields are capped at 11 characters, the length validateMobile is applied to on
		// submit.
		EditTextUtil.controlEditTextInputLength(edit_phone, 11);
		EditTextUtil.controlEditTextInputLength(notice, 11);

		//选择联系人
		contacts = (ImageView) findViewById(R.id.card_img);
		// Request code 0 routes the picked contact to the recharge number field.
		contacts.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivityForResult(new Intent(
						Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI), 0);
			}
		});
		
		showSelectDialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showBottomPop();
			}
		});
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// phoneStr and noticePhoneStr are fields so that requestSubmit, which reads them,
				// sees the trimmed values checked here.
				phoneStr = edit_phone.getText().toString().trim();
				noticePhoneStr = notice.getText().toString().trim();
				if (check(phoneStr, goodsId, noticePhoneStr)) {
					requestSubmit();
				}
			}
		});

	}

	/**
	 * Builds the order from the fields set on submit: the payer is the login ID, the payee is
	 * phoneStr, the amounts are empty strings, and the goods list has one entry holding goodsId.
	 * It posts the order with an encrypted security block and, on a parsed success, hands the bill
	 * number to requestCashier on the UI thread.
	 */
	protected void requestSubmit() {
		final OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();

		// The encrypted input is the login ID followed directly by the recharge number, so login
		// "L" and phone "P" give "LP", paired with the default PIN.
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance()
				.noCardEncrypt(
						BusinessFactory.getUserInstance().getUserInformation()
								.getLoginID()
								+ phoneStr, NoCardAdapter.getDefaultPin());

		Content mContent = new Content();
		mContent.setPayer(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		mContent.setPayee(phoneStr);
		mContent.setPayeeName("");
		mContent.setAmount("");
		mContent.setPayAmount("");
		mContent.setTransType(transType);
		mContent.setNotifier(noticePhoneStr);
		opde.setContent(mContent);

		GoodsInfo mGoodsInfo = new GoodsInfo();
		mGoodsInfo.setGoodsId(goodsId);
		GoodsInfo[] mGoodsInfos = new GoodsInfo[] { mGoodsInfo };
		opde.setGoodsList(mGoodsInfos);

		final Requestsecurity requestsecurity = new Requestsecurity(
				noCardEncrypt);

		String request = PostRequest.getPostString(opde.getFunctionName(),
				requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						// The reply is parsed under the same function name as the outgoing packet
						// so the matching response type is used.
						InPacketappreciationSubEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						// Only a reply that praseResult accepts reaches requestCashier; any other
						// reply only closes the progress dialog.
						if (praseResult(rp)) {
							final String billNo = rp.getResponsebody()
									.getBillNo();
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

	/**
	 * Tests run in a fixed order and only the first failure shows a toast, so emptiness is
	 * reported before format. For example, an empty phone with no goods chosen reports only
	 * "请输入充值手机号". Returns true only when all five tests pass.
	 */
	protected boolean check(String phoneStr, String goodsId,
			String noticePhoneStr) {
		boolean flag = false;
		if (ValueUtil.isStrEmpty(phoneStr)) {
			CommonUtils.showToast("请输入充值手机号");
		} else if (ValueUtil.isStrEmpty(goodsId)) {
			CommonUtils.showToast("请选择话费充值类型");
		} else if (ValueUtil.isStrEmpty(noticePhoneStr)) {
			CommonUtils.showToast("请输入通知手机号");
		} else if (!EditTextUtil.validateMobile(phoneStr)) {
			CommonUtils.showToast("请输入正确的充值手机号");
		} else if (!EditTextUtil.validateMobile(noticePhoneStr)) {
			CommonUtils.showToast("请输入正确的通知手机号");
		} else {
			flag = true;
		}
		return flag;
	}

	protected void requestCarrieroperatorInfo(String phone) {
			CommonUtils.showToast("获取运营商成功");

	}

	// 选择联系人返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 获得从联系人页面返回时传过来的data
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				//选择联系人号码
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToFirst();
				if (cursor.moveToFirst()) {
					// The display name is stored first and replaced by each phone number found, so
					// a contact with no phone rows leaves the display name in selectPhoneNumber
					// while edit_phone stays unchanged.
					selectPhoneNumber = cursor.getString(cursor.getColumnIndex("display_name"));

					String contactId = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts._ID));
					// 得到联系人的手机号码
					Cursor phone = contentResolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[] { String.valueOf(contactId) }, null);

					// Each phone row overwrites the last, so the field ends with the contact's
					// last number; dashes and spaces are removed, turning "123-4567 890" into
					// "1234567890".
					while (phone.moveToNext()) {
						selectPhoneNumber = phone
								.getString(phone
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						selectPhoneNumber = selectPhoneNumber.replaceAll("-",
								"");
						selectPhoneNumber = selectPhoneNumber.replaceAll(" ",
								"");
						edit_phone.setText(selectPhoneNumber);
					}
					phone.close();
				}
				else
				{
					// An empty contact cursor is reported as a missing contacts permission.
					showDialogTip("请开启读取联系人权限");
				}
				break;
			// Same lookup as case 0, but the result goes to selectNoticePhoneStr and the
			// notification field.
			case 1:
				//选择通知手机号
				ContentResolver contentResolver1 = getContentResolver();
				Uri contactData1 = data.getData();
				Cursor cursor1 = managedQuery(contactData1, null, null, null, null);
				cursor1.moveToFirst();
				if (cursor1.moveToFirst()) {

					selectNoticePhoneStr = cursor1.getString(cursor1.getColumnIndex("display_name"));

					String contactId = cursor1.getString(cursor1
							.getColumnIndex(ContactsContract.Contacts._ID));
					// 得到联系人的手机号码
					Cursor phone = contentResolver1.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[] { String.valueOf(contactId) }, null);

					while (phone.moveToNext()) {
						selectNoticePhoneStr = phone
								.getString(phone
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						selectNoticePhoneStr = selectNoticePhoneStr.replaceAll("-",
								"");
						selectNoticePhoneStr = selectNoticePhoneStr.replaceAll(" ",
								"");
						notice.setText(selectNoticePhoneStr);
					}
					phone.close();
				}
				else
				{
					showDialogTip("请开启读取联系人权限");
				}


				break;
			}
		}
	}
	/**
	 * Built on demand by showBottomPop and closed by hideBottomPop or an outside touch.
	 */
	PopupWindow mBottomPop;
	View bottomPopRelativeView ;
	ListView bankList;

	private void hideBottomPop()
	{
		// The null check covers a call before any popup was built.
		if ( mBottomPop != null && mBottomPop.isShowing() )
		{
			mBottomPop.dismiss();
		}

	}
	/**
	 * Hides the keyboard, then builds and shows a new popup only when none is visible, so a second
	 * tap while it is open does nothing. The adapter wraps the shared beans list, so the popup
	 * lists whatever requestInit last loaded, and a tap copies that item's name, formatted price
	 * plus "元", and goodsId into the screen.
	 */
	private void showBottomPop()
	{
		hideKeyBoardNew(edit_phone);
		if ( mBottomPop == null ||  !mBottomPop.isShowing() )
		{
			LinearLayout textLayout = (LinearLayout)LayoutInflater.from(mContext)
					.inflate(R.layout.pop_phone_recharge,null);

			bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
			PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans, this);
			bankList.setAdapter(adapter);
			bankList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					codename.setText(beans.get(position).getGoodsName());
					codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice()) + "元");
					goodsId = beans.get(position).getGoodsId();

					hideBottomPop();
				}
			});

			mBottomPop = new PopupWindow(textLayout, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,true);
			mBottomPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Outside touches, together with the background drawable set below, let a tap outside
			// the popup dismiss it.
			mBottomPop.setOutsideTouchable(true);

			bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity,null);
			mBottomPop.setFocusable(true);
			mBottomPop.setBackgroundDrawable(new BitmapDrawable());
			// The popup is anchored to the bottom of the window through a newly inflated layout
			// that serves as its parent view.
			mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0,0);

		}

	}
	/**
	 * Shared between requestInit, which refills it, and the popup adapter and item click, which
	 * read it by position.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();
	@Override
	protected void onResume() {
		super.onResume();
		requestInit();
	}
	/**
	 * Posts the login ID and transType with an empty security block. On a parsed success with a
	 * non-empty list, it refills beans and shows a selection. A null or empty list shows a tip and
	 * leaves beans and the current selection as they were.
	 */
	public void requestInit() {
		final OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());
		opde.setTransType(transType);

		Requestsecurity requestsecurity = new Requestsecurity();

		String request = PostRequest.getPostString(opde.getFunctionName(),
				requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketappreciationInitEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						new Gson();
						if (praseResult(rp)) {
							List<GoodsList> list = rp.getResponsebody().getGoodsList();
							if (null != list && list.size() > 0) {
								// Clearing in place keeps the same list object, so an adapter
								// already built over beans sees the new items.
								beans.removeAll(beans);
								beans.addAll(list);
								// Each successful load, including after returning from the
								// contacts picker, keeps the chosen item if it is still listed, else
								// selects the first item.
								int sel = 0;
								// With goodsId "B" and items A, B, C, sel becomes 1; a null
								// goodsId or one no longer listed leaves sel at 0.
								for (int i = 0; i < beans.size(); i++) {
									if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
										sel = i;
										break;
									}
								}
								codename.setText(beans.get(sel).getGoodsName());
								codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(sel).getPrice()) + "元");
								goodsId = beans.get(sel).getGoodsId();
								
							} else {
								CommonUtils
										.showToast(ValueUtil
												.getString(R.string.string_increament_tip01));
							}
						}
					}
				});
	}

}
