package com.gallatix.bank.utils.glidedownload;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把已显示的二维码图片写成缓存文件，供保存到相册
 */
public class DownLoadQrcodeService implements Runnable {

    private Bitmap bitmap;
    private ImageDownLoadCallBack callBack;
    private String urlTitle;
    private Context context;

    public DownLoadQrcodeService(Context context, Bitmap bitmap,
                                 String urlTitle, ImageDownLoadCallBack callBack) {
        this.bitmap = bitmap;
        this.callBack = callBack;
        this.context = context;
        this.urlTitle = urlTitle;
    }

    @Override
    public void run() {
        File result = null;
        FileOutputStream out = null;
        try {
            File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                result = file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (result != null) {
                callBack.onDownLoadSuccess(result, urlTitle);
            } else {
                callBack.onDownLoadFailed(urlTitle);
            }
        }
    }
}
