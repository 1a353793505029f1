/*
 * Four error display levels, ranging from an alert closable only by its cancel button to a short
 * toast; each holds an English description and a rank from 1 to 4.
 */
package com.gallatix.bank.exception.base;

/**
 * froad异常的等级
 */
public enum FroadExceptionLevel {

    /**
     * 展示Alert   不能通过Back键关闭，只能通过点击取消按钮
     */
    ExceptionLevelOne("Show the Alert that can't be close unless click the cancel btn",1),
    /**
     * 展示Alert   可以通过Back键关闭
     */
    ExceptionLevelTwo("Show the Alert that can be close with back key",2),
    /**
     * 展示长时间的Toast
     */
    ExceptionLevelThree("Show the Toast with long time",3),
    /**
     * 展示短时间的Toast
     */
    ExceptionLevelFour("Show the Toast with short time",4);
    
    /**
     * Public and non-final, so these per-constant values can be changed at runtime by any caller.
     */
    public String mDescrpition;
    public int mLevel;
    
    private FroadExceptionLevel(String descrp, int level){
        mDescrpition = descrp;
        mLevel = level;
    }
    
}
