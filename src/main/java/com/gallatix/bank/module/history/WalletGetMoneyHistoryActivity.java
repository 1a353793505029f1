/*
 * Shows the withdrawal-history screen as a full-screen layout with no title bar, and registers no
 * event handlers.
 */
package com.gallatix.bank.module.history;

import android.view.Window;
import android.view.WindowManager;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;

/**
 * 提款历史
 * 
 */
public class WalletGetMoneyHistoryActivity extends AbsContentActivity {

	private String flag = "1";

	@Override
	protected void installViews() {

		
		// The no-title feature is requested before setContentView because Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.fragment_wallet_getmoney_history);
	}

	@Override
	protected void registerEvents() {

	}

}
