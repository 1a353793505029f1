package cn.welvarex.liveness.record;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 检测过程录像：把预览帧（NV21，宽高见 setPreviewWidth/Height）依次写入缓存目录下的视频文件
 */
public class LFRecordVideo {
    private final Context context;
    private int previewWidth;
    private int previewHeight;
    private FileOutputStream out;
    private String videoPath;

    public LFRecordVideo(Context context) {
        this.context = context;
    }

    public String getVideoFileParentPath() {
        return new File(context.getCacheDir(), "welvarex_video").getAbsolutePath();
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public synchronized void resumeRecorder() {
        if (out != null) {
            return;
        }
        File dir = new File(getVideoFileParentPath());
        dir.mkdirs();
        File file = new File(dir, "liveness_" + previewWidth + "x" + previewHeight + "_" + System.currentTimeMillis() + ".nv21");
        try {
            out = new FileOutputStream(file);
            videoPath = file.getAbsolutePath();
        } catch (IOException e) {
            out = null;
        }
    }

    public synchronized void frameData(byte[] data) {
        if (out == null) {
            return;
        }
        try {
            out.write(data, 0, Math.min(data.length, previewWidth * previewHeight * 3 / 2));
        } catch (IOException e) {
            stopRecorder();
        }
    }

    public synchronized void stopRecorder() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }

    public String getVideoPath() {
        return videoPath;
    }
}
