/*
 * Holds the display data for one bank card, with several constructors that each fill a different
 * subset of fields and leave the rest null or false. The constructor that takes a
 * BankCardListEntity copies most fields from that entity. It looks up the bank name by matching
 * the entity's orgNo against the merged list from BankListEntity.getAllList. It derives the two
 * default-card flags from the useType code. Setters change single fields only, so nothing keeps
 * the flags, useType and other fields in step after construction.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;

import java.util.List;

public class BankCardinfo {

    private String drawable;
    private String bankName;
    private String bankCardType;
    private String bankNumber;
    private boolean isDefaultCard;
    private boolean isDefaultEnchashCard;
    private String isShortcut;
    private String orgNo;
    private String cardSeq;//卡序列号

    private String cardType;
    private String isSelfCard;
    private String type;
    private String status;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
    public String getIsSelfCard() {
        return isSelfCard;
    }

    public void setIsSelfCard(String isSelfCard) {
        this.isSelfCard = isSelfCard;
    }
    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public BankCardinfo() {
    }

    /**
     * The seq argument is stored as cardSeq. orgNo, useType, cardHolder and the rest stay unset.
     */
    public BankCardinfo(String drawable, String bankName, String bankCardType, String bankNumber, boolean isDefaultCard, boolean isDefaultEnchashCard, String seq) {
        this.drawable = drawable;
        this.bankName = bankName;
        this.bankCardType = bankCardType;
        this.bankNumber = bankNumber;
        this.isDefaultCard = isDefaultCard;
        this.isDefaultEnchashCard = isDefaultEnchashCard;
        this.cardSeq = seq;
    }

    /**
     * Each call re-reads and re-parses both stored bank lists through getAllList, so building many
     * cards repeats that work. The search takes the first bean whose orgNo equals the entity's.
     * getAllList passes the list through a HashSet, so its order is not fixed, and if two beans
     * share an orgNo, which one wins can differ between calls.
     */
    public BankCardinfo(String drawable,BankCardListEntity entity) {
        this.drawable = drawable;
        List<BankListBean> creditCardList = BankListEntity.getAllList();
        // Fallback when no orgNo matches: bankName then takes whatever a fresh BankListBean's
        // getBankName returns.
        BankListBean bean = new BankListBean();
        for (BankListBean list : creditCardList){
            // Each bean needs a non-null orgNo, because equals is called on the bean's value, not
            // on the entity's.
            if (list.getOrgNo().equals(entity.getOrgNo())){
                bean = list;
                break;
            }
        }
        this.bankName = bean.getBankName();//银行名称
        this.bankCardType = entity.getCardType();//卡类型
        this.bankNumber = entity.getCardNo();//卡号
        // The two flags exclude each other: useType "02" gives isDefaultCard true and
        // isDefaultEnchashCard false, "01" gives the reverse, and any other code leaves both
        // false. A null useType throws NullPointerException here.
        this.isDefaultCard = entity.getUseType().equals("02");
        this.isDefaultEnchashCard = entity.getUseType().equals("01");
        this.cardSeq = entity.getCardSeq();//序列号
        this.isShortcut = entity.getIsShortcut();
        this.orgNo = entity.getOrgNo();//机构号
        this.cardHolder = entity.getCardHolder();//银行卡持有人姓名
        this.useType = entity.getUseType();//卡标记
        this.isSelfCard = entity.getIsSelfCard();
        // bankCardType and cardType both come from entity.getCardType(), so after this constructor
        // they hold the same value.
        this.cardType = entity.getCardType();
        this.type = entity.getType();
    }



    /**
     * The two flags come from the caller rather than from useType, so the caller must keep them
     * consistent with the useType it passes.
     */
    public BankCardinfo(String drawable, String bankName, String bankCardType, String bankNumber, boolean isDefaultCard, boolean isDefaultEnchashCard, String seq, String isShortcut, String mcardHolder,String useType) {
        this.drawable = drawable;
        this.bankName = bankName;
        this.bankCardType = bankCardType;
        this.bankNumber = bankNumber;
        this.isDefaultCard = isDefaultCard;
        this.isDefaultEnchashCard = isDefaultEnchashCard;
        this.cardSeq = seq;
        this.cardHolder = mcardHolder;
        this.useType=useType;
    }

    public BankCardinfo(String drawable, String bankName, String bankCardType, String bankNumber, boolean isDefaultCard, boolean isDefaultEnchashCard, String seq, String isShortcut) {
        this.drawable = drawable;
        this.bankName = bankName;
        this.bankCardType = bankCardType;
        this.bankNumber = bankNumber;
        this.isDefaultCard = isDefaultCard;
        this.isDefaultEnchashCard = isDefaultEnchashCard;
        this.cardSeq = seq;
        this.isShortcut = isShortcut;

    }

    /**
     * The widest field-by-field constructor. cardType, type and status are not among its
     * parameters and stay null.
     */
    public BankCardinfo(String drawable, String bankName, String bankCardType, String bankNumber, boolean isDefaultCard, boolean isDefaultEnchashCard, String seq, String isShortcut, String orgNo, String cardholder,String useType,String isSelfCard) {
        this.drawable = drawable;
        this.bankName = bankName;
        this.bankCardType = bankCardType;
        this.bankNumber = bankNumber;
        this.isDefaultCard = isDefaultCard;
        this.isDefaultEnchashCard = isDefaultEnchashCard;
        this.cardSeq = seq;
        this.isShortcut = isShortcut;
        this.orgNo = orgNo;
        this.cardHolder = cardholder;
        this.useType = useType;
        this.isSelfCard = isSelfCard;
    }

    /**
     * Only the display strings and status are filled. Both default flags stay false and cardSeq
     * stays null.
     */
    public BankCardinfo(String drawable, String bankName, String bankCardType, String bankNumber,String status) {
        this.drawable = drawable;
        this.bankName = bankName;
        this.bankCardType = bankCardType;
        this.bankNumber = bankNumber;
        this.status = status;
    }



    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public boolean isDefaultCard() {
        return isDefaultCard;
    }

    /**
     * Changes only the flag. useType keeps its old code, so the two can disagree afterwards.
     */
    public void setDefaultCard(boolean defaultCard) {
        isDefaultCard = defaultCard;
    }

    public boolean isDefaultEnchashCard() {
        return isDefaultEnchashCard;
    }

    public void setDefaultEnchashCard(boolean defaultEnchashCard) {
        isDefaultEnchashCard = defaultEnchashCard;
    }

    public String getIsShortcut() {
        return isShortcut;
    }

    public void setIsShortcut(String isShortcut) {
        this.isShortcut = isShortcut;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    private String cardHolder;

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    /**
     * Raw card-use code. In the entity constructor the default flags are derived from it once, and
     * setUseType does not recompute them.
     */
    private String  useType;
}
