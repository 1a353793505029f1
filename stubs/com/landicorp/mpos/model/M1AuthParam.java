// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

import com.landicorp.mpos.readerBase.BasicReaderListeners;

/** M1 (Mifare) sector authentication: key (DF34), block (DF35), key type. */
public class M1AuthParam {
    private String key;
    private int blockNo;
    private BasicReaderListeners.CryptType cryptType = BasicReaderListeners.CryptType.CRYPT_A;

    public String getKey() {
        return key;
    }

    public int getBlockNo() {
        return blockNo;
    }

    public BasicReaderListeners.CryptType getCryptType() {
        return cryptType;
    }
}
