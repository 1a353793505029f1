/*
 * Holds an empty main method and nothing else.
 */
package com.gallatix.bank.module.splashcard;

public class SSQUtil {
    public static void main(String[] args) {
    }
}
