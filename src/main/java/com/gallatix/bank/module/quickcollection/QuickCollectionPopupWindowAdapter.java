/*
 * Adapter for a popup list of bank cards. Each row shows the bank logo, the bank name with the
 * last four characters of the card number, and the card holder. getView finds the bank by the
 * card's orgNo in BankListEntity.getBankList. It falls back to the bank_default drawable when the
 * bank has no logo.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

public class QuickCollectionPopupWindowAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Backing list. getCount, getItem and getView all read it by position.
	 */
	private List<BankCardListEntity> beans;
	public QuickCollectionPopupWindowAdapter(Context context,
											 List<BankCardListEntity> beans) {
		this.context = context;
		this.beans = beans;

	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View view=LayoutInflater.from(context).inflate(R.layout.module_quick_get_popupwindow_item, null);
		ImageView quick_get_item_image=(ImageView) view.findViewById(R.id.quick_get_item_image);
		TextView quick_get_item_bankname_num=(TextView) view.findViewById(R.id.quick_get_item_bankname_num);
		TextView quick_get_item_username=(TextView) view.findViewById(R.id.quick_get_item_username);

		BankCardListEntity body = beans.get(position);

		// Banks are looked up in getBankList here, as the detail screen does.
		// A card with no match gets an empty bean, so the default logo is shown and
		// the name comes from that empty bean.
		List<BankListBean> creditCardList = BankListEntity.getBankList();
		//用于绑定详情显示银行图片
		BankListBean bean = new BankListBean();

		//从集合中寻找匹配的条目对象
		for (BankListBean list : creditCardList) {
			if (list.getOrgNo().equals(body.getOrgNo())) {
				bean = list;
				break;
			}
		}

		if (bean.getBankLogo() != null && !bean.getBankLogo().equals("")) {
			Uri uri =Uri.parse(bean.getBankLogo());
			quick_get_item_image.setImageURI(uri);

		} else {
			quick_get_item_image.setImageURI(Uri.parse("res://"
					+ BankApp.getApp().getApplicationInfo().packageName
					+ "/" + R.drawable.bank_default));
		}

		int length = body.getCardNo().length();
		// Keeps the last four characters. A card number ending in 5678 shows as "(5678)" after the
		// bank name.
		String card = body.getCardNo().substring(length - 4);
		quick_get_item_bankname_num.setText(bean.getBankName()+" ("+card+")");
		quick_get_item_username.setText(body.getCardHolder());

		return view;
	}
}
