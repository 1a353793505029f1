package com.gallatix.bank.framework.task;

import com.gallatix.bank.base.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * TODO:任务实体对象
 *
 */
public class EnestTaskListEntity {
	// 任务的id编号
	private int taskId;

	// 暂时的任务列表
	private List<AbsBaseActivity> activityList;

	/**
	 * 
	 * TODO: 构造函数 创建对象
	 * 
	 * @param taskID
	 */
	public EnestTaskListEntity(int taskID) {
		this.taskId = taskID;
		this.activityList = new ArrayList<AbsBaseActivity>();
	}

	/**
	 * 
	 * TODO: 清空任务列表
	 * 
	 */
	public void clearTaskList(){
		// Installs a new list instead of clearing the old one. A list returned earlier by getList
		// keeps its entries and no longer reflects this entity.
		this.activityList = new ArrayList<AbsBaseActivity>();
	}
	
	/**
	 * 
	 * TODO: get方法
	 * 
	 * @return the taskId
	 */
	public int getTaskId() {
		return taskId;
	}

	/**
	 * 
	 * TODO: get方法
	 * 
	 * @return the activityList
	 */
	public List<AbsBaseActivity> getList() {
		// Returns the live list, so changes made through it bypass the duplicate check in
		// addActivity.
		return activityList;
	}

	/**
	 * 
	 * TODO:向列表添加一个对象
	 * 
	 * @param preActivity
	 */
	public void addActivity(AbsBaseActivity preActivity) {
		// An activity already present, by equals, is ignored, so each appears at most once.
		if (!activityList.contains(preActivity)) {
			activityList.add(preActivity);
		}
	}

	/**
	 * 
	 * TODO: 发列表中移除一个数据
	 * 
	 */
	public void removeActivity(AbsBaseActivity preActivity) {
		if (activityList.contains(preActivity)) {
			activityList.remove(preActivity);
		}

	}

}
