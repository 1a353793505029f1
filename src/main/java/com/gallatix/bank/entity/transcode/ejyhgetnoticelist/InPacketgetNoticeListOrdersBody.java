/*
 * Body of the notice list reply: a list of NoticeIntroduction entries, three status strings and an
 * untyped activity list, each read and set through plain accessors. It implements Serializable, so
 * Java serialization of an instance succeeds only if every object held in its lists is
 * serializable too.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

import java.io.Serializable;
import java.util.List;

/**
 * InPacketgetNoticeListOrdersBody
 */
public class InPacketgetNoticeListOrdersBody implements Serializable {

    /**
     * Null until set, like any object field, so check it before iterating; the setter stores the
     * caller's list itself rather than a copy.
     */
    private List<NoticeIntroduction> noticeList;
    /**
     * The status strings are kept raw; no mapping to codes or enums happens here.
     */
    private String psamStatus;
    private String xykStatus;
    private String isFirstAppend;
    /**
     * Declared as List<Object>, so its entries carry no type here and whoever reads them has to
     * cast.
     */
    private List<Object> activityList;

    public List<NoticeIntroduction> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeIntroduction> noticeList) {
        this.noticeList = noticeList;
    }

    public String getPsamStatus() {
        return psamStatus;
    }

    public void setPsamStatus(String psamStatus) {
        this.psamStatus = psamStatus;
    }

    public String getXykStatus() {
        return xykStatus;
    }

    public void setXykStatus(String xykStatus) {
        this.xykStatus = xykStatus;
    }

    public String getIsFirstAppend() {
        return isFirstAppend;
    }

    public void setIsFirstAppend(String isFirstAppend) {
        this.isFirstAppend = isFirstAppend;
    }

    public List<Object> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<Object> activityList) {
        this.activityList = activityList;
    }
}
