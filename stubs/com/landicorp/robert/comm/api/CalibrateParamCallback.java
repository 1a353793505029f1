// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// result of a communication-parameter calibration.
package com.landicorp.robert.comm.api;

public interface CalibrateParamCallback {
    void onComplete(Object param);

    void onError(int code, String message);
}
