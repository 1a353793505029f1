/*
 * Contract with one method that takes a JSON string and returns a string.
 */
package com.gallatix.bank.module.encryption;

public interface EncryptionForGester {
    public String encryption(String json);
}
