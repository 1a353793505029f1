/*
 * Lets the user pick one recharge goods item and a notification mobile number, then submits an
 * order and passes the returned bill number to requestCashier. The trimmed "KEY" intent extra
 * chooses one of four services; installViews maps it to transType, and initTitleBar maps it to a
 * title and a history button, so KEY must already be set when initTitleBar runs. Each resume posts
 * requestInit, which refills the shared beans list and sets goodsId. The bottom popup over beans
 * can change goodsId. Submit runs check and then requestSubmit. The contact picker result writes a
 * number into the phone field.
 */
package com.gallatix.bank.module.incrementservice;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

@SuppressLint("NewApi")
public class JDorSuNingRechargeActivity extends AbsContentActivity {

	private ImageView notice_img;
	private TextView codename, codedetail;
	private LinearLayout showSelectDialog;
	private Button submit;
	private EditText notice;
	/**
	 * Copied from the phone field on each submit click, before check runs, and read by
	 * requestSubmit as payee, notifier and part of the encrypted text.
	 */
	private String noticePhoneStr;
	/**
	 * Stays empty until installViews reads the extra, so a comparison made earlier matches none of
	 * the four ids.
	 */
	private String KEY = "";
	/**
	 * Stays empty when KEY matches none of the four ids, and is then sent empty in both the init
	 * and submit packets.
	 */
	private String transType = "";
	/**
	 * Holds the picked contact's display name first, then each phone number in turn; only the last
	 * value ends up in the field.
	 */
	private String selectNoticePhoneStr = "";

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		if (KEY.equals(IconNum.IconNum1020.getId() + "")) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf25_title);
			mTitleBar.setTitleRightBtn("查询", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							IconNum.IconNum1020.getId() + ""));
				}
			});
		} else if (KEY.equals(IconNum.IconNum1021.getId() + "")) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf26_title);
			mTitleBar.setTitleRightBtn("查询", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							IconNum.IconNum1021.getId() + ""));
				}
			});

		} else if (KEY.equals(IconNum.IconNum1023.getId() + "")) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf29_title);
			mTitleBar.setTitleRightBtn("查询", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							IconNum.IconNum1023.getId() + ""));
				}
			});
		} else if (KEY.equals(IconNum.IconNum1024.getId() + "")) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf30_title);
			mTitleBar.setTitleRightBtn("查询", new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							IconNum.IconNum1024.getId() + ""));
				}
			});
		}

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_jd_rechange_view);
		// The launching intent must carry a non-null "KEY" string extra, otherwise trim() throws
		// here.
		KEY = getIntent().getExtras().getString("KEY").trim();
		// Each id is turned into a string with + "" so it can be compared with the extra; the
		// first match wins.
		if (KEY.equals(IconNum.IconNum1020.getId() + "")) {
			transType = PayType.DDF25.getCode();
		} else if (KEY.equals(IconNum.IconNum1021.getId() + "")) {
			transType = PayType.DDF26.getCode();
		} else if (KEY.equals(IconNum.IconNum1023.getId() + "")) {
			transType = PayType.DDF29.getCode();
		} else if (KEY.equals(IconNum.IconNum1024.getId() + "")) {
			transType = PayType.DDF30.getCode();
		}
	}

	@Override
	protected void registerEvents() {

		notice_img = (ImageView) findViewById(R.id.notice_img);
		notice_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request code 1 is the only code onActivityResult handles.
				Intent intent = new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, 1);
			}
		});

		notice = (EditText) findViewById(R.id.notice);
		// Prefilled with the login ID, which must still pass validateMobile in check before a
		// submit can go out.
		notice.setText(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());
		
		EditTextUtil.controlEditTextInputLength(notice, 11);

		codename = (TextView) findViewById(R.id.codename);
		codedetail = (TextView) findViewById(R.id.codedetail);
		showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);
		// Both labels stay blank until a requestInit response or a popup click fills them.
		codename.setText("");
		codedetail.setText("");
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
				noticePhoneStr = notice.getText().toString().trim();
				// goodsId is null until requestInit succeeds with a non-empty list or the user
				// picks from the popup, so check rejects earlier submits.
				if (check(noticePhoneStr, goodsId)) {

					requestSubmit();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the contact picker or the history page.
		// A successful response keeps the selected goods item if it is still listed, else selects the first.
		requestInit();
	}

	/**
	 * The one goods item being ordered. Both the popup click and the requestInit response
	 * overwrite it, and requestSubmit sends it as the only GoodsInfo.
	 */
	private String goodsId;

	/**
	 * Checks run in order: empty phone, then missing goodsId, then mobile format. Only the first
	 * failure is toasted; for example, an empty phone with a null goodsId shows just "请输入通知手机号".
	 * It returns true only when all three pass.
	 */
	protected boolean check(String str, String goodsId) {
		if (ValueUtil.isStrEmpty(str)) {
			CommonUtils.showToast("请输入通知手机号");
		} else {
			if (ValueUtil.isStrEmpty(goodsId)) {
				CommonUtils.showToast("请选择充值类型");
			} else {
				// 判断是否是手机号码
				if (!EditTextUtil.validateMobile(str)) {
					CommonUtils.showToast("请输入正确的通知手机号");
				} else {
					return true;
				}
			}
		}
		return false;
	}

	PopupWindow mBottomPop;
	View bottomPopRelativeView;
	ListView bankList;

	private void hideBottomPop() {
		if (null != mBottomPop && mBottomPop.isShowing()) {
			mBottomPop.dismiss();
		}
	}

	private void showBottomPop() {

		hideKeyBoardNew(notice);
		// A new popup and a new adapter over beans are built each time none is showing; a call
		// while one is visible does nothing.
		if (null == mBottomPop || !mBottomPop.isShowing()) {

			LinearLayout textLayout = (LinearLayout) LayoutInflater.from(
					mContext).inflate(R.layout.pop_phone_recharge, null);

			bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
			// The adapter is given the beans list itself, so a click position indexes beans
			// directly.
			PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans, this);
			bankList.setAdapter(adapter);
			bankList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// A click copies the item's name and its price (formatted with a point, plus
					// "元") into the labels, takes its goodsId as the selection, then closes the
					// popup.
					codename.setText(beans.get(position).getGoodsName());
					codedetail.setText(MoneyUtil.showMoneyWithPoint(beans
							.get(position).getPrice()) + "元");
					goodsId = beans.get(position).getGoodsId();
					hideBottomPop();

				}
			});

			mBottomPop = new PopupWindow(textLayout, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);

			mBottomPop.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mBottomPop.setOutsideTouchable(true);

			// This freshly inflated layout serves only as the parent view passed to
			// showAtLocation.
			bottomPopRelativeView = LayoutInflater.from(mContext).inflate(
					R.layout.base_activity, null);
			mBottomPop.setFocusable(true);
			// A background is set together with outside-touchable and focusable so a touch outside
			// the popup can dismiss it.
			mBottomPop.setBackgroundDrawable(new BitmapDrawable());
			mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0,
					0);

		}

	}

	/**
	 * Shared by the popup adapter and the init response, and refilled in place so the adapter
	 * keeps pointing at the same list.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();

	/**
	 * Posts the init packet (login ID plus transType) to MODULE_USER with an empty
	 * Requestsecurity, showing progress until the response arrives.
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
						LogFactory.d("test", "response" + response.toString());
						InPacketappreciationInitEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						if (praseResult(rp)) {

							List<GoodsList> list = rp.getResponsebody()
									.getGoodsList();
							if (list != null && list.size() > 0) {
								// Emptied in place rather than reassigned, because an adapter
								// built earlier holds this same list object.
								beans.removeAll(beans);
								beans.addAll(list);
								// sel defaults to 0. With a previous goodsId "B" and a new list
								// [A, B, C], sel becomes 1. If B is gone, sel stays 0 and A
								// becomes the selection.
								int sel = 0;
								for (int i = 0; i < beans.size(); i++) {
									if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
										sel = i;
										break;
									}
								}
								codename.setText(beans.get(sel).getGoodsName());
								codedetail.setText(MoneyUtil
										.showMoneyWithPoint(beans.get(sel)
												.getPrice()) + "元");
								goodsId = beans.get(sel).getGoodsId();
							} else {
								CommonUtils.showToast(ValueUtil
										.getString(R.string.string_increament_tip01));
							}
						}
					}
				});

	}

	/**
	 * Encrypts the login ID concatenated with the notify number under the default PIN, and sends
	 * that inside Requestsecurity. The init request uses an empty one instead.
	 */
	protected void requestSubmit() {

		final OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance()
				.noCardEncrypt(
						BusinessFactory.getUserInstance().getUserInformation()
								.getLoginID() + noticePhoneStr,
						NoCardAdapter.getDefaultPin());

		Content mContent = new Content();
		mContent.setPayer(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		// Payee and notifier are both the notify number. Name and amounts go as empty strings, so
		// the order is identified by transType and the one-element goods array holding goodsId.
		mContent.setPayee(noticePhoneStr);
		mContent.setPayeeName("");
		mContent.setAmount("");
		mContent.setPayAmount("");
		mContent.setTransType(transType);
		mContent.setNotifier(noticePhoneStr);

		opde.setContent(mContent);
		GoodsInfo mGoodsInfo = new GoodsInfo();
		mGoodsInfo.setGoodsId(goodsId);
		GoodsInfo[] mGoodsInfos = { mGoodsInfo };
		opde.setGoodsList(mGoodsInfos);

		Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
		String request = PostRequest.getPostString(opde.getFunctionName(),
				requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response.toString());
						InPacketappreciationSubEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							final String billNo = rp.getResponsebody()
									.getBillNo();
							rp.getResponsebody().getOrderNo();
							// requestCashier is posted to the UI thread with the bill number taken
							// from a successful response.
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

		// Only a successful result with request code 1 (the contact picker) is handled; anything
		// else is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				// The first row of the picked contact gives its display name and _ID. Phone rows
				// are then queried with CONTACT_ID equal to that id.
				Cursor cursor = managedQuery(contactData, null, null, null,
						null);
				cursor.moveToFirst();
				// When the contact row cannot be read, the user is asked to enable the contacts
				// read permission instead.
				if (cursor.moveToFirst()) {
					// 姓名
					selectNoticePhoneStr = cursor.getString(cursor
							.getColumnIndex(Phone.DISPLAY_NAME));
					// 获取该联系人Id号，然后通过Id号查询电话号码信息
					String contactId = cursor
							.getString(cursor.getColumnIndex(Phone._ID));
					// 通过联系人的id获取所有的电话号码信息
					Cursor phone = contentResolver.query(Phone.CONTENT_URI,
							null, Phone.CONTACT_ID + " = " + contactId, null,
							null);
					// 循环遍历手机号码，最后一个号码填入输入框
					while (phone.moveToNext()) {
						// If the contact has no phone rows this loop body never runs, so the field
						// keeps its earlier text and selectNoticePhoneStr holds the display name.
						// A number such as "12-34 5" is written as "12345".
						selectNoticePhoneStr = (phone.getString(phone
								.getColumnIndex(Phone.NUMBER)));
						// 去掉横线和空格
						selectNoticePhoneStr = selectNoticePhoneStr
								.replaceAll("-", "").replaceAll(" ", "");
						notice.setText(selectNoticePhoneStr);
					}
					phone.close();

				} else {
					showDialogTip("请开启读取联系人权限");
				}
				break;
			}
		}
	}

}
