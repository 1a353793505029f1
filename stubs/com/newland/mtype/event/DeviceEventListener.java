// Stand-in for the Newland ME reader SDK, not bundled with the app: device events.
package com.newland.mtype.event;

import android.os.Handler;

public interface DeviceEventListener<T> {
    void onEvent(T event, Handler handler);

    @Deprecated
    Handler getUIHandler();
}
