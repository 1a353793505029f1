/*
 * Runs submitted tasks one at a time on a single background thread, refuses tasks that arrive too
 * close together, and lets callers cancel tasks by activity id. addTask wraps each task in a
 * TaskRunnable inside a FutureTask, records it in mFutureMap under the runnable's hash code, and
 * hands it to the executor. When the task starts, the runnable removes its own entry, becomes
 * currentFuture, and calls the subclass's executeTask. cancelTask checks both currentFuture and
 * the map, so a task can be cancelled while queued and while running.
 */
package com.gallatix.bank.framework.service;

import com.gallatix.bank.framework.task.NewTaskEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class AbsOperationService {
    private static final String TAG = AbsOperationService.class.getSimpleName();
    /* 线程池任务 */
    protected BlockingQueue<NewTaskEntity> mQueue = new LinkedBlockingQueue<NewTaskEntity>();// 任务队列

    protected ExecutorService mSingleThread;
    protected ConcurrentMap<Integer, TaskMask> mFutureMap = new ConcurrentHashMap<Integer, CommonOperationService.TaskMask>(); // 用于存放Future
    /* 上次添加任务的时间, 单位：ms. */
    static long lastAddTaskTime = 0;
    // 正在执行的任务
    protected TaskMask currentFuture = null;

    /**
     * Hash code of the runnable now executing; the worker thread writes it in run.
     */
    protected int currentHashCode = 0;
    public AbsOperationService(){
        LogFactory.d(TAG, "OperationService====>init");
        mSingleThread = Executors.newSingleThreadExecutor();
        // Minimum gap in ms between accepted tasks; it is assigned here because the field is final
        // and has no initializer.
        SCAN_SLEEP_TIME = 80;

    }

    /**
     * 关闭
     */
    public void shutDown() {
        try {
            for (TaskMask future : mFutureMap.values()) {
                if (null != future && null != future.future) {
                    future.future.cancel(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSingleThread != null) {
            mSingleThread.shutdown();
        }
    }

    public boolean addTask(NewTaskEntity taskEntity) {
        boolean ret = true;
        long nowTime = System.currentTimeMillis();
        // A task that arrives within 80 ms of the last accepted one is refused. If the last task
        // was accepted at 1000 ms, a call at 1050 gives 50 < 80 and returns false, while a call at
        // 1085 passes. lastAddTaskTime is static, so every instance shares this window, and it
        // moves only when a task is accepted.
        if (taskEntity == null ||
                (nowTime - lastAddTaskTime < SCAN_SLEEP_TIME)) {
            /*
             * 这个判断主要是因为，一般有连续点击按钮的事件，所以控制以下
             */
            ret = false;
        } else {
            Runnable runnable = new TaskRunnable(taskEntity);
            // This key equals the value the runnable computes with hashCode() in run, which is how
            // the running task finds and removes its own entry.
            int hashCode = runnable.hashCode();
            TaskMask tm = new TaskMask();
            FutureTask<Object> future = new FutureTask<Object>(runnable, null);
            tm.activityId = taskEntity.getActivityId();
            tm.future = future;

            mFutureMap.put(hashCode, tm);
            mSingleThread.execute(future);
            lastAddTaskTime = nowTime;
        }

        return ret;

    }

    /**
     * 根据activityID取消任务
     *
     * @param activityID
     *
     *
     **/
    public void cancelTask(String activityID) {
        // First interrupts the running task if it belongs to this activity, then cancels its
        // queued tasks. Cancelled entries are removed from the map.
        if (currentFuture != null && currentFuture.activityId.equals(activityID)) {
            currentFuture.future.cancel(true);
        }
        Iterator<Map.Entry<Integer, TaskMask>> iterator = mFutureMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TaskMask> next = iterator.next();
            Integer key = next.getKey();
            TaskMask value = next.getValue();
            if (value.activityId.equals(activityID)) {
                value.future.cancel(true);
                iterator.remove();
            }
        }

    }

    protected abstract void executeTask(NewTaskEntity task);

    public class TaskMask {
        public String activityId;
        public Future future;
    }

    final int SCAN_SLEEP_TIME;
    class TaskRunnable implements Runnable {
        NewTaskEntity taskEntity = null;
        public TaskRunnable(NewTaskEntity taskEntity) {
            this.taskEntity = taskEntity;
        }

        @Override
        public void run() {
            // Skips the work once shutDown has been called on the executor.
            if (mSingleThread.isShutdown()) {
                return;
            }
            try {
                currentHashCode = hashCode();
                // Because the entry is removed here, cancelTask can reach a running task only
                // through currentFuture, not through the map.
                currentFuture = mFutureMap.remove(currentHashCode);
                executeTask(taskEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
