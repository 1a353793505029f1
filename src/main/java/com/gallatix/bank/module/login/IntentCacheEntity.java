/*
 * Holder that pairs a destination activity class with its Bundle. EBLoginManager builds it and
 * reads it back through the getters.
 */
package com.gallatix.bank.module.login;

import android.os.Bundle;

import java.io.Serializable;

public class IntentCacheEntity implements Serializable{
    Class<?> mDesClass;

    public Class<?> getmDesClass() {
        return mDesClass;
    }

    public void setmDesClass(Class<?> mDesClass) {
        this.mDesClass = mDesClass;
    }

    public Bundle getmBundle() {
        return mBundle;
    }

    public void setmBundle(Bundle mBundle) {
        this.mBundle = mBundle;
    }

    Bundle mBundle;

    /**
     * Neither argument is checked, so either one may be stored as null.
     */
    public IntentCacheEntity(Class<?> desClass, Bundle bundle) {
        mDesClass = desClass;
        mBundle = bundle;
    }
}
