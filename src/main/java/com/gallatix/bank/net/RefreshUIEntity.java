/*
 * Carries the outcome of a request to the screen that should react to it: the exception or result
 * object, error code and text, the target activity's id, a task type, a page number, and four
 * flags that tell the receiving activity how to handle errors. UpdateUIManager reads it from a
 * broadcast Bundle and passes it on only when activityId equals the foreground activity's id, so
 * activityId must be set for delivery.
 */
package com.gallatix.bank.net;

import com.gallatix.bank.entity.BaseEntity;
import com.gallatix.bank.exception.FroadException;

public class RefreshUIEntity extends BaseEntity{
    /**
     * The entity travels as a Serializable Bundle extra, so any value put in object or taskType
     * must itself be serializable for the Bundle to be written.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 异常
     */
    private FroadException mException;
    /**
     * Typed as Object so any result can be carried; the receiving activity has to cast it itself.
     */
    private Object object;
    private String errorCode;
    private String errorInfo;
    /**
     * Compared with getmActivityId() of the activity held in BankApp.mLastActivity to decide
     * whether that screen gets this entity.
     */
    private String activityId;
    private Object taskType;

    /**是否进行交易刷新选择*/
    private boolean isChangeAccountJy;

    /**是否异常关闭activity*/
    private boolean isExceptionCloseActivity;

    /**是否异常业务进行处理*/
    private boolean isExceptionProcess;

    /**通用异常业务进行处理*/
    private boolean isCommonErrorCodeProcess;

    /** 页面编号 */
    private  Integer pageId;

    public boolean isExceptionCloseActivity() {
        return isExceptionCloseActivity;
    }

    public void setExceptionCloseActivity(boolean isExceptionCloseActivity) {
        this.isExceptionCloseActivity = isExceptionCloseActivity;
    }

    public boolean isExceptionProcess() {
        return isExceptionProcess;
    }

    public void setExceptionProcess(boolean isExceptionProcess) {
        this.isExceptionProcess = isExceptionProcess;
    }

    public boolean isCommonErrorCodeProcess() {
        return isCommonErrorCodeProcess;
    }

    public void setCommonErrorCodeProcess(boolean isCommonErrorCodeProcess) {
        this.isCommonErrorCodeProcess = isCommonErrorCodeProcess;
    }

    public FroadException getmException() {
        return mException;
    }
    public void setmException(FroadException mException) {
        this.mException = mException;
    }
    public String getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public Integer getPageId() {
        return pageId;
    }
    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getActivityId() {
        return activityId;
    }

    /**
     * Must exactly match the receiving activity's getmActivityId(); with null, the broadcast is
     * logged and dropped.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public Object getTaskType() {
        return taskType;
    }

    public void setTaskType(Object taskType) {
        this.taskType = taskType;
    }

    public boolean isChangeAccountJy() {
        return isChangeAccountJy;
    }

    public void setChangeAccountJy(boolean isChangeAccountJy) {
        this.isChangeAccountJy = isChangeAccountJy;
    }

}
