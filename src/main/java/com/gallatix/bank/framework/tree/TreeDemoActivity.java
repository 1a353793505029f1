/*
 * Activity class whose only member is a static helper that reads a whole file from the app's
 * private storage into a UTF-8 string.
 */
package com.gallatix.bank.framework.tree;

import android.app.Activity;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 菜单树演示页；readFileFromPhone 读取应用私有目录下保存的菜单文件
 */
public class TreeDemoActivity extends Activity {

    /** 读取应用私有目录中的文件内容，文件不存在或读取失败时返回 null */
    public static String readFileFromPhone(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.openFileInput(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads in 4096-byte chunks until read returns -1, so any size is copied. A 10000-byte
            // file takes three reads plus the final -1.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, a kind of IOException, so it also ends
            // here as null.
            return null;
        } finally {
            // in stays null if openFileInput failed, hence the check. A failure while closing is
            // ignored, so the result already chosen stands.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
