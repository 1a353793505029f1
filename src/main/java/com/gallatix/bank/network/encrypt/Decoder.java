/*
 * Contract for turning one object into its decoded form, or failing with DecoderException.
 */
package com.gallatix.bank.network.encrypt;

import com.gallatix.bank.network.encrypt.exception.DecoderException;

public interface Decoder
{
    Object decode(Object pObject) throws DecoderException;
}
