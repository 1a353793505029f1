package com.elvotro.protol.android;

/**
 * Callbacks of the reader's command channel to the app: messages, waiting states, errors and
 * time-outs, IC records.
 */
public interface CommunicationListener {

    void onError(int code, String msg);

    void onQueryIcRecord(int index, String result);

    void onShowMessage(String msg);

    void onTimeout();

    void onUploadOfflineTradeRecord(int index, String result);

    void onWaitingOper();

    void onWaitingPin();

    void onWaitingcard();

    void onICWaitingOper();
}
