/*
 * Row type for the TempFile SQLite table, mapping an id, a path and an update time through the
 * project's annotations. The column names are repeated as constants for building queries.
 */
package com.gallatix.bank.entity.downdomain;

import com.gallatix.bank.utils.component.cosqlite.SQLiteAnnotionClass;
import com.gallatix.bank.utils.component.cosqlite.SQLiteAnnotionField;
import com.gallatix.bank.utils.component.cosqlite.SQLiteClassType;

import java.util.Date;

@SQLiteAnnotionClass(TableName = "TempFile")
public class TempFile {
	/**
	 * 主建ID
	 */
	@SQLiteAnnotionField(Name = "tempFileId", IsKey = true, Type = SQLiteClassType.STRING)
	private String tempFileId;
	@SQLiteAnnotionField(Name = "path", Type = SQLiteClassType.STRING)
	private String path;
    /**
     * 更新时间
     */
    @SQLiteAnnotionField(Name = "updateTime", Type = SQLiteClassType.DATE)
    private Date updateTime;

    
	/**
	 * Stamps the moment of creation, so a row built this way always carries a time.
	 */
	public TempFile() {
		this.updateTime = new Date();
	}

	/**
	 * Stores the given time as it is, so a null date stays null.
	 */
	public TempFile(String tempFileId, String path, Date updateTime) {
		this.tempFileId = tempFileId;
		this.path = path;
		this.updateTime = updateTime;
	}

	public String getTempFileId() {
		return tempFileId;
	}

	public void setTempFileId(String tempFileId) {
		this.tempFileId = tempFileId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

    /**
     * These strings match the annotation names above; changing one without the other would split
     * queries from the mapped columns.
     */
    public static final String TABLENAME = "TempFile";

    public static final String TEMPFILEID = "tempFileId";
    public static final String PATH = "path";
    public static final String UPDATETIME = "updateTime";

}
