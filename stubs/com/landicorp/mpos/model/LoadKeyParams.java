// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

/** A working key to load: key data with its check value, key slot (version) and usage. */
public class LoadKeyParams {
    protected byte[] keyData;
    protected Byte keyVersion;
    protected Byte keyUsage;

    public byte[] getKeyData() {
        return keyData;
    }

    public Byte getKeyVersion() {
        return keyVersion;
    }

    public Byte getKeyUsage() {
        return keyUsage;
    }
}
