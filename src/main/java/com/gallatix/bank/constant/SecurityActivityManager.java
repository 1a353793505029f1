/*
 * Keeps a static list of six activity classes, filled once by the static initializer when the
 * class is first initialized.
 */
package com.gallatix.bank.constant;

import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserLoginCheckActivity;
import com.gallatix.bank.module.user.UserRegisterSimpleActivity;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;

import java.util.ArrayList;

public class SecurityActivityManager {

    /**
     * The list is public and non-final, so any code can replace it or add and remove entries after
     * initialization.
     */
    public static ArrayList<Class> mSecurityActList = new ArrayList<Class>();
    static{
        mSecurityActList.add(UserLoginActivity.class);
        mSecurityActList.add(UserRegisterSimpleActivity.class);
        mSecurityActList.add(UserLoginCheckActivity.class);
        mSecurityActList.add(UserSetLock.class);
        mSecurityActList.add(MposPayNewActivity.class);
        mSecurityActList.add(WalletGetMoneyActivity.class);
    }
}
