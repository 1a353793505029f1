/*
 * Renders one savings-card row in a list. It fills a recycled row layout through a cached
 * ViewHolder with the holder name, bank logo and name, card number, preferred-withdrawal marker
 * and card status. Tapping the marker sends a POST request that flips the card's use type through
 * the hosting activity. The response then updates the shared card entity and calls the registered
 * listener so the list can redraw. Only card index 0 with status "00" gets the change button.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.InPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.base.Item;
import com.gallatix.bank.widget.adapter.MyListAdapter;

/**
 * 显示已经添加的银行卡信息
 */
public class chuxuBankItem implements Item {
	
	/**
	 * Card data shown in the row. The request response changes its use type, and the next getView
	 * reads that new value.
	 */
	private BankCardListEntity BCEntity;
	/**
	 * Index of the card in the list; only 0 gets an active change button.
	 */
	private int cardNumber;
	/**
	 * Bank information that provides the logo URL and bank name.
	 */
	private BankListBean beanData;
	private Context mContext;
	/**
	 * Stays null until setOnCleanListener is called. A response calls it without a null check, so
	 * it must be set before the marker can be tapped.
	 */
	private OnDefaultBankClickListenerB listener = null;
	public interface OnDefaultBankClickListenerB{
		public void onChangeUserTypeListener();
	}
	public BankCardListEntity getBCEntity() {
		return BCEntity;
	}


	/**
	 * Caches the row's child views in the row's tag, so recycled rows skip the findViewById calls.
	 */
	static class ViewHolder {
		public TextView auth;
		public SimpleDraweeView banIcon;
		public TextView bankName;
		public TextView bankNumber;
		public TextView bankUserName;
		public TextView bankType;
		public ImageView defaultBank;
		public TextView defaultBankText;
		public TextView station;
	}

	public chuxuBankItem(Context context, BankCardListEntity BCEntity,BankListBean bean,int cardNumber) {
		mContext = context;
		this.BCEntity = BCEntity;
		beanData = bean;
		this.cardNumber = cardNumber;
	}
	
	/**
	 * Returns this so the listener can be set while the item is being built.
	 */
	public chuxuBankItem setOnCleanListener(OnDefaultBankClickListenerB onDefaultBankClickListenerB){
		listener = onDefaultBankClickListenerB;
		return this;
	}

	@Override
	public int getViewType() {
		// The adapter uses this value to choose which recycled views can be passed back into
		// getView.
		return MyListAdapter.RowType.CREDIT_BANK.ordinal();
	}

	

