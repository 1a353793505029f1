/*
 * Lists three fixed contacts and returns the number of the one tapped to the caller, as result
 * code 1000 with a "phoneNumber" extra. The title bar button opens the scanner with request code
 * 100, and a form item opens WalletLocalContactPersonActivity with request code 1000.
 * onActivityResult forwards any child result that carries code 1000 as this screen's own result
 * and then closes this screen, so a number picked on another screen reaches the original caller
 * unchanged.
 */
package com.gallatix.bank.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.app.zxing.activity.MipcaActivityCapture;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.ImageTextListViewAdapter;
import com.gallatix.bank.widget.view.FormLineItemView;

/**
 * 通讯录
 */
public class WalletContactPersonActivity extends
		AbsContentActivity {
	ListView listView;
	private FormLineItemView itemView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_page_me_recent_contacts_title);

		mTitleBar.setTitleRightBtn(R.string.navigation_page_tile_saoyisao,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								MipcaActivityCapture.class);
						startActivityForResult(intent, 100);
					}
				});

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_page_wallet_contactperson_view);
		listView = (ListView) findViewById(R.id.module_page_wallet_contact_person_listview);
		itemView = (FormLineItemView) findViewById(R.id.module_page_more_version_information);
		getSpContacts();
	}

	private void getSpContacts() {
		// The three arrays are parallel, holding one icon, one label and one number for each row;
		// the number is what a row tap returns.
		listView.setAdapter(new ImageTextListViewAdapter(this, 
				new int[] { R.drawable.txl, R.drawable.txl, R.drawable.txl},
				new String[] {ValueUtil.getString(R.string.string_wallet_contact_person_tip01), ValueUtil.getString(R.string.string_wallet_contact_person_tip02),
						ValueUtil.getString(R.string.string_wallet_contact_person_tip03)},
				new String[] { "13000000001", "13000000002", "13000000003" }));
	}

	@Override
	protected void registerEvents() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The number is read back from the row's text2 view instead of by position; a row
				// that is not a RelativeLayout, or that lacks this view, is ignored.
				if (view instanceof RelativeLayout) {
					RelativeLayout relativeLayout = (RelativeLayout) view;
					TextView tv = (TextView) relativeLayout
							.findViewById(R.id.sys_imagetext_text2);
					if (tv != null) {
						Intent intent = new Intent();
						intent.putExtra("phoneNumber", tv.getText().toString());
						// Result code 1000 with a phoneNumber extra is the contract that callers
						// read, and onActivityResult produces the same pair.
						setResult(1000, intent);
						((Activity) mContext).finish();
					}

				}

			}
		});
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						WalletLocalContactPersonActivity.class);
				startActivityForResult(intent, 1000);

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so a result from either child with code 1000
		// and non-null data is passed straight on.
		switch (resultCode) {
		case 1000:
			if (data != null) {
				String phoneNumber = data.getStringExtra("phoneNumber");
				Intent intent = new Intent();
				intent.putExtra("phoneNumber", phoneNumber);
				setResult(1000, intent);
				((Activity) mContext).finish();

			}
			break;

		default:
			break;
		}

	}

}
