package com.renritec.controller;

/**
 * Only isDevicePresent, onGetKsn and onPrintData return a value. Outcomes of the other calls can
 * only arrive through CSwiperStateChangedListener.
 */
public interface ICSwiper {
    /**
     * 判断是否存在刷卡器设备
     *
     * @return 是否存在
     */
    boolean isDevicePresent();

    /**
     * 开始刷卡
     */
    void onStartCSwiper(int amount, byte[] cashbackAmt, byte[] len, int terminalTime);

    /**
     * 连接蓝牙
     *
     * @param address       蓝牙地址
     */
    void onConnectBluetooth(int state, String address);

    /**
     * 停止刷卡
     */
    void stopCSwiper();

    /**
     * 断开蓝牙
     */
    void disconnectBT();

    /**
     * 检测音频设备
     */
    void onDetecteAudio(int volume);

    /**
     * 刷卡监听
     *
     * @param cSwiperStateChangedListener 监听接口
     */
    void setCSwiperStateChangedListener(CSwiperStateChangedListener cSwiperStateChangedListener);

    /**
     * 获取 KSN
     */
    String onGetKsn();

    /**
     * 打印数据
     *
     * @param strPrintdata 打印的数据
     */
    boolean onPrintData(String strPrintdata);

}
