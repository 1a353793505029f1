/*
 * Portrait camera screen that captures an ID card side, bank card or business licence, chosen by
 * the "type" extra, and returns the OCR result to its caller. A successful autofocus arrives as a
 * StateReceiver event, and a tap does the same. While waitingResult and canScan hold, the handler
 * counts the attempt and shoots 2 s later if the preview is still focused. sendOcrRequest posts
 * the cropped file with signed parameters, and IdOcrCallback handles the reply. Each failure goes
 * to handleOcrFailure, which retries with a hint until five attempts end the screen with result 1.
 */
package com.garrator.ocrsdk;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrator.ocrsdk.util.DisplayUtil;
import com.garrator.ocrsdk.util.HttpPoster;
import com.garrator.ocrsdk.util.SignUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.TreeMap;

public class OcrIDActivity extends Activity {
    /**
     * These are read by IdCropTask and the OCR callback. The crop area is defined by cropLayout's
     * edges plus container's top.
     */
    CustomCameraPreview cameraPreview;
    LinearLayout container;
    CropRelativeLayout cropLayout;
    private TextView messageView;
    private TextView closeView;
    private TextView titleView;
    private ProgressBar progressBar;

    private Button takePictureButton;

    private LinearLayout baseContainer;


    ImageView scanLine;

    ObjectAnimator scanAnimator;


    private String tag = OcrIDActivity.class.getSimpleName();


    /**
     * Scan target from the "type" extra: "0" and "1" are the ID front and back, "2" a bank card
     * and "3" a business licence. Any other value makes showHintByType finish the screen.
     */
    String type;
    /**
     * Taken from intent extras; onCreate sets result 1 when any of them is empty. secret only
     * feeds the signature and is never put into params.
     */
    private String account;
    private String secret;
    private String packageId;

    private String host = "api.ocrservice.example:";

    private String baseUrl = "https://" + host + "8080/";
    private String bankcardUrl = baseUrl + "ocr/bankcard";
    private String idcardUrl = baseUrl + "ocr/idcard";
    private String bizlicenseUrl = baseUrl + "ocr/bizlicense";

    /**
     * Counts photo attempts. It is raised by handler message 0 and compared with maxRetryCount (5)
     * in handleOcrFailure.
     */
    int retryCount = 0;
    private int maxRetryCount = 5;
    private Boolean ended = false;

    /**
     * Gates new attempts from focus events and taps. The OCR callbacks set it back to true after
     * any failed reply.
     */
    boolean canScan = true;

    /**
     * Must be true for a focus event or a tap to start an attempt. When it is false,
     * handleOcrFailure runs ScanEndedTask instead of retrying.
     */
    boolean waitingResult = true;


