/*
 * Holds plate violation statistics: one base image address string, a first-append flag string and
 * a list of per-plate DataBean records. Each record keeps its counts and amounts as ints and its
 * identifiers, dates, names, file addresses and status as Strings, all read and written through
 * plain getters and setters with no checks. The body and its records both implement Serializable,
 * so a body and its list can go through Java serialization as one object graph.
 */
package com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat;

import java.io.Serializable;
import java.util.List;

public class InPacketgetPlateViolationStatBody implements Serializable {

    /**
     * A single value for the whole body rather than one per record; null until set.
     */
    private String imageBaseUrl;
    /**
     * Kept as a String, not a boolean, so callers compare text values; null until set.
     */
    private String isFirstAppend;
    /**
     * getData returns this same list and setData stores the caller's list without copying, so
     * changes made through either reference show up in the body.
     */
    private List<DataBean> data;

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public String getIsFirstAppend() {
        return isFirstAppend;
    }

    public void setIsFirstAppend(String isFirstAppend) {
        this.isFirstAppend = isFirstAppend;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so records can be built without an enclosing body. Serializable because the outer
     * body serializes this list, and a non-serializable element would make that fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * deductionPoints : 罚分
         * forfeit : 罚款
         * licencePlateId : id
         * plateNumber : 车牌号
         * violationCount : 违章次数
         */

        private int deductionPoints;
        /**
         * The int fields default to 0, so an unset forfeit, points, count or processFlag reads the
         * same as a real zero.
         */
        private int forfeit;
        /**
         * A date held as plain text; its format is not checked here.
         */
        private String lastQryDate;
        private String licencePlateId;
        private String plateNumber;
        /**
         * processFlag is an int while status below is a String; they are separate fields, and
         * neither is derived from the other.
         */
        private int processFlag;
        private int violationCount;
        private String concatMobile;
        private String concatName;
        private String vehicleId;
        private String engineNumber;
        private String dvlicenseFaceFileUrl;
        private String dvlicenseSideFileUrl;
        private String status;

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

        public String getLastQryDate() {
            return lastQryDate;
        }

        public void setLastQryDate(String lastQryDate) {
            this.lastQryDate = lastQryDate;
        }

        public String getLicencePlateId() {
            return licencePlateId;
        }

        public void setLicencePlateId(String licencePlateId) {
            this.licencePlateId = licencePlateId;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public int getProcessFlag() {
            return processFlag;
        }

        public void setProcessFlag(int processFlag) {
            this.processFlag = processFlag;
        }

        public int getViolationCount() {
            return violationCount;
        }

        public void setViolationCount(int violationCount) {
            this.violationCount = violationCount;
        }

        public String getConcatMobile() {
            return concatMobile;
        }

        public void setConcatMobile(String concatMobile) {
            this.concatMobile = concatMobile;
        }

        public String getConcatName() {
            return concatName;
        }

        public void setConcatName(String concatName) {
            this.concatName = concatName;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getEngineNumber() {
            return engineNumber;
        }

        public void setEngineNumber(String engineNumber) {
            this.engineNumber = engineNumber;
        }

        public String getDvlicenseFaceFileUrl() {
            return dvlicenseFaceFileUrl;
        }

        public void setDvlicenseFaceFileUrl(String dvlicenseFaceFileUrl) {
            this.dvlicenseFaceFileUrl = dvlicenseFaceFileUrl;
        }

        public String getDvlicenseSideFileUrl() {
            return dvlicenseSideFileUrl;
        }

        public void setDvlicenseSideFileUrl(String dvlicenseSideFileUrl) {
            this.dvlicenseSideFileUrl = dvlicenseSideFileUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
