/*
 * Shows a single image picked by a string extra stored under the key
 * UserExprActivity.class.getSimpleName(), where "1", "2" and "3" each select a different drawable.
 * A missing intent, missing extras, an empty value or any other value leaves the image as the
 * layout defines it.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.utils.common.StringUtil;

public class UserExprActivity extends AbsContentActivity {
	
	ImageView img;
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_expr_title);
	}
	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_medal_view);
		img = (ImageView) findViewById(R.id.user_medal_img);
		initIntent();
	}
	
	/**
	 * Runs from installViews after img is found, so the image view exists when the resource is
	 * set.
	 */
	private void initIntent(){
		Intent intent = getIntent();
		if(null != intent && null != intent.getExtras()){
			Bundle bundle = intent.getExtras();
			String userType = bundle.getString(UserExprActivity.class.getSimpleName());
			if(StringUtil.isNotEmpty(userType)){
				if(userType.equals("1")){
					img.setImageResource(R.drawable.xunzhangxiu);
				}else if (userType.equals("2")) {
					img.setImageResource(R.drawable.level);
				}else if (userType.equals("3")) {
					img.setImageResource(R.drawable.expr);
				}
			}
		}
	}

	@Override
	protected void registerEvents() {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	
}
