// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

import com.landicorp.mpos.model.LoadKeyParams;

public class KeyLoadParam extends LoadKeyParams {
    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    public void setKeyIndex(byte keyIndex) {
        this.keyVersion = keyIndex;
    }

    public void setKeyType(byte keyType) {
        this.keyUsage = keyType;
    }
}
