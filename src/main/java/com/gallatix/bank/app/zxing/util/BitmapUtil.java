/*
 * Turns text into a square QR code bitmap. Both public methods build a zxing hint table with the
 * UTF-8 character set, let QRCodeWriter produce a side-by-side BitMatrix, and hand it to toBitmap,
 * which paints set modules in the caller's colour and all other pixels white. createQRCodeNew
 * differs only by a zero margin hint.
 */
package com.gallatix.bank.app.zxing.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码图片生成
 */
public class BitmapUtil {

    /**
     * 生成二维码，side 为边长（像素），color 为前景色，背景白色
     */
    public static Bitmap createQRCode(String content, int side, int color) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // Without this hint, non-ASCII content such as Chinese text would be encoded with zxing's
        // default character set.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side, hints);
        return toBitmap(matrix, color);
    }

    /**
     * 生成去掉白边的二维码
     */
    public static Bitmap createQRCodeNew(String content, int side, int color) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 0 drops the blank border that QRCodeWriter otherwise leaves around the code.
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side, hints);
        return toBitmap(matrix, color);
    }

    private static Bitmap toBitmap(BitMatrix matrix, int color) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: with width 200, the module at x=5, y=2 lands at 2*200+5 = 405;
                // 0xffffffff is opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? color : 0xffffffff;
            }
        }
        // ARGB_8888 keeps the alpha channel of the given colour, so a translucent foreground stays
        // translucent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
