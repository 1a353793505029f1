/*
 * Common base for parsed response entities, holding the response code and message, a session id
 * and success flags that callers set and read through accessors.
 */
package com.gallatix.bank.network.packet.commom;

import com.gallatix.bank.entity.BaseEntity;

public class BaseInPacketEntity extends BaseEntity {

    private static final long serialVersionUID = -7528597445264493968L;
    /**
     * 版本号key
     */
    public static final String VERSION_KEY = "VERSION";
    /**
     * 版本库key
     */
    public static final String REPOSITORY_KEY = "REPOSITORY";
    
    /**
     * Starts as true, while isReturnSuccess starts as false, so the two flags disagree until one
     * of them is set.
     */
    public boolean hasSuccessed = true;
    /**
     * 应答code
     */
    protected String RESPCODE;

    /**
     * 应答中文描述
     */
    protected String RESPMSG;

    /**
     * 设置是否返回成功
     */
	private boolean isReturnSuccess;

	protected String sessionId;

    protected String errorCode;

    protected String errorMsg;

    /**
     * The code and message go into errorCode and errorMsg, not into the RESPCODE and RESPMSG
     * fields.
     */
    public BaseInPacketEntity(String rESPCODE, String rESPMSG) {
        super();
        this.errorCode = rESPCODE;
        this.errorMsg = rESPMSG;
    }

    public BaseInPacketEntity() {
        super();
    }

    /**
     * The RESPCODE accessors read and write errorCode, and the RESPMSG accessors use errorMsg;
     * none of these accessors reads or writes the RESPCODE or RESPMSG fields.
     */
    public String getRESPCODE() {
        return errorCode;
    }

    public void setRESPCODE(String rESPCODE) {
        this.errorCode = rESPCODE;
    }

    public String getRESPMSG() {
        return errorMsg;
    }

    public void setRESPMSG(String rESPMSG) {
        this.errorMsg = rESPMSG;
    }

    public boolean isReturnSuccess() {
        return isReturnSuccess;
    }

    public void setReturnSuccess(boolean isReturnSuccess) {
        this.isReturnSuccess = isReturnSuccess;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
