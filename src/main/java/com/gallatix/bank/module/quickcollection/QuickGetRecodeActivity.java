/*
 * Shows only its layout; registerEvents registers nothing, and onClick has no body, so clicks do
 * nothing.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;

public class QuickGetRecodeActivity extends AbsContentActivity implements View.OnClickListener {

	@Override
	protected void installViews() {
		setContentView(R.layout.module_quick_get_recode_activity_module);

	}

	@Override
	protected void registerEvents() {

	}

	@Override
	public void onClick(View v) {

	}

}
