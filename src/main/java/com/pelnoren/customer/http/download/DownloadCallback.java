package com.pelnoren.customer.http.download;

import java.io.File;

/**
 * 下载回调
 */
public interface DownloadCallback {
    /**
     * 成功
     *
     * @param file 下载文件
     */
    void onSuccess(File file);

    /**
     * 暂停
     *
     * @param progress 进度
     * @param total    总大小
     */
    void onPause(long progress, long total);

    /**
     * 下载进度
     *
     * @param progress 进度
     * @param total    总大小
     */
    void onProgress(long progress, long total);

    /**
     * 失败
     *
     * @param e 错误信息
     */
    void onFailure(Exception e);
}
