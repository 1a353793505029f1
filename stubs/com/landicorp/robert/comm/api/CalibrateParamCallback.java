// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// result of a communication-parameter calibration.
package com.landicorp.robert.comm.api;

import com.landicorp.robert.comm.adapter.CommParameter;

public interface CalibrateParamCallback {
    /** 0 with the parameters found, or a negative code with null. */
    void onComplete(int code, CommParameter param);

    void onProgress(double percent);

    void onInformation(String info);
}
