/*
 * Sends HTTP requests through one shared OkHttpClient. Form and JSON posts go through enqueue and
 * report to an HttpCallBack, while uploads hand OkHttp's own Callback the raw response. Before any
 * request is built, toServer lets a system property redirect its protocol, host and port while
 * keeping path and query. enqueue reads the whole body first, then sends non-2xx statuses to
 * onError with the body as message and 2xx to onResponse.
 */
package com.pelnoren.customer.http;

import com.pelnoren.customer.utils.QiZhiUrlApi;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具：表单提交、json 提交、文件上传，全部异步，回调在网络线程。
 */
public class HttpRequestUtils {

    /**
     * 客服服务器地址的设置（系统属性）：设置后请求保留路径，发往该地址，如 http://127.0.0.1:18090；
     * WebSocket 地址用 "chatbot.wss"，如 ws://127.0.0.1:18091。
     */
    public static final String SETTING_SERVER = "chatbot.server";
    public static final String SETTING_WSS = "chatbot.wss";

    /**
     * One client serves posts, uploads and DownloadFacade downloads, so they share a connection
     * pool and dispatcher; the 30 s read timeout applies to each wait for data, not to the whole
     * response.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * onError gets the exception and a message: the exception's own message on network failure, or
     * the response body when the HTTP status is not 2xx.
     */
    public interface HttpCallBack {
        void onResponse(String result);

        void onError(Exception exception, String message);
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * 按设置换掉地址的协议、主机和端口，路径与参数不变
     */
    public static String toServer(String url) {
        // Both ws and wss URLs start with "ws", so they read the WebSocket setting; http and https
        // read the server setting.
        String setting = System.getProperty(url.startsWith("ws") ? SETTING_WSS : SETTING_SERVER);
        if (setting == null || setting.length() == 0) {
            return url;
        }
        // URI.create throws IllegalArgumentException on a malformed url, but only once a setting
        // exists. Raw path and query keep their percent-encoding unchanged. Fragment and user info
        // are dropped.
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest = rest + "?" + uri.getRawQuery();
        }
        // Only one trailing slash is cut, because the raw path normally begins with "/". For
        // example, a setting ending in "/" plus path /api/a and query x=1 gives
        // setting-without-slash + "/api/a?x=1".
        if (setting.endsWith("/")) {
            setting = setting.substring(0, setting.length() - 1);
        }
        return setting + rest;
    }

    public static void doPost(String url, Map<String, String> params, final HttpCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        // Entries with a null value are left out of the form rather than sent empty; a null map
        // throws.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(toServer(url)).post(builder.build()).build(), callBack);
    }

    public static void asyPostJson(String url, String json, final HttpCallBack callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        enqueue(new Request.Builder().url(toServer(url)).post(body).build(), callBack);
    }

    /**
     * 素材文件上传
     *
     * @param type 1-自定义；2-机器人图片；3-文件
     */
    public static void fileupload(String filePath, int type, Callback callback) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // Always posts to the upload endpoint after toServer. The callback gets the raw Response
        // and must close it.
        client.newCall(new Request.Builder().url(toServer(QiZhiUrlApi.api_uploadFile)).post(body).build()).enqueue(callback);
    }

    private static void enqueue(Request request, final HttpCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and cancellations end here; IOException messages can be null.
                callBack.onError(e, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so an HTTP error can pass the server's
                // text as the message; string() also closes the body.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    // For example, a 500 reply yields an IOException "HTTP 500", and the body goes
                    // in as the message.
                    callBack.onError(new IOException("HTTP " + response.code()), body);
                    return;
                }
                callBack.onResponse(body);
            }
        });
    }
}
