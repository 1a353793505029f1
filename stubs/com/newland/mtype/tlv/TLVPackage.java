// Stand-in for the Newland ME reader SDK, not bundled with the app: IC data as TLV.
package com.newland.mtype.tlv;

public class TLVPackage {
    private final String hex;

    public TLVPackage(String hex) {
        this.hex = hex;
    }

    public String toHexString() {
        return hex;
    }
}
