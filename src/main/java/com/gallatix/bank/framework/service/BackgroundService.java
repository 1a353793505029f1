/*
 * Android service that owns the app's background task queue. onCreate registers the
 * UpdateUIManager receiver on the application context, builds a CommonOperationService, announces
 * start-up through ServiceStateManager and publishes itself as sInstance; onDestroy undoes these
 * steps. Callers reach it through the static getInstance, queue work with addCommonTask and cancel
 * it with cancelCommonTask, and both go to the single CommonOperationService.
 */
package com.gallatix.bank.framework.service;

import android.content.Intent;
import android.os.IBinder;

import com.gallatix.bank.framework.receiver.ServiceStateManager;
import com.gallatix.bank.framework.service.base.FroadBaseService;
import com.gallatix.bank.framework.task.NewTaskEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.net.UpdateUIManager;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * Description: FroadBaseService子类，提供后台服务，主要包括通用任务队列的执行. <br />
 *
 *
 */
public class BackgroundService extends FroadBaseService {

    /** log标签 */
    private static final String TAG = "BackgroundService";

    private static BackgroundService sInstance;

    private UpdateUIManager mUpdateUIManager;

    private CommonOperationService mCommonOperationService;

    /**
     * Returns null before onCreate has run and after onDestroy, so callers must check the result.
     */
    public static BackgroundService getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        LogFactory.d(TAG, "BackgroundService starting...");
        super.onCreate();
        mUpdateUIManager = new UpdateUIManager();
        mUpdateUIManager.registerReceiver(BankApp.getApp());
        
        initAllThreadPool();

        // sendBroadcast delivers asynchronously, so receivers run after onCreate returns and
        // already see sInstance set on the next line.
        ServiceStateManager.sendServiceStartCompleteBroadcast();
        sInstance = this;
        LogFactory.d(TAG, "BackgroundService start completed");
    }

    @Override
    public void onDestroy() {
        // Cleared first so getInstance stops returning a service whose executor is being shut
        // down.
        sInstance = null;
        if (mUpdateUIManager != null) {
            mUpdateUIManager.unRegisterReceiver(BankApp.getApp());
        }
        shutDownAllThreadPool();
        super.onDestroy();
    }

    /**
     * 
     * 初始化其他类型的任务队列
     */
    private void initAllThreadPool() {
        // 通用业务的任务队列线程池
        mCommonOperationService = new CommonOperationService();
    }

    /**
     * 关闭所有线程池
     */
    public void shutDownAllThreadPool() {
        if (mCommonOperationService != null) {
            mCommonOperationService.shutDown();
        }
    }

    /**
     * 主要服务依托于Java线程池设计，此处返回值为null.
     * 
     * @param intent intent
     * @return null
     */
    @Override
    public IBinder onBind(Intent intent) {

        return null;

    }

    /**
     * 添加一个任务到线程池里
     * 
     * 
     * @param taskEntity 任务实体
     * @param type 任务队列类型
     * 
     */
    private void addTask(NewTaskEntity taskEntity , QUEUE_TYPE type) {
        switch (type) {
        case COMMON:
            // The boolean from addTask is not passed on, so a null task or one refused by the 80
            // ms throttle is dropped and the caller is not told.
            mCommonOperationService.addTask(taskEntity);
            break;
        // CARD and IMAGE land here and are ignored; only COMMON has a queue.
        default:
            break;

        }
    }

    /**
     * 添加一个通用任务到通用任务线程池里
     * 
     * 
     * @param taskEntity 任务实体
     * 
     */
    public void addCommonTask(NewTaskEntity taskEntity) {
        addTask(taskEntity , QUEUE_TYPE.COMMON);
    }

  
    /**
     * 根据activityID 取消通用任务
     */
    public void cancelCommonTask(String activityID) {
        mCommonOperationService.cancelTask(activityID);

    }

    /**
     * 开启服务
     */
    public static void startService() {
        Intent intent = new Intent(BankApp.getApp(), BackgroundService.class);
        BankApp.getApp().startService(intent);
    }

    /**
     * 停止服务
     */
    public static void stopService() {
        Intent intent = new Intent(BankApp.getApp(), BackgroundService.class);
        BankApp.getApp().stopService(intent);
    }

    private enum QUEUE_TYPE {
        COMMON,CARD,IMAGE
        
    }
    
   

}