    @Override
    public void onBackPressed() {
        // Result codes for the caller: 999 means the user backed out, 0 success with "data" and
        // "path", 1 an error with "err".
        setResult(999);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait because the crop tasks measure the crop box on the portrait preview
        // and rotate landscape photos to match.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        permissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        EventBus.getDefault().register(this);

        cameraPreview = (CustomCameraPreview) findViewById(R.id.camera_surface);
        container = (LinearLayout) findViewById(R.id.ll_container);
        cropLayout = (CropRelativeLayout) findViewById(R.id.rl_crop);
        messageView = (TextView) findViewById(R.id.tv_message);
        closeView = (TextView) findViewById(R.id.tv_close);
        titleView = (TextView) findViewById(R.id.tv_titile);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        takePictureButton = (Button) findViewById(R.id.btn_take_picture);

        baseContainer = (LinearLayout) findViewById(R.id.ll_base_container);
        scanLine = (ImageView) findViewById(R.id.scan_line);

        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        secret = getIntent().getStringExtra("secret");
        packageId = getIntent().getStringExtra("packageId");

        if(TextUtils.isEmpty(account)){ finishWithError("account can not be empty!");}
        if(TextUtils.isEmpty(secret)){ finishWithError("secret can not be empty!"); }
        if(TextUtils.isEmpty(packageId)){ finishWithError("packageId can not be empty!"); }

        showHintByType();

        float translation = scanLine.getTranslationX();
        // The scan line moves linearly from its current offset to +280 dp and then to -280 dp over
        // 5 s. It restarts forever until it is paused or cancelled.
        scanAnimator = ObjectAnimator.ofFloat(scanLine, "translationX", translation, DisplayUtil.dpToPx(this, 280.0F), DisplayUtil.dpToPx(this, -280.0F));
        scanAnimator.setDuration(5000);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scanAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scanAnimator.start();
        scanLine.setVisibility(View.VISIBLE);


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithError("捕获失败,屏幕点击取消");
            }
        });

        // A tap on the screen starts an attempt just like a successful focus event, under the same
        // waitingResult and canScan check.
        baseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (waitingResult && canScan) {
                    handler.sendEmptyMessage(0);
                    takePictureButton.setVisibility(View.INVISIBLE);
                }
            }
        });


    }


    /**
     * Called on each OCR failure. A missing file is ignored, and the result of delete is not
     * checked.
     */
    private void deleteTempImage() {
        File imageFile = new File(com.garrator.ocrsdk.util.FileUtil.getTempPath());
        if (imageFile.exists()) {
            imageFile.delete();
        }
    }

    private void finishWithError(String msg) {
        Intent intent = getIntent();
        intent.putExtra("err", msg);
        setResult(1, intent);
        this.finish();
    }

    /**
     * Only type "3" changes the crop box, via setRate(1.3f). An unknown type shows a toast and
     * finishes without calling setResult itself.
     */
    private void showHintByType() {
        if ("3".equals(type)) {
            cropLayout.setRate(1.3f);
            messageView.setText("请将营业执照放入扫描框内");
            titleView.setText("执照扫描");
        } else if ("2".equals(type)) {
            messageView.setText("请将银行卡照放入扫描框内");
            titleView.setText("银行卡扫描");
        } else if ("0".equals(type)) {
            messageView.setText("请将身份证正面放入扫描框内");
            titleView.setText("证件扫描");
        } else if ("1".equals(type)) {
            messageView.setText("请将身份证反面放入扫描框内");
            titleView.setText("证件扫描");
        } else {
            Toast.makeText(OcrIDActivity.this, "Type 不匹配", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * 识别失败后：删除临时图片，超时则结束，否则提示重新扫描
     */
    final void handleOcrFailure(String msg) {
        // Example with maxRetryCount 5: failures after attempts 1 to 4 show a hint, and the
        // failure after attempt 5 finishes with a timeout error. The isFinishing check stops a
        // second finish.
        deleteTempImage();
        if (!waitingResult) {
            runOnUiThread(new ScanEndedTask(this));
            ended = true;
        } else if (retryCount >= maxRetryCount) {
            if (!isFinishing()) {
                finishWithError("OCR识别超时");
            }
        } else {
            runOnUiThread(new IdScanTipTask(this));
        }
    }

    int tipIndex = 0;
    String[] tips = new String[]{"请确保证件四边框完全在扫描框内", "请避免手机大幅晃动，否则可导致对焦失败", "您也可以轻触屏幕，对身份证重新对焦", "请调整证件角度，光线不能过暗或反光"};

    /**
     * Message 0 counts an attempt and triggers 1. Message 1 takes a photo after 2 s. Message 2
     * shows a refocus hint on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    retryCount++;
                    // Every third attempt (3, 6, …) also schedules a hint 4 s later, after the 2 s
                    // photo delay.
                    if (retryCount % 3 == 0) {
                        handler.sendEmptyMessageDelayed(2, 4000);
                    }
                    handler.sendEmptyMessage(1);
                    break;
                case 1:
                    // The runnable is posted on this handler, so onDestroy's
                    // removeCallbacksAndMessages also drops a pending shot.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            takePhoto();
                        }
                    }, 2000);
                    break;
                case 2:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scanAnimator.resume();
                            scanLine.setVisibility(View.VISIBLE);
                            if ("3".equals(type)) {
                                Toast.makeText(getApplicationContext(), "您也可以点击屏幕，对营业执照重新对焦", Toast.LENGTH_LONG).show();
                            } else if ("2".equals(type)) {
                                Toast.makeText(getApplicationContext(), "您也可以点击屏幕，对银行卡重新对焦", Toast.LENGTH_LONG).show();
                            } else if ("0".equals(type)) {
                                Toast.makeText(getApplicationContext(), "您也可以点击屏幕，对身份证重新对焦", Toast.LENGTH_LONG).show();
                            } else if ("1".equals(type)) {
                                if(tipIndex<tips.length){
                                    String hint = tips[tipIndex%tips.length];
                                    Toast.makeText(getApplicationContext(), hint, Toast.LENGTH_LONG).show();
                                    tipIndex++;
                                }else{
                                    tipIndex = 0;
                                    String hint = tips[tipIndex%tips.length];
                                    Toast.makeText(getApplicationContext(), hint, Toast.LENGTH_LONG).show();
                                    tipIndex++;
                                }

                            }
                        }
                    });
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        tipIndex = 0;
        cameraPreview.setEnabled(false);
        EventBus.getDefault().unregister(this);
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        // Clearing every pending message and runnable keeps a delayed takePhoto or hint from
        // running on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each StateReceiver post, such as the one from
     * AutoFocusListener after a successful focus. It hides the capture button while an attempt
     * runs.
     */
    public void onEventMainThread(StateReceiver event) {
        if (waitingResult) {
            if (canScan) {
                handler.sendEmptyMessage(0);
                takePictureButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onStart() {
        if (cameraPreview != null) {
            cameraPreview.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (cameraPreview != null) {
            cameraPreview.onStop();
        }
        scanLine.setVisibility(View.GONE);
        scanAnimator.pause();
        scanLine.setVisibility(View.GONE);

        super.onStop();
    }

    /**
     * 聚焦成功时拍照
     */
    private Camera.PictureCallback pictureCallback = new IdPictureCallback(this);

    /**
     * Does nothing unless IS_FOCUS_SUCCESS is set; AutoFocusListener sets that flag and a rejected
     * OCR reply clears it. Otherwise it shoots through pictureCallback and enables the preview.
     */
    final void takePhoto() {
        if (cameraPreview.IS_FOCUS_SUCCESS) {
            cameraPreview.takePhotos(pictureCallback);
            cameraPreview.setEnabled(true);
        }
    }

    /**
     * 旋转Bitmap
     */
    Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Rotates about the centre, then shifts the result so it fills a height-by-width canvas.
        // Example for 90 degrees on a 4032x3024 bitmap: rotating about (2016, 1512) leaves
        // translation (3528, -504). postTranslate(3024 - 3528, 0 + 504) moves it to (3024, 0), so
        // pixel (x, y) lands at (3024 - y, x) on a 3024x4032 canvas.
        Matrix m = new Matrix();
        m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        float targetX, targetY;
        if (degrees == 90) {
            targetX = bitmap.getHeight();
            targetY = 0;
        } else {
            targetX = bitmap.getHeight();
            targetY = bitmap.getWidth();
        }
        final float[] values = new float[9];
        m.getValues(values);
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        m.postTranslate(targetX - x1, targetY - y1);
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bitmap, m, paint);
        return canvasBitmap;
    }

    /**
     * 发送ocr请求
     */
    final void sendOcrRequest(String filePath) {
        String url = "";
        // TreeMap keeps the keys sorted (account, cardType, packageId, timestamp), which gives
        // SignUtil a fixed order. sign is added only after signing, so it is not part of its own
        // input.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account", account);
        switch (type) {
            case "0":
            case "1":
                params.put("cardType", type);
                url = idcardUrl;
                break;
            case "2":
                url = this.bankcardUrl;
                break;
            case "3":
                url = bizlicenseUrl;
                break;
            default:
                break;
        }
        params.put("packageId", packageId);
        params.put("timestamp", "" + new Date().getTime());
        String sign = SignUtil.sign(params, secret);
        params.put("sign", sign);


        new HttpPoster(new IdOcrCallback(OcrIDActivity.this)).post(0, url, params, filePath);

    }

}
