/*
 * Lets the user choose a shop category and saves the choice on the server. initDate fills a
 * single-choice ListView with a fixed list of StoreType values. A tap reads the StoreType stored
 * in the row view's tag, keeps its code in nowCode and calls requestSetShopType. That method posts
 * the login id, code and category name to the user module, and on a successful reply updates the
 * cached user information, shows a toast and closes the screen.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetshoptype.InPacketsetShopTypeEntity;
import com.gallatix.bank.entity.transcode.ejyhsetshoptype.OutPacketsetShopTypeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.store.entity.StoreType;
import com.gallatix.bank.module.store.entity.StoreTypeListAdapter;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreTypeActivity extends AbsContentActivity
		implements AdapterView.OnItemClickListener {

	StoreTypeListAdapter mAdapter;
	List<StoreType> mDateList;

	private ListView mList;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_store_mystore_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_mystore_type_view);
		mList = (ListView) findViewById(R.id.store_change_type_list);
		initDate();
	}

	private void initDate() {
		// Sixteen types are added in display order; TYPE09 is placed before TYPE08, so the list
		// order does not follow the numbering.
		mDateList = new ArrayList<StoreType>();
		mDateList.add(StoreType.TYPE01DINING);
		mDateList.add(StoreType.TYPE02DEPARTMENT);
		mDateList.add(StoreType.TYPE03PROPERTY);
		mDateList.add(StoreType.TYPE04HOTEL);
		mDateList.add(StoreType.TYPE05RECREATION);
		mDateList.add(StoreType.TYPE06INTERMEDIARY);
		mDateList.add(StoreType.TYPE07SUPERMARKET);
		mDateList.add(StoreType.TYPE09SCENICSPOTS);
		mDateList.add(StoreType.TYPE08JEWELRY);
		mDateList.add(StoreType.TYPE10TRAINING);
		mDateList.add(StoreType.TYPE11SERVICECUSTOMERS);
		mDateList.add(StoreType.TYPE12WHOLESALE);
		mDateList.add(StoreType.TYPE13GASSTATION);
		mDateList.add(StoreType.TYPE14WPJA);
		mDateList.add(StoreType.TYPE15DECORATIONMATERIALS);
		mDateList.add(StoreType.TYPE16HEALTHCARE);
		mAdapter = new StoreTypeListAdapter(mDateList, mContext);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);
		mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// A zero cache hint and an empty BitmapDrawable selector stop the list from drawing its
		// default scroll background and row highlight.
		mList.setCacheColorHint(0);
		mList.setSelector(new BitmapDrawable());
	}

	@Override
	protected void registerEvents() {

	}

	/**
	 * Shared between onItemClick and the response callback; the callback reads it when the reply
	 * arrives, not when the request was sent.
	 */
	String nowCode;

	private void requestSetShopType() {
		showProgress(null);
		final OutPacketsetShopTypeEntity outPacket = new OutPacketsetShopTypeEntity();

		outPacket.setLoginId(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		outPacket.setShopType(nowCode);
		// The display name is sent only when the code maps back to a StoreType; otherwise the
		// packet goes out without a name.
		if (null != StoreType.getCommentByCode(nowCode)) {
			outPacket.setShopTypeName(StoreType.getCommentByCode(nowCode)
					.getComment());
		}
		Requestsecurity requestsecurity = new Requestsecurity();
		// The request body is built from the packet's function name, a security object and the
		// packet itself; the same function name is used to decode the reply.
		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The progress dialog is closed before parsing, so it goes away whether or
						// not the result is a success.
						dismissDialog();
						InPacketsetShopTypeEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						// The local user record is updated only when praseResult accepts the
						// reply, so the cache stays in step with the server.
						if (praseResult(rp)) {
							BusinessFactory.getUserInstance()
									.getUserInformation().setStoreType(nowCode);
							StoreTypeActivity.this.showToast(ValueUtil
									.getString(R.string.string_store_type_tip01));
							((Activity) mContext).finish();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on rows whose view lacks a StoreType tag are ignored and no request is sent.
		if (null != view && view.getTag() != null
				&& view.getTag() instanceof StoreType) {
			nowCode = ((StoreType) view.getTag()).getCode();
			requestSetShopType();
		}
	}

}
