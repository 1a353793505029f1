/*
 * Stand-in for afinal's FinalHttp as the app names it (net.tsz.afinal, not served by any
 * registry): posts on a background thread with HttpURLConnection and hands the response text, or
 * the failure, to the AjaxCallBack on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class EwbHttp {
    private static final int TIMEOUT = 30 * 1000;
    private static final String BOUNDARY = "----EwbHttpBoundary7d4a6d158c9";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void post(final String url, final HttpEntity entity, final String contentType,
                     final AjaxCallBack<? extends Object> callBack) {
        start(new Body() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public void write(OutputStream out) throws Exception {
                if (entity != null) {
                    entity.writeTo(out);
                }
            }
        }, url, callBack);
    }

    public void post(final String url, final AjaxParams params, final AjaxCallBack<? extends Object> callBack) {
        start(new Body() {
            @Override
            public String contentType() {
                return "multipart/form-data; boundary=" + BOUNDARY;
            }

            @Override
            public void write(OutputStream out) throws Exception {
                for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
                    out.write(e.getValue().getBytes("UTF-8"));
                    out.write("\r\n".getBytes("UTF-8"));
                }
                for (Map.Entry<String, InputStream> e : params.getFileParams().entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + e.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes("UTF-8"));
                    copy(e.getValue(), out);
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
        }, url, callBack);
    }

    private interface Body {
        String contentType();

        void write(OutputStream out) throws Exception;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start(final Body body, final String url, final AjaxCallBack callBack) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    if (body.contentType() != null) {
                        conn.setRequestProperty("Content-Type", body.contentType());
                    }
                    OutputStream out = conn.getOutputStream();
                    body.write(out);
                    out.close();
                    final int code = conn.getResponseCode();
                    if (code >= 300) {
                        fail(callBack, new java.io.IOException("HTTP " + code), code, conn.getResponseMessage());
                        return;
                    }
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    copy(conn.getInputStream(), buf);
                    final String text = buf.toString("UTF-8");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(text);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, e, 0, String.valueOf(e.getMessage()));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "EwbHttp");
        thread.setDaemon(true);
        thread.start();
    }

    private void fail(final AjaxCallBack<?> callBack, final Throwable t, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, code, msg);
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        in.close();
    }
}
