/*
 * Downloads the app's update APK with FileDownloader, shows progress in a notification and
 * announces the finished file over EventBus. Callers chain
 * getInstance().with().bindVersion(...).bindTotalSize(...) before download(), since with()
 * supplies the context the notification needs and the version names the target file. Listener
 * callbacks drive the shared downloadStatus: connected builds the notification and marks DOWNLOAD,
 * error and paused mark PAUSED, and completed clears notifications and posts an InstallApkEvent.
 * installApkPath scans the same folder for a saved APK newer than a given version.
 */
package com.gallatix.bank.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.DownloadStatus;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.event.InstallApkEvent;
import com.gallatix.bank.receiver.NotificationClickReceiver;
import com.gallatix.bank.widget.view.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadApkTools {

    private static DownloadApkTools single;
    String id = "channel_001";
    String name = "samplepay";
    /**
     * Null until the first connection; written by the listener callbacks and read by
     * NotificationClickReceiver to decide whether a tap resumes.
     */
    public DownloadStatus downloadStatus;//APP下载保存主状态
    private Context context;
    private Notification notification;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    /**
     * Expected APK size in bytes from bindTotalSize; zero means it was never bound, which onResume
     * treats as an error.
     */
    private int totalSize;
    private String apkVersion;

    public static DownloadApkTools getInstance() {
        if (single == null) {
            single = new DownloadApkTools();
        }
        return single;
    }

    /**
     * Must run before download, since initNotification uses this context when the connection
     * opens.
     */
    public DownloadApkTools with() {
        context = BankApp.getApp().getApplicationContext();
        return this;
    }

    public DownloadApkTools bindVersion(String apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }

    public DownloadApkTools bindTotalSize(int totalSize) {
        this.totalSize = totalSize;
        return this;

    }

    public void download() {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The size is raised to a floor of 25868369 bytes, so the per-percent divisor below is
        // never zero; a smaller real file finishes below 100 percent.
        if (totalSize < 25868369) {
            totalSize = 25868369;
        }
        // One percent of the size by integer division; at the floor, 25868369 / 100 = 258683 bytes
        // per percent.
        final int average = totalSize / 100;
        Log.d("download", "totalSize:" + totalSize);
        final String url = Contant.SERVER_URL + "/download/33edb51d6d141b8621548a54463b3d41/jiupay.apk";
        // The saved name carries the bound version, e.g. version 1.2.0 gives jiupay_1.2.0.apk,
        // which installApkPath later parses back.
        FileDownloader.getImpl().create(url)
                .setPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/jiupay_" + apkVersion + ".apk")
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("FileDownloader", "FileDownloader:pending");

                    }


                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        Log.d("FileDownloader", "FileDownloader:connected");
                        // Each connection, including one after a resume, rebuilds the notification
                        // starting from zero percent.
                        initNotification();
                        downloadStatus = DownloadStatus.DOWNLOAD;
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Example: 12934150 bytes so far divided by 258683 gives 50 percent;
                        // values of 100 or more are shown as 100 by updateProgress.
                        int progress = soFarBytes / average;
                        Log.d("FileDownloader", "FileDownloader:progress" + soFarBytes + "---" + soFarBytes + "   progress:" + progress);
                        updateProgress(progress);
                    }


                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.d("FileDownloader", "FileDownloader:blockComplete");

                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        Log.d("FileDownloader", "FileDownloader:retry");

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // cancelAll clears every notification this app has posted, not just the
                        // download one, before the install event goes out.
                        removeNotification();
                        File installFile = new File(task.getPath());
                        EventBus.getDefault().post(new InstallApkEvent(installFile));
                        Log.d("FileDownloader", "FileDownloader:completed");
                        downloadStatus = DownloadStatus.COMPLETED;
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("FileDownloader", "FileDownloader:paused");
                        downloadStatus = DownloadStatus.PAUSED;
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d("FileDownloader", "FileDownloader:error");
                        // An error is recorded as PAUSED so a later notification tap restarts the
                        // download through onResume.
                        downloadStatus = DownloadStatus.PAUSED;
                        stopNotification("网络异常,下载暂停,请点击重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d("FileDownloader", "FileDownloader:warn");

                    }
                })
                .start();


    }


    public void initNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context);
        // On API 26 and later the low-importance channel is created before the builder is tied to
        // it; both branches start at 0 of 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(id).setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentTitle("正在更新...")
                    .setAutoCancel(false)
                    .setContentText("下载进度:0%")
                    .setProgress(100, 0, false)
                    .setSmallIcon(R.drawable.icon);
        } else {
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentTitle("正在更新...")
                    .setAutoCancel(false)
                    .setContentText("下载进度:0%")
                    .setProgress(100, 0, false)
                    .setSmallIcon(R.drawable.icon)
                    .setChannelId(id);
        }

        Intent intent = new Intent(context, NotificationClickReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        // Id 0 is reused by updateProgress and stopNotification, so each later post replaces this
        // notification in place.
        notificationManager.notify(0, notification);
    }

    public void updateProgress(int progress) {
        if (builder != null) {
            if (progress < 100) {
                builder.setProgress(100, progress, false);
                builder.setContentText("下载进度:" + progress + "%");
                notification = builder.build();
                notificationManager.notify(0, notification);
            } else {
                builder.setProgress(100, 100, false);
                builder.setContentText("下载进度:100%");
                notification = builder.build();
                notificationManager.notify(0, notification);
            }
        }
    }


    public void removeNotification() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    // 结束通知
    public void stopNotification(String msg) {
        // A missing builder becomes an exception that the empty catch swallows, so calling this
        // before any connection does nothing.
        try {
            if (builder == null)
                throw new Exception("builder is null");
            builder.setContentText(msg);
            notification = builder.build();
            notificationManager.notify(0, notification);
        } catch (Exception e) {
        }

    }


    public void onResume() {
        // download raises totalSize to its floor, so after any earlier download call this restarts
        // the same URL and path instead of showing the toast.
        if (totalSize == 0) {
            ToastUtils.showToast(BankApp.getApp(), "下载异常");
        } else {
            download();
        }
    }


    /**
     * 检测安装包最新版本
     */
    public String installApkPath(String versionName) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/");
        File[] files = file.listFiles();
        if (files != null && !TextUtils.isEmpty(versionName)) {
            // Every "v" is removed, e.g. "v1.2.0" becomes "1.2.0".
            String versionNumber = versionName.replace("v", "").toString();
            Log.d("isInstallApkTip", "versionName:" + versionNumber);
            for (int i = 0; i < files.length; i++) {
                if (files[i].exists() && files[i].isFile()) {
                    String name = files[i].getName();
                    if (name.contains("jiupay_")) {
                        name = name.replace("jiupay_", "");
                    }
                    if (name.contains(".apk")) {
                        name = name.replace(".apk", "");
                    }
                    // Example: jiupay_1.3.0.apk is stripped to 1.3.0, kept here for the version
                    // comparison, and then to 130 for the numeric check.
                    String dottedName = name;
                    if (name.contains(".")) {
                        name = name.replace(".", "");
                    }
                    if (!TextUtils.isEmpty(name)) {
                        // other files in the folder may not carry a numeric version
                        try {
                            // These parses act as a filter: a name that is not all digits once
                            // dots are removed, or a non-numeric versionName, throws and the file
                            // is skipped.
                            int apkVersion = Integer.parseInt(name);
                            int curVersion = Integer.parseInt(versionNumber.replace(".", ""));
                            // A file qualifies when versionName is lower part by part, e.g. 1.2.0
                            // against 1.10.0 compares 2 < 10, and its path does not contain the
                            // current version string.
                            if (compareVersion(versionNumber, dottedName) < 0 && !files[i].getAbsolutePath().contains(versionNumber))
                                return files[i].getAbsolutePath();
                        } catch (NumberFormatException e) {
                            Log.d("isInstallApkTip", "skip:" + name);
                        }
                    }
                    Log.d("isInstallApkTip", "name:" + name);
                }
            }
            // Empty string means no newer file was found; a missing folder or empty versionName
            // also yields empty.
            return "";
        } else {
            Log.e("error", "空目录或版本信息为空");
            return "";
        }
    }

    /**
     * Compares dotted versions number by number, treating missing parts as zero, e.g. 1.2 against
     * 1.2.0 gives 0 and 1.9 against 1.10 gives -1; a non-numeric part throws
     * NumberFormatException.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }


}
