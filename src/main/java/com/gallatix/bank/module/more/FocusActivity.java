/*
 * Shows a QR code image loaded by Glide and saves a capture of the root layout to the picture
 * folder. The save button and the popup offered on a long press of the image both call
 * saveElcTicket. That method draws the root LinearLayout into a bitmap, derives a second bitmap
 * from it with createBitmap, and hands that to SavePicTask. The task writes a PNG, inserts it into
 * the media store, toasts on the UI thread and finishes the activity; if the file already exists,
 * it only toasts. onDestroy recycles the bitmaps but holds back the task's bitmap until the task
 * is done.
 */
package com.gallatix.bank.module.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.SelectPicPopupWindow;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * FocusActivity description：关注公众号
 */
public class FocusActivity extends AbsContentActivity implements View.OnClickListener {


    private Button mBtSaveEwm;


    /**
     * The bitmap handed to SavePicTask; onDestroy recycles it only if the task finished or never
     * started.
     */
    private Bitmap mDrawingCache;
    private Canvas canvas;
    private View mRootView;
    /**
     * Last bitmap made by getBitmapByView, shared by both overloads and overwritten along with
     * canvas on every call.
     */
    private Bitmap bitmap = null;
    /**
     * Raw capture of the root view, from which the task's bitmap is derived.
     */
    private Bitmap mDrawingCache2;
    private SavePicTask mSavePicTask;
    /**
     * Inner, non-static task, so it can call the activity's progress, dialog and savePic methods;
     * it keeps the bitmap it was given.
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

        /**
         * override method in AsyncTask
         */
        @Override
        protected Integer doInBackground(Void... params) {
            // savePic runs off the UI thread, which is why its toasts go through runOnUiThread;
            // the result is always null.
            savePic(bitmap);
            return null;
        }

        /**
         * override method in AsyncTask
         */
        @Override
        protected void onPostExecute(Integer integer) {
            // Closes the progress shown in onPreExecute once savePic has returned, whether the
            // save succeeded or not.
            dismissDialog();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mTitleBar.getRightBtn().setClickable(true);
        }
    }



    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(R.string.module_page_more_guanzhu_title);
    }

    private ImageView mCard;

    @Override
    protected void installViews() {
        setContentView(R.layout.focus_view);
        mRootView = findViewById(R.id.ll_root_view);
        mBtSaveEwm =  (Button) findViewById(R.id.bt_save_ewm);
        mCard = (ImageView) findViewById(R.id.mCard);
        String url="https://cdn.example/qsm/gzh.jpg";
        Glide.with(this).load(url).into(mCard);
        List<PartButton> partBtList = new ArrayList<PartButton>();
        partBtList.add(new PartButton("保存二维码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveElcTicket();
            }
        }));



        // Built once and reused on every long press; its single button triggers the same save as
        // the save button.
        mSaveWindow = new SelectPicPopupWindow(this, partBtList, null, null, false);
        mSaveWindow.setAnimationStyle(R.anim.popup_up_in);

    }

    @Override
    protected void registerEvents() {
        mBtSaveEwm.setOnClickListener(this);
        mCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click follows it.
                mSaveWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.LEFT, 0,
                        mSaveWindow.getWidth());
                return true;
            }
        });
    }

    private SelectPicPopupWindow mSaveWindow;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save_ewm:
                // saveElcTicket returns right after starting the task, so the button is clickable
                // again before saving finishes.
                v.setClickable(false);
                saveElcTicket();
                v.setClickable(true);
                break;
        }
    }

    private void saveElcTicket() {
        // The cast selects the LinearLayout overload, so mRootView must be a LinearLayout in the
        // layout, or this throws ClassCastException.
        mDrawingCache2 = getBitmapByView((LinearLayout) mRootView);
        if (mDrawingCache2 != null) {
            // The task receives the result of createBitmap rather than mDrawingCache2 itself;
            // onDestroy handles the two fields separately.
            mDrawingCache = Bitmap.createBitmap(mDrawingCache2);
            mRootView.buildDrawingCache();
            mSavePicTask = new SavePicTask(this, mDrawingCache);
            mSavePicTask.execute();
        } else {
            CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
        }
    }



    public Bitmap getBitmapByView(ScrollView scrollView) {
        // The height is the sum of all children's heights, so children of 400 and 1600 px give
        // 2000; the width is the scroll view's measured width.
        int h = 0;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h,
                Bitmap.Config.RGB_565);
        canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


    public Bitmap getBitmapByView(LinearLayout scrollView) {
        int h = 0;
        // Uses the layout's own laid-out height; a zero width or height, as before layout, makes
        // createBitmap throw IllegalArgumentException.
        h += scrollView.getHeight();
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h,
                Bitmap.Config.RGB_565);
        canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    private void savePic(Bitmap bitmap) {
        // The file name is fixed, so a second save finds the existing file and only shows the
        // already-saved toast.
        File myCaptureFile = new File(FileUtil.getPicPath()
                + File.separator + "focuse_sft.png");
        if (!myCaptureFile.exists()) {
            try {
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                try {
                    // PNG is lossless, so the quality value 60 is ignored by the compressor.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);// 将图片压缩到流中

                    bos.flush();
                } finally {
                    // Closing in finally releases the stream even if compress or flush throws.
                    bos.close();
                }
                try {
                    // insertImage adds the image to the media store with the given name and
                    // description; the broadcast asks the media scanner to index the file path.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), myCaptureFile.getAbsolutePath(), myCaptureFile.getName(), getString(R.string.module_pay_payelcticketpage_img_desc));
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + myCaptureFile.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast("保存成功");
                    }
                });
                // Called from the background thread after a successful save, closing the screen;
                // onPostExecute still runs afterwards.
                finish();
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
                // FileNotFoundException is caught by the earlier clause, so only other IO errors
                // delete the partial file and show the failure toast; deleting it keeps the exists
                // check from reporting a broken file as saved.
                myCaptureFile.delete();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showToast("二维码已经保存");
                }
            });
        }
    }


    /**
     * Frees the three bitmap fields; the task's bitmap is left alone while a save is still
     * running. Each field is set to null only when it was recycled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // canvas draws into this bitmap, so it is cleared together with it.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                canvas = null;
                bitmap.recycle();
                bitmap = null;
            }
        }
        if (mDrawingCache2!=null){
            if (!mDrawingCache2.isRecycled()){
                mDrawingCache2.recycle();
                mDrawingCache2=null;
            }
        }
        // While the task is still running, doInBackground may be compressing this bitmap, so
        // recycling is skipped.
        if (mDrawingCache!=null && (mSavePicTask == null
                || mSavePicTask.getStatus() == AsyncTask.Status.FINISHED)){
            if (!mDrawingCache.isRecycled()){
                mDrawingCache.recycle();
                mDrawingCache=null;
            }
        }
    }
}
