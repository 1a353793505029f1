/*
 * Loads the source image of each AdvertiseBitmap in a list, starting one new thread per entry, and
 * reports each result to a Handler. The entry itself carries the drawable and is sent as the
 * message object, with its index in arg1. Results arrive in whatever order the threads finish, not
 * in list order.
 */
package com.gallatix.bank.network.downloadbitmap;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.gallatix.bank.utils.common.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class BitmapDownloader
{
    List<AdvertiseBitmap> mBitmapList;
    Handler mHandler;

    public BitmapDownloader(List<AdvertiseBitmap> bitmapList, Handler handler)
    {
        super();
        this.mBitmapList = bitmapList;
        this.mHandler = handler;
    }

    /**
     * Returns as soon as the threads are started, without waiting for them. A null or empty list
     * starts no thread and sends no message.
     */
    public void runDownload()
    {
        LogFactory.e("BitmapDownloader", "mBitmapList size=" + (mBitmapList == null ? 0 : mBitmapList.size()));
        // 将图片都后台加载
        if (mBitmapList != null && mBitmapList.size() > 0)
        {
            for (AdvertiseBitmap bitmap : mBitmapList)
            {
                loadImage(bitmap);
            }
        }
    }

    /**
     * 使用多线程异步加载
     */
    private void loadImage(final AdvertiseBitmap bitmap)
    {
        Thread thread = new Thread()
        {
            // 重写run()方法
            @Override
            public void run()
            {
                // This stays null if opening the stream or decoding the image fails. The message
                // below is sent in that case too, so the handler must accept an entry that has no
                // image.
                Drawable drawable = null;
                // try-with-resources closes the stream whether or not decoding succeeds.
                try (InputStream in = new URL(bitmap.getmSourceURL()).openStream())
                {
                    // 加载单张图片
                    drawable = Drawable.createFromStream(in,
                            "BitmapDownloader create drawable from web");
                }
                catch (IOException e)
                {

                }
                // 获取消息
                Message message = mHandler.obtainMessage();
                // 将图片设置到bitmap
                bitmap.setmDrawable(drawable);
                // arg1 lets the handler place the image by position without casting obj.
                message.arg1 = bitmap.getmIndex();
                // 设置message的承载对象为bitmap
                message.obj = bitmap;
                // 将消息发送给mHandler
                mHandler.sendMessage(message);
            }
        };
        // 开启线程
        thread.start();
    }
}
