/*
 * Declares the audio card reader operations a caller drives: set up with connection parameters and
 * a close listener, connect, query device info, read a card with a PSAM value and an amount, then
 * fetch the card data that read left behind.
 */
package com.gallatix.bank.utils.mpos.xdl;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.gallatix.bank.utils.mpos.SplashCardAllManager;

/**
 * 音频刷卡器控制：连接、读取设备信息、刷卡，刷卡所得的卡信息
 */
public interface DeviceController {

    void init(Context context, String driverName, AudioPortV100ConnParams connParams,
              DeviceEventListener<ConnectionCloseEvent> listener);

    boolean isConnected();

    void connect() throws Exception;

    void disConnect();

    void reset() throws Exception;

    void destroy();

    DeviceInfo getDeviceInfo();

    /**
     * On success the card data becomes available from getCardEntity; on failure an exception
     * reaches the caller.
     */
    void OpenCardReaderAudio(String psam, String money) throws Exception;

    SplashCardAllManager getCardEntity();
}
