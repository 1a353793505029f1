/*
 * Delivers a RefreshUIEntity to the foreground screen through a broadcast limited to this app.
 * Callers use one of the static sendUpdateUIBroadcast methods. onReceive unpacks the entity from
 * REFRESH_UI_MODEL_KEY, and updateCurrentActivity calls refreshWithException on BankApp's
 * mLastActivity only when the entity's activityId equals that activity's getmActivityId(); every
 * other case is logged and dropped. registerReceiver and unRegisterReceiver are paired on the same
 * instance, and the isRegisterReceiver flag turns repeated calls of either into no-ops.
 */
package com.gallatix.bank.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.gallatix.bank.base.AbsBaseActivity;
import com.gallatix.bank.constant.GlobalConstant;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.network.netchange.AbsBaseReceiverManager;
import com.gallatix.bank.utils.common.LogFactory;

import java.io.Serializable;

/**
 * 对界面进行刷新的内部源,发送BroadCast进行相关界面刷新.
 */
public class UpdateUIManager extends AbsBaseReceiverManager {

	private static final String TAG = UpdateUIManager.class.getSimpleName();
	/**
	 * 刷新实体在Bundle中的键
	 */
	public static String REFRESH_UI_MODEL_KEY = "REFRESH_UI_MODEL_KEY";
	/**
	 * 回调对应的Activity作出修改 
	 */
	public static String UPDATE_UI_ACTION = GlobalConstant.UPDATE_UI_ACTION;
	/**
	 * 是否已注册
	 */
	private boolean isRegisterReceiver = false;

	/**
	 * An intent with another action, with no extras, or with an extra that is not a
	 * RefreshUIEntity still reaches updateCurrentActivity, but with null, which only logs.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle refreshUIBundle = intent.getExtras();
		if (UPDATE_UI_ACTION.equals(action)) {
			if (refreshUIBundle != null) {
				Serializable refreshUIModelObject = refreshUIBundle.getSerializable(REFRESH_UI_MODEL_KEY);
				if(refreshUIModelObject instanceof RefreshUIEntity){
					RefreshUIEntity refreshUIModel = (RefreshUIEntity) refreshUIModelObject;
					updateCurrentActivity(refreshUIModel);
				}else{
					updateCurrentActivity(null);
				}
			} else {
				updateCurrentActivity(null);
			}
		} else {
			updateCurrentActivity(null);
		}
	}

	/**
	 * 判断并更新当前activity并更新其界面
	 */
	private void updateCurrentActivity(final RefreshUIEntity refreshUIEntity) {
		// mLastActivity must be an AbsBaseActivity or null, because any other type makes this cast
		// throw ClassCastException.
		AbsBaseActivity activity = (AbsBaseActivity) BankApp.getApp().mLastActivity;
		String sourceId = refreshUIEntity != null ? refreshUIEntity.getActivityId() : null;
		if (activity != null) {
			String targetId = activity.getmActivityId();
			LogFactory.d(TAG, "Call back to refresh activity UI, "
					+ "             compare " + sourceId + " delivered with "
					+ targetId + " saved in BankApp.");
			// Calling equals on sourceId keeps a null targetId from throwing; for example, an
			// entity with id "A" while "B" is in front is only logged.
			if (activity != null && sourceId!=null&&sourceId.equals(targetId)) {
			    activity.refreshWithException(refreshUIEntity);
			} else {
				LogFactory.e(TAG, "The activity is not on foregroud.");
			}
		} else {
			LogFactory.e(TAG, "The activity is not on foregroud.");
		}
	}
	
	/**
	 * No extras are attached, so this variant ends in updateCurrentActivity(null) and only
	 * produces a log line.
	 */
	public static void sendUpdateUIBroadcast() {
		Intent intent  = new Intent(UPDATE_UI_ACTION);
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(BankApp.getApp().getPackageName());
		BankApp.getApp().sendBroadcast(intent);
	}
	
	/**
	 * 此方法用于当APP希望触发 刷新界面的BroadCast时候.
	 * 与sendUpdateUIBroadcast()相比,当时用在希望触发刷新的源同时希望刷新特定页面并且通知编号时,
	 * 意味着这需要传递特定的RefreshModel参数.
	 * @param bundle 携带刷新UI的Model.
	 */
	public static void sendUpdateUIBroadcast(Bundle bundle) {
		Intent intent  = new Intent(UPDATE_UI_ACTION);
		
		if(bundle!=null)
			intent.putExtras(bundle);
		
		intent.setPackage(BankApp.getApp().getPackageName());
		BankApp.getApp().sendBroadcast(intent);
	}

	@Override
	public void registerReceiver(Context mContext) {
		if (!isRegisterReceiver) {
			isRegisterReceiver = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(UPDATE_UI_ACTION);
			// From API 33, context-registered receivers accept the RECEIVER_NOT_EXPORTED flag,
			// which blocks broadcasts from other apps.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				mContext.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				// Before Android 13 a signature permission that only this app holds does the same.
				mContext.registerReceiver(this, filter, mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			}
		}
	}

	@Override
	public void unRegisterReceiver(Context mContext) {
		// The flag check matters because unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		if (isRegisterReceiver) {
			isRegisterReceiver = false;
			mContext.unregisterReceiver(this);
		}
	}
}
