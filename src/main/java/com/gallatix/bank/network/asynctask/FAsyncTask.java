/*
 * Base class for network AsyncTasks. Constructing a task registers it with the FAsyncTaskManager
 * singleton. doInBackground delegates to onTaskRunning and stores any Exception instead of letting
 * it escape, and onPostExecute hands the result to onTaskFinish and then unregisters the task;
 * cancellation also unregisters it through onCancelled. Subclasses supply onTaskRunning and
 * onTaskFinish, since onPreExecute, doInBackground and onPostExecute are final. When onTaskRunning
 * throws, onTaskFinish receives null and getRunningException returns the exception.
 */
package com.gallatix.bank.network.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.Date;
import java.util.Timer;
import java.util.UUID;

/**
 * 网络请求通用异步任务类 所有网络请求相关的异步任务都应该继承于该类
 * 
 * @param <Params>
 *            入参
 * @param <Progress>
 *            任务运行过程中状态
 * @param <Result>
 *            返回的结果
 */
public abstract class FAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	protected final String TAG = getClass().getSimpleName();
	protected Activity context;
	/**
	 * 保存请求时的异常(正常请求 无异常 该字段为空)
	 */
	protected Exception e;
	/**是否需要网络请求.数据请求都需要俩*/
	protected boolean requestNetwork = true;
	protected Date lastExecuteTime;
	protected String requestId;
	/**长时间无操作*/
	private boolean allowLongTimeNoUse;
	/**长时间无操作 计时器*/
	public static Timer longTimeNoUseTimer;
	/**
	 * The task is registered as soon as it is constructed, so one that is created but never
	 * executed stays in FAsyncTaskManager until it is deleted or removeAllTask runs.
	 */
	public FAsyncTask(Activity context) {
		this.requestId = UUID.randomUUID().toString();
		this.lastExecuteTime = new Date();
		this.context = context;
		FAsyncTaskManager.getInstance().addTask(this);
	}

	/**
	 * 任务被取消后从Manager中移除
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		removeThisTaskFromManager();
	}

	/**
	 * 单纯的发布进度在UI上，可以让子类更加灵活的调用该方法
	 */
	public void publishProgressUI(Progress... values) {
		publishProgress(values);
	}

	/**
	 * 主线程进度回调，不建议重写该方法
	 */
	@Override
	protected void onProgressUpdate(Progress... values) {
		if (values != null && values[0] instanceof FTaskProgressEntity) {
			FTaskProgressEntity progress = (FTaskProgressEntity) values[0];
		}
	}

	/**
	 * 任务完成后，调用子类的更新界面操作
	 */
	@Override
	protected final void onPostExecute(Result result) {
		// onTaskFinish runs before removal, so the task is still listed in the manager while the
		// callback runs.
		onTaskFinish(result);
		removeThisTaskFromManager();
	}

	/**
	 * 执行前不做任何处理
	 */
	@Override
	protected final void onPreExecute() {
	}

	/**
	 * 子类执行耗时的操作时在该方法进行，此时已经是在后台线程了
	 * 
	 * @param params
	 */
	@Override
	protected final Result doInBackground(Params... params) {
		// Only Exception is caught, so an Error still escapes; this.e is needed because the catch
		// parameter shadows the field.
		try {
			return onTaskRunning(params);
		} catch (Exception e) {
			this.e = e;
		}
		return null;
	}

	public final boolean isPending() {
		return getStatus().equals(Status.PENDING);
	}

	public final boolean isFinished() {
		return getStatus().equals(Status.FINISHED);
	}
	public final boolean isRunning() {
		return getStatus().equals(Status.RUNNING);
	}

	/**
	 * 保存Result以及UI回调
	 */
	public abstract void onTaskFinish(Result result);

	/**
	 * 执行耗时操作
	 * 
	 * @param params
	 */
	public abstract Result onTaskRunning(Params... params);

	/**
	 * 开始运行进行一些数据初始化或者初始UI操作
	 */
	public void onStart() {
	}
	public String getRequestId() {
		return requestId;
	}
	/**
	 * 获得请求通过异常 正常情况为空
	 * 
	 * @return
	 */
	public Exception getRunningException() {
		return e;
	}
	private void removeThisTaskFromManager() {
		FAsyncTaskManager.getInstance().deleteTask(this);
	}
}
