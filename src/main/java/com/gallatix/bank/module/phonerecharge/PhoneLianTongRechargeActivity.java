/*
 * Runs a phone-recharge screen whose KEY extra, one of four icon ids, decides both the title and
 * the transaction type sent to the server. On each resume, requestInit posts that type and refills
 * the shared beans list with purchasable goods, preselecting one; the bottom popup lets the user
 * pick another, which sets goodsId. Two contact pickers fill the recharge and notification number
 * fields through onActivityResult. Submit checks the three inputs, then requestSubmit posts the
 * order and passes the returned bill number to requestCashier. KEY and transType stay empty until
 * installViews reads the extra, so initTitleBar and requestInit depend on running after it.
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

import com.android.volley.Request;
import com.android.volley.Response;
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

/**
 * Description :联通号码充值
 */
public class PhoneLianTongRechargeActivity extends AbsContentActivity {
	private TextView codename;
	private TextView codedetail;
	private EditText edit_phone;
	private EditText notice;
	private ImageView notice_img;
	private ImageView contacts;
	private String phoneStr;
	private String noticePhoneStr;
	private Button submit;
	private String selectPhoneNumber = "";
	private LinearLayout showSelectDialog;
	PopupWindow mBottomPop;
	/**
	 * Icon id as a string, read from the launching intent; any value other than the four known ids
	 * leaves the title unset and transType empty.
	 */
	private String KEY = "";
	/**
	 * Pay type code sent in both the init request and the submit request.
	 */
	private String transType = "";
	private LinearLayout iv_module_add_deposit_card_title_even;
	View bottomPopRelativeView;
	private String selectNoticePhoneStr = "";
	/**
	 * Id of the chosen goods; null until requestInit or a popup pick sets it, and check blocks
	 * submit while it is empty.
	 */
	private String goodsId;
	/**
	 * Goods from the latest init response; each popup adapter is built over this same list object,
	 * so it is refilled in place rather than replaced.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();
	ListView bankList;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		// Each branch sets a title and a query button that opens bill history with the same KEY;
		// an unknown KEY leaves the title bar with only the visibility set above.
		if (KEY.equals("" + (IconNum.IconNum1015.getId()))) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf20_title);
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							"" + (IconNum.IconNum1015.getId())));
				}
			});
		} else if (KEY.equals("" + (IconNum.IconNum1016.getId()))) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf21_title);
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							"" + (IconNum.IconNum1016.getId())));
				}
			});
		} else if (KEY.equals("" + (IconNum.IconNum1017.getId()))) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf22_title);
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							"" + (IconNum.IconNum1017.getId())));
				}
			});
		} else if (KEY.equals("" + (IconNum.IconNum1018.getId()))) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf23_title);
			mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(mContext,
							IncrementBillHisteryActivity.class).putExtra("KEY",
							"" + (IconNum.IconNum1018.getId())));
				}
			});
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_phone_rechange_view);
		// getExtras() and the "KEY" string must both be present, or this throws; trimming lets a
		// padded value still match the ids below.
		KEY = getIntent().getExtras().getString("KEY").trim();
		// Maps the icon id to the pay type code, for example IconNum1016's id selects DDF21.
		if (KEY.equals("" + (IconNum.IconNum1015.getId()))) {
			transType = PayType.DDF20.getCode();
		} else if (KEY.equals("" + (IconNum.IconNum1016.getId()))) {
			transType = PayType.DDF21.getCode();
		} else if (KEY.equals("" + (IconNum.IconNum1017.getId()))) {
			transType = PayType.DDF22.getCode();
		} else if (KEY.equals("" + (IconNum.IconNum1018.getId()))) {
			transType = PayType.DDF23.getCode();
		}
	}

	@Override
	protected void registerEvents() {
		notice_img = (ImageView) findViewById(R.id.notice_img);
		notice_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 1 marks this as the notification-number pick in onActivityResult.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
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
		// The notification number defaults to the login id and can be edited or picked from
		// contacts.
		notice.setText(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());
		// Both numbers are capped at 11 characters before check validates them as mobile numbers.
		EditTextUtil.controlEditTextInputLength(edit_phone, 11);
		EditTextUtil.controlEditTextInputLength(notice, 11);
		contacts = (ImageView) findViewById(R.id.card_img);
		contacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request code 0 marks this as the recharge-number pick in onActivityResult.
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

		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				{
					// The trimmed texts are stored in fields so that requestSubmit sends exactly
					// the values check accepted.
					phoneStr = edit_phone.getText().toString().trim();
					noticePhoneStr = notice.getText().toString().trim();
					if (check(phoneStr, goodsId, noticePhoneStr)) {
						requestSubmit();
					}
				}
			}
		});
	}

	/**
	 * Builds a one-item order for goodsId, paid from the login account to phoneStr, with the
	 * amount fields left empty and transType and the notifier filled in. It encrypts the login id
	 * followed directly by the recharge number, with no separator, under the default pin for the
	 * security block, then posts the order. If the response parses as a success, the bill number
	 * is passed to requestCashier on the UI thread.
	 */
	protected void requestSubmit() {
		OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance()
				.noCardEncrypt(
						BusinessFactory.getUserInstance().getUserInformation()
								.getLoginID()
								+ phoneStr,
						NoCardAdapter.getDefaultPin());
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
		GoodsInfo[] mGoodsInfos = new GoodsInfo[]{mGoodsInfo};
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
						final InPacketappreciationSubEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						// Only a response that praseResult accepts goes on to the cashier;
						// otherwise this listener does nothing more after closing the progress
						// dialog.
						if (praseResult(rp)) {
							String billNo = rp.getResponsebody().getBillNo();
							rp.getResponsebody().getOrderNo();
							runOnUiThread(new Runnable() {
								public void run() {
									requestCashier(billNo);
								}
							});
						}
					}

				});
	}

	/**
	 * Returns true only when all three inputs are non-empty and both numbers pass validateMobile.
	 * Rules are tested in the order shown, and only the first failure shows a toast, so an empty
	 * recharge number is reported before a missing goods choice.
	 */
	protected boolean check(String phoneStr, String goodsId,
			String noticePhoneStr) {
		boolean checkFlag = false;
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
			checkFlag = true;
		}
		return checkFlag;
	}

	protected void requestCarrieroperatorInfo(final String phone) {
		CommonUtils.showToast("获取运营商成功");
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick changes neither field.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Reads the picked contact's id, then its phone rows. Each row overwrites the
				// field, so a contact with several numbers leaves the last one, with dashes and
				// spaces removed; for example, '139-0000 0000' becomes '13900000000'.
				case 0:
					ContentResolver contentResolver = getContentResolver();
					Uri contactData = data.getData();
					@SuppressWarnings("deprecation")
					Cursor cursor = managedQuery(contactData, null, null, null,
							null);
					cursor.moveToFirst();
					if (cursor.moveToFirst()) {
						// Holds the display name at first and is replaced only if the contact has
						// phone rows.
						selectPhoneNumber = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						String contactId = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts._ID));
						// Reuses the variable for a second query that selects the phone rows of
						// this contact id.
						cursor = contentResolver
								.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID
												+ " = " + contactId, null, null);
						while (cursor.moveToNext()) {
							selectPhoneNumber = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							selectPhoneNumber = selectPhoneNumber.replaceAll(
									"-", "");
							selectPhoneNumber = selectPhoneNumber.replaceAll(
									" ", "");

							edit_phone.setText(selectPhoneNumber);
						}
						cursor.close();
					} else {
						showDialogTip("请开启读取联系人权限");
					}
					break;
				// Same steps as case 0, but the result goes to the notification field.
				case 1:
					ContentResolver contentResolver1 = getContentResolver();
					Uri contactData1 = data.getData();
					@SuppressWarnings("deprecation")
					Cursor cursor1 = managedQuery(contactData1, null, null,
							null, null);
					cursor1.moveToFirst();
					if (cursor1.moveToFirst()) {
						selectNoticePhoneStr = cursor1.getString(cursor1
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						String contactId = cursor1.getString(cursor1
								.getColumnIndex(ContactsContract.Contacts._ID));
						cursor1 = contentResolver1
								.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID
												+ " = " + contactId, null, null);
						while (cursor1.moveToNext()) {
							selectNoticePhoneStr = cursor1
									.getString(cursor1
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							selectNoticePhoneStr = selectNoticePhoneStr
									.replaceAll("-", "");
							selectNoticePhoneStr = selectNoticePhoneStr
									.replaceAll(" ", "");
							notice.setText(selectNoticePhoneStr);
						}
						cursor1.close();
					} else {
						showDialogTip("请开启读取联系人权限");
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Does nothing if the popup was never created or is not showing.
	 */
	private void hideBottomPop() {
		if (mBottomPop != null && mBottomPop.isShowing()) {
			mBottomPop.dismiss();// 隐藏
		}
	}

	/**
	 * Creates a new popup whenever none is showing, built over the current beans, so goods from a
	 * later requestInit appear. Picking a row shows that item's name and its price in yuan, stores
	 * its goodsId and closes the popup.
	 */
	private void showBottomPop() {
		// Hides the keyboard first so the bottom popup is not covered.
		hideKeyBoardNew(edit_phone);
		if (mBottomPop == null || (mBottomPop != null && !mBottomPop.isShowing())) {
			LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext)
					.inflate(
							R.layout.pop_phone_recharge,
							null);
			bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
			PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans, this);
			bankList.setAdapter(adapter);
			bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					codename.setText(beans.get(position).getGoodsName());
					codedetail
							.setText(MoneyUtil.showMoneyWithPoint(beans
									.get(position).getPrice())
									+ "元");
					goodsId = beans.get(position).getGoodsId();
					hideBottomPop();
				}
			});
			mBottomPop = new PopupWindow(textLayout,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			mBottomPop.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mBottomPop.setOutsideTouchable(true);
			bottomPopRelativeView = LayoutInflater.from(mContext).inflate(
					R.layout.base_activity, null);
			mBottomPop.setFocusable(true);
			// A background drawable is needed on older platform versions for outside touches to
			// dismiss a PopupWindow.
			mBottomPop.setBackgroundDrawable(new BitmapDrawable());
			mBottomPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0,
					0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including the return from the contact picker.
		// onActivityResult runs before onResume; the chosen goods is kept if it is still listed.
		requestInit();
	}

	/**
	 * Posts the login id and transType to fetch goods. On success with a non-empty list, beans is
	 * cleared and refilled, and the item whose id equals the current goodsId is selected, or else
	 * the first item. For example, goodsId "B" with goods A, B, C keeps B, while a null or missing
	 * id falls back to A. A null or empty list shows a tip and keeps the old beans and selection.
	 */
	public void requestInit() {
		OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());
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
						final InPacketappreciationInitEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						new Gson();
						if (praseResult(rp)) {
							List<GoodsList> list = rp.getResponsebody()
									.getGoodsList();
							if (list != null && list.size() > 0) {
								// Clears the list in place, because the popup adapter holds this
								// same list object.
								beans.removeAll(beans);
								beans.addAll(list);
								int sel = 0;
								for (int i = 0; i < beans.size(); i++) {
									if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
										sel = i;
										break;
									}
								}
								// The selected item's name and price are written back to the
								// screen so the labels match goodsId.
								codename.setText(beans.get(sel).getGoodsName());
								codedetail.setText(MoneyUtil
										.showMoneyWithPoint(beans.get(sel)
												.getPrice())
										+ "元");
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
