/*
 * Subtype of Decoder that restates decode without adding any members, so an implementation can be
 * used wherever a Decoder is expected.
 */
package com.gallatix.bank.network.encrypt.des3;

import com.gallatix.bank.network.encrypt.Decoder;
import com.gallatix.bank.network.encrypt.exception.DecoderException;

public abstract interface DES3Decoder extends Decoder
{
    @Override
    public abstract Object decode(Object pObject) throws DecoderException;
}
