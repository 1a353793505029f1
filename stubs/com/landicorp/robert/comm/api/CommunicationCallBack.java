// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// the callback a communication manager reports send/receive events to.
package com.landicorp.robert.comm.api;

public interface CommunicationCallBack {
    void onSendOK();

    void onReceive(byte[] response);

    void onProgress(byte[] response);

    void onTimeout();

    void onError(int error, String message);

    void onHealthDataChange(byte[] healthInfo);
}
