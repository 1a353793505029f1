/*
 * Matches file names against extension lists stored as string-array resources, and opens a file in
 * an installed app that handles its MIME type.
 */
package com.pelnoren.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.pelnoren.chat.R;
import com.pelnoren.customer.utils.ResourceUtils;

import java.io.File;

/**
 * 按扩展名判断文件类型并用系统应用打开
 */
public class FileOpenHelper {

    /**
     * 文件名是否以名为 arrayName 的字符串数组中的某个扩展名结尾
     */
    public static boolean checkEndsWithInStringArray(String fileName, Context context, String arrayName) {
        // The array is looked up by name at runtime; 0 means there is no such resource, so the
        // check fails.
        int id = ResourceUtils.getIdByName(context, "array", arrayName);
        if (id == 0) {
            return false;
        }
        for (String ending : context.getResources().getStringArray(id)) {
            // Only the file name is lowercased, so array entries must be lowercase to match.
            if (fileName.toLowerCase().endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    public static void openFileWithType(Context context, File file) {
        String name = file.getName();
        // The extension is the text after the last dot, lowercased: "a.tar.GZ" gives "gz", and a
        // name with no dot gives an empty string.
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        // Any exception from startActivity, such as no app for the type, ends in a short toast
        // instead of a crash.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            TU.showS(context, R.string.chatbot_cannot_open_file);
        }
    }
}
