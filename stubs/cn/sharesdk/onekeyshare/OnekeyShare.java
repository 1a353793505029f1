// Stand-in for ShareSDK's OnekeyShare (sharing SDK): holds the app's customize callback; show()
// opens no share panel and sends nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    private ShareContentCustomizeCallback callback;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public ShareContentCustomizeCallback getShareContentCustomizeCallback() {
        return callback;
    }

    public void show(Context context) {
    }
}
