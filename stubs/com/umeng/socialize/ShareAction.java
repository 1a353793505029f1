// Stand-in for the Umeng social share SDK (com.umeng.socialize). There is no share panel and no
// platform app: open() "shares" to the first platform listed, prints what was shared and reports
// it through the callback (onStart, then onResult). The last share, as printed, stays in lastShared.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** what the last open() shared, "PLATFORM: media" (tests read it) */
    public static volatile String lastShared;
    private Object media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (displayList.length == 0) {
            return;
        }
        SHARE_MEDIA platform = displayList[0];
        lastShared = platform + ": " + media;
        System.out.println("[share stand-in] " + lastShared);
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }

    public void close() {
    }
}
