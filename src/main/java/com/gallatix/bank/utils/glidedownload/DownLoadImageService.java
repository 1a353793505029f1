/*
 * Downloads one image at its original size through Glide and reports the result to an
 * ImageDownLoadCallBack, handing the urlTitle back unchanged with either outcome. The constructor
 * only stores its arguments. run does the work and blocks until the download ends, so it belongs
 * on a background thread.
 */
package com.gallatix.bank.utils.glidedownload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 图片下载服务
 *
 */
public class DownLoadImageService implements Runnable {

    private String url;
    private ImageDownLoadCallBack callBack;
    private String urlTitle;
    private Context context;

    public DownLoadImageService(Context context, String url,
                                String urlTitle, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
        this.urlTitle = urlTitle;

    }

    @Override
    public void run() {
        File result = null;
        try {
            // Both sizes original, so the file is fetched unscaled.
            result = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Exactly one callback fires per run: success with the file, or failure when the
            // download threw or produced no file.
            if (result != null) {
                callBack.onDownLoadSuccess(result, urlTitle);
            } else {
                callBack.onDownLoadFailed(urlTitle);
            }
        }

    }
}
