/*
 * Contract for a card-reader manager: lifecycle from init through release, PSAM lookup, a swipe
 * taking transaction type, amount and sort, PIN encryption and XML built from a PIN.
 */
package com.gallatix.bank.utils.mpos.base;

import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

public interface IPosManager {
    MposTypeEnum getDeviceType();//设备型号
    boolean isDevicePlugin();//设备是否连接好了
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
    void splashCard(String transType,String amount,String sort);
    //PIN算法
    String getEncryptPin(String mPaySerail,String mTransType1,String mCardNo);

    void getXmlByPin(String pin, String transType, String money);
}
