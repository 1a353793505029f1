/*
 * Downloads a message's file into the cache folder chatbot_files through one singleton.
 * startDownload reduces the name to its last path element and returns an existing non-empty file
 * at once. Otherwise it registers a DownloadEntity with DaoManagerHelper under the message id and
 * enqueues a GET tagged with that id on the shared client from HttpRequestUtils. The body streams
 * into a ".part" file, which is renamed to the final name after a complete read, and the entity is
 * removed before the result is reported. cancelDownload finds calls by that tag and cancels them;
 * progress and results arrive on OkHttp's thread.
 */
package com.pelnoren.customer.http.download;

import com.pelnoren.customer.http.HttpRequestUtils;
import com.pelnoren.customer.utils.ChatBotApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载入口：下载到应用的缓存目录 chatbot_files 下，已下载过的文件直接返回
 */
public class DownloadFacade {
    private static final DownloadFacade sFacade = new DownloadFacade();

    private DownloadFacade() {
    }

    public static DownloadFacade getFacade() {
        return sFacade;
    }

    public void startDownload(final String messageId, String url, String name, final DownloadCallback callback) {
        // ChatBotApp.setApplicationContext must have run first; otherwise the context is null and
        // getCacheDir throws NullPointerException.
        File dir = new File(ChatBotApp.getApplicationContext().getCacheDir(), "chatbot_files");
        dir.mkdirs();
        // getName keeps only the last path element, so "a/b.pdf" becomes "b.pdf" and the target
        // sits directly inside chatbot_files. Empty, "." and ".." are refused because they would
        // name the folder itself or its parent.
        String safeName = new File(name).getName();
        if (safeName.isEmpty() || ".".equals(safeName) || "..".equals(safeName)) {
            callback.onFailure(new IOException("Invalid file name"));
            return;
        }
        final File target = new File(dir, safeName);
        // An existing file with non-zero length counts as done: nothing is registered and no
        // request is made. Files are keyed only by name, so two messages with the same file name
        // share one cached file.
        if (target.exists() && target.length() > 0) {
            callback.onSuccess(target);
            return;
        }
        final DownloadEntity entity = new DownloadEntity(messageId, url, name);
        // The entity is registered before the request starts; the failure, HTTP error, read error
        // and success paths below each remove it.
        DaoManagerHelper.getManager().addEntity(messageId, entity);
        // The message id becomes the request tag, which cancelDownload compares with equals.
        HttpRequestUtils.getClient().newCall(new Request.Builder().url(HttpRequestUtils.toServer(url)).tag(messageId).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DaoManagerHelper.getManager().remove(messageId);
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    DaoManagerHelper.getManager().remove(messageId);
                    callback.onFailure(new IOException("HTTP " + response.code()));
                    return;
                }
                // Writing to a ".part" sibling keeps a half-written file from passing the
                // exists-and-non-empty check above.
                File part = new File(target.getPath() + ".part");
                // contentLength is -1 when the server gives no length; bytes are still counted,
                // but onProgress is never called.
                entity.total = response.body().contentLength();
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(part);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    // If each read fills the buffer, a 20000-byte body reports progress 8192,
                    // 16384 and then 20000 of 20000.
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        entity.progress += n;
                        if (entity.total > 0) {
                            callback.onProgress(entity.progress, entity.total);
                        }
                    }
                } catch (IOException e) {
                    part.delete();
                    DaoManagerHelper.getManager().remove(messageId);
                    callback.onFailure(e);
                    return;
                } finally {
                    // The streams close on every exit from the try, the output first.
                    out.close();
                    in.close();
                }
                // The part file takes the final name only after the whole body was written.
                part.renameTo(target);
                entity.path = target.getPath();
                DaoManagerHelper.getManager().remove(messageId);
                callback.onSuccess(target);
            }
        });
    }

    /**
     * 取消该消息的下载：请求被中止，回调以 onFailure 结束
     */
    public void cancelDownload(String messageId) {
        // Queued and running calls are both checked, so a download not yet started is cancelled
        // too; a null id matches nothing.
        Dispatcher dispatcher = HttpRequestUtils.getClient().dispatcher();
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (messageId != null && messageId.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
