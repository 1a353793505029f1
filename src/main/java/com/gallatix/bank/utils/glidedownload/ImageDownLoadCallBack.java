package com.gallatix.bank.utils.glidedownload;

import java.io.File;

/**
 * 图片下载回调接口
 */
public interface ImageDownLoadCallBack {
     // 图片下载成功
     void onDownLoadSuccess(File result, String urlTitle);
     // 图片下载失败
     void onDownLoadFailed(String urlTitle);
}
