package cn.welvarex.liveness.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import cn.welvarex.liveness.bean.FrameImage;

/**
 * 从预览帧中取出识别框部分，编码为 jpg。识别框是竖屏界面上的矩形，
 * 预览帧是横向的（转 90 度），按比例换算并限定在帧内；没有识别框时取整帧。
 */
public class FrameCrop {
    private static final FrameCrop instance = new FrameCrop();

    public static FrameCrop getInstance() {
        return instance;
    }

    public FrameImage getClipBitmap(Context context, byte[] nv21, Camera.Size previewSize, Rect detectRect) {
        int w = previewSize.width;
        int h = previewSize.height;
        Rect clip = new Rect(0, 0, w, h);
        if (detectRect != null && !detectRect.isEmpty()) {
            int screenW = context.getResources().getDisplayMetrics().widthPixels;
            int screenH = context.getResources().getDisplayMetrics().heightPixels;
            clip.set(detectRect.top * w / screenH, detectRect.left * h / screenW,
                    detectRect.bottom * w / screenH, detectRect.right * h / screenW);
            if (!clip.intersect(0, 0, w, h)) {
                return null;
            }
        }
        clip.left &= ~1;
        clip.top &= ~1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, android.graphics.ImageFormat.NV21, w, h, null).compressToJpeg(clip, 90, out);
        FrameImage image = new FrameImage();
        image.setImage(out.toByteArray());
        image.setWidth(clip.width());
        image.setHeight(clip.height());
        return image;
    }
}
