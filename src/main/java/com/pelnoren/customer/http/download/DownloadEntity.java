/*
 * Mutable record of one download. DownloadFacade adds to progress and sets total on the network
 * thread, then sets path once the file is complete.
 */
package com.pelnoren.customer.http.download;

/**
 * 一条下载记录
 */
public class DownloadEntity {
    public String id;
    public String url;
    public String name;
    public long progress;
    public long total;
    public String path;

    public DownloadEntity(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }
}
