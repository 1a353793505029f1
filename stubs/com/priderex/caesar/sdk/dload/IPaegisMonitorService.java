// Stand-in for the Priderex device-identification SDK loader (com.priderex.caesar.sdk.dload), not
// bundled with the app: the monitor service.
package com.priderex.caesar.sdk.dload;

import android.content.Context;

public interface IPaegisMonitorService {
    void setNeedMonitor(boolean needMonitor);

    void init_onPause(Context context);

    void init_onResume(Context context);
}
