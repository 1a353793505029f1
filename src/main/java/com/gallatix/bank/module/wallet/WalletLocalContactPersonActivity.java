/*
 * Lists the phone's contacts and returns one picked number to the caller. installViews queries
 * every phone entry from the contacts provider, builds parallel name and number arrays with the
 * same icon for each row, and hands them to ImageTextListViewAdapter. registerEvents then reads
 * the number back from the clicked row's second text view and ends the activity with it as the
 * result.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.widget.adapter.ImageTextListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录：选中的号码以结果码 1000、"phoneNumber" 返回给通讯录页
 */
public class WalletLocalContactPersonActivity extends AbsContentActivity {
	private ListView listView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_page_wallet_local_contacts_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_page_wallet_local_contactperson_view);
		listView = (ListView) findViewById(R.id.module_page_wallet_contact_person_listview);
		List<String> names = new ArrayList<String>();
		List<String> numbers = new ArrayList<String>();
		// Returns one row per phone entry, so a contact with two numbers appears twice; no sort
		// order is given, so the provider's default order is used.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				names.add(cursor.getString(0));
				// Strips spaces and dashes, so "123 456-7890" is stored as "1234567890".
				numbers.add(cursor.getString(1).replace(" ", "").replace("-", ""));
			}
			cursor.close();
		}
		// The arrays share one index, so row i pairs names[i], numbers[i] and the same icon.
		int[] images = new int[names.size()];
		java.util.Arrays.fill(images, R.drawable.txl);
		listView.setAdapter(new ImageTextListViewAdapter(this, images,
				names.toArray(new String[0]), numbers.toArray(new String[0])));
	}

	@Override
	protected void registerEvents() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The number comes from the row's displayed text, not from the numbers list; a row
				// without that view is ignored and the screen stays open.
				TextView tv = (TextView) view.findViewById(R.id.sys_imagetext_text2);
				if (tv != null) {
					Intent intent = new Intent();
					intent.putExtra("phoneNumber", tv.getText().toString());
					setResult(1000, intent);
					finish();
				}
			}
		});
	}
}
