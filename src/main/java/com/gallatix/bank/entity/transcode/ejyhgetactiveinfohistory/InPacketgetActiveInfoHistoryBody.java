/*
 * Response body for getActiveInfoHistory, holding one list of ActiveList entries, the same entry
 * type the getActiveInfo package uses.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory;

import java.io.Serializable;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;

import java.util.List;

/**
 * InPacketgetActiveInfoHistoryBody
 */
public class InPacketgetActiveInfoHistoryBody implements Serializable {

    /**
     * Null until setActivityList is called; the getter returns the held list itself, not a copy.
     */
    private List<ActiveList> activityList;

    public List<ActiveList> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActiveList> activityList) {
        this.activityList = activityList;
    }
}
