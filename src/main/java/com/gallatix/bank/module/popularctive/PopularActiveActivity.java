/*
 * Shows a list of activities fetched from the server for the current member. installViews binds an
 * adapter to an initially empty item list and then sends one POST request built from the member
 * code. When a reply passes praseResult, the same list object handed to the adapter is cleared and
 * refilled in place. It gets one row per activity that has a non-empty image address. The
 * empty-state layout is then shown or hidden, and the adapter is told to redraw.
 */
package com.gallatix.bank.module.popularctive;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory.InPacketgetActiveInfoHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory.InPacketgetActiveInfoHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory.OutPacketgetActiveInfoHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.view.base.Item;
import com.gallatix.bank.widget.adapter.MyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopularActiveActivity extends AbsContentActivity {

	private ListView popularActiveList;
	private LinearLayout popularEmpty;
	/**
	 * Backing rows for the adapter; the response handler only clears and adds to this instance and
	 * never assigns a new list.
	 */
	private List<Item> popularActiveItem;
	private MyListAdapter popularActiveAdapter;
	private LayoutInflater inflater;
	
	@Override
	protected void registerEvents() {

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_popular_active_view);
		popularActiveList = (ListView) findViewById(R.id.lv_module_popular_active);
		popularEmpty = (LinearLayout) findViewById(R.id.lv_module_popular_active_empty);
		findViewById(R.id.root);
		inflater = getLayoutInflater();
		// The list and adapter are created before initPopularActiveList runs, so the response
		// handler always finds both fields set.
		popularActiveItem = new ArrayList<Item>();
		popularActiveAdapter = new MyListAdapter(PopularActiveActivity.this,
				inflater, popularActiveItem);
		popularActiveList.setAdapter(popularActiveAdapter);
		initPopularActiveList();
	}
	
    @Override
    protected void initTitleBar() {
               super.initTitleBar();
               mTitleBar.setTitleText("热门活动");
   }

	private void initPopularActiveList() {
		// 获取活动列表
		final OutPacketgetActiveInfoHistoryEntity oplie = new OutPacketgetActiveInfoHistoryEntity();
		oplie.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
		Requestsecurity requestsecurity = new Requestsecurity();
		String data = PostRequest.getPostString(oplie.getFunctionName(),requestsecurity,oplie);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, data,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The reply text is decoded into the entity type matching the request's
						// function name, and the body is read only after praseResult accepts it.
						InPacketgetActiveInfoHistoryEntity ipack = getInPacketEntity(oplie.getFunctionName(), response.toString());
						if (praseResult(ipack)) {
							InPacketgetActiveInfoHistoryBody body  = ipack.getResponsebody();
							// Clearing first means a repeated reply replaces the rows instead of
							// appending duplicates.
							popularActiveItem.clear();
							for(ActiveList list : body.getActivityList()){
								// Activities with an empty image address get no row, so a reply of
								// five activities where two lack images yields three rows.
								if (!StringUtil.isEmpty(list.getActiveImage())) {
									popularActiveItem.add(new PopularItem(
											PopularActiveActivity.this, list));
									Log.i("tester", "-----");
								}
							}
							
							Log.i("tester", "----popularActiveItem---"+popularActiveItem.size());
							// The empty-state layout shows only when no activity survived the
							// image filter, which includes a server list with no entries.
							if (popularActiveItem.size() <= 0) {
								popularEmpty.setVisibility(View.VISIBLE);
							} else {
								popularEmpty.setVisibility(View.GONE);
							}
							popularActiveAdapter.notifyDataSetChanged();
						}
					}
				});
	}

}
