/*
 * Lazily creates and returns one shared instance; the class holds no other state.
 */
package com.gallatix.bank.utils.mpos;

public class MposManager {
    private static MposManager mInstance;

    public static MposManager getInstance() {
        if (mInstance == null) {
            mInstance = new MposManager();
        }

        return mInstance;
    }
}
