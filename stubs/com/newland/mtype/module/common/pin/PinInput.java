// Stand-in for the Newland ME reader SDK, not bundled with the app: the PIN pad. The stand-in
// enters the PIN of the stand-in card data and encrypts under its PIN key; MAC under its MAC key;
// a main key sent under the transport key "1111111111111111" is answered with its check value.
package com.newland.mtype.module.common.pin;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.reader.StandInCard;

public interface PinInput {
    default PinInputResult startPinInputWithoutKeyboard(WorkingKey key, PinManageType type, AccountInputType accountType, String amount, byte[] extra, int maxLength, byte[] pad, byte[] account) {
        return new PinInputResult(StandInCard.pinBlock(StandInCard.get("pin"), new String(account)));
    }

    default byte[] calcMac(MacAlgorithm algorithm, WorkingKey key, byte[] data) {
        return StandInCard.mac(data);
    }

    default byte[] loadMainKeyAndVerify(KekUsingType type, int index, byte[] cipherKey, byte[] check, int checkIndex) throws Exception {
        byte[] tmk = des(Cipher.DECRYPT_MODE, "1111111111111111".getBytes(), cipherKey);
        return des(Cipher.ENCRYPT_MODE, tmk, new byte[8]);
    }

    default byte[] loadWorkingKeyAndVerify(WorkingKeyType type, int index, int length, byte[] key, byte[] check) {
        return check;
    }

    /** DES for an 8-byte key, two-key 3DES for 16 bytes; ECB, no padding. */
    static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        String alg = key.length == 8 ? "DES" : "DESede";
        byte[] k = key;
        if (key.length == 16) {
            k = new byte[24];
            System.arraycopy(key, 0, k, 0, 16);
            System.arraycopy(key, 0, k, 16, 8);
        }
        Cipher c = Cipher.getInstance(alg + "/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(k, alg));
        return c.doFinal(data);
    }
}
