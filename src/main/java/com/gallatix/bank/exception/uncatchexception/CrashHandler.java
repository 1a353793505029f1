/*
 * Singleton handler for uncaught exceptions. init must be called to install it as the default
 * handler, keeping the previous default, and to set the app name and log root path. On a crash it
 * logs the stack trace, shows a toast from a new looper thread and reports to MtaHelper. It then
 * waits 1.5 seconds and ends the app and the process. Static helpers turn a throwable into
 * stack-trace text and collect Build fields and package version information.
 */
package com.gallatix.bank.exception.uncatchexception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.mta.MtaHelper;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

/**
 * UncaughtExceptionHandler：线程未捕获异常控制器是用来处理未捕获异常的。 如果程序出现了未捕获异常默认情况下则会出现强行关闭对话框
 * 实现该接口并注册为程序中的默认未捕获异常处理 这样当未捕获异常发生时，就可以做些异常处理操作 例如：收集异常信息，发送错误报告
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并发送错误报告.
 * 
 * 需要在Application中注册，为了要在程序启动器就监控整个程序。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private String TAG = CrashHandler.class.getSimpleName();
    // CrashHandler单例 
    private static final CrashHandler sInstance = new CrashHandler();
    // 系统默认的UncaughtException处理类 
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    
    private final String FILE_PATH_MIDDLE_FILENAME = "FroadCrashLog";
    /**
     * Resolved once, when the singleton is built during class initialization.
     */
    private final String WORDS_WHEN_EXIT = ValueUtil.getString(R.string.string_app_crash);
    private final String FILE_NAME_MIDDLE_STRING = "_crash_";
    private final String FILE_ENDS = ".log";

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return sInstance;
    }
    
    private String mAppName = Contant.MOBILE_CHANNEL;
    private String mLogRootPath = "";
    public void init(String appName, String logRootPath){
        //获取系统默认的UncaughtException处理器 
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
        //设置该CrashHandler为程序的默认处理器 
        Thread.setDefaultUncaughtExceptionHandler(this);
        
        if(!TextUtils.isEmpty(appName)){
            mAppName = appName;
        }
        if(!TextUtils.isEmpty(logRootPath)){
            mLogRootPath = logRootPath;
        }else{
            try{
                // Without a given path, the external storage root is used; if that lookup throws,
                // the path stays empty.
                mLogRootPath = Environment.getExternalStorageDirectory().getPath();
            }catch (Exception e){
                LogFactory.d(TAG,ValueUtil.getString(R.string.string_CrashHandler_tip01));
            }
        }
    }
    
   
    
    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true for any non-null throwable, so the saved default handler is
        // reached only when ex is null.
        if (handleException(ex)){
            try {
                // The pause gives the toast thread time to show the message before the process
                // ends.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
        }else if(mDefaultHandler != null){
            //如果自定义错误处理没有处理程序，则交给系统默认错误处理程序处理   
            mDefaultHandler.uncaughtException(thread, ex);
        }
        // Both paths end here by exiting the app and then the process.
        BankApp.getApp().exitApp();
        System.exit(0);
    }

    /**
     * 自定义错误处理程序
     * @return true:如果处理了该异常信息; 否则返回false
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Log.e(TAG, WORDS_WHEN_EXIT,ex);
        ex.getStackTrace();
        String crashMsg = getErrorInfo(ex);
        LogFactory.e(TAG,"crash msg ="+crashMsg);
        //使用Toast来显示提示信息
       new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(BankApp.getApp(), WORDS_WHEN_EXIT, Toast.LENGTH_LONG).show();

                String fileName = mAppName + FILE_NAME_MIDDLE_STRING + System.currentTimeMillis() + FILE_ENDS;
                Looper.loop();
            }
        }.start();
       
       MtaHelper.reportException(ex);

        return true;
    }

    /**
     * 得到抛出来的错误信息
     * 
     * @param throwable
     * @return
     */
    public static String getErrorInfo(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // printStackTrace writes the full trace, causes included, into the string writer.
        throwable.printStackTrace(pw);
        pw.close();
        String error = writer.toString();
        return error;
    }

    /**
     * 收集设备参数信息
     */
    public static String getMobileInfo() {
        StringBuffer sb = new StringBuffer();
        try {
            //利用反射获取 Build 的所有属性     
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                String value = field.get(null).toString();
                // The size is checked before appending, so the text can pass 512 bytes by one
                // entry; a null field value makes toString throw, and the outer catch then ends
                // the loop with what was collected so far.
                if(sb.toString().getBytes().length < 512){
                    sb.append(name + "=" + value);
                    sb.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    
    /**
     * 获取app版本号
     * @param context
     * @return
     */
    public static String getAppVersionInfo(Context context){
        String result = "";
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The result starts with a space; if the package lookup fails, a localized
            // unknown-version string is returned instead.
            result = " Version:" + info.versionName + " Build:" + info.versionCode;
            return result;
        }catch(Exception e){
            e.printStackTrace();
        }
        return ValueUtil.getString(R.string.string_version_code_unkown);
    }
    
    /**
     * 获取app id
     * @param context
     * @return
     */
    public static String getAppId(Context context){
        return context.getPackageName();
    }

}
