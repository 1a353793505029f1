/*
 * Stand-in for AndPermission (com.yanzhenjie.permission, not served by any registry): a request
 * for runtime permissions made through ActivityCompat, so the answer reaches the activity's
 * onRequestPermissionsResult. When a permission was refused before, the rationale listener is
 * asked first and the request goes on only on resume().
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** a dialog that explains the request: 确定 goes on (resume), 取消 drops it */
    public static AlertDialog rationaleDialog(Context context, final Rationale rationale) {
        return new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("应用需要该权限才能正常使用，请允许。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                })
                .create();
    }

    public static class Request implements Rationale {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];
        private RationaleListener rationaleListener;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** the object told of the answer: here the activity itself, through onRequestPermissionsResult */
        public Request callback(Object callback) {
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        public void start() {
            if (rationaleListener != null) {
                for (String p : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        rationaleListener.showRequestPermissionRationale(requestCode, this);
                        return;
                    }
                }
            }
            resume();
        }

        @Override
        public void resume() {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        @Override
        public void cancel() {
        }
    }
}
