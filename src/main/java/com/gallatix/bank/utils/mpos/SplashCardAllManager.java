package com.gallatix.bank.utils.mpos;

import com.gallatix.bank.utils.encrpyt.Util;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

/**
 * 刷卡所得的卡信息（磁道、卡号、有效期、IC 卡数据等），并由此生成交易 XML
 */
public class SplashCardAllManager {

    /** 人民币币种代码 */
    private static final String CURRENCY = "156";

    String formatID;
    String ksn;
    String track1;
    String track2;
    String track3;
    int track1Length;
    int track2Length;
    int track3Length;
    String randomNumber;
    String maskedPAN;
    String pan;
    String expiryDate;
    String cardHolderName;
    String mac;
    int cardType;
    String cardSeriNo;
    String ic55Data;
    boolean isRF_CARD;
    boolean type;
    MposTypeEnum deviceType;

    /**
     * 加密磁道数据为一个串，按各磁道长度依次截取
     */
    public SplashCardAllManager(String formatID, String ksn, String encTracks,
                                int track1Length, int track2Length, int track3Length,
                                String randomNumber, String maskedPAN, String pan,
                                String expiryDate, String cardHolderName, String mac, int cardType,
                                byte[] cardSeriNo, byte[] ic55Data, boolean isRF_CARD) {
        this(formatID, ksn, encTracks, track1Length, track2Length, track3Length, randomNumber, maskedPAN, pan,
                expiryDate, cardHolderName, mac, cardType,
                cardSeriNo == null ? null : Util.hex(cardSeriNo), ic55Data == null ? null : Util.hex(ic55Data),
                isRF_CARD, false);
    }

    public SplashCardAllManager(String formatID, String ksn, String encTracks,
                                int track1Length, int track2Length, int track3Length,
                                String randomNumber, String maskedPAN, String pan,
                                String expiryDate, String cardHolderName, String mac, int cardType,
                                String cardSeriNo, String ic55Data, boolean isRF_CARD, boolean type) {
        this(formatID, ksn, part(encTracks, 0, track1Length), part(encTracks, track1Length, track2Length),
                part(encTracks, track1Length + track2Length, track3Length),
                track1Length, track2Length, track3Length, randomNumber, maskedPAN, pan,
                expiryDate, cardHolderName, mac, cardType, cardSeriNo, ic55Data, isRF_CARD, type);
    }

    public SplashCardAllManager(String formatID, String ksn, String track1, String track2, String track3,
                                int track1Length, int track2Length, int track3Length,
                                String randomNumber, String maskedPAN, String pan,
                                String expiryDate, String cardHolderName, String mac, int cardType,
                                String cardSeriNo, String ic55Data, boolean isRF_CARD, boolean type) {
        this.formatID = formatID;
        this.ksn = ksn;
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.track1Length = track1Length;
        this.track2Length = track2Length;
        this.track3Length = track3Length;
        this.randomNumber = randomNumber;
        this.maskedPAN = maskedPAN;
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.cardHolderName = cardHolderName;
        this.mac = mac;
        this.cardType = cardType;
        this.cardSeriNo = cardSeriNo;
        this.ic55Data = ic55Data;
        this.isRF_CARD = isRF_CARD;
        this.type = type;
    }

    private static String part(String s, int start, int length) {
        if (s == null || length <= 0 || start >= s.length()) {
            return "";
        }
        return s.substring(start, Math.min(s.length(), start + length));
    }

    public boolean isRF_CARD() {
        return isRF_CARD;
    }

    public void setRF_CARD(boolean rF_CARD) {
        this.isRF_CARD = rF_CARD;
    }

    public String getPan() {
        return pan;
    }

    public void setDeviceType(MposTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 生成交易 XML（带长度头），终端号与商户号取固定值
     */
    public String getXmlString(int type, String amount, String seriNo, String ksn, String pin, String pinRandom) {
        MposBuilder builder = new MposBuilder(deviceType);
        return builder.init(type, pan, amount, seriNo, cardSeriNo, track1, track2, track3, CURRENCY, ic55Data,
                randomNumber, ksn, pin, pinRandom, expiryDate, isRF_CARD);
    }

    /**
     * 生成交易 XML（带长度头）
     */
    public String getXmlString(int type, String amount, String seriNo, String ksn, String pin, String pinRandom,
                               String mac, String termNo, String orderNo, String mchtNo) {
        MposBuilder builder = new MposBuilder(deviceType);
        return builder.init(type, pan, amount, seriNo, cardSeriNo, track1, track2, track3, CURRENCY, ic55Data,
                randomNumber, ksn, pin, pinRandom, expiryDate, isRF_CARD, mac, termNo, orderNo, mchtNo);
    }

    /**
     * 同上，持卡人姓名不进入交易 XML
     */
    public String getXmlString(int type, String amount, String seriNo, String ksn, String pin, String pinRandom,
                               String mac, String termNo, String orderNo, String mchtNo, String userName) {
        return getXmlString(type, amount, seriNo, ksn, pin, pinRandom, mac, termNo, orderNo, mchtNo);
    }
}
