/*
 * Settings screen for the fingerprint lock, marked deprecated, with three rows. The lock-time row
 * opens a popup of minute choices, and a chosen value is stored through SettingManager in
 * milliseconds. The change row opens UserSetLock in an update or first-setup state, depending on
 * whether a lock path exists for the user's mobile. The find row is registered, but onClick has no
 * case for it.
 */
package com.gallatix.bank.module.more;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.global.user.UserDataImpl;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.FormLineItemView;
import com.gallatix.bank.widget.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * FingerSignActivity description：
 */
@Deprecated
public class FingerSignActivity extends AbsContentActivity implements View.OnClickListener{
	private FormLineItemView mLockTime;
	private FormLineItemView mChangeSign;
	private FormLineItemView mFindSign;
	
	/**
	 * Minute choices offered in the popup; each becomes one button labeled with the number
	 * followed by the unit string.
	 */
	private final int[] TIME_SELECT_LIST= new int[] {1, 3, 5, 10};
	
	SelectPicPopupWindow mWindow;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_safety_centre_mygestrue);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_safety_fingersign_setting);
		mLockTime = (FormLineItemView) findViewById(R.id.module_fingersign_locktime);
		mChangeSign = (FormLineItemView) findViewById(R.id.module_fingersign_changesign);
		mFindSign = (FormLineItemView) findViewById(R.id.module_fingersign_findsign);
	}
	
	@Override
	protected void delayOnResume() {
		super.delayOnResume();
		initDate();
	}

	private void initDate() {
		int currentSetTime = getCurrentSetTime();
	}
	
	private int getCurrentSetTime(){
		int time = SettingManager.getInstance().getFingerLockTime();
		return time;
	}
	
	private void saveCurrentSetTime(int time){
		// Converts minutes to milliseconds: choosing 5 stores 5 * 60 * 1000 = 300000, well within
		// int range for every offered value.
		SettingManager.getInstance().setFingerLockTime(time * 60 * 1000);
		//关闭弹框
		if(mWindow != null && mWindow.isShowing()){
			mWindow.dismiss();
		}
	}
	
	private boolean isHaveFingerSignInfo(){
		// A null lock path for the user's mobile means no lock is saved; any non-null path counts
		// as present.
		String lockPathByUserName = LockHelper.getInstance().getLockPathByUserName(UserDataImpl.getInstance().getUserInformation().getMobile());
		return !(lockPathByUserName == null);
	}
	
	@Override
	protected void registerEvents() {
		mLockTime.setOnClickListener(this);
		mChangeSign.setOnClickListener(this);
		mFindSign.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.module_fingersign_locktime:
			//解锁时间设置
			Activity activity = (Activity) mContext;
			List<PartButton> partBts = new ArrayList<>();
			// The loop variable is final, so each anonymous listener captures its own minute
			// value.
			for(final int time : TIME_SELECT_LIST){
				partBts.add(new PartButton(time + getResources().getString(R.string.module_gestrue_locktime_end), new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						saveCurrentSetTime(time);
					}
				}));				
			}
			
			// Each tap builds a new popup into mWindow; saveCurrentSetTime dismisses whichever one
			// is current.
			mWindow = new SelectPicPopupWindow(mContext, partBts, null, null, false);
			mWindow.setAnimationStyle(R.anim.popup_up_in);
			mWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0,
					mWindow.getWidth());
			
			break;
		case R.id.module_fingersign_changesign:
			//修改指纹
			if(isHaveFingerSignInfo()){
				startActivity(new Intent(this, UserSetLock.class).putExtra("state", UserSetLock.LockState.UPDATE_GESTRUE));				
			}else{
				startActivity(new Intent(this, UserSetLock.class).putExtra("state", UserSetLock.LockState.NOT_HAVE_PASS_FIRST));
			}
			break;

		default:
			break;
		}
	}
}
