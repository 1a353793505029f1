/*
 * Counts the contacts on the device. getPhoneContacts queries the contacts provider with no
 * projection or filter, reads the row count, closes the cursor, and returns 0 when the query gives
 * a null cursor. getInstance lazily creates one shared object, which holds no state.
 */
package com.gallatix.bank.utils.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

public class FPhoneContacts {

    private static FPhoneContacts mInstance;

    public static FPhoneContacts getInstance() {
        if (mInstance == null) {
            mInstance = new FPhoneContacts();
        }
        return mInstance;
    }

    public int getPhoneContacts(Activity mContext) {
        ContentResolver resolver = mContext.getContentResolver();

        Cursor cursorPhone = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        int mContacts_size = 0;

        if (cursorPhone != null) {

            mContacts_size = cursorPhone.getCount();

            cursorPhone.close();
        }

        return mContacts_size;
    }

}
