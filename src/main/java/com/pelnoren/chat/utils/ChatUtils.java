/*
 * Chat helpers: a fixed file icon lookup and image sending that shrinks oversized pictures first.
 * sendPicLimitBySize compresses files above PIC_MAX_SIZE with compress, uploads through the
 * manager's API, and reports back only by posting what 402 with the returned message or 405 with
 * the error text to the given handler.
 */
package com.pelnoren.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.adapter.ChatbotMsgAdapter;
import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.model.SessionMessageRespDto;

import java.io.File;
import java.io.FileOutputStream;

public class ChatUtils {

    /** 图片超过此大小时先压缩再发送 */
    public static final long PIC_MAX_SIZE = 3 * 1024 * 1024;

    /**
     * 文件图标：type 为文件类型编号，未知类型用通用文件图标
     */
    public static int getFileIcon(Context context, int type) {
        return R.drawable.chatbot_icon_file;
    }

    /**
     * 发送图片：超过 PIC_MAX_SIZE 的图片压缩成 jpg 后上传，上传成功后以 what 402 把消息交给 handler，
     * 失败时以 what 405 把错误信息交给 handler
     */
    public static void sendPicLimitBySize(String filePath, final Handler handler, Context context,
                                          RecyclerView lv_message, ChatbotMsgAdapter messageAdapter) {
        String path = filePath;
        File file = new File(filePath);
        // The limit is 3 × 1024 × 1024 = 3,145,728 bytes; a file of exactly that size is sent
        // unchanged.
        if (file.length() > PIC_MAX_SIZE) {
            path = compress(context, file);
            // If compression fails, the user is asked to pick again and nothing is uploaded.
            if (path == null) {
                TU.showS(context, R.string.chatbot_pic_select_again);
                return;
            }
        }
        ChatBotMsgManager.getInstance(context).getQiZhiApi().sendImage(path, "", new StringResultCallBack<SessionMessageRespDto>() {
            @Override
            public void onSuccess(SessionMessageRespDto object) {
                Message message = handler.obtainMessage();
                // 402 and 405 match MSG_UPLOADED and MSG_TIP in ChatbotChatFragment.
                message.what = 402;
                message.obj = object;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Exception e, String message) {
                handler.obtainMessage(405, message).sendToTarget();
            }
        });
    }

    private static String compress(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sampling divides width and height, so the factor is the square root of the size ratio: a
        // 7 MB file gives sqrt(7/3) ≈ 1.53, rounded up to 2, decoding about a quarter of the
        // pixels.
        options.inSampleSize = (int) Math.ceil(Math.sqrt((double) file.length() / PIC_MAX_SIZE));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), "chatbot_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            // Always re-encodes as JPEG at quality 80 into a timestamped cache file, whatever the
            // source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
