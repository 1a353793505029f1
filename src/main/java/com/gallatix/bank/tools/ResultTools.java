/*
 * Holds one shared int constant named NOTIFICATION for other code to reference.
 */
package com.gallatix.bank.tools;

public class ResultTools {
    public final static int NOTIFICATION =98;
}
