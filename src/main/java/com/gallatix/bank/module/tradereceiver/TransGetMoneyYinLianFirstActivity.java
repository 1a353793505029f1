/*
 * Lets the user enter a card number for a pending receipt, checks the card with the server and
 * moves on to the second step when the answer allows it. On every resume it fetches a bank list,
 * stores it in bankList and shows it in a popup when the check text is tapped. The amount, type,
 * date, feetype and billNo extras from the launching intent are kept in fields and passed on
 * unchanged. Along with them go the trimmed card number and the validation body as Gson JSON. The
 * isShow flag keeps the ll_showornot panel and the arrow rotation in step across three click
 * handlers.
 */
package com.gallatix.bank.module.tradereceiver;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhbankcardvalid.InPacketbankCardValidBody;
import com.gallatix.bank.entity.transcode.ejyhbankcardvalid.InPacketbankCardValidEntity;
import com.gallatix.bank.entity.transcode.ejyhbankcardvalid.OutPacketbankCardValidEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.OutPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.List;

/**
 * 银联收款界面
 */
public class TransGetMoneyYinLianFirstActivity extends AbsContentActivity implements OnClickListener {

	private Button btn_transgetmoney_add;
	private EditText et_cardnum;
	private TextView tv_transgetmone_check;
	private TextView tv_transgetmoney_transamount;
	private TextView tv_transgetmoney_transdate;
	private TextView tv_transgetmoney_transtype;
	/**
	 * These four, with billNo, come from the launching intent's extras and are copied as they are
	 * into the intent that starts the second step.
	 */
	private String amount;
	private String type;
	private String date;
	private String feetype;
	
	private String billNo;
	View view;
	private ImageView img_icondown;
	PopupWindow popupWindow;
	private LinearLayout ll_trans_money;
	private LinearLayout ll_showornot;
	/**
	 * True while ll_showornot is visible and the arrow sits at 180 degrees. Every toggle path sets
	 * the visibility, the animation and this flag together, or the panel and arrow would drift
	 * apart.
	 */
	private boolean isShow = false;
	/**
	 * Null until a bank-list response succeeds. The adapter counts null as an empty list.
	 */
	private List<BankListBean> bankList;
	/**
	 * Holds the last card-validation response body, which is serialized and forwarded on success.
	 */
	private InPacketbankCardValidBody body;
	private LinearLayout ll_img;

