/*
 * Shows a list of bank cards. In type 0 it also adds one extra entry whose bank name is the
 * localized marker text, and that entry is drawn as an add-card row. Every other row shows the
 * card's details and a check control. Changing the check control posts a request to set that
 * card's use type. On success it rewrites the use type of every card in the shared list, then
 * rebuilds the rows. The check controls are collected while rows are built and are dropped on each
 * data-set change. The requests need the context to be an AbsContentActivity.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.InPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.store.StoreAddBankCardActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.ArrayList;

public class StoreBankCardNewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BankCardinfo> cardsInfo;
	/**
	 * 0 appends the add-card entry; 1, or any other value, leaves the list as given.
	 */
	private int mType = 0;
	/**
	 * The same text serves as the bank name of the add-card entry and as the marker that getView
	 * tests, so any card with this exact bank name is drawn as the add row.
	 */
	private final static String defulat = ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);
	/**
	 * Filled by getView with one control per row built, and replaced with an empty list by
	 * notifyDataSetChanged.
	 */
	private ArrayList<RadioCheckTextSmallView> checkTextSmallViews;

	public StoreBankCardNewAdapter(Context context,
			ArrayList<BankCardinfo> bankInfos, int type) {
		this.context = context;
		this.cardsInfo = bankInfos;
		mType = type;
		// A null list becomes an empty one, so getCount and the append still work. A non-null list
		// is kept by reference, so the appended entry and later use-type updates change the
		// caller's list.
		if (this.cardsInfo == null) {
			this.cardsInfo = new ArrayList<BankCardinfo>();
		}
		checkTextSmallViews = new ArrayList<RadioCheckTextSmallView>();
		// bankinfo的最后一元素一定是添加一张银行卡的元素,则如果bankinfos里不含有最后的元素，则在最后添加上数据
		initListByType();
	}

	/**
	 * Scans for an entry already named with the marker and appends one only if none is found.
	 * Because of this, the repeated calls from notifyDataSetChanged never add a second add-card
	 * row.
	 */
	private void initListByType() {
		if (mType == 0) {
			// 设置提现卡

			boolean isHaveTail = false;
			for (BankCardinfo info : cardsInfo) {
				if (info.getBankName().equals(defulat)) {
					// 存在尾部标志，不需要再添加，退出循环
					isHaveTail = true;
					break;
				}
			}
			if (!isHaveTail) {
				BankCardinfo bankCardinfo = new BankCardinfo();
				bankCardinfo.setBankName(defulat);
				cardsInfo.add(bankCardinfo);
				LogFactory.e("initListByType", ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip03));
			}

		} else if (mType == 1) {

			// 该类型不添加尾部的添加卡项
		}
	}

	@Override
	public int getCount() {
		return cardsInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return cardsInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// convertView is ignored: each call inflates a fresh row, either the add row or a card
		// row, chosen by comparing the bank name with the marker.
		if (defulat.equals(cardsInfo.get(position).getBankName())) {
			// 代表是最后一个添加银行卡的按钮

			view = LayoutInflater.from(context).inflate(
					R.layout.bank_card_adapter_last_item, null);

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The add screen opens only when the user's cert status is exactly "1"; any
					// other status only shows a toast.
					if (!BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")) {
						CommonUtils.showToast("添加储蓄卡要求实名认证");
					} else {

						context.startActivity(new Intent(context,
								StoreAddBankCardActivity.class));
					}

				}
			});
			
		} else {

			view = LayoutInflater.from(context).inflate(
					R.layout.bank_card_new_adapter_item, null);
			RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.head);
			ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_middle_layout);

			int[] array = new int[] { R.drawable.text_white_gallatix };
			ViewGroup main_view = null;
			main_view = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_bg);

			main_view.setBackgroundDrawable(context.getResources().getDrawable(array[0]));
			ImageView imageView = (ImageView) view.findViewById(R.id.bank_card_adapter_item_image);
			TextView textView = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_name);
			TextView cardType = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_type);
			TextView cardNum = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_number);
			TextView cardUserName = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);

			// These long-click listeners return false, so the long press is reported as not
			// handled.
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});
			textView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});
			cardType.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});
			cardNum.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});
			cardUserName.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});

			String userName = cardsInfo.get(position).getCardHolder();
			cardUserName.setText(userName);
			TextView auth = (TextView) view.findViewById(R.id.auth);
			
			auth.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CommonUtils.showToast("暂不支持储蓄卡认证");
				}
			});
			RadioCheckTextSmallView ifDefaultEnchash = (RadioCheckTextSmallView) view.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
			// The control's current state is flipped by hand. A checked control is set false and
			// "01" is sent; an unchecked one is set true and "00" is sent. The row position
			// captured here picks the card.
			ifDefaultEnchash.setOnchange(new RadioCheckTextSmallView.OnChangeRadioCheck() {
				
				@Override
				public void valueChange(RadioCheckTextSmallView view) {
					if (view.isChecked()) {//转为false
						view.setChecked(false);
						reuqestSetBankCardUse(view, "01", position);
					}else{//转为true
						view.setChecked(true);
						reuqestSetBankCardUse(view, "00", position);
					}
				}
			});
			// Each call to getView appends here, so a row drawn twice is listed twice until the
			// next notifyDataSetChanged.
			checkTextSmallViews.add(ifDefaultEnchash);
			if (cardsInfo.get(position).getDrawable() == null
					|| cardsInfo.get(position).getDrawable().equals("")) {
				imageView.setImageURI(Uri.parse("res://"
						+ BankApp.getApp().getApplicationInfo().packageName
						+ "/" + R.drawable.bank_default));
			} else {
				Uri uri = Uri.parse(cardsInfo.get(position).getDrawable());
				imageView.setImageURI(uri);
			}

			textView.setText(cardsInfo.get(position).getBankName());
			cardType.setText(cardsInfo.get(position).getBankCardType());
			cardNum.setText(cardsInfo.get(position).getBankNumber());
			// The control's state comes from the data: "01" shows checked, anything else
			// unchecked, so the rebuild after a request shows the server-confirmed state.
			if (cardsInfo.get(position).getUseType().equals("01")) {
				ifDefaultEnchash.setChecked(true);
			} else {
				ifDefaultEnchash.setChecked(false);
			}

		}

		return view;
	}

	/**
	 * Restores the add-card entry if a changed list lost it, then runs the base notify, so the
	 * observers count the entry. It also drops the collected checkboxes so that the rebuilt rows
	 * register again.
	 */
	@Override
	public void notifyDataSetChanged() {
		initListByType();
		super.notifyDataSetChanged();
		checkTextSmallViews = new ArrayList<RadioCheckTextSmallView>();
	}

	public ArrayList<RadioCheckTextSmallView> getCheckTextSmallViews() {
		return checkTextSmallViews;
	}

	/**
	 * Shows progress, builds the request from the login ID, the card sequence at index and the use
	 * type, then posts it to the user module. Both the response path and the error path hide the
	 * progress.
	 */
	private void reuqestSetBankCardUse(final RadioCheckTextSmallView view, final String useType, final int index){
		// The cast assumes the adapter was built with an AbsContentActivity context.
		final AbsContentActivity activity = (AbsContentActivity) context;
		if(activity!=null){
			try {
				activity.showProgress(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip02));
				
				final OutPacketsetBankCardUseEntity outPacket=new OutPacketsetBankCardUseEntity();
				outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
				outPacket.setCardSeq(cardsInfo.get(index).getCardSeq());
				outPacket.setUseType(useType);
		
				Requestsecurity requestsecurity = new Requestsecurity();
				String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
				activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
					
					@Override
					public void onResponse(String response) {
						activity.dismissDialog();
						LogFactory.d("test", "response"+response);
						InPacketsetBankCardUseEntity rp= activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
						if(activity.praseResult(rp)){
							activity.showToast(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip04));
							// All entries, the add-card entry included, are first reset to "00"
							// and not default, and then the one at index takes the requested type.
							// For example, with three cards, a success for index 1 with "01"
							// leaves cards 0 and 2 on "00" and card 1 on "01".
							for(int i=0;i<cardsInfo.size();i++){
								cardsInfo.get(i).setDefaultEnchashCard(false);
								cardsInfo.get(i).setUseType("00");
							}
							if("00".equals(useType)){
								cardsInfo.get(index).setDefaultEnchashCard(false);
								cardsInfo.get(index).setUseType("00");
							}else{
								cardsInfo.get(index).setDefaultEnchashCard(true);
								cardsInfo.get(index).setUseType("01");
							}
						}else{
							// A failed result unchecks the control directly; the data is left
							// unchanged.
							view.setChecked(false);
						}
						// This runs on both outcomes, so every row is rebuilt from cardsInfo and
						// the control states are drawn from the stored use types.
						notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						view.setChecked(false);
						activity.dismissDialog();
						activity.praseVolleyError(error);
					}
				});
			} catch (Exception e) {
				// Any exception while the request is being built only hides the progress dialog.
				activity.dismissDialog();
			}
		}
	}
}
