/*
 * Concrete reader that adds nothing to ReaderBase and only passes the Android context to its
 * constructor.
 */
package com.landicorp.android.mpos.impl;

import android.content.Context;

import com.landicorp.mpos.readerBase.ReaderBase;

/**
 * 直接沿用父类实现的读卡器
 *
 */
public class MposReaderImpl extends ReaderBase {

    public MposReaderImpl(Context context) {
        super(context);
    }

}
