/*
 * Process-wide single reader that supplies an MposReaderImpl as its ReaderBase through the
 * createReaderImpl and getReaderImpl overrides; getInstance creates it lazily and closeDevice
 * releases it.
 */
package com.landicorp.android.mpos.newReader;

import android.content.Context;

import com.landicorp.android.mpos.impl.MposReaderImpl;
import com.landicorp.mpos.readerBase.ReaderBase;

public class LandiReader extends LandiAbstractReader {

    private static LandiReader mLandiReader = null;

    private MposReaderImpl mLandiCustomer;

    /**
     * 获取单例对象，创建失败时返回 null
     */
    public synchronized static LandiReader getInstance(Context context) {
        if (mLandiReader != null) {
            return mLandiReader;
        }
        // A constructor failure is swallowed and null is returned, which leaves the slot empty so
        // a later call tries again.
        try {
            mLandiReader = new LandiReader(context);
        } catch (Exception e) {
            mLandiReader = null;
        }
        return mLandiReader;
    }

    /**
     * 关闭设备
     */
    @Override
    public void closeDevice() {
        if (mLandiReader != null) {
            super.closeDevice();
            // Clearing the static instance lets the next getInstance build a fresh reader.
            mLandiReader = null;
        }
    }

    private LandiReader(Context context){
        super(context);
    }

    @Override
    protected ReaderBase getReaderImpl() {
        return mLandiCustomer;
    }

    /**
     * Until this has run, getReaderImpl returns null.
     */
    @Override
    protected void createReaderImpl(Context context) {
        mLandiCustomer = new MposReaderImpl(context);
    }

}
