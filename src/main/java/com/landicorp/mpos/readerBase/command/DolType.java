/*
 * Lists four DOL kinds with byte codes 1 to 4: online and response DOLs, each also in a
 * contactless form. ConfigDolCommand sends the code under FF55.
 */
package com.landicorp.mpos.readerBase.command;

public enum DolType {
    ONLINE_DOL((byte) 1),
    RESPONSE_DOL((byte) 2),
    CONTACTLESS_ONLINE_DOL((byte) 3),
    CONTACTLESS_RESPONSE_DOL((byte) 4);

    private  byte value;

    DolType(byte type) {
        this.value = type;
    }

    public byte  value() {
        return value;
    }

}
