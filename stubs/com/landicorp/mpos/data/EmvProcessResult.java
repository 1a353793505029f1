// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

/** What the EMV process read from the card: PAN, track 2, holder, expiry, sequence number. */
public class EmvProcessResult {
    public enum VerifyMode {
        ONLINE_PIN_AUTH, OFFLINE_PIN_AUTH, CREDENTIAL_AUTH, WITHOUT_ONLINE_PIN
    }

    private VerifyMode verifyMode;
    private String pan;
    private String track2;
    private String track2Hex;
    private String cardHolderName;
    private String expiryDate;
    private String cardSerialNumber;
    private String trackCrc;

    public void setVerifyMode(VerifyMode verifyMode) {
        this.verifyMode = verifyMode;
    }

    public void setCardNo(String cardNo) {
        this.pan = cardNo;
    }

    public String getPan() {
        return pan;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2Hex(String track2Hex) {
        this.track2Hex = track2Hex;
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

    public String getCardSeqNumber() {
        return cardSerialNumber;
    }

    public void setTrackCrc(String trackCrc) {
        this.trackCrc = trackCrc;
    }

}
