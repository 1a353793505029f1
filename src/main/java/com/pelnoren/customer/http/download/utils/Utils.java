/*
 * Number helper: keepTwoBit scales by 100, applies Math.round and divides by 100f.
 */
package com.pelnoren.customer.http.download.utils;

public class Utils {
    /**
     * 保留两位小数（四舍五入），如 0.256 得 0.26
     */
    public static float keepTwoBit(float value) {
        return Math.round(value * 100) / 100f;
    }
}
