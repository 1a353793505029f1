/*
 * Contract for a Bluetooth card-reader manager. Besides the lifecycle, PSAM, swipe and PIN calls,
 * it adds device scanning and connection by address or by BluetoothDevice. It also hands the
 * implementation a splash entity whose data getFinalXml and getXmlByPin turn into XML.
 */
package com.gallatix.bank.utils.mpos.base;

import android.bluetooth.BluetoothDevice;

import com.elvotro.android.bluetooth.DeviceSearchListener;
import com.gallatix.bank.utils.mpos.SplashCardAllManager;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

public interface IBluePosManager {
    MposTypeEnum getDeviceType();

    boolean isDevicePlugin();

    //接口方法
    void init();//初始化

    boolean isInit();

    void start();//启动

    void stop();//停止

    void release();//释放

    void clearDate();//清除数据

    //获取PSAM卡
    String getPsam();

    String getPsamResult();

    //刷卡
    void splashCard(int deType, String amount, String oder, String money);

    String getEncryptPin(String mPaySerail, String mTransType1, String mCardNo);

    void getXmlByPin(String pin, String transType, String money);

    void connectDevice(String address);

    void connectDevice(BluetoothDevice device);

    void scanDevice(DeviceSearchListener mHandler);

    void stopScan();

    void setSplashEntity(SplashCardBlueManager asce);

    String getFinalXml();

    void setSplashEntity(SplashCardAllManager splashCardManager);

    void setPsam(String psam);
}
