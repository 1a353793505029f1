/*
 * Copies a downloaded image into the shared Pictures folder and tells the media scanner about it,
 * reads a text file into a string, and writes a device id string to a file. All three close their
 * streams through the private close helper, which logs and swallows close errors so cleanup never
 * throws. Failures are logged rather than thrown: copyImageFile reports them through the callback,
 * getFileContent returns an empty string, and saveImeiFile simply stops.
 */
package com.gallatix.bank.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.gallatix.bank.utils.glidedownload.ImageSaveCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：图片保存到相册、设备号文件的读写。
 */
public class FileUtils {

    /**
     * 把下载好的图片复制到系统相册目录，文件名为 fileName，并通知媒体库刷新
     */
    public static void copyImageFile(Context context, File source, String fileName, ImageSaveCallBack callBack) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File target = new File(dir, fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            // mkdirs is tried only when the folder is absent; if it fails, the method takes the
            // same failure callback as a copy error.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            in = new FileInputStream(source);
            // An existing file with the same name is truncated and overwritten.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // The scan broadcast lets the gallery list the new file. It is sent only after the
            // data is flushed, and before the success callback.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            callBack.onImageSaveSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            callBack.onImageSaveFailed();
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * 读取文本文件的全部内容，读取失败时返回空串
     */
    public static String getFileContent(File file) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            String separator = "";
            // Lines are joined with \n and get no trailing newline: a file holding a and b, each
            // ending in a newline, gives "a\nb". \r\n endings also come out as \n.
            while ((line = reader.readLine()) != null) {
                content.append(separator).append(line);
                separator = "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(reader);
        }
        return content.toString();
    }

    /**
     * 把设备号写入 path 目录下的 fileName 文件
     */
    public static void saveImeiFile(String imei, String path, String fileName) {
        // A null id writes nothing and leaves any existing file untouched.
        if (imei == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The target is path and fileName joined as plain strings, so path needs its own
            // trailing separator. The file is overwritten on each call.
            out = new FileOutputStream(new File(path + fileName));
            out.write(imei.getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Null is ignored, so callers can pass streams that were never opened.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
