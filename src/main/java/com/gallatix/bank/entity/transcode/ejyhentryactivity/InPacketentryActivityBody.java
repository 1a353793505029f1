/*
 * Serializable body carrying a list of activity entries. Each entry is a flat set of strings for a
 * name, begin and end date and time, and a status with its description. Nothing here parses or
 * compares the dates and times, so begin-before-end and similar checks fall outside this class.
 */
package com.gallatix.bank.entity.transcode.ejyhentryactivity;

import java.io.Serializable;
import java.util.List;

/**
 * 应答报文体：可参加的活动列表
 */
public class InPacketentryActivityBody implements Serializable {

    /**
     * Stored by reference as given and null until set; an empty list is kept as is.
     */
    private List<ActivityListBean> activityList;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * 一个活动：名称、起止日期与时间、状态码（01/02/03）及状态说明
     */
    public static class ActivityListBean implements Serializable {
        private String activityName;
        /**
         * Paired with beginTime; neither is parsed here.
         */
        private String beginDate;
        private String beginTime;
        private String endDate;
        private String endTime;
        /**
         * Raw text with no check against the codes listed above. statusDesc is set separately, so
         * the two can disagree.
         */
        private String status;
        private String statusDesc;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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
    }
}
