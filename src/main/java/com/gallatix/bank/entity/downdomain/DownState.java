/*
 * Holds one download's progress, mapped to the DownState SQLite table through the project's
 * annotations and handed to the download component as a DownInterface. The download URL is both
 * the table key and the id returned by getDownId, so one row stands for one URL. Column names are
 * repeated as static constants so queries use the same strings as the annotations.
 */
package com.gallatix.bank.entity.downdomain;

import com.gallatix.bank.utils.component.cosinglethreadapi.DownInterface;
import com.gallatix.bank.utils.component.cosqlite.SQLiteAnnotionClass;
import com.gallatix.bank.utils.component.cosqlite.SQLiteAnnotionField;
import com.gallatix.bank.utils.component.cosqlite.SQLiteClassType;
import com.gallatix.bank.utils.file.FileUtil;

@SQLiteAnnotionClass(TableName = "DownState")
public class DownState implements DownInterface {
    /**
     * 主建ID
     */
    @SQLiteAnnotionField(Name = "downUrl", IsKey = true,Type = SQLiteClassType.STRING)
    private String downUrl;
    /**
     * downLength and totalLength are INT columns backed by int fields, so they hold values only
     * within the int range.
     */
    @SQLiteAnnotionField(Name = "downLength",Type = SQLiteClassType.INT)
    private int downLength;
    @SQLiteAnnotionField(Name = "fileName",Type = SQLiteClassType.STRING)
    private String fileName;
    /**
     * No values are checked here; any int is stored and returned as given.
     */
    @SQLiteAnnotionField(Name = "state",Type = SQLiteClassType.INT)
    private int state;
    @SQLiteAnnotionField(Name = "totalLength",Type = SQLiteClassType.INT)
    private int totalLength;
    @SQLiteAnnotionField(Name = "icon",Type = SQLiteClassType.STRING)
    private String icon;

    /**
     * Sets only the key; the lengths and state start at zero, and the name and icon start at null.
     */
    public DownState(String downUrl) {
        super();
        this.downUrl = downUrl;
    }

    /**
     * Leaves every field at its default, including a null key, so a key has to be supplied through
     * setDownUrl.
     */
    public DownState() {

    }

    @Override
    public int getDownLength() {
        return downLength;
    }

    public void setDownLength(int downLength) {
        this.downLength = downLength;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "DownState [downUrl=" + downUrl + ", downLength=" + downLength
                + ", fileName=" + fileName + ", state=" + state
                + ", totalLength=" + totalLength + ", icon=" + icon + "]";
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    /**
     * Returns the URL itself, which ties the download's identity to the table key.
     */
    @Override
    public String getDownId() {
        return downUrl;
    }

    @Override
    public String getDownUrl() {
        return downUrl;
    }

    /**
     * The path comes from FileUtil and does not depend on any field of this record.
     */
    @Override
    public String getPath() {
        return FileUtil.getFilePath();
    }

    /**
     * Table name kept beside the column constants, matching the class annotation.
     */
    public static String TABLENAME = "DownState";

    public static final String DOWNURL = "downUrl";
    public static final String DOWNLENGTH = "downLength";
    public static final String FILENAME = "fileName";
    public static final String STATE = "state";
    public static final String TOTALLENGTH = "totalLength";
    public static final String ICON = "icon";

}
