/*
 * Reads two bank lists stored as JSON strings in LockHelper, a general one and a credit one, and
 * parses them with Gson into BankListBean lists. Callers can get either list raw, both merged
 * without duplicates, or either list mapped to BankListEntity rows holding logo URL, bank name and
 * org number in banCode. Parsing happens again on every call, and nothing is cached.
 */
package com.gallatix.bank.widget.entity;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListBody;
import com.gallatix.bank.module.user.helper.LockHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BankListEntity {

    private String banCode;

    public BankListEntity() {

    }

    public String getBanCode() {
        return banCode;
    }

    private BankListEntity(String iconUrl, String bankName, String banCode) {
        this.iconUrl = iconUrl;
        this.bankName = bankName;
        this.banCode = banCode;
    }

    public void setBanCode(String banCode) {
        this.banCode = banCode;
    }

    private String iconUrl;
    private String bankName;
    /**
     * This initializer runs for every instance, even the private rows built inside the loops
     * below, so each new BankListEntity parses the stored JSON once more.
     */
    private List<BankListBean> bankList = getBankList();

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The empty ArrayList is replaced by Gson's parsed list. If the stored string is null,
     * fromJson returns null and the next line throws NullPointerException.
     */
    public static  List<BankListBean> getBankList(){
        List<BankListBean> bankList = new ArrayList<>();
        String bankcard = LockHelper.getInstance().getBankcard();
        Gson gson = new Gson();
        InPacketgetBankListBody _body = gson.fromJson(bankcard, InPacketgetBankListBody.class);
        bankList = _body.getBankList();
        return bankList;

    }
    public static List<BankListBean> getBankList_credit(){
        String bankcard_credit = LockHelper.getInstance().getBankcard_credit();
        Gson gson = new Gson();
        InPacketgetBankListBody _body = gson.fromJson(bankcard_credit, InPacketgetBankListBody.class);
        List<BankListBean> bankList = _body.getBankList();
        return bankList;

    }
    /**
     * Both lists are parsed with one Gson instance and concatenated, then passed through a HashSet
     * to drop repeats. Which beans count as repeats depends on BankListBean's equals and hashCode.
     * The result's order is unspecified, and a null list from either body makes addAll throw.
     */
    public static List<BankListBean> getAllList(){
        List<BankListBean> bankList = new ArrayList<>();
        String bankcard = LockHelper.getInstance().getBankcard();
        Gson gson = new Gson();
        InPacketgetBankListBody _body = gson.fromJson(bankcard, InPacketgetBankListBody.class);
        List<BankListBean> bankList2 = new ArrayList<>();
        bankList = _body.getBankList();
        String bankcard_credit = LockHelper.getInstance().getBankcard_credit();
        InPacketgetBankListBody _body2 = gson.fromJson(bankcard_credit, InPacketgetBankListBody.class);
        bankList2 = _body2.getBankList();
        List<BankListBean> newList = new ArrayList<>();
        newList.addAll(bankList);
        newList.addAll(bankList2);
        // 去重
        List<BankListBean> newList2 = new ArrayList<>(new HashSet<BankListBean>(newList));
        return newList2;

    }

    /**
     * Each bean becomes one row: logo as iconUrl, name as bankName, and orgNo stored as banCode.
     */
    public static List<BankListEntity> getDemoDatas() {
        List<BankListEntity> beans = new ArrayList<>();
        List<BankListBean> bankList = getBankList();
        for (BankListBean b : bankList){
            beans.add(new BankListEntity(b.getBankLogo(), b.getBankName(), b.getOrgNo()));
        }
        return beans;
    }
    public static List<BankListEntity> getCreditCardList() {
        List<BankListEntity> beans = new ArrayList<>();
        List<BankListBean> bankList_credit = getBankList_credit();
        for (BankListBean b : bankList_credit){
            beans.add(new BankListEntity(b.getBankLogo(), b.getBankName(), b.getOrgNo()));
        }
        return beans;
    }

}
