/*
 * Lists a user's stored bank cards and lets the main list switch the default withdrawal card. In
 * type 0 a marker entry, whose bank name is the tip01 string, is kept at the end of the list; it
 * renders as an "add card" row that opens StoreAddBankCardActivity. Other rows show the logo,
 * name, type and number, a background color that cycles by position, and a disabled radio showing
 * the default flag. Tapping the middle area of a non-default card posts a set-card-use request
 * through the hosting AbsContentActivity. The reply updates the default flags and refreshes the
 * list. Radio views are collected as rows bind, and the collection is reset on each
 * notifyDataSetChanged.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.ArrayList;

public class StoreBankCardAdapter extends BaseAdapter {
	
	private Context context;
	
	/**
	 * A null list is replaced by an empty one. Because the marker entry is added to this same
	 * list, a list passed in by the caller gains the marker too.
	 */
	private ArrayList<BankCardinfo> cardsInfo;
	
	/**
	 * Type 0 adds the marker row and allows switching the default; type 1 adds neither.
	 */
	private int mType;
	
	/**
	 * Marker bank name, read once when the class loads; any card whose name equals it is drawn as
	 * the add-card row.
	 */
	private final static String defulat = ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);
	
	/**
	 * Filled in bind order by getView and replaced with an empty list after every
	 * notifyDataSetChanged.
	 */
	private ArrayList<RadioCheckTextSmallView> checkTextSmallViews;
	
	
	public StoreBankCardAdapter(Context context,ArrayList<BankCardinfo> cardsInfo,int type){
		this.context = context;
		this.cardsInfo = cardsInfo;
		this.mType = type;
		if(this.cardsInfo == null){
			this.cardsInfo = new ArrayList<BankCardinfo>();
		}
		checkTextSmallViews = new ArrayList<RadioCheckTextSmallView>();
		initListByType();
	}
	
	/**
	 * Checks for an existing marker before appending, so repeated calls from notifyDataSetChanged
	 * add it only once. Each real card's bank name must be non-null for this equals call.
	 */
	private void initListByType(){
		if(mType == 0){
			boolean isHaveTail = false;
			for(BankCardinfo info : cardsInfo){
				if(info.getBankName().equals(defulat)){
					isHaveTail = true;
					break;
				}
			}
			
			if(!isHaveTail){
				BankCardinfo bankCardinfo = new BankCardinfo();
				bankCardinfo.setBankName(defulat);
				// Appended at the end, so the add-card row is the last row as long as nothing is
				// added after it.
				cardsInfo.add(bankCardinfo);
				LogFactory.e("initListByType", ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip03));
			}
		
			}else if(mType == 1){
				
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
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		
		// Rows are never recycled: each call inflates a new view, because the marker and card rows
		// use different layouts.
		View view = null;
		// Calling equals on the constant lets a card with a null bank name fall through to a
		// normal card row.
		if(defulat.equals(cardsInfo.get(position).getBankName())){
			view = LayoutInflater.from(context).inflate(R.layout.bank_card_adapter_last_item, null);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,StoreAddBankCardActivity.class));
					
				}
			});
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.bank_card_adapter_item, null);
			
			final ViewGroup middleLayout = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_middle_layout);
			
			int[] colors = {R.drawable.text_pink_gallatix,R.drawable.text_orange_gallatix,R.drawable.text_yelloe_gallatix,R.drawable.text_blue_gallatix};
			
			ViewGroup group = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_bg);
			
			// 4 - position % 4 gives 4, 3, 2, 1 for positions 0 to 3. So position 0 is blue, 1
			// yellow, 2 orange, 3 pink, and position 4 starts again at blue.
			switch(4-position%4){
			case 1:group.setBackgroundDrawable(context.getResources().getDrawable(colors[0]));break;
			case 2:group.setBackgroundDrawable(context.getResources().getDrawable(colors[1]));break;
			case 3:group.setBackgroundDrawable(context.getResources().getDrawable(colors[2]));break;
			case 4:group.setBackgroundDrawable(context.getResources().getDrawable(colors[3]));break;
			}	
			
			SimpleDraweeView banIcon = (SimpleDraweeView) view.findViewById(R.id.simple_wallet_bank_card_adapter_item_image);
			
			TextView bankName = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_name);
			
			TextView bankType = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_type);
			
			TextView bankNumber = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_number);

			RadioCheckTextSmallView ifDefaultEnchash = (RadioCheckTextSmallView) view.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
			// The radio cannot be toggled directly; its state comes only from the card data and
			// from the request handlers.
			ifDefaultEnchash.setEnabled(false);
			//仅主列表中的非默认卡可点击设为默认提现卡
			if(!cardsInfo.get(position).isDefaultEnchashCard() && mType ==0){
				middleLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mType == 0 && 
								checkTextSmallViews != null && middleLayout.getChildCount() == 3){
							RadioCheckTextSmallView view = (RadioCheckTextSmallView) middleLayout.getChildAt(2);
							// A request is sent only when the radio is not already checked.
							if(!view.isChecked()){
								view.setChecked(false);
								reuqestSetBankCardUse(view);
							}
							
						}
					}
				});
			}
			
			// The radio view carries its card position as a tag, which the request uses to find
			// its card.
			ifDefaultEnchash.setTag(R.id.bank_card_adapter_item_bank_card_ifdefault, position);
			// Every bind adds another entry, so the list grows with scrolling until the next
			// notifyDataSetChanged replaces it.
			checkTextSmallViews.add(ifDefaultEnchash);
			
			// An empty or missing drawable URL falls back to the bundled default bank image.
			if(cardsInfo.get(position).getDrawable() != null && !cardsInfo.get(position).getDrawable().equals("")){
				Uri uri = Uri.parse(cardsInfo.get(position).getDrawable());
				banIcon.setImageURI(uri);
			}else{
				banIcon.setImageURI(Uri.parse("res://"+BankApp.getApp().getApplicationInfo().packageName+"/"+R.drawable.bank_default));
			}
			
			bankName.setText(cardsInfo.get(position).getBankName());
			
			bankType.setText(cardsInfo.get(position).getBankCardType());
		
			bankNumber.setText(cardsInfo.get(position).getBankNumber());
			
			ifDefaultEnchash.setChecked(cardsInfo.get(position).isDefaultEnchashCard());	
		}

		return view;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// The marker is restored before the base class notifies, so the refreshed count includes
		// it. The radio list is cleared afterwards so the rebind fills it again.
		initListByType();
		super.notifyDataSetChanged();
		checkTextSmallViews = new ArrayList<RadioCheckTextSmallView>();
	}
	
	public ArrayList<RadioCheckTextSmallView> getCheckTextSmallViews(){
		// Returns the live list, so callers see later additions and lose it on the next reset.
		return checkTextSmallViews;
	}
	
	private void reuqestSetBankCardUse(final RadioCheckTextSmallView view){
		final AbsContentActivity activity = (AbsContentActivity)context;
		// The row position stored as a tag when the row was bound picks both the card sent in the
		// request and the card marked default on success.
		final int tempIndex = (Integer) view.getTag(R.id.bank_card_adapter_item_bank_card_ifdefault);
		if(activity != null){
			activity.showProgress(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip02));
			final OutPacketsetBankCardUseEntity outPacket = new OutPacketsetBankCardUseEntity();
			outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
			outPacket.setCardSeq(cardsInfo.get(tempIndex).getCardSeq());
			outPacket.setUseType("01");
			Requestsecurity requestsecurity = new Requestsecurity();

			String map = PostRequest.getPostString(
					outPacket.getFunctionName(), requestsecurity, outPacket);
			activity.startDoHttp(Request.Method.POST,Contant.MODULE_USER,map, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					// The progress dialog is closed first, whatever the reply.
					activity.dismissDialog();
					LogFactory.d("test", "response"+response);
					InPacketsetBankCardUseEntity rp = activity
							.getInPacketEntity(
									outPacket.getFunctionName(),
									response.toString());
					if(activity.praseResult(rp)){
						activity.showToast(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip04));
						// On success exactly the card at the request's position becomes the
						// default, and all others are cleared.
						for(int i =0;i<cardsInfo.size();i++){
							if(i == tempIndex){
								cardsInfo.get(i).setDefaultEnchashCard(true);
							}else{
								cardsInfo.get(i).setDefaultEnchashCard(false);
							}
						}
					}else{
						// A rejected reply leaves the radio unchecked.
						view.setChecked(false);
					}
					// Runs on success and on rejection alike, rebuilding every row from the card
					// flags.
					notifyDataSetChanged();
				}
				
			},new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// On a network or HTTP error the radio is unchecked and the dialog closed, and
					// the hosting activity interprets the Volley error.
					view.setChecked(false);
					activity.dismissDialog();
					activity.praseVolleyError(error);
				}
				
			});
		}
	}

}
