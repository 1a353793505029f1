/*
 * Mutable holder for one card read. Setters store values as given and getters return them
 * unchanged, so a field that was never set reads as null. The byte arrays are stored and returned
 * as the same array objects, so a change made by either side is seen by the other.
 */
package com.landicorp.android.mpos.newReader;

import com.landicorp.mpos.readerBase.BasicReaderListeners;

/**
 * 读卡结果：卡号、磁道、IC卡数据、加密PIN等
 */
public class MposCardInfo {
    private String account;
    private String cardExpDate;
    private String cardHolderName;
    /**
     * A type defined by the reader library's BasicReaderListeners.
     */
    private BasicReaderListeners.CardType cardType;
    /**
     * Raw bytes, not hex text.
     */
    private byte[] encrypPin;
    private String icCardSeqNumber;
    /**
     * Raw bytes, not hex text.
     */
    private byte[] icTag55Data;
    /**
     * Track data is kept as strings exactly as set.
     */
    private String track1Data;
    private String track2Data;
    private String track3Data;
    /**
     * Kept as strings exactly as set.
     */
    private String tusn;
    private String tusnEnc;
    /**
     * No setter writes this field.
     */
    private String randomNum;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCardExpDate() {
        return cardExpDate;
    }

    public void setCardExpDate(String cardExpDate) {
        this.cardExpDate = cardExpDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public BasicReaderListeners.CardType getCardType() {
        return cardType;
    }

    public void setCardType(BasicReaderListeners.CardType cardType) {
        this.cardType = cardType;
    }

    public byte[] getEncrypPin() {
        return encrypPin;
    }

    public void setEncrypPin(byte[] encrypPin) {
        this.encrypPin = encrypPin;
    }

    public String getIcCardSeqNumber() {
        return icCardSeqNumber;
    }

    public void setIcCardSeqNumber(String icCardSeqNumber) {
        this.icCardSeqNumber = icCardSeqNumber;
    }

    public byte[] getIcTag55Data() {
        return icTag55Data;
    }

    public void setIcTag55Data(byte[] icTag55Data) {
        this.icTag55Data = icTag55Data;
    }

    public String getTrack1Data() {
        return track1Data;
    }

    public void setTrack1Data(String track1Data) {
        this.track1Data = track1Data;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public String getTrack3Data() {
        return track3Data;
    }

    public void setTrack3Data(String track3Data) {
        this.track3Data = track3Data;
    }

    public String getTusn() {
        return tusn;
    }

    public void setTusn(String tusn) {
        this.tusn = tusn;
    }

    public String getTusnEnc() {
        return tusnEnc;
    }

    public void setTusnEnc(String tusnEnc) {
        this.tusnEnc = tusnEnc;
    }

    /** Random number the track cipher used; the reader flow sets none, so it stays null. */
    public String getRandomNum() {
        return randomNum;
    }
}
