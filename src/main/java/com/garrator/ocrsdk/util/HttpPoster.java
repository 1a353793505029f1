/*
 * Builds a multipart form from the non-null parameters plus an optional JPEG part named "image"
 * and sends it with one shared OkHttp client. Each outcome goes to the ResultCallback on the main
 * thread, tagged with the caller's requestCode. A transport error maps to NETWORK. A non-2xx reply
 * maps to SERVER. A 2xx reply passes its body text to onSuccess.
 */
package com.garrator.ocrsdk.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 识别请求：参数与图片以 multipart 表单提交，结果在主线程回调。
 * 识别服务地址可由设置（系统属性）"ocr.server" 指定，如 http://127.0.0.1:18092，设置后只换协议、主机和端口。
 */
public class HttpPoster {
    public static final String SETTING_SERVER = "ocr.server";

    /**
     * One client serves every instance so connections and threads are pooled, with 15 seconds to
     * connect and 30 seconds to read.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private final ResultCallback callback;
    /**
     * OkHttp runs its callbacks on its own threads, so each result is posted to this main-looper
     * handler before the callback sees it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpPoster(ResultCallback callback) {
        this.callback = callback;
    }

    public void post(final int requestCode, String url, Map<String, String> params, String filePath) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are left out instead of being sent as empty fields.
            if (e.getValue() != null) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        File file = filePath == null ? null : new File(filePath);
        // A null path or a missing file sends the form without an image instead of failing.
        if (file != null && file.exists()) {
            body.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        client.newCall(new Request.Builder().url(toServer(url)).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The exception's detail is dropped; the callback gets only this fixed
                        // message.
                        callback.onFailure(requestCode, ResultCallback.ErrorType.NETWORK, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread because reading blocks. An IOException
                // thrown while reading goes back to OkHttp, and neither callback method runs.
                final String text = response.body().string();
                final boolean ok = response.isSuccessful();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(requestCode, text);
                        } else {
                            // Error replies have their body read, but only the fixed message
                            // reaches the callback.
                            callback.onFailure(requestCode, ResultCallback.ErrorType.SERVER, "识别服务异常");
                        }
                    }
                });
            }
        });
    }

    private static String toServer(String url) {
        // When the setting is unset or empty, the URL is used as given.
        String setting = System.getProperty(SETTING_SERVER);
        if (setting == null || setting.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        // One trailing slash is trimmed from the setting, then the URL's raw path and query are
        // appended: setting "S/" with path /ocr/id and query x=1 gives "S/ocr/id?x=1". A URL that
        // URI.create cannot parse throws IllegalArgumentException.
        return setting.replaceAll("/$", "") + uri.getRawPath()
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}
