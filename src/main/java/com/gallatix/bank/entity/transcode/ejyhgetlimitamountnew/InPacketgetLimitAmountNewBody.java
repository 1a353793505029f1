/*
 * Holds the reply for limit amounts: a button status, a member code and a list of limit entries.
 * Each entry gives single, daily and monthly limits as strings such as "2000.00", with no parsing
 * done here.
 */
package com.gallatix.bank.entity.transcode.ejyhgetlimitamountnew;

import java.util.List;

public class InPacketgetLimitAmountNewBody {
    /**
     * 按钮类型0或者1  0是转账按钮、1是提现按钮
     */

    private String buttonStatus;
    /**
     * 商户编号
     */
    private String memberCode;

    /**
     * buttonStatus  0
     * limitAmountList : [{"onceLimitAmount":"2000.00","limitName":"绑定借记卡","dayLimitAmount":"2000.00","limitType":"11","monthLimitAmount":"2000.00"},{"onceLimitAmount":"2000.00","limitName":"网关支付","dayLimitAmount":"2000.00","limitType":"12","monthLimitAmount":"2000.00"}]
     */

    private List<LimitAmountListBean> limitAmountList;

    /**
     * Returns the code as received. It is a string, so test it against "0" or "1" with equals.
     */
    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     * It is null until the setter is called.
     */
    public List<LimitAmountListBean> getLimitAmountList() {
        return limitAmountList;
    }

    public void setLimitAmountList(List<LimitAmountListBean> limitAmountList) {
        this.limitAmountList = limitAmountList;
    }

    /**
     * One limit rule per entry. The three amounts are kept as separate strings and are not
     * compared with one another here.
     */
    public static class LimitAmountListBean {
        /**
         * onceLimitAmount : 2000.00
         * limitName : 绑定借记卡
         * dayLimitAmount : 2000.00
         * limitType : 11
         * monthLimitAmount : 2000.00
         */

        private String dayLimitAmount;//单日提现
        private String limitName;  //限额名称
        /**
         * A code kept as a string, so it must be matched with string equality, for example against
         * "11" rather than the number 11.
         */
        private String limitType;
        private String monthLimitAmount;//单月限额
        private String onceLimitAmount;//单笔限额

        public String getDayLimitAmount() {
            return dayLimitAmount;
        }

        public void setDayLimitAmount(String dayLimitAmount) {
            this.dayLimitAmount = dayLimitAmount;
        }

        public String getLimitName() {
            return limitName;
        }

        public void setLimitName(String limitName) {
            this.limitName = limitName;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getMonthLimitAmount() {
            return monthLimitAmount;
        }

        public void setMonthLimitAmount(String monthLimitAmount) {
            this.monthLimitAmount = monthLimitAmount;
        }

        public String getOnceLimitAmount() {
            return onceLimitAmount;
        }

        public void setOnceLimitAmount(String onceLimitAmount) {
            this.onceLimitAmount = onceLimitAmount;
        }
    }
}
