/*
 * Callback set through ICSwiper.setCSwiperStateChangedListener, through which a card reader
 * controller reports progress and results. It covers the waiting and decoding stages, chip or
 * stripe detection, decoded card data in a single call, KSN and MAC results, and encrypted PIN
 * output. It also reports Bluetooth discovery, bonding and connection, and ends with cancellation,
 * timeouts, interruptions and errors.
 */
package com.renritec.controller;

import com.renritec.bluetooth.ibridge.BluetoothIBridgeDevice;

import java.util.ArrayList;

public interface CSwiperStateChangedListener {

    void onWaitingForCardSwipe();
    void onDecodingStart();
    void onError(int type, String strMsg);
    void onInterrupted();
    void onDecodeCompleted(String formatId, String cardMode, String track2, String track3, 
			int field55Len, int encTrackLen, int cardSequenceNum,
			String maskedPAN, String ksn, String IDTechSN, String cvm, String isoArea, 
			String setting, String AESEncTracks, String MP2ETracks, String MP3ETracks, 
			String maskedTrack2, boolean isFallBackToMagcardMode, String publicKey);
    void onDecodeError(int state);
    void onDetectIC();
    void onDetectTrack();
    void onGetKsnCompleted(String ksn);
    void onDeviceFound(ArrayList<BluetoothIBridgeDevice> deviceList);
    void onBluetoothBounding();
    void onBluetoothBounded();
    void onBlueConnected();
    void getMacSucess(String macData);
    void onTradeCancel();
    void onSwipeCardTimeout();
    void onConnectTimeout();
    void onJHLCardNumber(String cardNumber);
    void onGetEncPINComplete(String result);
    void swipeInputState(String state);
}
