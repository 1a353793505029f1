/*
 * Shows the logged-in member's notices in a single list and opens a notice's detail screen when a
 * row is tapped. installViews binds an adapter to mSystemDatas once. Each onResume posts a
 * notice-list request and, in the response, refills that same list in place and shows or hides the
 * empty-message tip. A tap first compares the notice's time with a stored "TIME" value and, when
 * the notice is newer, writes a User record through UserDaoUtils.update. It then starts
 * UserMessageCenterDetil with the notice id.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.dao.UserDaoUtils;
import com.gallatix.bank.daobean.User;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.OutPacketgetNoticeListOrdersEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.widget.adapter.UserMessageCenterNewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserMessageCenterActivity extends AbsContentActivity{
	private UserMessageCenterNewAdapter mAdapter;
	private LinearLayout mLlSysNoMessage;
	private ListView mLvSysMessage;
	/**
	 * Created once and never reassigned, because the adapter built in installViews holds this
	 * exact instance; refreshes must change its contents, not replace it.
	 */
	private List<NoticeIntroduction> mSystemDatas = new ArrayList<NoticeIntroduction>();
	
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
		setContentView(R.layout.module_user_message_center_new_sys);
		// The same layout is inflated as a tab page by UserMessageCenterNewActivity, so this
		// screen hides its top section.
		findViewById(R.id.ll_top).setVisibility(View.GONE);
		mLlSysNoMessage =(LinearLayout) findViewById(R.id.usermessage_tip_layout_sys);
		mLvSysMessage = (ListView) findViewById(R.id.lv_sys);
		mAdapter = new UserMessageCenterNewAdapter(mSystemDatas, this);
		mLvSysMessage.setAdapter(mAdapter);
		mLvSysMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only notices whose parsed time exceeds the stored value get a record. For
				// example, a stored 1000 and a notice parsing to 2000 writes one; a notice that
				// fails to parse yields 0 and never passes a positive stored value.
				long firstStartTime = SpUtils.getLong(UserMessageCenterActivity.this,"TIME");
				long listTime = dateToStamp(mSystemDatas.get(position).getTime());
				if(listTime > firstStartTime) {
					User user = new User();
					user.setTime(listTime);
					user.setNoticeId(mSystemDatas.get(position).getNoticeId());
					user.setIsRead(false);
					// Concatenating with "" turns the login id into a String for the record.
					user.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID()+"");
					Log.d("MainPageActivity", "onItemClick: "+user);
					UserDaoUtils.update(user);
				}
				// Runs whether or not a record was written, and passes only the notice id string
				// under the detail screen's key.
				startActivity(new Intent(UserMessageCenterActivity.this,
						UserMessageCenterDetil.class).putExtra(
						UserMessageCenterDetil.KEY_DETIL, mSystemDatas.get(position)
								.getNoticeId()));
			}
		});
	}

	/**
	 * Parses minute-precision text in the pattern below, in the default time zone, into epoch
	 * milliseconds. On a ParseException it logs the trace and returns 0.
	 */
	public static long dateToStamp(String s){
		long time = 0;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = format.parse(s);
			 time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including when returning from the detail screen, so the list
		// reflects the latest server state.
		requestdata();
	}
	private void requestdata() {
		showProgress(null);
		final OutPacketgetNoticeListOrdersEntity op = new OutPacketgetNoticeListOrdersEntity();
		op.setOemCode(Contant.MOBILE_CHANNEL);
		// Unlike the tabbed screen, this request also carries the member code, turned into a
		// String by concatenating with "".
		op.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()+"");
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(op.getFunctionName(),requestsecurity,op);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The dialog is closed before parsing, so it goes away even when praseResult
				// rejects the response.
				dismissDialog();
				LogFactory.d("test", "getNoticeListResponse=" + response.toString());
				InPacketgetNoticeListEntity rp = getInPacketEntity(
						op.getFunctionName(), response);
				// When praseResult fails, the list and tip keep whatever they showed before.
				if (praseResult(rp)) {
					final InPacketgetNoticeListOrdersBody body = rp.getResponsebody();
					if (body != null) {
						List<NoticeIntroduction> listDatas = body.getNoticeList();
						// Clearing and then adding keeps the instance the adapter was given.
						mSystemDatas.clear();
						mSystemDatas.addAll(listDatas);
						//判断消息列表是否为空
						if(mSystemDatas != null && mSystemDatas.size() != 0) {
							mLlSysNoMessage.setVisibility(View.GONE);
							mAdapter.notifyDataSetChanged();
						} else {
							mLlSysNoMessage.setVisibility(View.VISIBLE);
							mAdapter.notifyDataSetChanged();
						}

					} else {
						// A null body shows the tip but leaves earlier rows in the list without
						// notifying the adapter.
						mLlSysNoMessage.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
}
