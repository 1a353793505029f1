// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

/** What starting an EMV trade read from the card. */
public class EmvStartResult {
    private String cardNo;
    private String track2;
    private String track2Cipher;
    private String cardHolderName;
    private String expiryDate;
    private String cardSerialNumber;
    private String checkCode;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack2() {
        return track2;
    }

    /** Tag FF24: the encrypted track 2, as in the track-data reply. */
    public void setIcSeq(String icSeq) {
        this.track2Cipher = icSeq;
    }

    public String getTrack2Cipher() {
        return track2Cipher;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpDate() {
        return expiryDate;
    }

    public void setCardSerialNumber(String cardSerialNumber) {
        this.cardSerialNumber = cardSerialNumber;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

}
