/*
 * Shows a payment QR code for the amount and tips passed in the launching intent, and turns the
 * page layout into images for sharing and saving. installViews parses the JSON "body" extra, sizes
 * the two square backgrounds to the screen width and draws the QR from the body's pay URL through
 * createEWM. It then snapshots root3 on each global layout pass and writes the snapshot into a
 * per-login file on a worker thread, which shareEWM later attaches. The save button takes a fresh
 * snapshot and hands it to SavePicTask, which writes zfb.png and registers it with the media
 * store.
 */
package com.gallatix.bank.module.tradereceiver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.app.zxing.util.BitmapUtil;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhwkalipaypay.InPacketwkAlipayPayBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.file.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TransGetMoneyZFBActivity extends AbsContentActivity implements View.OnClickListener {
    private ImageView qrcode_bg;
    /**
     * Suffix appended directly to the login ID, with no separator, so login ID "u1" gives the file
     * name "u1ewm6.jpg" in the picture directory; saveEWM and shareEWM must build the same name.
     */
    public String EWM_PIC_FILE = "ewm6.jpg";
    private Button btn_share_ewm_zfb;
    private Button btn_save_ewm_zfb;
    /**
     * QR image made by createEWM; saveEWM writes nothing while this is null.
     */
    private Bitmap mEWMBit;
    private ImageView showEWM;
    private ImageView showEWMbg;

    private InPacketwkAlipayPayBody body;

    private TextView tv_zfb_amount;
    private TextView tv_zfb_tips;
    private String amountStr;

    private View root3;

    /**
     * Most recent snapshot taken by the layout listener in installViews.
     */
    private Bitmap bitmapByView;

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_transgetmoney_zfb);
        btn_share_ewm_zfb = (Button) findViewById(R.id.btn_share_ewm_zfb);
        btn_save_ewm_zfb = (Button) findViewById(R.id.btn_save_ewm_zfb);
        tv_zfb_amount = (TextView) findViewById(R.id.tv_zfb_amount);
        tv_zfb_tips = (TextView) findViewById(R.id.tv_zfb_tips);
        if (getIntent() != null) {
            Intent intent = getIntent();
            // The extra must hold the JSON form of InPacketwkAlipayPayBody, since body supplies
            // the tips here and the pay URL read later by createEWM.
            String bodyString = intent.getStringExtra("body");
            Gson gson = new Gson();
            body = gson.fromJson(bodyString, InPacketwkAlipayPayBody.class);

            amountStr = intent.getStringExtra("amount");
            // Amount text is shown as given with a yuan sign in front, so "12.50" displays as
            // "￥12.50".
            tv_zfb_amount.setText("￥" + amountStr);
            tv_zfb_tips.setText(body.getTips());
        }
        showEWM = (ImageView) findViewById(R.id.show_ewm_zfb);
        qrcode_bg = (ImageView) findViewById(R.id.qrcode_bg_zfb);

        showEWMbg = (ImageView) findViewById(R.id.show_ewm_bg_zfb);
        // Both backgrounds become squares as wide as the screen, so on a 1080-pixel-wide display
        // each is 1080 by 1080.
        ViewGroup.LayoutParams bgLayoutParams = showEWMbg.getLayoutParams();
        int bgWidth = BankApp.getApp().getDisplayMetrics().widthPixels;
        bgLayoutParams.width = bgWidth;
        bgLayoutParams.height = bgWidth;
        showEWMbg.setLayoutParams(bgLayoutParams);

        // 动态设置qrcode_bg的大小
        ViewGroup.LayoutParams qrLayoutParams = qrcode_bg.getLayoutParams();
        int qrWidth = BankApp.getApp().getDisplayMetrics().widthPixels;
        qrLayoutParams.width = qrWidth;
        qrLayoutParams.height = qrWidth;
        qrcode_bg.setLayoutParams(qrLayoutParams);

        // Must run after body is parsed and showEWM is found above, because it reads the pay URL
        // and draws into that view.
        createEWM();
        root3 = this.findViewById(R.id.root3_zfb);
        ViewTreeObserver vto = root3.getViewTreeObserver();
        // The listener stays registered, so every global layout pass of the tree captures root3
        // again and rewrites the share file.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Capture runs here on the UI thread because it draws views; only the file write
                // is moved to the worker thread.
                final Bitmap captured = getBitmapByView((ViewGroup) root3);
                bitmapByView = captured;

                showProgress(null);
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        saveEWM(captured);
                    }
                }).start();
            }
        });
    }

    @Override
    protected void registerEvents() {
        btn_share_ewm_zfb.setOnClickListener(this);
        btn_save_ewm_zfb.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("收款");
    }

    private void createEWM() {
        // Refreshes the app-wide DisplayMetrics from the current display before reading it, so the
        // size follows the present orientation.
        getWindowManager().getDefaultDisplay()
                .getMetrics(BankApp.getApp().getDisplayMetrics());
        int width = BankApp.getApp().getDisplayMetrics().widthPixels;
        int height = BankApp.getApp().getDisplayMetrics().heightPixels;
        int side;
        // Uses the shorter screen side and draws the QR at one third of it; a 1080 by 1920 screen
        // gives side 1080 and a 360-pixel QR.
        if (width > height) {
            side = height;
        }
        else {
            side = width;
        }

        try {
            // A null pay URL throws here, before the check below, and the catch leaves showEWM
            // without a QR and mEWMBit null.
            LogFactory.d("test1", "le:" + body.getPayUrl().length());
            if ((body.getPayUrl() != null) && !"".equals(body.getPayUrl())) {
                mEWMBit = BitmapUtil.createQRCodeNew(body.getPayUrl(), side / 3, Color.BLACK);
                if (mEWMBit != null) {
                    showEWM.setImageBitmap(mEWMBit);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareEWM() {
        isNeedLock = false;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Same path that saveEWM writes; if the layout listener has not saved yet, the file is
        // absent and the share carries only the subject and website text.
        File myCaptureFile = new File(FileUtil.getPicPath() + File.separator
                + BusinessFactory.getUserInstance().getUserInformation().getLoginID()
                + EWM_PIC_FILE);
        if (myCaptureFile.exists()) {
            Uri u = Uri.fromFile(myCaptureFile);
            intent.putExtra(Intent.EXTRA_STREAM, u);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.module_more_share_ddf_title));
        intent.putExtra(Intent.EXTRA_TEXT, appConfig.getInstance().getWebsiteUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getString(R.string.module_more_share_share_title)));

    }

    /**
     * Synchronized so the threads started by repeated layout passes write the share file one at a
     * time instead of interleaving.
     */
    private synchronized void saveEWM(Bitmap bitmap) {
        if (mEWMBit != null) {
            File myCaptureFile = new File(FileUtil.getPicPath() + File.separator
                    + BusinessFactory.getUserInstance().getUserInformation().getLoginID()
                    + EWM_PIC_FILE);
            // Both branches write the same PNG; an existing file is deleted first so the new
            // snapshot replaces it.
            if (!myCaptureFile.exists()) {
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(
                            myCaptureFile));
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();
                    bos.close();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            else {
                myCaptureFile.delete();
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(
                            myCaptureFile));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();
                    bos.close();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Runs whether or not a file was written, closing the progress dialog opened before the
        // thread started.
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_ewm_zfb:
                // Disables the save button so a second tap cannot start another SavePicTask while
                // one is running.
                v.setClickable(false);
                saveQrcode();
                break;
            case R.id.btn_share_ewm_zfb:
                shareEWM();
                break;
            default:
                break;
        }
    }

    private void savePic(Bitmap bitmap) {

        // Uses one fixed file name for every save, so each save replaces the previous zfb.png.
        File myCaptureFile = new File(FileUtil.getPicPath() + File.separator + "zfb.png");
        if (!myCaptureFile.exists()) {
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(
                        myCaptureFile));
                // PNG ignores the quality value, so 60 produces the same lossless output as 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
                bos.flush();
                bos.close();

                try {
                    // Registers the image with the media store and requests scans, so it appears
                    // in the gallery; any failure here is only logged, and the success toast below
                    // is still shown.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,
                            myCaptureFile.getName(), "这是您的支付宝分享");
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(myCaptureFile.getAbsolutePath()))));

                    String[] paths = new String[]{
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DCIM).getPath()
                                    + "/" + myCaptureFile.getName()
                    };
                    MediaScannerConnection.scanFile(this, paths, null, null);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // savePic runs from doInBackground, so the toast is posted back to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        CommonUtils.showToast("保存成功");
                    }
                });
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (bos != null) {
                    try {
                        bos.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        else {
            // Existing file is removed and rewritten with the same steps as the branch above, but
            // here a failed open or write is dropped without a log line or a toast.
            myCaptureFile.delete();
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(
                        myCaptureFile));
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
                bos.flush();
                bos.close();

                try {
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,
                            myCaptureFile.getName(), "这是您的支付宝分享");
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(myCaptureFile.getAbsolutePath()))));

                    String[] paths = new String[]{
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DCIM).getPath()
                                    + "/" + myCaptureFile.getName()
                    };
                    MediaScannerConnection.scanFile(this, paths, null, null);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        CommonUtils.showToast("保存成功");
                    }
                });
            }
            catch (FileNotFoundException e) {
            }
            catch (IOException e) {
            }
            finally {
                if (bos != null) {
                    try {
                        bos.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Wraps savePic so the progress dialog opens and closes on the UI thread while the file work
     * runs in the background.
     */
    class SavePicTask extends AsyncTask<Void, Integer, Integer> {
        private Context context;
        private Bitmap bitmap;

        SavePicTask(Context context, Bitmap mBitmap) {
            this.context = context;
            this.bitmap = mBitmap;
        }

        @Override
        protected void onPreExecute() {
            showProgress(null);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            savePic(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            dismissDialog();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mTitleBar.getRightBtn().setClickable(true);
        }
    }

    private void saveQrcode() {
        // Takes a fresh snapshot rather than reusing bitmapByView, so the saved image matches what
        // is on screen at the time of the tap.
        Bitmap viewBitmap = getBitmapByView((ViewGroup) root3);

        if (viewBitmap != null) {
            // Copies the snapshot into an immutable bitmap before passing it to the background
            // task.
            Bitmap copyBitmap = Bitmap.createBitmap(viewBitmap);
            root3.buildDrawingCache();
            SavePicTask mSavePicTask = new SavePicTask(this, copyBitmap);
            mSavePicTask.execute();
        }
        else {
            CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
        }
    }

    /**
     * Height is the sum of the children's heights, not the view's own height, so content of a
     * scroll container taller than the screen is captured in full.
     */
    public Bitmap getBitmapByView(ViewGroup scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // RGB_565 keeps no alpha and uses two bytes per pixel; children 600 and 900 high at width
        // 1080 give a 1080 by 1500 bitmap of about 3.2 MB. Before layout the height is 0 and
        // createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the whole view tree into the bitmap, including parts outside the visible
        // window.
        scrollView.draw(canvas);
        return bitmap;
    }

}
