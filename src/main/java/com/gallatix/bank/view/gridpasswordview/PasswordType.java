/*
 * Selects how a grid password field treats input: digits, text, visible text or web.
 */
package com.gallatix.bank.view.gridpasswordview;

public enum PasswordType {
    NUMBER,
    TEXT,
    /**
     *  可见
     */
    TEXTVISIBLE,
    /**
     * Web 密码
     */
    TEXTWEB
}
