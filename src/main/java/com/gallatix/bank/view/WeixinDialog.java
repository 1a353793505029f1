/*
 * Shows a dialog with a title, a QR code rendered from a URL and a bottom caption, and saves the
 * code as a PNG in the picture folder when it is tapped. onCreate runs initView before initData
 * and initEvent, because those two use the views that initView looks up. A tap snapshots the
 * code's ImageView and hands the bitmap to SavePicTask, which writes the file off the UI thread.
 * Progress and results come back through mHandler: code 0 shows the progress dialog held in
 * mProgressAlert, and code 1 closes it and shows a toast.
 */
package com.gallatix.bank.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.app.zxing.util.BitmapUtil;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.view.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WeixinDialog extends AlertDialog{
    private final String TAG = "WeixinDialog";
    private LinearLayout dialogWeixinLl;
    private TextView dialogWeixinTitle;
    private ImageView dialogWeixinIv;
    private TextView dialogWeixinBottom;
    private Context mContext;
    protected ImageView dismissDialog;

    private String mTitle;
    private String mBottom;
    private String mUrl;
    private View.OnClickListener mOnClickListener;

    /**
     * With this constructor mUrl stays null, so no QR code is drawn and taps on the image do
     * nothing.
     */
    public WeixinDialog(@NonNull Context context) {
        super(context);
        mContext = context;

    }

    public WeixinDialog(@NonNull Context context,String title,String bottom,String url) {
        super(context);
        mContext = context;
        mTitle = title;
        mBottom = bottom;
        mUrl = url;
    }

    public WeixinDialog(@NonNull Context context,String title,String bottom,String url,View.OnClickListener onClickListener) {
        super(context);
        mContext = context;
        mTitle = title;
        mBottom = bottom;
        mUrl = url;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weixin);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        dialogWeixinIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL no QR code was drawn, so there is nothing to save.
                if(!TextUtils.isEmpty(mUrl)){
                    saveElcTicket();
                }
            }
        });
    }

    private void initData() {
        Bitmap bitmap = null;
        int bitmapSize = dp2px(mContext,300);
        int color = Color.BLACK;
        Log.d(TAG, bitmapSize + "");
        try {
            if(!TextUtils.isEmpty(mUrl)){
                // The code is rendered at a third of the 300 dp size: on a density 2.0 screen
                // dp2px gives 600 px, so the QR bitmap asks for 200 px.
                bitmap = BitmapUtil.createQRCode(mUrl, bitmapSize / 3, color);
                Log.d(TAG, bitmap + "");
                if (bitmap != null) {
                    dialogWeixinIv.setImageBitmap(bitmap);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        dialogWeixinTitle.setText(mTitle);
        dialogWeixinBottom.setText(mBottom);
    }

    private void initView() {
        dialogWeixinLl = (LinearLayout) findViewById(R.id.dialog_weixin_ll);
        dialogWeixinTitle = (TextView) findViewById(R.id.dialog_weixin_title);
        dialogWeixinIv = (ImageView) findViewById(R.id.dialog_weixin_iv);
        dialogWeixinBottom = (TextView) findViewById(R.id.dialog_weixin_bottom);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog, and the worker thread posts here for dialog and toast work. For code 1, msg.obj
     * must be a String, and other codes are ignored.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    showProgress("下载中");
                    break;
                case 1:
                    dismissDialog();
                    ToastUtils.showToast(mContext,(String) msg.obj);
                    break;
            }
        }
    };
    /**
     *
     * 保存二维码
     *
     */
    private void saveElcTicket() {
        // Snapshots what the ImageView draws at its current size rather than re-encoding mUrl. The
        // view must already be laid out, since Bitmap.createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap loadBmp = getBitmapByView(dialogWeixinIv);
        if (loadBmp != null) {
            final Bitmap savePic = Bitmap.createBitmap(loadBmp);
            dialogWeixinLl.buildDrawingCache();
            // The task goes through savePic. It writes only while the file is missing, and reports
            // it as already saved when the file is present.
            SavePicTask mSavePicTask = new SavePicTask(mContext, savePic);
            mSavePicTask.execute();
        } else {
            CommonUtils.showToast(mContext.getResources().getString(R.string.alert_err_pagedata_save));
        }
    }

    class SavePicTask extends AsyncTask<Void, Integer, Integer>{

        private Bitmap bitmap;
        private Context context;

        SavePicTask(Context context, Bitmap mBitmap){
            this.context = context;
            this.bitmap = mBitmap;
        }
        @Override
        protected void onPreExecute() {
            // A null message falls back to the please-wait text. The code 0 message posted from
            // doInBackground then replaces this dialog with one showing the download text, because
            // showProgress dismisses any existing mProgressAlert first.
            showProgress(null);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Integer doInBackground(Void... params) {
            Message message = new Message();
            message.what =0;
            mHandler.sendMessage(message);
            // savePic posts its own code 1 result; the task's return value is always null and
            // onPostExecute ignores it.
            savePic(bitmap);
            return null;
        }
        /**
         * savePic's code 1 message also dismisses the progress dialog, and dismiss on a dialog
         * that is no longer showing has no effect, so closing it twice changes nothing.
         */
        @Override
        protected void onPostExecute(Integer code) {
            // Runs on the UI thread after the save returns, including a failed write.
            dismissDialog();
        }
    }

    /**
     * 将控件保存生成图片
     */
    public Bitmap getBitmapByView(LinearLayout view) {
        // Draws the view at its measured width and current height into an RGB_565 bitmap, which
        // has no alpha channel and uses 2 bytes per pixel: a 600 by 600 px view gives a
        // 720,000-byte bitmap.
        int h = 0;
        Bitmap bitmap = null;
        h += view.getHeight();
        bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 将iv保存生成图片
     */
    public Bitmap getBitmapByView(ImageView view) {
        int h = 0;
        Bitmap bitmap = null;
        h += view.getHeight();
        bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void savePic(Bitmap bmp) {
        // The file name is fixed, so once it exists, every later save, even of a code from another
        // URL, leaves the first image in place.
        File myCaptureFile = new File(FileUtil.getPicPath() + File.separator + "yunkahui.png");
        if (!myCaptureFile.exists()){
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                // PNG is lossless, so compress ignores the quality value of 60.
                bmp.compress(Bitmap.CompressFormat.PNG, 60, bos);
                bos.flush();
                bos.close();
                try {
                    // A media-store failure here is only printed, and the success message below is
                    // still sent. The broadcast asks the media scanner to index the file path.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), myCaptureFile.getAbsolutePath(), myCaptureFile.getName(), "公众号二维码");
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + myCaptureFile.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Message message = new Message();
                message.what =1;
                message.obj = "保存成功";
                mHandler.sendMessage(message);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Message message = new Message();
                message.what =1;
                message.obj = mContext.getResources().getString(R.string.alert_err_pagedata_save);
                mHandler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                Message message = new Message();
                message.what =1;
                message.obj = mContext.getResources().getString(R.string.alert_err_pagedata_save);
                mHandler.sendMessage(message);
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            Message message = new Message();
            message.what =1;
            message.obj = "二维码已经保存";
            mHandler.sendMessage(message);
        }

    }


    protected static DiaLogShow dialog;

    /**
     * The current progress dialog; showProgress dismisses and replaces it on each call, and
     * dismissDialog closes it without clearing the reference.
     */
    protected AlertDialog mProgressAlert;

    public void showProgress(String msg) {

        if(StringUtil.isEmpty(msg)) {
            msg = ValueUtil.getString(
                    R.string.string_please_waiting);
        }

        if(mProgressAlert != null) {
            mProgressAlert.dismiss();
            mProgressAlert = null;
        }

        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }

        mProgressAlert = new AlertDialog.Builder(mContext, R.style.ProgressTheme).
                create();
        mProgressAlert.setCancelable(false);

        mProgressAlert.setCanceledOnTouchOutside(false);
        // requestWindowFeature must run before show, because showing installs the dialog's content
        // and features cannot be requested after that. The custom layout is set on the window
        // after show so the AlertDialog's own content does not replace it.
        mProgressAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressAlert.show();
        Window window = mProgressAlert.getWindow();
        window.setContentView(R.layout.mp_progressbar);
        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // tvTipMsg must exist in the mp_progressbar layout, or findViewById returns null and
        // setText throws.
        TextView tvTipMsg = (TextView) mProgressAlert.
                findViewById(R.id.tvTipMsg);
        tvTipMsg.setText(msg);
    }

    public void dismissDialog(){
        if(mProgressAlert != null){
            mProgressAlert.dismiss();
        }
    }

    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dipValue * scale + 0.5f);
    }
}
