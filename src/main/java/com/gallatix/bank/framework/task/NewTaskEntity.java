package com.gallatix.bank.framework.task;

/**
 * 
 * TODO:界面通信实体对象
 * 
 */
public class NewTaskEntity<T> {
	// 任务类型
	private T taskType;

	// 当前界面ID号
	private int pageID;

	// 任务提交时的参数
	private Object taskParam;

	private boolean isNeedProcessError = true;

	public <E> NewTaskEntity(E taskType, int pageID, Object taskParam) {
		// The cast to T is unchecked and erased at runtime, so a mismatched task type is not
		// caught here. It fails with ClassCastException only where the value is used as a T.
		this.taskType = (T)taskType;
		this.pageID = pageID;
		this.taskParam = taskParam;
		this.isNeedProcessError = true;
	}

	public <E> NewTaskEntity(E taskType, Object taskParam) {
		// Without a page ID the entity uses 0.
		this(taskType, 0, taskParam);
	}

	/**
	 * 
	 * TODO:获取设置任务类型
	 * 
	 * @return the taskType
	 */
	public T getTaskType() {
		return taskType;
	}

	/**
	 * 
	 * TODO: 设置任务类型
	 * 
	 * @param taskType
	 *            the taskType to set
	 */
	public void setTaskType(T taskType) {
		this.taskType = taskType;
	}

	/**
	 * 
	 * TODO:获取当前界面的ID号
	 * 
	 * @return the pageID
	 */
	public int getPageID() {
		return pageID;
	}

	/**
	 * 
	 * TODO:设置当前界面的ID号
	 * 
	 * @param pageID
	 *            the pageID to set
	 */
	public void setPageID(int pageID) {
		this.pageID = pageID;
	}

	/**
	 * 
	 * TODO: 获取任务执行的对象参数
	 * 
	 * @return the taskParam
	 */
	public Object getTaskParam() {
		return taskParam;
	}

	/**
	 * 
	 * TODO: 设置任务执行的对象参数
	 * 
	 * @param taskParam
	 *            the taskParam to set
	 */
	public void setTaskParam(Object taskParam) {
		this.taskParam = taskParam;
	}

	/**
	 * 
	 * TODO: 获取参数是否需要处理Error
	 * 
	 * @return the isNeedProcessError
	 */
	public boolean isNeedProcessError() {
		return isNeedProcessError;
	}

	/**
	 * 
	 * TODO: 设置参数是否需要处理Error
	 * 
	 * @param isNeedProcessError
	 *            the isNeedProcessError to set
	 */
	public void setNeedProcessError(boolean isNeedProcessError) {
		this.isNeedProcessError = isNeedProcessError;
	}

	/**
	 * No default; null until setActivityId is called.
	 */
	private String activityId;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	/**
	 * Like isNeedProcessError this starts true, and neither constructor changes it.
	 */
	private boolean isNeedProcessIncorrectCode = true;

	public boolean isNeedProcessIncorrectCode() {
		return isNeedProcessIncorrectCode;
	}

	public void setNeedProcessIncorrectCode(boolean isNeedProcessIncorrectCode) {
		this.isNeedProcessIncorrectCode = isNeedProcessIncorrectCode;
	}

	// 设置抛出异常关闭识别，默认不关闭
	private boolean isExceptionCloseActivity = false;

	public boolean isExceptionCloseActivity() {
		return isExceptionCloseActivity;
	}

	public void setExceptionCloseActivity(boolean isExceptionCloseActivity) {
		this.isExceptionCloseActivity = isExceptionCloseActivity;
	}

}