	@Override
	public View getView(final LayoutInflater inflater, View convertView, int position) {
		final ViewHolder viewH;
		// Inflates a new row only when nothing is recycled. A reused row keeps its old text,
		// listeners and enabled state, so every field below is set again on each call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bank_card_new_adapter_item,
					null);
			viewH =new ViewHolder();
			  viewH.banIcon =(SimpleDraweeView) convertView.findViewById(R.id.simple_new_bank_card_adapter_item_image);
			viewH.bankName = (TextView) convertView
					.findViewById(R.id.bank_card_adapter_item_bank_name);
			viewH.bankType = (TextView) convertView
					.findViewById(R.id.bank_card_adapter_item_bank_card_type);
			viewH.bankNumber = (TextView) convertView
					.findViewById(R.id.bank_card_adapter_item_bank_card_number);
			viewH.bankUserName = (TextView) convertView
					.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
			viewH.auth = (TextView) convertView.findViewById(R.id.auth);
			viewH.defaultBank = (ImageView) convertView
					.findViewById(R.id.sys_radio_image);
			viewH.defaultBankText = (TextView) convertView
					.findViewById(R.id.sys_radio_text);
			viewH.station = (TextView)convertView.findViewById(R.id.bank_card_adapter_item_bank_state);
			convertView.setTag(viewH);
		} else {
			viewH = (ViewHolder) convertView.getTag();
		}
		String bankUserNameStr = this.BCEntity.getCardHolder();
		viewH.bankUserName.setText(bankUserNameStr);
		viewH.auth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CommonUtils.showToast("暂不支持储蓄卡认证");
			}
		});
		if (beanData.getBankLogo() != null&&!beanData.getBankLogo().equals("")) {
			Picasso.with(mContext.getApplicationContext())
			.load(
					beanData.getBankLogo())
			.error(R.drawable.bank_default)
			.into(viewH.banIcon);

		}else{
			viewH.banIcon.setImageURI(Uri.parse("res://"+BankApp.getApp().getApplicationInfo().packageName+"/"+R.drawable.bank_default));
		}
		
		viewH.bankName.setText(beanData.getBankName());
		viewH.bankType.setText("储蓄卡");
		viewH.bankNumber.setText(BCEntity.getCardNo());
		Resources resource = mContext.getResources();
		// "01" marks the preferred withdrawal card, and any other value shows the unselected
		// state. A null use type would throw here.
		if (BCEntity.getUseType().equals("01")) {
			viewH.defaultBank.setBackgroundResource(R.drawable.gou);
			viewH.defaultBankText.setText("首选取现卡");
			ColorStateList csl = resource
					.getColorStateList(R.color.credit_card_color02);
			if (csl != null) {
				viewH.defaultBankText.setTextColor(csl);
			}

		} else {
			viewH.defaultBank.setBackgroundResource(R.drawable.nogou);
			viewH.defaultBankText.setText("设置首选取现卡");
			ColorStateList csl = resource
					.getColorStateList(R.color.credit_card_color00);
			if (csl != null) {
				viewH.defaultBankText.setTextColor(csl);
			}
		}
		// Status "00" on card 0 gives an enabled "更换" button. Status "01" shows "审核中". Any other
		// status, or an empty one, leaves the field blank and disabled.
		String cardStatus = BCEntity.getCardStatus();
		if(!TextUtils.isEmpty(cardStatus)){
			if(cardStatus.equals("00")){
				if(cardNumber == 0){
					viewH.station.setText("更换");
					viewH.station.setEnabled(true);
					viewH.station.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The change screen opens with addcardischange set to 1 only when the
							// cert status is "1"; otherwise only a toast is shown.
							String certStatus = BusinessFactory.getUserInstance().getUserInformation().getCertStatus();
							if(certStatus.equals("1")){
								Intent intent = new Intent(mContext,StoreRNSuperAttSaveActivity.class);
								intent.putExtra("addcardischange", 1);
								mContext.startActivity(intent);
							}else{
								CommonUtils.showToast("添加储蓄卡要求实名认证");
							}
						}
					});
				}else{
					viewH.station.setEnabled(false);
					viewH.station.setText("");
				}
			}else if(cardStatus.equals("01")){
				viewH.station.setEnabled(false);
				viewH.station.setText("审核中");
			}else{
				viewH.station.setEnabled(false);
				viewH.station.setText("");
			}
		}else{
			viewH.station.setEnabled(false);
			viewH.station.setText("");
		}
		viewH.defaultBank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Requests the opposite use type: "00" asks for "01", and any other value, "01"
				// included, asks for "00".
				reuqestSetBankCardUse(BCEntity.getUseType().equals("00")?"01":"00");
			}
		});
		return convertView;
	}
	private void reuqestSetBankCardUse(final String useType){
		// mContext must be an AbsContentActivity, since the cast fails for any other Context. The
		// null check only catches a null context.
		final AbsContentActivity activity = (AbsContentActivity)mContext;
		if(activity !=null){
			//请求数据
			activity.showProgress(null);
			final OutPacketsetBankCardUseEntity outPacket = new OutPacketsetBankCardUseEntity();
			outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
			outPacket.setCardSeq(BCEntity.getCardSeq());
			outPacket.setUseType(useType);
			//请求接口
			Requestsecurity requestsecurity=new Requestsecurity();
			// Builds the POST body from the packet's function name, a security object and the
			// filled out packet, which holds the login ID, card sequence and requested use type.
			String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
			
			activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					activity.dismissDialog();
					LogFactory.d("test", "response"+response);
					InPacketsetBankCardUseEntity rp = (InPacketsetBankCardUseEntity) activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
					// On success the entity takes the requested type. On failure it is reset to
					// "00", whatever it was before. The listener runs in both cases so the row
					// redraws.
					if (activity.praseResult(rp)) {
						activity.showToast(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip04));
						BCEntity.setUseType(useType);
					}else{
						BCEntity.setUseType("00");
					}
					listener.onChangeUserTypeListener();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// A network error only closes the progress dialog and reports the error. The
					// entity stays unchanged and the listener is not called.
					activity.dismissDialog();
					activity.praseVolleyError(error);
				}
			});
		}
	}


}
