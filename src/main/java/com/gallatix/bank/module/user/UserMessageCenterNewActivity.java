/*
 * Builds a two-tab message center, with system notices on one tab and a personal tab that only
 * shows its empty tip. Each onResume posts a notice-list request. The response handler inflates
 * fresh pages, wires the list's click handler, adapter and empty tip, and passes an ordered map of
 * tab title to page view to the indicator pager. No member code is sent and taps do no read-state
 * bookkeeping. The list, tip and adapter fields exist only after the first response arrives.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.OutPacketgetNoticeListOrdersEntity;
import com.gallatix.bank.entity.transcode.ejyhgetpersonalnoticelist.PersonalNoticeList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.viewpagerindicator.ViewPagerIndicatorView_Blue;
import com.gallatix.bank.widget.adapter.UserMessageCenterNewAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserMessageCenterNewActivity extends AbsContentActivity{
	private ViewPagerIndicatorView_Blue mViewPager;
	private UserMessageCenterNewAdapter mAdapter;
	private LinearLayout mLlSysNoMessage;
	private LinearLayout mLlUserNoMessage;
	private ListView mLvSys;
	private ListView mLvPerson;
	/**
	 * Reassigned from each successful body. A failed response or a null body leaves the previous
	 * value, which is null before the first success.
	 */
	private List<NoticeIntroduction> mSystemDatas;
	private List<PersonalNoticeList> mUserDatas;
	
	@Override
	protected void registerEvents() {
		
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_user_message_center_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_message_center_new);
		// Only the pager is found here; its page views are created anew inside each response.
		mViewPager = (ViewPagerIndicatorView_Blue) findViewById(R.id.viewpager_indicator_view_user);
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestdata();
	}
	private void requestdata() {
		showProgress(null);
		final OutPacketgetNoticeListOrdersEntity op = new OutPacketgetNoticeListOrdersEntity();
		// Only the channel code is sent, so the server gets no member code for this list.
		op.setOemCode(Contant.MOBILE_CHANNEL);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(op.getFunctionName(),requestsecurity,op);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				InPacketgetNoticeListEntity rp = getInPacketEntity(
						op.getFunctionName(), response);
				// A LinkedHashMap keeps insertion order, so the system tab comes before the
				// personal tab.
				Map<String,View> map = new LinkedHashMap<>();
				View systemMessageView = LayoutInflater.from(UserMessageCenterNewActivity.this)
						.inflate(R.layout.module_user_message_center_new_sys, null);
				mLvSys = (ListView) systemMessageView.findViewById(R.id.lv_sys);
				// The listener reads mSystemDatas when the tap happens, so it sees whatever the
				// latest response stored.
				mLvSys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						startActivity(new Intent(UserMessageCenterNewActivity.this,
								UserMessageCenterDetil.class).putExtra(
								UserMessageCenterDetil.KEY_DETIL, mSystemDatas.get(position)
										.getNoticeId()));
						mAdapter.notifyDataSetChanged();
					}
				});
				if (praseResult(rp)) {
					InPacketgetNoticeListOrdersBody body = rp.getResponsebody();
					if (body != null) {
						mSystemDatas = body.getNoticeList();
					}
				}
				mLlSysNoMessage =(LinearLayout) systemMessageView.findViewById(R.id.usermessage_tip_layout_sys);
				// The tip shows when the list is null or empty, for example when a body arrives
				// with zero notices.
				if(mSystemDatas != null && mSystemDatas.size() != 0){
					mLlSysNoMessage.setVisibility(View.GONE);
				}else {
					mLlSysNoMessage.setVisibility(View.VISIBLE);
				}
				// The adapter is built on whichever list reference mSystemDatas holds at this
				// moment.
				mAdapter = new UserMessageCenterNewAdapter(mSystemDatas, UserMessageCenterNewActivity.this);
				mLvSys.setAdapter(mAdapter);
				map.put("系统消息", systemMessageView);
				View userMessageView = LayoutInflater.from(UserMessageCenterNewActivity.this)
						.inflate(R.layout.module_user_message_center_new_personal, null);
				mLlUserNoMessage = (LinearLayout) userMessageView.findViewById(R.id.usermessage_tip_layout_per);
				//以下是个人消息中心的数据，暂不处理
				mLlUserNoMessage.setVisibility(View.VISIBLE);
				// The personal page gets the second tab whatever the response contained.
				map.put("我的消息",userMessageView);
				// Every response brings new views and a new adapter, so every response sets them up.
				mViewPager.setupLayout(map);

			}
		});
	}
}
