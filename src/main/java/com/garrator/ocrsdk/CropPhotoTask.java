/*
 * Decodes the camera bytes, turns a landscape frame to portrait, crops it to the on-screen crop
 * box and hands the saved crop to the owner's activity for OCR. The crop edges come from
 * owner.activity's views as fractions of the preview size and are then scaled to the photo size,
 * so those views must already be laid out.
 */
package com.garrator.ocrsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garrator.ocrsdk.util.FileUtil;

class CropPhotoTask implements Runnable {
    final CropPhotoCallback owner;
    final byte[] photoBytes;

    CropPhotoTask(CropPhotoCallback owner, byte[] photoBytes) {
        this.owner = owner;
        this.photoBytes = photoBytes;
    }

    @Override
    public void run() {
        Bitmap photoBitmap = null;
        if (photoBytes != null) {
            photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
            if (photoBitmap.getWidth() > photoBitmap.getHeight()) {
                photoBitmap = owner.activity.rotateBitmap(photoBitmap, 90);
            }
        }
        if (photoBitmap != null) {
            // Example: a preview 1080 wide with crop box left 90 and right 990 gives fractions
            // 0.083 and 0.917. On a 3024-wide photo that is x 252 and width 2520. Only top and
            // bottom add container.getTop().
            float left = (float) owner.activity.cropLayout.getLeft() / owner.activity.cameraPreview.getWidth();
            float top = ((float) owner.activity.cropLayout.getTop() + owner.activity.container.getTop()) / owner.activity.cameraPreview.getHeight();
            float right = (float) owner.activity.cropLayout.getRight() / owner.activity.cameraPreview.getWidth();
            float bottom = ((float) owner.activity.cropLayout.getBottom() + owner.activity.container.getTop()) / owner.activity.cameraPreview.getHeight();
            //裁剪
            Bitmap bmp = Bitmap.createBitmap(photoBitmap, (int) (left * photoBitmap.getWidth()), (int) (top * photoBitmap.getHeight()),
                    (int) ((right - left) * photoBitmap.getWidth()), (int) ((bottom - top) * photoBitmap.getHeight()));
            FileUtil.saveBitmap(bmp, owner.activity, owner.activity.type);
            //释放不需要的 bitmap
            if (!photoBitmap.isRecycled()) {
                photoBitmap.recycle();
            }
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            owner.activity.sendOcrRequest(FileUtil.getTempPath());
        }
    }
}
