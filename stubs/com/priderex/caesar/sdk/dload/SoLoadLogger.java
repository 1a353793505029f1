// Stand-in for the Priderex device-identification SDK loader (com.priderex.caesar.sdk.dload), not
// bundled with the app: native-library load log.
package com.priderex.caesar.sdk.dload;

import android.util.Log;

public class SoLoadLogger {
    public static void log(String msg) {
        Log.d("SoLoadLogger", msg);
    }
}
