/*
 * Compresses bitmaps into JPEG streams and decodes size-limited thumbnails. getScaleSize turns a
 * file length into a ratio, which Bitmap2IS and Bitmap2IS400 use as the JPEG quality. Bitmap2IS400
 * then lowers the quality step by step toward the 400 KB target.
 */
package com.gallatix.bank.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片压缩与读取
 */
public class BitmapManager {
	/** 拍照、裁剪输出的格式 */
	public static final Bitmap.CompressFormat BITMAP_FORMAT = Bitmap.CompressFormat.JPEG;
	/** 上传图片的目标大小（字节） */
	private static final long TARGET_SIZE = 400 * 1024;

	/**
	 * @return 压缩比例：文件小于目标大小时为 1，否则为 目标大小 / 文件大小
	 */
	public static float getScaleSize(long fileLength) {
		if (fileLength <= TARGET_SIZE) {
			return 1.0f;
		}
		// Example: an 800 KB file gives 409600 / 819200 = 0.5.
		return (float) TARGET_SIZE / fileLength;
	}

	/**
	 * 按比例（0 到 1，作为 JPEG 质量）压缩成流
	 */
	public static InputStream Bitmap2IS(Bitmap bitmap, float scale) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The ratio times 100 is clamped to JPEG quality 1 to 100, so 0.5 gives 50 and anything
		// above 1 gives 100.
		int quality = Math.max(1, Math.min(100, (int) (scale * 100)));
		bitmap.compress(BITMAP_FORMAT, quality, out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * 压缩成流，并把质量降到结果不超过 400K
	 */
	public static InputStream Bitmap2IS400(Bitmap bitmap, float scale) {
		int quality = Math.max(1, Math.min(100, (int) (scale * 100)));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(BITMAP_FORMAT, quality, out);
		// Quality drops by 10 per pass and stops once it is 10 or less; starting at 55, it tries
		// 45, 35, 25, 15 and 5. If the last result is still over 400 KB, it is returned as is.
		while (out.size() > TARGET_SIZE && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(BITMAP_FORMAT, quality, out);
		}
		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * 按目标宽高取缩略图
	 */
	public static Bitmap getImageThumbnail(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (width > 0 && height > 0) {
			// Taking the smaller ratio keeps the decoded image at least as large as the target on
			// both sides. Example: 4000x3000 down to 400x400 gives 7, which the decoder may round
			// down to a power of two.
			sample = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null && width > 0 && height > 0) {
			// The final scale is exactly width by height, so the aspect ratio is not kept. A null
			// decode or a non-positive size skips this step.
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		return bitmap;
	}
}
