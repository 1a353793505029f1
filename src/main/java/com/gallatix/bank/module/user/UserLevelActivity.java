/*
 * Shows a single badge image in the shared medal layout. The image is chosen by a string extra
 * keyed by this class's simple name: "1", "2" and "3" each select a drawable. Any other value, an
 * empty value or missing extras leave the layout's default image.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.utils.common.StringUtil;

public class UserLevelActivity extends AbsContentActivity {
	ImageView img;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_level_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_medal_view);
		img = (ImageView) findViewById(R.id.user_medal_img);
		initIntent();
	}

	/**
	 * Example: an extra "UserLevelActivity" = "2" selects R.drawable.level; "4" matches no branch
	 * and changes nothing.
	 */
	private void initIntent() {
		final Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			final Bundle extras = intent.getExtras();
			final String string = extras.getString(UserLevelActivity.class
					.getSimpleName());
			if (StringUtil.isNotEmpty(string)) {
				if (string.equals("1")) {
					img.setImageResource(R.drawable.xunzhangxiu);
				} else if (string.equals("2")) {
					img.setImageResource(R.drawable.level);
				} else if (string.equals("3")) {
					img.setImageResource(R.drawable.expr);
				}
			}
		}
	}

	/**
	 * No listeners are needed; the screen only displays.
	 */
	@Override
	protected void registerEvents() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
