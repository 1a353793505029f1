// Stand-in for ShareSDK's OnekeyShare callback (sharing SDK): lets the app fill the share
// parameters per platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
