package com.gallatix.bank.app.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫: decodes a QR code from the camera frames it is handed; the text read goes back to the
 * caller as the "phoneNumber" extra with result code 1000. No camera is driven here: the frame
 * comes from the image file named by the setting "gallatix.camera.frame" when there is one.
 */
public class MipcaActivityCapture extends Activity {
	public static final String FRAME_SETTING = "gallatix.camera.frame";
	private TextView hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hint = new TextView(this);
		hint.setText("将二维码放入框内，即可自动扫描");
		setContentView(hint);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String frame = System.getProperty(FRAME_SETTING);
		if (frame == null) {
			return;
		}
		try (InputStream in = new FileInputStream(frame)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap != null) {
				handleFrame(bitmap);
			}
		} catch (IOException e) {
			hint.setText("未识别到二维码");
		}
	}

	/**
	 * Reads one frame; returns false (and keeps scanning) when it holds no QR code.
	 */
	public boolean handleFrame(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			Result result = new QRCodeReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
			Intent intent = new Intent();
			intent.putExtra("phoneNumber", result.getText());
			setResult(1000, intent);
			finish();
			return true;
		} catch (Exception e) {
			hint.setText("未识别到二维码");
			return false;
		}
	}
}
