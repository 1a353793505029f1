/*
 * Subtype of Encoder that restates encode without adding any members, so an implementation can be
 * used wherever an Encoder is expected.
 */
package com.gallatix.bank.network.encrypt.des3;

import com.gallatix.bank.network.encrypt.Encoder;
import com.gallatix.bank.network.encrypt.exception.EncoderException;

public abstract interface DES3Encoder extends Encoder
{
    @Override
    public abstract Object encode(Object pObject) throws EncoderException;
}
