/*
 * Response body for the violation detail list: a list of DataBean records, one per traffic
 * violation, each holding fees, points, status and identifiers. The outer class only holds and
 * hands back the list, and DataBean holds one record's fields behind getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist;

import java.io.Serializable;
import java.util.List;

public class InPacketgetViolationDetailListBody implements Serializable{

    /**
     * Stays null until setData is called; the getter returns this same list reference, so changes
     * made through it are seen by this holder too.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so a record can be built or held without an outer instance, as
     * ViolationDetailBean does; it is Serializable like its container, so the whole list can be
     * serialized together.
     */
    public static class DataBean implements Serializable{

        /**
         * The int and long fields default to 0 when never set, so a missing flag, fee or point
         * count reads the same as an explicit zero.
         */
        private int canAgencyProcess;//是否可代办
        private int cnlServiceFee;//取消代办服务费
        private int deductionPoints;//扣分
        private int forfeit;//处罚金额
        private int lateFee;//滞纳金
        /**
         * The two ids are long rather than int, so values above 2147483647 fit without overflow.
         */
        private long licencePlateId;//车牌id
        private String locality;//所属地
        /**
         * processStatus is a raw int and processDesc a separate string; nothing here keeps the two
         * in step, so both should be set from the same source.
         */
        private int processStatus;//处理状态
        private String processDesc;//处理状态描述
        private String regionName;//违章区域名称
        private int serviceFee;//服务费
        /**
         * The time is kept as an unparsed string, so any ordering or date comparison must parse it
         * first.
         */
        private String triggeringTime;//违章时间
        private String violationDesc;//内容描述
        private long violationDetailId;//违章记录id
        private String archiveId;//档案ID

        public int getCanAgencyProcess() {
            return canAgencyProcess;
        }

        public void setCanAgencyProcess(int canAgencyProcess) {
            this.canAgencyProcess = canAgencyProcess;
        }

        public int getCnlServiceFee() {
            return cnlServiceFee;
        }

        public void setCnlServiceFee(int cnlServiceFee) {
            this.cnlServiceFee = cnlServiceFee;
        }

        public int getDeductionPoints() {
            return deductionPoints;
        }

        public void setDeductionPoints(int deductionPoints) {
            this.deductionPoints = deductionPoints;
        }

        public int getForfeit() {
            return forfeit;
        }

        public void setForfeit(int forfeit) {
            this.forfeit = forfeit;
        }

        public int getLateFee() {
            return lateFee;
        }

        public void setLateFee(int lateFee) {
            this.lateFee = lateFee;
        }

        public long getLicencePlateId() {
            return licencePlateId;
        }

        public void setLicencePlateId(long licencePlateId) {
            this.licencePlateId = licencePlateId;
        }

        public String getLocality() {
            return locality;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public String getProcessDesc() {
            return processDesc;
        }

        public void setProcessDesc(String processDesc) {
            this.processDesc = processDesc;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public int getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(int serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getTriggeringTime() {
            return triggeringTime;
        }

        public void setTriggeringTime(String triggeringTime) {
            this.triggeringTime = triggeringTime;
        }

        public String getViolationDesc() {
            return violationDesc;
        }

        public void setViolationDesc(String violationDesc) {
            this.violationDesc = violationDesc;
        }

        public long getViolationDetailId() {
            return violationDetailId;
        }

        public void setViolationDetailId(long violationDetailId) {
            this.violationDetailId = violationDetailId;
        }

        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId) {
            this.archiveId = archiveId;
        }
    }
}
