/*
 * Models a large nested settings object: top-level amount limits, rates, flags and notes, plus a
 * bank card, VIP data, a list of pay types each with its own rate rules, an MCC list and a
 * self-select section of modules. Apart from the nested objects and lists, every value is a
 * String, so limits, rates and flags get no numeric or boolean checks here. SelfSelect,
 * ModuleModel and SelfMcc are inner classes that need an enclosing instance, while the other
 * nested types are static and stand alone. Getters return exactly what the setters stored, null
 * included.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import java.util.List;

/**
 * 重要类|点刻初始化
 */
public class InPacketquickReceiveInitBody {
    /**
     * A transType also appears on each TransRateListBean; this top-level one is stored separately
     * and nothing here relates the two.
     */
    private String transType;
    /**
     * Inner-class type, so a value must be created through an existing body instance, as in
     * body.new SelfSelect().
     */
    private SelfSelect selfSelect;
    private String cardVipUrl;
    /**
     * Kept as a String; any fee calculation must parse it first, and a blank or non-numeric value
     * then fails at that point rather than here.
     */
    private String clearingFeeRate;
    /**
     * Like the other is-prefixed and switch fields, this is a String rather than a boolean, so the
     * accepted values are not fixed by this class and checks must compare text.
     */
    private String isActiveFisrt;
    private String systemAlert;
    private String isVipActive;
    /**
     * maxTransAmount and minTransAmount are independent strings; nothing ensures the minimum does
     * not exceed the maximum, and the Vip and per-rate objects keep their own minTransAmount
     * values that are not reconciled with these.
     */
    private String maxTransAmount;
    private String minTransAmount;
    private String removeVipMccFlag;
    private String isReport;
    private String purchaseNotes;
    /**
     * Static nested type, unlike SelfSelect, so it can be created without a body instance.
     */
    private Vip vip;
    private String tip;
    private BankCardEntity bankCard;
    private String userLimit;
    /**
     * Elements are of type VipList, a different type from the Vip held in the vip field.
     */
    private List<VipList> vipList;
    /**
     * Each pay type carries its own list of rate rules, giving a two-level list that callers walk
     * type by type.
     */
    private List<PayTypeListBean> payTypeList;
    /**
     * These entries carry only an id, name and type, while SelfMcc in the self-select section
     * holds a fuller set of fields; the two types are unrelated.
     */
    private List<MccListBean> mccList;
    /**
     * Text switch like the others; null until set.
     */
    private String swipeLocationSwitch;

    public String getSwipeLocationSwitch() {
        return swipeLocationSwitch;
    }

    public void setSwipeLocationSwitch(String swipeLocationSwitch) {
        this.swipeLocationSwitch = swipeLocationSwitch;
    }

    /**
     * The qualified name InPacketquickReceiveInitBody.SelfSelect is the same type as the field's
     * SelfSelect.
     */
    public InPacketquickReceiveInitBody.SelfSelect getSelfSelect() {
        return selfSelect;
    }

    public void setSelfSelect(InPacketquickReceiveInitBody.SelfSelect selfSelect) {
        this.selfSelect = selfSelect;
    }

    public String getSystemAlert() {
        return systemAlert;
    }

    public void setSystemAlert(String systemAlert) {
        this.systemAlert = systemAlert;
    }

    public String getIsVipActive() {
        return isVipActive;
    }

    public void setIsVipActive(String isVipActive) {
        this.isVipActive = isVipActive;
    }

    public String getCardVipUrl() {
        return cardVipUrl;
    }

    public void setCardVipUrl(String cardVipUrl) {
        this.cardVipUrl = cardVipUrl;
    }

    public String getIsActiveFisrt() {
        return isActiveFisrt;
    }

    public void setIsActiveFisrt(String isActiveFisrt) {
        this.isActiveFisrt = isActiveFisrt;
    }

    public String getRemoveVipMccFlag() {
        return removeVipMccFlag;
    }

    public void setRemoveVipMccFlag(String removeVipMccFlag) {
        this.removeVipMccFlag = removeVipMccFlag;
    }

