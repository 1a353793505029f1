/*
 * Keeps one process-wide list of FAsyncTask instances. Each task adds itself when constructed and
 * deletes itself when it finishes or is cancelled, and removeAllTask cancels and drops all that
 * remain. The static list is created by the first constructor call, and getInstance creates the
 * single instance lazily, without locking.
 */
package com.gallatix.bank.network.asynctask;

import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

public class FAsyncTaskManager {
	private String TAG = FAsyncTaskManager.class.getSimpleName();
	public FAsyncTaskManager() {
		if (mAsyncTaskList == null) {
			mAsyncTaskList = new ArrayList<FAsyncTask>();
		}
	}

	private static FAsyncTaskManager mInstance;
	/**
	 * 当前异步或者等待执行任务列表
	 */
	private static List<FAsyncTask> mAsyncTaskList;

	/**
	 * 单例模式当前管理器
	 * 
	 * @return
	 */
	public static FAsyncTaskManager getInstance() {
		if (mInstance == null) {
			mInstance = new FAsyncTaskManager();
		}
		return mInstance;
	}

	public boolean addTask(FAsyncTask fAsyncTask) {
		// A task already in the list is not added twice, and false is returned.
		if (!mAsyncTaskList.contains(fAsyncTask)) {
			return mAsyncTaskList.add(fAsyncTask);
		}
		return false;
	}

	public boolean deleteTask(FAsyncTask fAsyncTask) {
		if (mAsyncTaskList.contains(fAsyncTask)) {
			return mAsyncTaskList.remove(fAsyncTask);
		}
		return false;
	}
	/**
	 * 删除全部当前正在执行或者等待执行的任务，在登出时或其他需要取消所有任务的情况时调用
	 * @return
	 */
	public boolean removeAllTask() {
		boolean rs = false;
		FAsyncTask lastTask;
		if (mAsyncTaskList != null && mAsyncTaskList.size() > 0) {
			try {
				// Walking from the end keeps indices valid while deleteTask shrinks the list; a
				// later onCancelled call for the same task finds it gone and gets false.
				for (int i = mAsyncTaskList.size() - 1; i >= 0; i--) {
					lastTask = mAsyncTaskList.get(i);
					lastTask.cancel(true);
					deleteTask(lastTask);
				}
				// An empty list returns false, as does an exception partway through the loop.
				rs = true;
			} catch (Exception e) {
				LogFactory.e(TAG, e.getMessage());
			}
		}
		return rs;
	}

}
