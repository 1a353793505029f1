/*
 * Reads the payment types from the pay_type string array resource, so the list is edited in
 * resources, not in code.
 */
package com.gallatix.bank.global.pay;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;

public class PayServerImpl implements IPayServer {
    @Override
    public String[] getPayTypes() {
        String[] payType = BankApp.getApp().getResources().getStringArray(R.array.pay_type);
        return payType;
    }
}