    public String getIsReport() {
        return isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    /**
     * Returns the stored list itself, so edits made through the returned reference change this
     * object; the same holds for the other list getters.
     */
    public List<VipList> getVipList() {
        return vipList;
    }

    public void setVipList(List<VipList> vipList) {
        this.vipList = vipList;
    }

    public String getMaxTransAmount() {
        return maxTransAmount;
    }

    public void setMaxTransAmount(String maxTransAmount) {
        this.maxTransAmount = maxTransAmount;
    }

    public String getMinTransAmount() {
        return minTransAmount;
    }

    public void setMinTransAmount(String minTransAmount) {
        this.minTransAmount = minTransAmount;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }

    public String getClearingFeeRate() {
        return clearingFeeRate;
    }

    public void setClearingFeeRate(String clearingFeeRate) {
        this.clearingFeeRate = clearingFeeRate;
    }

    public BankCardEntity getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCardEntity bankCard) {
        this.bankCard = bankCard;
    }

    public List<PayTypeListBean> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayTypeListBean> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public List<MccListBean> getMccList() {
        return mccList;
    }

    public void setMccList(List<MccListBean> mccList) {
        this.mccList = mccList;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    /**
     * Inner (non-static) class: each instance keeps a hidden reference to the body that created
     * it, and it cannot be instantiated without one.
     */
    public class SelfSelect {

        /**
         * Null until setMode is called; returned by reference.
         */
        private List<ModuleModel> mode;

        public List<ModuleModel> getMode() {
            return mode;
        }

        public void setMode(List<ModuleModel> mode) {
            this.mode = mode;
        }

        /**
         * Also an inner class, so a ModuleModel needs a SelfSelect, which itself needs a body:
         * body.new SelfSelect(), then selfSelect.new ModuleModel().
         */
        public class ModuleModel {
            private String selfHeadTip;

            /**
             * These accessors sit above the fields they use; Java resolves fields regardless of
             * declaration order.
             */
            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public SelfMcc getSelfMcc() {
                return selfMcc;
            }

            public void setSelfMcc(SelfMcc selfMcc) {
                this.selfMcc = selfMcc;
            }

            private String buttonName;
            private SelfMcc selfMcc;
            /**
             * Text amount, so a value set here is not checked against the body's minTransAmount or
             * maxTransAmount.
             */
            private String selfMoney;
            private String selfTip;
            /**
             * Kept as text; the values that select behaviour are not defined in this class.
             */
            private String selfType;

            public String getSelfMoney() {
                return selfMoney;
            }

            public void setSelfMoney(String selfMoney) {
                this.selfMoney = selfMoney;
            }

            public String getSelfTip() {
                return selfTip;
            }

            public void setSelfTip(String selfTip) {
                this.selfTip = selfTip;
            }

            public String getSelfType() {
                return selfType;
            }

            public void setSelfType(String selfType) {
                this.selfType = selfType;
            }

            public String getSelfHeadTip() {
                return selfHeadTip;
            }

            public void setSelfHeadTip(String selfHeadTip) {
                this.selfHeadTip = selfHeadTip;
            }

            /**
             * Inner class three levels deep: creating one requires a ModuleModel, which requires a
             * SelfSelect, which in turn requires a body.
             */
            public class SelfMcc {
                /**
                 * crtTime, crtUser and sortSeq are unparsed text; sorting sortSeq as a String puts
                 * 10 before 9, so parse it when numeric order is needed.
                 */
                private String crtTime;
                private String crtUser;
                /**
                 * A minimum held as text, separate from the top-level and Vip minTransAmount
                 * values; nothing compares them.
                 */
                private String liveAmountMin;
                private String mccId;
                private String mccName;
                private String mccType;
                private String mccTypeLive;
                /**
                 * Text flag; this class does not interpret it.
                 */
                private String openStatus;
                private String sortSeq;

                public String getCrtTime() {
                    return crtTime;
                }

                public void setCrtTime(String crtTime) {
                    this.crtTime = crtTime;
                }

                public String getCrtUser() {
                    return crtUser;
                }

                public void setCrtUser(String crtUser) {
                    this.crtUser = crtUser;
                }

                public String getLiveAmountMin() {
                    return liveAmountMin;
                }

                public void setLiveAmountMin(String liveAmountMin) {
                    this.liveAmountMin = liveAmountMin;
                }

                public String getMccId() {
                    return mccId;
                }

                public void setMccId(String mccId) {
                    this.mccId = mccId;
                }

                public String getMccName() {
                    return mccName;
                }

                public void setMccName(String mccName) {
                    this.mccName = mccName;
                }

                public String getMccType() {
                    return mccType;
                }

                public void setMccType(String mccType) {
                    this.mccType = mccType;
                }

                public String getMccTypeLive() {
                    return mccTypeLive;
                }

                public void setMccTypeLive(String mccTypeLive) {
                    this.mccTypeLive = mccTypeLive;
                }

                public String getOpenStatus() {
                    return openStatus;
                }

                public void setOpenStatus(String openStatus) {
                    this.openStatus = openStatus;
                }

                public String getSortSeq() {
                    return sortSeq;
                }

                public void setSortSeq(String sortSeq) {
                    this.sortSeq = sortSeq;
                }
            }
        }
    }


    /**
     * Static nested class, so it can be constructed directly as new
     * InPacketquickReceiveInitBody.Vip().
     */
    public static class Vip {
        private String message;
        private String title;
        /**
         * isForce, type and openVipMode are text codes with no allowed values defined here.
         */
        private String isForce;
        private String type;
        private String openVipMode;
        /**
         * Its own minimum, independent of the body's minTransAmount; the two can hold different
         * values.
         */
        private String minTransAmount;
        private String showMcc;

        public String getOpenVipMode() {
            return openVipMode;
        }

        public void setOpenVipMode(String openVipMode) {
            this.openVipMode = openVipMode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIsForce() {
            return isForce;
        }

        public void setIsForce(String isForce) {
            this.isForce = isForce;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMinTransAmount() {
            return minTransAmount;
        }

        public void setMinTransAmount(String minTransAmount) {
            this.minTransAmount = minTransAmount;
        }

        public String getShowMcc() {
            return showMcc;
        }

        public void setShowMcc(String showMcc) {
            this.showMcc = showMcc;
        }
    }

    /**
     * Static type with three text fields; ids compare as strings, so 05 and 5 count as different
     * ids.
     */
    public static class MccListBean {

        private String mccId;
        private String mccName;
        private String mccType;

        public String getMccId() {
            return mccId;
        }

        public void setMccId(String mccId) {
            this.mccId = mccId;
        }

        public String getMccName() {
            return mccName;
        }

        public void setMccName(String mccName) {
            this.mccName = mccName;
        }

        public String getMccType() {
            return mccType;
        }

        public void setMccType(String mccType) {
            this.mccType = mccType;
        }
    }

    /**
     * Static; groups a payment kind's status and name with the rate rules in transRateList.
     */
    public static class PayTypeListBean {

        private String payType;
        /**
         * status and statusDesc are set separately; no code here derives the description from the
         * status.
         */
        private String status;
        private String statusDesc;
        private String payName;
        /**
         * Null until set; returned by reference from getTransRateList.
         */
        private List<TransRateListBean> transRateList;

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public List<TransRateListBean> getTransRateList() {
            return transRateList;
        }

        public void setTransRateList(List<TransRateListBean> transRateList) {
            this.transRateList = transRateList;
        }

        /**
         * Static nested class, so new PayTypeListBean.TransRateListBean() works without an outer
         * instance.
         */
        public static class TransRateListBean {

            private String transType;
            /**
             * Text flag; this class neither interprets nor enforces it.
             */
            private String lockFlag;
            /**
             * Per-rule amount range held as two strings; nothing ensures the minimum does not
             * exceed the maximum, and a string comparison ranks 100 below 20, so parse both before
             * comparing.
             */
            private String minTransAmount;
            private String maxTransAmount;
            /**
             * feeDesc and feeType are stored separately; no fee is computed from them here.
             */
            private String feeDesc;
            private String feeType;

            public String getTransType() {
                return transType;
            }

            public void setTransType(String transType) {
                this.transType = transType;
            }

            public String getLockFlag() {
                return lockFlag;
            }

            public void setLockFlag(String lockFlag) {
                this.lockFlag = lockFlag;
            }

            public String getMinTransAmount() {
                return minTransAmount;
            }

            public void setMinTransAmount(String minTransAmount) {
                this.minTransAmount = minTransAmount;
            }

            public String getMaxTransAmount() {
                return maxTransAmount;
            }

            public void setMaxTransAmount(String maxTransAmount) {
                this.maxTransAmount = maxTransAmount;
            }

            public String getFeeDesc() {
                return feeDesc;
            }

            public void setFeeDesc(String feeDesc) {
                this.feeDesc = feeDesc;
            }

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }
        }
    }
}
