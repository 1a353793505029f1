/*
 * Drives a native gallatixJni object and packs its outputs into NoCardEncryptEntity. Session keys
 * reach the native side through updateKey. Each encrypt call draws a new random number and has the
 * native side derive per-transaction keys from it. An entity is built only when the returned
 * random string passes checkIsError and is 16 characters long. The native object is static and
 * shared by every instance, and the first constructor call creates and initialises it, so
 * getInstance and direct construction use the same native state.
 */
package com.gallatix.bank.utils.encrpyt;

import com.cn.gallatix.jni.gallatixJni;
import com.gallatix.bank.utils.common.LogFactory;

import java.security.SecureRandom;

/**
 * Wraps the native gallatixJni instance. The encrypt methods signal failure by returning null
 * instead of throwing.
 */
public class NoCardAdapter {

    private final String TAG = NoCardAdapter.class.getSimpleName();
    private final boolean ENCRYPT_MODE = true;
    private final int KEY_COUNT = 2;
    private static NoCardAdapter mInstance = null;

    private final String COUNTER = "00000000";
    private final int RANDOM_SIZE = 4;

    /**
     * Length the native random string must have for any encrypt method to return an entity.
     */
    private final int RANDOM_C_LENTH = 16;

    private static String pinKey = null;
    private static String macKey = null;
    private static String defaultPin = "000000";
    private static gallatixJni fj = null;

    public NoCardAdapter() {
        if (fj == null) {
            fj = new gallatixJni();
            fj.init();
            LogFactory.e(TAG, "NoCardAdapter ==== init =====");
        }
    }

    public static String getDefaultPin() {
        return defaultPin;
    }

