// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

/** Magnetic tracks read from a card and its expiry date (YYMM). */
public class TrackData {
    private String track1;
    private String track2;
    private String track3;
    private String expiryDate;

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public String getTrack3() {
        return track3;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpDate() {
        return expiryDate;
    }
}
