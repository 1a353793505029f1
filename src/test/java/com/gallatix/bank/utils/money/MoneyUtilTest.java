package com.gallatix.bank.utils.money;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Amounts in yuan turned into the cents a transaction sends. */
public class MoneyUtilTest {

    @Test
    public void aProductWithAFractionOfACentKeepsItsWholeCents() {
        // 100.50 yuan at a rate of 0.006 is 0.603 yuan
        assertEquals("60", MoneyUtil.mul(100.5, 0.006));
    }
}