	@Override
	protected void installViews() {
		setContentView(R.layout.activity_transgetmoney_yl_first);
		et_cardnum = (EditText) findViewById(R.id.et_cardnum);
		// Caps the card number input at 19 characters.
		EditTextUtil.controlEditTextInputLength(et_cardnum, 19);
		tv_transgetmoney_transamount = (TextView) findViewById(R.id.tv_transgetmoney_transamount);
		tv_transgetmoney_transtype = (TextView) findViewById(R.id.tv_transgetmoney_transtype);
		tv_transgetmoney_transdate = (TextView) findViewById(R.id.tv_transgetmoney_transdate);
		ll_trans_money = (LinearLayout) findViewById(R.id.ll_trans_money);
		ll_showornot = (LinearLayout) findViewById(R.id.ll_showornot);
		ll_img = (LinearLayout) findViewById(R.id.ll_img);
		img_icondown = (ImageView) findViewById(R.id.img_icondown);
		btn_transgetmoney_add = (Button) findViewById(R.id.btn_transgetmoney_add);
		tv_transgetmone_check = (TextView) findViewById(R.id.tv_transgetmone_check);
		if (getIntent() != null) {
			Intent intent = getIntent();
			amount = intent.getStringExtra("amount");
			type = intent.getStringExtra("type");
			date = intent.getStringExtra("date");
			feetype = intent.getStringExtra("feetype");
			
			billNo = intent.getStringExtra("billNo");

			// String concatenation turns a missing amount extra into the text "null元".
			tv_transgetmoney_transamount.setText(amount + "元");
			tv_transgetmoney_transtype.setText(type);
			tv_transgetmoney_transdate.setText(date);
		}
		
		ll_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When open, hide the panel and turn the arrow from 180 to 360, which looks the
				// same as 0. When closed, show it and turn the arrow from 0 to 180. Both take 300
				// ms.
				if (isShow) {
					ll_showornot.setVisibility(View.GONE);
					ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 180f, 360f);
					animator3.setDuration(300).start();
					isShow = false;
				} else {
					ll_showornot.setVisibility(View.VISIBLE);
					ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 0f, 180f);
					animator3.setDuration(300).start();
					isShow = true;
				}
			}
		});
		// Tapping the open panel only closes it, with the same reverse rotation as the toggle.
		ll_showornot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				ll_showornot.setVisibility(View.GONE);
				ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 180f, 360f);
				animator3.setDuration(300).start();

				isShow = false;
			}
		});
	}

	@Override
	protected void registerEvents() {
		btn_transgetmoney_add.setOnClickListener(this);
		tv_transgetmone_check.setOnClickListener(this);
		ll_trans_money.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs on every resume, the list is fetched again each time the screen comes
		// back into view, for example after returning from the second step.
		initData();
	}

	private void initData() {
		// The progress dialog is dismissed only inside the success listener below.
		showProgress(getResources().getString(R.string.wating));
		final OutPacketgetBankListEntity outPacket = new OutPacketgetBankListEntity();
		// The bank type code is sent exactly as given.
		outPacket.setBankType("3166");
		Requestsecurity requestsecurity = new Requestsecurity();
		// The same function name is used later to decode the reply, which keeps the request and
		// the parse paired.
		String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(Method.POST, Contant.MODULE_USER, map, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();// dismiss progressdialog.
				LogFactory.d("test", "response" + response);
				InPacketgetBankListEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
				// bankList is replaced only when both the response body and its list are non-null.
				// Otherwise the list from an earlier fetch stays in use.
				if (praseResult(rp)) {
					if (rp.getResponsebody() != null && rp.getResponsebody().getBankList() != null) {
						bankList = rp.getResponsebody().getBankList();
					}
				}
			}
		});

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("收款");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Runs the same open/close toggle as the ll_img handler.
		case R.id.ll_trans_money:
			if (isShow) { // 恢复关闭状态
				ll_showornot.setVisibility(View.GONE);
				ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 180f, 360f);
				animator3.setDuration(300).start();
				isShow = false;
			} else {  // 切换到显示状态
				ll_showornot.setVisibility(View.VISIBLE);
				ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 0f, 180f);
				animator3.setDuration(300).start();
				isShow = true;
			}
			break;
		case R.id.tv_transgetmone_check: // 查看银行卡列表
			// The popup shows whatever bankList holds at tap time, so it is empty if no fetch has
			// succeeded yet.
			showList(v);
			break;

		case R.id.btn_transgetmoney_add:
			gotoSecond();
			break;
		default:
			break;
		}
	}

	private void showList(View v) {
		View view2 = LayoutInflater.from(this).inflate(R.layout.activity_transgetmoney_yl_cardlist, null);
		ListView lv_select = (ListView) view2.findViewById(R.id.iv_transgetmoney);
		TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
		tv_title.setText("银行卡列表");
		TextView tv_trans_newcard = (TextView) view2.findViewById(R.id.tv_trans_newcard);
		tv_trans_newcard.setText("知道了");
		tv_trans_newcard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
		// The adapter reads the bankList field directly on each call rather than a snapshot.
		MyAdapter adapter = new MyAdapter();
		lv_select.setAdapter(adapter);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// The popup is 90% of the screen width and two thirds of its height. A 1080x1920 screen
		// gives 972x1280.
		popupWindow = new PopupWindow(view2, screenWidth * 9 / 10, screenHeight * 2 / 3);
		// 获取焦点
		popupWindow.setFocusable(true);
		// With a background drawable set, the focusable popup can close on an outside touch or on
		// back.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 点击外部时关闭弹窗
		popupWindow.setOutsideTouchable(true);
		// 背景颜色渐变
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity window to 70% alpha while the popup is up. The dismiss listener
		// restores it to 1.
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			/**
			 * 当PopupWindow消失的时候是背景变亮
			 */
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1;
				getWindow().setAttributes(lp);
			}
		});
		// Centered in the window that holds v, with no offset.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * Kept in each row's tag so recycled rows reuse the looked-up views instead of calling
	 * findViewById again.
	 */
	static class ViewHolder {
		private TextView tv_trans_list_bankname;
		private ImageView img_trans_list_bankicon;
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return bankList == null ? 0 : bankList.size();
		}

		@Override
		public Object getItem(int position) {
			return bankList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.activity_transgetmoney_yl_cardlist_item, null);
				// The ll_trans_under section is hidden once, when a row is first inflated.
				// Recycled rows keep that state.
				convertView.findViewById(R.id.ll_trans_under).setVisibility(View.GONE);
				holder = new ViewHolder();
				holder.img_trans_list_bankicon = (ImageView) convertView.findViewById(R.id.img_trans_list_bankicon);
				holder.tv_trans_list_bankname = (TextView) convertView.findViewById(R.id.tv_trans_list_bankname);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			BankListBean bankListBean = bankList.get(position);
			holder.tv_trans_list_bankname.setText(bankListBean.getBankName());
			return convertView;
		}
	}

	/**
	 * 第二步 绑定银行卡
	 */
	private void gotoSecond() {
		// check() stops the request and shows a toast when the trimmed field is empty.
		if (check()) {
			showProgress(getResources().getString(R.string.wating));
			final OutPacketbankCardValidEntity outPacket = new OutPacketbankCardValidEntity();
			outPacket.setCardNo(et_cardnum.getText().toString().trim());
			// Appending "" turns the member code into a String, whatever its type.
			outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
			Requestsecurity requestsecurity = new Requestsecurity();
			String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
			LogFactory.d("test", "body:" + Contant.MODULE_USER);
			startDoHttp(Method.POST, Contant.MODULE_USER, map, new Listener<String>() {
				@Override
				public void onResponse(String response) {
					dismissDialog();// dismiss progressdialog.
					LogFactory.d("test", "response" + response);
					InPacketbankCardValidEntity rp = getInPacketEntity(outPacket.getFunctionName(),
							response.toString());
					if (praseResult(rp)) {
						body = rp.getResponsebody();
						if (body != null) {
							// Bind types "1" and "2" show the same toast and stop here.
							if ("1".equals(body.getBindType())) { // 此银行卡已经绑定，无需绑定
								CommonUtils.showToast("该卡已被绑定");
							} else if ("2".equals(body.getBindType())) { // 用户银行卡绑定重复
								CommonUtils.showToast("该卡已被绑定");
							} else if (body != null && body.getCardType().equals("02")) {
								Gson gson = new Gson();
								// The whole body is passed as JSON under "body", with showflag set
								// to "noshow", for the second activity to read.
								String string = gson.toJson(body);
								startActivity(
										new Intent(mContext, TransGetMoneyYinLianSecondActivity.class)
												.putExtra("amount", amount)
												.putExtra("type", type)
												.putExtra("date", date)
												.putExtra("feetype", feetype)
												.putExtra("cardnum", et_cardnum.getText().toString().trim())
												.putExtra("showflag", "noshow").putExtra("body", string)
												.putExtra("billNo", billNo)
										);
							} else {
								showToast("请输入正确的信用卡卡号");
							}
						}
					}
				}
			});

		}
	}

	private boolean check() {
		// A number made only of spaces counts as empty here, because the text is trimmed before
		// the comparison.
		if ("".equals(et_cardnum.getText().toString().trim())) {
			showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip06));
			return false;
		}
		return true;
	}

}
