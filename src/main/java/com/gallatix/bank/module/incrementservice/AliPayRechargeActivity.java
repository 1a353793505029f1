/*
 * Lets the user top up a payee account. On each resume it fetches the items for sale under
 * transaction type DDF27 and preselects one. A bottom popup lets the user pick another item, and
 * the contact picker can fill in the notify number. Submit validates the inputs, then posts an
 * encrypted order request and passes the returned bill number to requestCashier. The goodsId field
 * is shared state: the init response or the popup sets it, and check and the submit packet read
 * it.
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

public class AliPayRechargeActivity extends AbsContentActivity {

	ListView bankList;// 充值项目列表
	View bottomPopRelativeView;
	PopupWindow mBottomPop;// 弹出充值项目列表框
	private LinearLayout showSelectDialog;// 选择充值项目菜单
	private EditText qqnumber;// 支付宝账号
	private EditText qqnumberACK;// 确认支付宝账号
	private EditText notice;// 通知号码
	private ImageView notice_img;// 手机通讯录
	private TextView codename;// 充值名
	private TextView codedetail;// 充值金额
	private String KEY = "";
	/**
	 * Sent in both the init packet and the submit packet, so both requests name the same
	 * transaction type.
	 */
	private String transType = PayType.DDF27.getCode();// 交易类型
	private Button submit;// 提交
	private String qqnumberStr;// 输入的支付宝账号
	private String qqnumberACKStr;// 输入的确认支付宝账号
	private String noticeStr;// 输入的通知手机号
	/**
	 * While a contact is read, this holds the display name first, and the contact's phone numbers
	 * then overwrite it.
	 */
	private String selectNoticePhoneStr = "";// 通讯录查询电话
	/**
	 * Refilled in place by requestInit; the popup adapter is built over this same list, so the
	 * popup shows the latest items.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();// 充值项目数据
	/**
	 * Null until the init response or a popup selection sets it; check refuses to submit while it
	 * is empty.
	 */
	private String goodsId;// 商品编号

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_alipay_view);
	}

	@Override
	protected void registerEvents() {

		// 获取imageview控件(通讯录)
		notice_img = (ImageView) findViewById(R.id.notice_img);
		// 为imageview控件添加事件
		notice_img.setOnClickListener(new View.OnClickListener() {
			// 点击触发事件
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,// 调用Android系统Activity对象
						ContactsContract.Contacts.CONTENT_URI);// 联系人内容提供者地址
				// Request code 1 is the case onActivityResult handles to fill the notify field.
				startActivityForResult(intent, 1);
			}
		});

		// 初始化控件
		qqnumber = (EditText) findViewById(R.id.qqnumber);
		qqnumberACK = (EditText) findViewById(R.id.qqnumberACK);
		notice = (EditText) findViewById(R.id.notice);
		codename = (TextView) findViewById(R.id.codename);
		codedetail = (TextView) findViewById(R.id.codedetail);
		submit = (Button) findViewById(R.id.submit);
		showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);
		/**
		 * 选择充值项目
		 */
		showSelectDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBottomPop();
			}
		});

		codename.setText("");
		codedetail.setText("");

		// The notify number defaults to the user's login ID; the user or the contact picker can
		// replace it.
		notice.setText(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());

		// Each field is given a limit of 11 through EditTextUtil, the length of a mainland mobile
		// number.
		EditTextUtil.controlEditTextInputLength(qqnumber, 11);
		EditTextUtil.controlEditTextInputLength(qqnumberACK, 11);
		EditTextUtil.controlEditTextInputLength(notice, 11);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				qqnumberStr = qqnumber.getText().toString().trim();
				qqnumberACKStr = qqnumberACK.getText().toString().trim();
				noticeStr = notice.getText().toString().trim();

				// The trimmed field values are cached in fields here, because requestSubmit reads
				// qqnumberStr and noticeStr rather than the views.
				if (check(qqnumberStr, qqnumberACKStr, noticeStr, goodsId)) {
					requestSubmit();
				}

			}
		});

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText((R.string.module_page_ddf_grid_Ddf27_title));
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		// Opens the bill history with KEY set to IconNum1022's id as a string; the empty-string
		// concatenation converts it.
		mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(mContext,
						IncrementBillHisteryActivity.class).putExtra("KEY", ""
						+ IconNum.IconNum1022.getId()));
			}
		});
	}

	/**
	 * Checks run in a fixed order and only the first failure is toasted. For example, a matching,
	 * valid account with an empty notify field shows the notify prompt even if no item is chosen.
	 */
	protected boolean check(String qqnumber, String qqnumberACK,
			String notice, String goodId) {
		boolean result = false;

		if (ValueUtil.isStrEmpty(qqnumber)) {
			CommonUtils.showToast("请输入支付宝账号");
		} else if (ValueUtil.isStrEmpty(qqnumberACK)) {
			CommonUtils.showToast("请输入确认支付宝账号");
		} else if (!qqnumber.equals(qqnumberACK)) {
			CommonUtils.showToast("请核对支付宝账号和确认支付宝账号");
		} else if (!EditTextUtil.validateMobile(qqnumber) && !EditTextUtil.validateEmail(qqnumber)) {
			CommonUtils.showToast("请输入正确的支付宝账号(您注册手机号)");
		} else if (ValueUtil.isStrEmpty(notice)) {
			CommonUtils.showToast("请输入通知手机号");
		} else if (ValueUtil.isStrEmpty(goodId)) {
			CommonUtils.showToast("请选择充值类型");
		} else if (!EditTextUtil.validateMobile(notice)) {
			CommonUtils.showToast("请输入正确的通知手机号");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 隐藏选择充值项目列表
	 */
	private void hideBottomPop() {
		// Safe to call when the popup was never built or is already closed.
		if (mBottomPop != null && mBottomPop.isShowing()) {
			mBottomPop.dismiss();
		}
	}

	/**
	 * 展示选择充值项目列表
	 */
	private void showBottomPop() {
		// Keyboards are hidden for all three inputs so the bottom popup is not covered.
		hideKeyBoardNew(qqnumber);
		hideKeyBoardNew(qqnumberACK);
		hideKeyBoardNew(notice);
		// A new popup is only built when none is showing; each call creates a fresh PopupWindow
		// and adapter over beans.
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
					codename.setText(beans.get(position).getGoodsName());
					codedetail.setText(MoneyUtil
							.showMoneyWithPoint(beans.get(position).getPrice())
							+ "元");
					// Choosing an item replaces the preselected goodsId, which is what the submit
					// packet carries.
					goodsId = beans.get(position).getGoodsId();

					hideBottomPop();
				}
			});
			// The final true makes the window focusable, so it takes touch and key input while
			// shown.
			mBottomPop = new PopupWindow(textLayout,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mBottomPop.setWindowLayoutMode(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			mBottomPop.setOutsideTouchable(true);// 非PopupWindow区域触摸事件可用
			bottomPopRelativeView = LayoutInflater.from(mContext).inflate(
					R.layout.base_activity, null);
			mBottomPop.setFocusable(true);
			mBottomPop.setBackgroundDrawable(new BitmapDrawable());
			// The inflated base layout serves only as the parent view passed to showAtLocation;
			// Gravity.BOTTOM with zero offsets places the list at the bottom edge.
			mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0,
					0);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the contact picker; the chosen item
		// is kept when it is still in the refreshed list.
		requestInit();
	}

	/**
	 * 支付宝充值初始化
	 */
	public void requestInit() {
		// The init packet carries only the login ID and transaction type; its Requestsecurity is
		// built without encryption data, unlike the one in requestSubmit.
		final OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());// 登录名
		opde.setTransType(transType);// 交易类型
		Requestsecurity requestsecurity = new Requestsecurity();
		final String request = PostRequest.getPostString(                     
				opde.getFunctionName(), requestsecurity, opde);// 构建请求字符串
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketappreciationInitEntity rp = getInPacketEntity(
						opde.getFunctionName(), response.toString());
				// Nothing on screen changes when praseResult rejects the response.
				if (praseResult(rp)) {
					List<GoodsList> list = rp.getResponsebody().getGoodsList();
					if (list != null && list.size() > 0) {
						// Removing the list from itself empties it, so the new items replace the
						// old ones instead of being appended.
						beans.removeAll(beans);
						beans.addAll(list);

						// The current item stays selected when present; otherwise the first item is
						// preselected, so goodsId is set even if the user never opens the list.
						int selected = 0;
						// Example: with items A, B and C, a goodsId of B selects index 1; a null
						// goodsId, or one that is no longer listed, falls back to index 0.
						for (int i = 0; i < beans.size(); i++) {
							if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
								selected = i;
								break;
							}
						}
						codename.setText(beans.get(selected).getGoodsName());
						codedetail.setText(MoneyUtil.showMoneyWithPoint(beans
								.get(selected).getPrice())
								+ "元");
						goodsId = beans.get(selected).getGoodsId();
					} else {
						CommonUtils.showToast(ValueUtil
								.getString(R.string.string_increament_tip01));
					}
				}
			}
		});
	}

	/**
	 * 提交支付宝充值
	 */
	protected void requestSubmit() {
		final OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();
		// The encrypted block is derived from the login ID joined directly to the entered account,
		// together with the adapter's default PIN.
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance()
				.noCardEncrypt(
						BusinessFactory.getUserInstance()
								.getUserInformation().getLoginID()
								+ qqnumberStr, NoCardAdapter.getDefaultPin());

		Content mContent = new Content();
		mContent.setPayer(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		mContent.setPayee(qqnumberStr);
		mContent.setPayeeName("");
		// Both amounts are left empty; the only order detail sent is the single goodsId.
		mContent.setAmount("");// 充值金额
		mContent.setPayAmount("");// 支付金额
		mContent.setTransType(transType);// 交易类型
		mContent.setNotifier(noticeStr);// 通知人手机号
		opde.setContent(mContent);

		GoodsInfo mGoodsInfo = new GoodsInfo();
		mGoodsInfo.setGoodsId(goodsId);
		// The packet expects an array of goods, so the one chosen item is wrapped in a one-element
		// array.
		GoodsInfo[] mGoodsInfos = { mGoodsInfo };
		opde.setGoodsList(mGoodsInfos);

		// Unlike in requestInit, the security part here carries the encrypted block.
		Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
		final String request = PostRequest.getPostString(                     
				opde.getFunctionName(), requestsecurity, opde);// 构建请求字符串
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketappreciationSubEntity rp = getInPacketEntity(
						opde.getFunctionName(), response.toString());
				if (praseResult(rp)) {
					final String billNo = rp.getResponsebody().getBillNo();// 账单号
					rp.getResponsebody().getOrderNo();
					// The cashier step for the bill number is posted to the UI thread.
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
		// A cancelled pick returns a result other than RESULT_OK and leaves the notify field
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: // 通讯录
				ContentResolver contentResolver = getContentResolver();
				// The returned URI identifies the chosen contact; the query on it yields that
				// contact's name and _ID.
				Uri contactData = data.getData();
				// 查询联系人内容提供者对象
				@SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(contactData, null, null, null,
						null);
				cursor.moveToFirst();
				// 移动位置到第一个位置
				if (cursor.moveToFirst()) {
					// If moveToFirst finds no row, the else branch asks the user to allow reading
					// contacts.
					selectNoticePhoneStr = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					// 获取联系人ID序号
					String contactId = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.Contacts._ID));
					// 获取Phone联系人对象
					Cursor phone = contentResolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = " + contactId, null, null);
					// Phone rows are filtered by the contact's _ID. Each number overwrites the
					// notify field, so with several numbers the last row read is kept.
					while (phone.moveToNext()) {
						selectNoticePhoneStr = phone.getString(phone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						// Dashes and spaces are stripped, so "138-0000 0000" becomes
						// "13800000000", which can pass the mobile check.
						selectNoticePhoneStr = selectNoticePhoneStr.replaceAll(
								"-", "").replaceAll(" ", "");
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
