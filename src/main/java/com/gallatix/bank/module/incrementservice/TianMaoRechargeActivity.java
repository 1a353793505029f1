/*
 * Lets the user choose a recharge goods item from a list the server returns and submit an order
 * for it. The order carries a notice phone number, which starts as the login ID and can be filled
 * from a picked contact. registerEvents wires the contact picker, the bottom popup selector and
 * the submit button, and onResume calls requestInit, which fills the shared beans list that the
 * popup reads. goodsId is set either by the popup's item click or by the first-load default, and
 * check requires it before requestSubmit sends an encrypted order. The bill number in that order's
 * reply is handed to requestCashier, and both requests use transType.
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

public class TianMaoRechargeActivity extends AbsContentActivity {

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf32_title);
		mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the history screen, passing the numeric ID of IconNum1026, converted to a
				// string, as the extra named KEY.
				startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1026.getId()+""));
			
			}
		});
	}

	/**
	 * bankList and mBottomPop are rebuilt each time showBottomPop creates a popup;
	 * bottomPopRelativeView is a freshly inflated view used only as the anchor for showAtLocation.
	 */
	ListView bankList;
	PopupWindow mBottomPop;
	private TextView codename,codedetail;
	View bottomPopRelativeView;
	
	private ImageView notice_img;
	private EditText notice;
	private LinearLayout showSelectDialog;
	private Button submit;
	/**
	 * noticePhoneStr is captured from the field on submit and then read by requestSubmit; goodsId
	 * stays null until the popup sets it or requestInit picks a default.
	 */
	private String noticePhoneStr;
	private String goodsId;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_jd_rechange_view);

	}
	@Override
	protected void registerEvents() {
		notice_img = (ImageView) findViewById(R.id.notice_img);
		notice_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 1 is matched in onActivityResult; the picker returns a contact URI,
				// not a number, so the number is looked up there.
				startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
			}
		});
		
		notice = (EditText) findViewById(R.id.notice);
		notice.setText(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		// Caps the notice field at 11 characters, applied after the login ID has been prefilled.
		EditTextUtil.controlEditTextInputLength(notice, 11);
		
		codename = (TextView) findViewById(R.id.codename);
		codedetail = (TextView) findViewById(R.id.codedetail);
		showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);
		// Both labels start blank and are filled only by a popup choice or by the first-item
		// default in requestInit.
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
				// The trimmed text is both what check validates and what requestSubmit sends as
				// payee and notifier.
				noticePhoneStr = notice.getText().toString().trim();
				if(check(noticePhoneStr,goodsId)){
					requestSubmit();
				}
				
			}
		});
	}

	/**
	 * Tests in a fixed order and toasts only the first failure: empty phone, then missing goods
	 * choice, then a number rejected by validateMobile. For example, an empty phone with no item
	 * chosen reports only the phone message. Returns true only when all three pass.
	 */
	protected boolean check(String phoneStr,String goodsId) {
		boolean isPass = false;
		if (ValueUtil.isStrEmpty(phoneStr)) {
			CommonUtils.showToast("请输入通知手机号");
		} else if (ValueUtil.isStrEmpty(goodsId)){
			CommonUtils.showToast("请选择充值类型");
		}
		else if (!EditTextUtil.validateMobile(phoneStr)) {
			CommonUtils.showToast("请输入正确的通知手机号");
		} else {
			isPass = true;
		}
		return isPass;
	}
	

	/**
	 * A no-op when the popup was never built or is already hidden.
	 */
	private void hideBottomPop() {
		if (mBottomPop != null && mBottomPop.isShowing()) {
			mBottomPop.dismiss();
		}
	}

	// 弹出pop列表
	private void showBottomPop() {
		// Hides the keyboard tied to the notice field before the popup opens.
		hideKeyBoardNew(notice);
		// The condition reduces to mBottomPop being null or not showing, so a tap while the popup
		// is visible does nothing.
		if (mBottomPop == null || (mBottomPop != null && !mBottomPop.isShowing())) {
			final LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge,null);
			bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
			// The adapter gets the shared beans list; if no init reply has arrived yet, the list
			// is empty.
			final PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans, this);
			bankList.setAdapter(adapter);

			bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes straight into beans because the adapter was built from that
					// same list.
					codename.setText(beans.get(position).getGoodsName());
					codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice())+"元");
					goodsId = beans.get(position).getGoodsId();
					hideBottomPop();
				}
			});
			// Focusable and outside-touchable with a background drawable set, so a touch outside
			// the popup dismisses it.
			mBottomPop = new PopupWindow(textLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
			mBottomPop.setWindowLayoutMode(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			mBottomPop.setOutsideTouchable(true);
			bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
			mBottomPop.setFocusable(true);
			mBottomPop.setBackgroundDrawable(new BitmapDrawable());
			mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		// The goods list is requested on every resume, including the return from the contact
		// picker. A non-empty reply selects the first item only when nothing is chosen yet.
		requestInit();
	}

	/**
	 * requestInit replaces the contents of beans in place, while the popup adapter and item click
	 * read it by index.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();
	
	private String KEY ="";
	public void requestInit() {
		final OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
		// The init request sends only the login ID and transType, with a default Requestsecurity
		// carrying no encrypted payload.
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		opde.setTransType(transType);
		Requestsecurity requestsecurity = new Requestsecurity();
		final String request = PostRequest.getPostString(opde.getFunctionName(),requestsecurity, opde);
		// Paired with dismissDialog as the first step of the response listener.
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER,request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);

				// Parses the reply with the same function name the request was built with;
				// praseResult gates all further handling.
				InPacketappreciationInitEntity rp = getInPacketEntity(opde.getFunctionName(),response.toString());
				if (praseResult(rp)) {
					List<GoodsList> list = rp.getResponsebody().getGoodsList();
					if(list!=null&&list.size()>0){
						// Clears the list in place, keeping the object the adapter holds, before
						// the new items are added.
						beans.removeAll(beans);
						beans.addAll(list);
						// When the reply has items and nothing is chosen yet, the first one becomes
						// the default choice, so goodsId is never left empty after a successful load.
						if (ValueUtil.isStrEmpty(goodsId)) {
							codename.setText(beans.get(0).getGoodsName());
							codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(0).getPrice())+"元");
							goodsId= beans.get(0).getGoodsId();
						}
					}else{
						// A successful reply with no items keeps the previous beans and shows a
						// tip instead.
						CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
					}
					
				}
			}
		});
	}
	

	private String transType = PayType.DDF32.getCode();
	protected void requestSubmit() {
		final OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();
		// Encrypts the login ID concatenated with the notice phone under the default PIN; the
		// result is wrapped into this request's Requestsecurity.
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance()
				.noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation().getLoginID()+noticePhoneStr, NoCardAdapter.getDefaultPin());
		Content mContent = new Content();
		mContent.setPayer(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		// Payee and notifier are both the notice phone, while the payer is the login ID.
		mContent.setPayee(noticePhoneStr);
		mContent.setPayeeName("");
		// Payee name and both amounts are sent blank; the order's only goods detail is goodsId, in
		// a one-element array.
		mContent.setAmount("");
		mContent.setPayAmount("");
		mContent.setTransType(transType);
		mContent.setNotifier(noticePhoneStr);
		opde.setContent(mContent );
		GoodsInfo mGoodsInfo = new GoodsInfo();
		mGoodsInfo.setGoodsId(goodsId);
		GoodsInfo[] mGoodsInfos ={mGoodsInfo};
		opde.setGoodsList(mGoodsInfos);
		Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
		final String request = PostRequest.getPostString(opde.getFunctionName(),requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER,request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);

				InPacketappreciationSubEntity rp = getInPacketEntity(opde.getFunctionName(),response.toString());
				if (praseResult(rp)) {
					
					// The bill number from a successful reply is passed to requestCashier on the
					// UI thread.
					final String billNo=rp.getResponsebody().getBillNo();
					rp.getResponsebody().getOrderNo();
					runOnUiThread(new Runnable(){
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
	 * Holds the contact's display name first, then each phone number in turn, so only the last
	 * number read remains.
	 */
	private String selectNoticePhoneStr="";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the contact pick started from notice_img.
		if(resultCode ==RESULT_OK){
			switch (requestCode) {
			case 1:
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				// Reads the picked contact's row through an activity-managed cursor to get its
				// display name and ID.
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToFirst();
				if (cursor.moveToFirst()) {

					selectNoticePhoneStr = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					// 获得DATA表中的电话号码，条件为联系人ID,因为手机号码可能会有多个
					Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
					while (phone.moveToNext()) {
						selectNoticePhoneStr = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						// 因为每个联系人可能有多个电话号码，所以需要遍历
						String p = "-";
						// Strips hyphens and then spaces, so "138-0013 8000" becomes
						// "13800138000".
						selectNoticePhoneStr =  selectNoticePhoneStr.replaceAll(p, "");
						String phoneStr = " ";
						selectNoticePhoneStr =  selectNoticePhoneStr.replaceAll(phoneStr, "");
						// Each number overwrites the field, so a contact with several numbers
						// leaves the last one shown.
						notice.setText(selectNoticePhoneStr);
					}
					phone.close();
				} else {
					// Reached when the contact cursor has no row; the message asks the user to
					// enable the contacts-read permission.
					showDialogTip("请开启读取联系人权限");
				}
				break;
			
			default:
				break;
			}
		}
		
	}

}
