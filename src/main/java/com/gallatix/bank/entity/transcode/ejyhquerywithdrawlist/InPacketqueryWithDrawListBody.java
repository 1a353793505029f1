/*
 * Models a three-level result: a top-level summary with a page number and total, a list of monthly
 * groups, and inside each group a list of individual withdrawal records. Every scalar, including
 * amounts, counts, times and status, is stored as a String, so nothing here parses, sums or checks
 * them, and callers must convert before doing arithmetic or comparisons. The nested types are
 * static, so each can be built on its own without an enclosing instance. Lists are held by
 * reference as given and stay null until their setters run.
 */
package com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist;

import java.util.List;

/**
 * 交易类|提现记录
 */
public class InPacketqueryWithDrawListBody {

    private String loginID;
    /**
     * Stored independently of the monthly totals below; no code here derives it from them or
     * checks that they agree.
     */
    private String totalAmount;
    /**
     * Page number as a String, so an empty or non-numeric value is accepted; a caller paging
     * forward must parse it and handle that failure itself.
     */
    private String pageNumber;
    /**
     * Null until setMonthRecordList is called; the getter returns the stored list itself, so
     * changes made through it affect this object.
     */
    private List<MonthRecordListBean> monthRecordList;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<MonthRecordListBean> getMonthRecordList() {
        return monthRecordList;
    }

    public void setMonthRecordList(List<MonthRecordListBean> monthRecordList) {
        this.monthRecordList = monthRecordList;
    }

    /**
     * One month's bucket: a title, count and amount fields kept as strings, plus that month's
     * withdrawal entries.
     */
    public static class MonthRecordListBean {

        private String monthTitle;
        /**
         * Both counts are independent strings and neither is derived from withDrawList.size(), so
         * a list of 3 entries can sit beside any count values.
         */
        private String curCount;
        private String monthTotalCount;
        /**
         * Month total as text, set separately from the amounts of the entries in withDrawList.
         */
        private String monthTotalAmt;
        /**
         * Entries for this month; null until set and returned by reference from getWithDrawList.
         */
        private List<WithDrawListBean> withDrawList;

        public String getMonthTitle() {
            return monthTitle;
        }

        public void setMonthTitle(String monthTitle) {
            this.monthTitle = monthTitle;
        }

        public String getCurCount() {
            return curCount;
        }

        public void setCurCount(String curCount) {
            this.curCount = curCount;
        }

        public String getMonthTotalCount() {
            return monthTotalCount;
        }

        public void setMonthTotalCount(String monthTotalCount) {
            this.monthTotalCount = monthTotalCount;
        }

        public String getMonthTotalAmt() {
            return monthTotalAmt;
        }

        public void setMonthTotalAmt(String monthTotalAmt) {
            this.monthTotalAmt = monthTotalAmt;
        }

        public List<WithDrawListBean> getWithDrawList() {
            return withDrawList;
        }

        public void setWithDrawList(List<WithDrawListBean> withDrawList) {
            this.withDrawList = withDrawList;
        }

        /**
         * A single withdrawal record whose every field, fee and amounts included, is text; the
         * relation between withDrawAmount, fee and realAmount is not computed or checked here.
         */
        public static class WithDrawListBean {
            private String merchantNo;
            private String merchantName;
            /**
             * applyTime, predictTime and updateTime are unparsed strings, so their format is
             * whatever the source supplied, and sorting them as text orders correctly only if
             * every value uses the same fixed-width layout.
             */
            private String applyTime;
            private String bankName;
            private String cardName;
            private String fee;
            private String orgNo;
            private String predictTime;
            private String realAmount;
            /**
             * status and statusDesc are set separately; no code here maps one to the other or
             * keeps them in step.
             */
            private String status;
            private String statusDesc;
            private String typeTitle;
            private String updateTime;
            /**
             * Account text is stored as given; nothing here masks or reformats it.
             */
            private String withDrawAccount;
            private String withDrawAmount;
            private String withDrawNo;
            private String withDrawType;
            private String onceAgain;

            /**
             * These accessors come before the others, but member order in a Java class has no
             * effect on behaviour.
             */
            public String getOnceAgain() {
                return onceAgain;
            }

            public void setOnceAgain(String onceAgain) {
                this.onceAgain = onceAgain;
            }

            public String getMerchantNo() {
                return merchantNo;
            }

            public void setMerchantNo(String merchantNo) {
                this.merchantNo = merchantNo;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getCardName() {
                return cardName;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getOrgNo() {
                return orgNo;
            }

            public void setOrgNo(String orgNo) {
                this.orgNo = orgNo;
            }

            public String getPredictTime() {
                return predictTime;
            }

            public void setPredictTime(String predictTime) {
                this.predictTime = predictTime;
            }

            public String getRealAmount() {
                return realAmount;
            }

            public void setRealAmount(String realAmount) {
                this.realAmount = realAmount;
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

            public String getTypeTitle() {
                return typeTitle;
            }

            public void setTypeTitle(String typeTitle) {
                this.typeTitle = typeTitle;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getWithDrawAccount() {
                return withDrawAccount;
            }

            public void setWithDrawAccount(String withDrawAccount) {
                this.withDrawAccount = withDrawAccount;
            }

            public String getWithDrawAmount() {
                return withDrawAmount;
            }

            public void setWithDrawAmount(String withDrawAmount) {
                this.withDrawAmount = withDrawAmount;
            }

            public String getWithDrawNo() {
                return withDrawNo;
            }

            public void setWithDrawNo(String withDrawNo) {
                this.withDrawNo = withDrawNo;
            }

            public String getWithDrawType() {
                return withDrawType;
            }

            public void setWithDrawType(String withDrawType) {
                this.withDrawType = withDrawType;
            }
        }
    }
}
