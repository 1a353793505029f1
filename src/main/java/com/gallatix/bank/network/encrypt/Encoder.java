/*
 * Contract for turning one object into its encoded form, or failing with EncoderException.
 */
package com.gallatix.bank.network.encrypt;

import com.gallatix.bank.network.encrypt.exception.EncoderException;

public interface Encoder
{
    public Object encode(Object pObject) throws EncoderException;
}
