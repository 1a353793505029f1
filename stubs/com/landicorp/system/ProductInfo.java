// Stand-in for the Landi platform helper com.landicorp.system.ProductInfo, not bundled with the
// app: the model of the device the app runs on.
package com.landicorp.system;

import android.os.Build;

public class ProductInfo {
    public static String getModel() {
        return Build.MODEL;
    }
}