    public static NoCardAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new NoCardAdapter();
        }
        return mInstance;
    }

    /**
     * Accepts exactly two keys, passed on in array order. Any other length logs an error and
     * returns false without calling the native side. A null array throws NullPointerException.
     */
    public boolean updateKey(String[] keys) {
        boolean result = true;
        if (keys.length == KEY_COUNT) {
            fj.setSessionKeys(keys[0], keys[1]);
        } else {
            result = false;
            LogFactory.e(TAG, "update key error: keys size error, correct size =" + KEY_COUNT);
        }
        return result;
    }


    /**
     * 无卡支付的加密方法：
     *
     * @param date 时间
     * @param pin  密码
     */
    public NoCardEncryptEntity noCardEncrypt(String date, String pin) {

        NoCardEncryptEntity entity = null;

        // A null date or pin returns null without calling native code.
        if (date != null && pin != null) {

            LogFactory.e(TAG, "noCardEncrypt ===>date = " + date);

            if (ENCRYPT_MODE) {
                entity = noCardEncryptC(date, pin);
            }
        }

        return entity;
    }

    private NoCardEncryptEntity noCardEncryptC(String date, String pin) {

        NoCardEncryptEntity ncee = null;
        String sign = "";
        String enPin = "";

        int randomS = getRandom();//产生随机数

        LogFactory.e(TAG, "noCardEncryptC ==== randomS = " + randomS);

        // The native side turns randomS into the random string that goes into the entity.
        // checkIsError treats null or "0" as a failure.
        String random = fj.initTransactionKeys(randomS);//传递随机数

        LogFactory.e(TAG, "noCardEncryptC ==== random = " + random);

        if (!checkIsError(random)) {

            // Pads the date to a multiple of 16 characters before the MAC is computed (see
            // padding80).
            String datePre = padding80(date);

            sign = fj.calcMAC(datePre);

            //密码加密
            String pinPre = pin;

            enPin = fj.pinEncrypt(pinPre);

            LogFactory.e(TAG, "noCardEncryptC ==== sign = " + sign);
            LogFactory.e(TAG, "noCardEncryptC ==== enPin = " + enPin);

            if (checkIsError(sign) || checkIsError(enPin)) {
                return ncee;
            }

            LogFactory.e(TAG, "noCardEncryptC ==== random = " + random);

            // Even when every native call succeeds, a random string of any length other than 16
            // leaves the result null.
            if (random.length() == RANDOM_C_LENTH) {
                ncee = new NoCardEncryptEntity();
                ncee.setmEnDate(sign);
                ncee.setmEnPin1(enPin);
                ncee.setmRandom(random);
            }
        }
        return ncee;
    }

    public NoCardEncryptEntity getPosPin(String posKey, String pin, String cardNo) {

        NoCardEncryptEntity ncee = null;
        String sign = "";
        String enPin = "";


        // This path first loads a POS key and checks the int return code directly instead of going
        // through checkIsError.
        int ret = fj.SetPosKey(posKey);

        // The return code is logged; any code but 0 (success) stops processing with a null result.
        LogFactory.e(TAG, "getPosPin ==== setPosKey = " + ret);
        if (ret != 0) {
            return ncee;
        }

        int randomS = getRandom();//产生随机数

        String random = fj.InitPosKey(randomS);

        LogFactory.e(TAG, "getPosPin ==== random = " + random);

        if (!checkIsError(random)) {

            byte[] pinFill_1 = FroadDes.pinFill_1(pin);
            // The filled PIN, as hex, is XORed with the 16-character PAN built from cardNo before
            // native encryption. XOR loops over the PIN block's length.
            String xorPin = XOR(Util.hex(pinFill_1), getPan(cardNo));
            enPin = fj.POSEncrypt(xorPin);

            LogFactory.e(TAG, "getPosPin ==== enPin = " + enPin);

            if (checkIsError(enPin)) {
                return ncee;
            }

            if (random.length() == RANDOM_C_LENTH) {
                ncee = new NoCardEncryptEntity();
                // No MAC is computed on this path, so mEnDate gets sign's initial value.
                ncee.setmEnDate(sign);
                ncee.setmEnPin1(enPin);
                ncee.setmRandom(random);
            }

        }
        return ncee;
    }

    /**
     * Unlike getPosPin, this method does not call SetPosKey. The POS-encrypted date is stored
     * through setmEnPin1.
     */
    public NoCardEncryptEntity getPosMac(String date) {

        NoCardEncryptEntity ncee = null;
        String sign = "";
        String enPin = "";

        int randomS = getRandom();//产生随机数

        String random = fj.InitPosKey(randomS);

        LogFactory.e(TAG, "getPosMac ==== random = " + random);

        if (!checkIsError(random)) {
            // The date goes to POSEncrypt exactly as given, with no padding80.
            enPin = fj.POSEncrypt(date);

            LogFactory.e(TAG, "getPosMac ==== enPin = " + enPin);

            if (checkIsError(enPin)) {
                return ncee;
            }

            if (random.length() == RANDOM_C_LENTH) {
                ncee = new NoCardEncryptEntity();
                ncee.setmEnDate(sign);
                ncee.setmEnPin1(enPin);
                ncee.setmRandom(random);
            }

        }
        return ncee;
    }

    /**
     * 无卡支付的加密方法：
     *
     * @param date 时间
     * @param pin1 密码
     */
    public NoCardEncryptEntity noCardEncrypt(String date, String pin1, String pin2) {

        NoCardEncryptEntity entity = null;

        if (date != null && pin1 != null && pin2 != null) {

            if (ENCRYPT_MODE) {

                entity = noCardEncryptC(date, pin1, pin2);
            }
        }

        return entity;
    }

    /**
     * Same flow as the single-PIN version, but both PINs are encrypted after one
     * initTransactionKeys call. A failure on either PIN leaves the result null.
     */
    private NoCardEncryptEntity noCardEncryptC(String date, String pin1, String pin2) {

        NoCardEncryptEntity ncee = null;
        String sign = "";
        String enPin1 = "";
        String enPin2 = "";

        int randomS = getRandom();//产生随机数

        String random = fj.initTransactionKeys(randomS);

        if (!checkIsError(random)) {

            String datePre = padding80(date);

            sign = fj.calcMAC(datePre);

            //密码加密
            String pinPre1 = pin1;

            enPin1 = fj.pinEncrypt(pinPre1);
            String pinPre2 = pin2;

            enPin2 = fj.pinEncrypt(pinPre2);

            if (checkIsError(sign) || checkIsError(enPin1) || checkIsError(enPin2)) {
                return ncee;
            }

            LogFactory.e(TAG, "noCardEncryptC ==== random = " + random);

            if (random.length() == RANDOM_C_LENTH) {
                ncee = new NoCardEncryptEntity();
                ncee.setmEnDate(sign);
                ncee.setmEnPin1(enPin1);
                ncee.setmEnPin2(enPin2);
                ncee.setmRandom(random);
            }
        }
        return ncee;
    }

    /**
     * 数据填充规则：
     * 右补0x80后，右补0x00至8字节（16个十六进制字符）的整数倍，
     * 已经是8字节的整数倍时也补一个完整的数据块
     *
     * @param data
     */
    private String padding80(String data) {
        String result = null;

        // Target length is the next multiple of 16 strictly above the input length. For example,
        // 14 characters gives 16 (adds "80"), 16 gives 32 (adds a whole "8000000000000000" block),
        // and 20 gives 32 (adds "80" plus ten zeros).
        int end = (data.length() / 16 + 1) * 16;

        data = data + "8000000000000000";

        // The gap to end is 1 to 16 characters, and exactly 16 are appended, so substring always
        // stays in range.
        result = data.substring(0, end);

        return result;
    }

    /**
     * 功能该方法用于产生6位数以内的随机数
     */
    public int getRandom() {

        SecureRandom rand = new SecureRandom();

        // The bound is exclusive, so results run from 0 to 999998. A new SecureRandom is created
        // on each call.
        return rand.nextInt(999999);
    }

    /**
     * 该方法用于检测接口返回的整型错误码
     *
     * @param retCode
     */
    public boolean checkIsError(int retCode) {
        return retCode == 0;
    }

    /**
     * A null string or exactly "0" counts as an error; the "0" case goes through
     * checkIsError(int), which is true for 0. Any other non-null string passes.
     */
    public boolean checkIsError(String retString) {
        boolean result = false;

        if (retString == null) {
            result = true;
        } else if (retString.equals("0")) {
            result = checkIsError(0);
        }

        return result;
    }

    /**
     * 功能：获取16位的pan，"0000"加上卡号去掉最后一位校验位后的末12位
     */
    private static String getPan(String date) {
        String retDate = "0000000000000000";
        // Takes the 12 characters that end just before the last one; for a 16-digit number these
        // are indices 3 to 14, prefixed with "0000". Input that is null or shorter than 13
        // characters gives sixteen zeros.
        if (date != null && date.length() >= 13) {
            retDate = "0000" + date.substring(date.length() - 13, date.length() - 1);
        }
        return retDate;
    }

    /**
     * 功能：异或加密
     *
     * @param data1-密码
     * @param data2-卡号
     */
    private static String XOR(String data1, String data2) {
        byte[] d1 = Util.unhexba(data1);
        byte[] d2 = Util.unhexba(data2);
        byte[] re = new byte[d1.length];
        // The loop length comes from data1, so data2 must decode to at least as many bytes or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < d1.length; i++) {
            re[i] = (byte) (d1[i] ^ d2[i]);
        }
        return Util.hex(re);
    }

}
