/*
 * Answers a web page's file-upload request with a freshly recorded video. A singleton holds the
 * page's pending upload callback: each recordVideo entry point stores the callback for its API
 * level and starts the camera with VIDEO_REQUEST. The activity must then pass its onActivityResult
 * arguments to receiveH5FaceVerifyResult, which hands the video Uri to the stored callback and
 * clears it. Only one request is held per field, and a new request replaces the stored callback.
 */
package com.gallatix.bank.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * H5 人脸核身：网页要求上传视频时，调起相机录制，录好的视频交回网页
 */
public class WBH5FaceVerifySDK {

    /** 录制视频的请求码 */
    public static final int VIDEO_REQUEST = 0x11;

    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    /**
     * Callback form used by the older file-chooser hook; it takes a single Uri.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback form from onShowFileChooser; it takes an array of Uris.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    private WBH5FaceVerifySDK() {
    }

    /** 核身网页需要的 WebView 设置 */
    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /** 低版本的文件选择：要的是视频时调起录像并返回 true，否则返回 false */
    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        // A null or non-video accept type returns false and leaves the stored callback unchanged,
        // so the request stays with the caller.
        if (acceptType == null || !acceptType.contains("video")) {
            return false;
        }
        mUploadMessage = uploadMsg;
        recordVideo(activity);
        return true;
    }

    /** 5.0 以上的文件选择：要的是视频时调起录像并返回 true，否则返回 false */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams fileChooserParams) {
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        boolean video = false;
        if (types != null) {
            for (String t : types) {
                if (t != null && t.contains("video")) {
                    video = true;
                }
            }
        }
        if (!video) {
            return false;
        }
        mUploadCallbackAboveL = filePathCallback;
        recordVideo(activity);
        return true;
    }

    private void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // The result returns to this activity's onActivityResult under VIDEO_REQUEST.
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }

    /** 录像结果交回网页；不是录像的结果时返回 false */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        // A cancelled recording or missing data gives null. Null is still delivered, which closes
        // the page's request.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        // The array callback takes priority when both are set. Each callback is cleared after use,
        // so a later result cannot reach a request that was already answered.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        // Any VIDEO_REQUEST result counts as handled, even when no callback is pending.
        return true;
    }
}
