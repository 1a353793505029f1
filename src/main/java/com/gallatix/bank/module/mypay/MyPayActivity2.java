/*
 * Shows the same quick-pay layout as MyPayActivity, but fixed in the three-row state and with no
 * network requests. Each switch is set unchecked before its listener is attached, and both
 * branches of every listener open the password keyboard. OnChanged, from
 * WiperSwitch.OnChangedListener, logs the new state and shows a toast for wiperSwitch1.
 */
package com.gallatix.bank.module.mypay;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;

/**
 * 我的支付界面
 */
public class MyPayActivity2 extends AbsContentActivity implements
		WiperSwitch.OnChangedListener {

	LinearLayout head01;
	LinearLayout head02;
	LinearLayout body01;
	LinearLayout body02;
	LinearLayout body03;

	// 激活
	private Button toActivate;
	
	// 分割线
	TextView gap01, gap02;

	private CheckSwitchButton wiperSwitch1, wiperSwitch2, wiperSwitch3;
	

	@Override
	protected void installViews() {
		setContentView(R.layout.activity_mypay);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("\u652f\u4ed8\u7ba1\u7406");
	}

	@Override
	protected void registerEvents() {

		head01 = (LinearLayout) findViewById(R.id.head01);
		head02 = (LinearLayout) findViewById(R.id.head02);
		body01 = (LinearLayout) findViewById(R.id.body01);
		body02 = (LinearLayout) findViewById(R.id.body02);
		body03 = (LinearLayout) findViewById(R.id.body03);

		// 激活
		toActivate = (Button) findViewById(R.id.toActivate);

		gap01 = (TextView) findViewById(R.id.gap01);
		gap02 = (TextView) findViewById(R.id.gap02);
		
		// The three-row layout is applied at once, where MyPayActivity waits for the init reply
		// before showing it.
		head02.setVisibility(View.VISIBLE);
		head01.setVisibility(View.GONE);
		body02.setVisibility(View.VISIBLE);
		body03.setVisibility(View.VISIBLE);
		gap01.setVisibility(View.VISIBLE);
		gap02.setVisibility(View.VISIBLE);

		toActivate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		wiperSwitch1 = (CheckSwitchButton) findViewById(R.id.wiperSwitch1);
		// Set before the listener is attached, so this initial state opens no keyboard.
		wiperSwitch1.setChecked(false);
		wiperSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// Checking and unchecking both open the keyboard the same way.
						if (isChecked) {

							showPassKeyBorad(new KeyBoardOkclick() {

								@Override
								public void okClick(String value) {

								}
							});
						} else {

							showPassKeyBorad(new KeyBoardOkclick() {

								@Override
								public void okClick(String value) {

								}
							});

						}

					}
				});
		// Same setup as wiperSwitch1.
		wiperSwitch2 = (CheckSwitchButton) findViewById(R.id.wiperSwitch2);
		wiperSwitch2.setChecked(false);
		wiperSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {

							showPassKeyBorad(new KeyBoardOkclick() {

								@Override
								public void okClick(String value) {

								}
							});

						} else {

							showPassKeyBorad(new KeyBoardOkclick() {

								@Override
								public void okClick(String value) {

								}
							});

						}

					}
				});
		// Same setup as wiperSwitch1.
		wiperSwitch3 = (CheckSwitchButton) findViewById(R.id.wiperSwitch3);
		wiperSwitch3.setChecked(false);
		wiperSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {

							showPassKeyBorad(new KeyBoardOkclick() {

								@Override
								public void okClick(String value) {

								}
							});
						} else {

							showPassKeyBorad(new KeyBoardOkclick() {

								@Override
								public void okClick(String value) {

								}
							});

						}

					}
				});
	}

	/**
	 * Dispatches on the switch's view id: only R.id.wiperSwitch1 has a case, and any other id
	 * reaches the empty default, leaving only the log line.
	 */
	@Override
	public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {

		Log.e("log", checkState + "");

		switch (wiperSwitch.getId()) {
		case R.id.wiperSwitch1:

			Toast.makeText(getApplicationContext(), "wiperSwitch1",
					Toast.LENGTH_LONG).show();

			break;

		default:
			break;
		}
	}

}
