// Stand-in for the Landi platform helper com.landicorp.sdcard.SDCard, not bundled with the app:
// the external storage root, with a trailing slash.
package com.landicorp.sdcard;

import android.os.Environment;

public class SDCard {
    public String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
