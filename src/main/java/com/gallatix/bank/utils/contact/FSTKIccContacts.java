package com.gallatix.bank.utils.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * SIM 卡联系人
 */
public class FSTKIccContacts {

    private static FSTKIccContacts mInstance;

    public static FSTKIccContacts getInstance() {
        if (mInstance == null) {
            mInstance = new FSTKIccContacts();
        }
        return mInstance;
    }

    /**
     * 返回 SIM 卡上的联系人条数；查不到（无卡、无权限）时为 0
     */
    public int getContactsCount(Activity mContext) {
        ContentResolver resolver = mContext.getContentResolver();
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = resolver.query(Uri.parse("content://icc/adn"), null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }
}
