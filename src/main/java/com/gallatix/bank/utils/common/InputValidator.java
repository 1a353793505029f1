/*
 * Two string checks: verifyLoginName returns true for every name, and isEmpty treats null or
 * whitespace-only text as empty.
 */
package com.gallatix.bank.utils.common;

public class InputValidator {

    /**
     * 登录帐号规则
     * @return
     */
    public static boolean verifyLoginName(String loginName){
        return true;
    }

    public static boolean isEmpty(String content) {
        boolean ret = false;
        if(content == null || content.trim().length() < 1) {
            ret =  true;
        }
        return ret;

    }
}
