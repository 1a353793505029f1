/*
 * Reply body for withdrawal initialisation. It holds an isAuth flag, zmAuthURL, a list of
 * BankCardListEntity cards, a list of WithDrawTypeListEntity options, the acctBalance, and two
 * further strings, responsehead and result, each with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import java.io.Serializable;
import java.util.List;

/**
 * InPacketwithDrawInitBody
 */
public class InPacketwithDrawInitBody implements Serializable {

    /**
     * isAuth is a string, not a boolean, so compare its text value.
     */
    private String isAuth;
    private String zmAuthURL;
    /**
     * Both lists are null until they are set, so check for null before iterating.
     */
    private List<BankCardListEntity> bankCardList;
    private List<WithDrawTypeListEntity> withDrawTypeList;
    /**
     * The balance is text, so parse it before comparing it with any withdrawal amount or a
     * minCashMoney value.
     */
    private String acctBalance;
    private String responsehead;
    private String result;

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getZmAuthURL() {
        return zmAuthURL;
    }

    public void setZmAuthURL(String zmAuthURL) {
        this.zmAuthURL = zmAuthURL;
    }

    public List<BankCardListEntity> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardListEntity> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public List<WithDrawTypeListEntity> getWithDrawTypeList() {
        return withDrawTypeList;
    }

    public void setWithDrawTypeList(List<WithDrawTypeListEntity> withDrawTypeList) {
        this.withDrawTypeList = withDrawTypeList;
    }

    public String getAcctBalance() {
        return acctBalance;
    }

    public void setAcctBalance(String acctBalance) {
        this.acctBalance = acctBalance;
    }

    public String getResponsehead() {
        return responsehead;
    }

    public void setResponsehead(String responsehead) {
        this.responsehead = responsehead;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
