/*
 * Writes a bitmap as a JPEG at quality 90 and keeps the path of the last file written in a static
 * field that all callers share. Each call with the same type overwrites the same file.
 */
package com.garrator.ocrsdk.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 扫描图片的临时文件
 */
public class FileUtil {
    private static String tempPath;

    public static String getTempPath() {
        return tempPath;
    }

    /**
     * 存为 jpg 临时文件（缓存目录下 ocr_类型.jpg），路径由 getTempPath 取得
     */
    public static void saveBitmap(Bitmap bitmap, Context context, String type) {
        File file = new File(context.getCacheDir(), "ocr_" + type + ".jpg");
        // The path is stored before writing, so after a failed write getTempPath still returns it
        // even though the file has been deleted.
        tempPath = file.getAbsolutePath();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The write must finish before a caller uploads the file from getTempPath.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
