/*
 * Displays a payment receipt built from the payment body and encoded signature passed in the
 * launching Intent, and saves it as a PNG on request. installViews reads the extras and calls
 * initDate to build the rows and the signature image. Saving renders the scroll view on the UI
 * thread in saveElcTicket. SavePicTask then writes the file through savePic in the background
 * while the save button stays disabled. Leaving the page, by the back button or after a successful
 * save, goes through the overridden finish.
 */
package com.gallatix.bank.module.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentBody;
import com.gallatix.bank.module.weizhang.WeiZhangOrderListDetailsActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.view.ElcTicketLineView;
import com.gallatix.bank.view.sign.SignTranedEntity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PayElcTicketPage extends AbsContentActivity {

    // 收刷来源
    private int mFromWhere;

    /**
     * Replaced by the payment body's order number in initDate. It names the saved file and goes to
     * the order details page, so without a payment body the file is ElcTicket.png.
     */
    private String mOrderNo = "";

    /**
     * Read from the "swipe_pay_ticket_message" extra; when it is null, initDate adds no rows and
     * no signature.
     */
    private InPacketmposPaymentBody mPaymentBody;
    private LinearLayout mDateView;
    private ImageView mSignImg;
    /**
     * saveElcTicket casts this to ScrollView, so elc_root_view in the layout must be a ScrollView
     * or saving throws ClassCastException.
     */
    private View mRootView;
    /**
     * Encoded signature from the "sign_date" extra, decoded into a bitmap by getBitmapByEntity.
     */
    private String mSignData;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleText(getString(R.string.module_pay_payelcticketpage_title));
        mTitleBar.setTitleLeftBtn("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitleRightBtn(getString(R.string.module_pay_payelcticketpage_save_ticket), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot start another save while one runs;
                // SavePicTask.onPostExecute re-enables it.
                v.setClickable(false);
                saveElcTicket();
            }
        });
    }

    @Override
    protected void registerEvents() {

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void installViews() {
        setContentView(R.layout.elc_ticket);
        // Defaults to -1 when the extra is absent; only the value 3 changes what finish does.
        mFromWhere = getIntent().getIntExtra("swipe_from_where", -1);
        mPaymentBody = (InPacketmposPaymentBody) getIntent().getSerializableExtra("swipe_pay_ticket_message");
        mSignData = getIntent().getStringExtra("sign_date");
        mRootView = findViewById(R.id.elc_root_view);
        mDateView = (LinearLayout) findViewById(R.id.elc_date_view);
        mSignImg = (ImageView) findViewById(R.id.elc_sign_img);
        findViewById(com.garrator.ocrsdk.R.id.content).setBackgroundColor(Color.BLACK);

        initDate();

    }

    /**
     * Fills the receipt in a fixed order, and each row gets an English label, a localized label
     * and the value. Nothing is added when mPaymentBody is null.
     */
    private void initDate() {
        if (mPaymentBody != null) {

            mOrderNo = mPaymentBody.getOrderNo();

            ElcTicketLineView etlv1 = new ElcTicketLineView(mContext);
            etlv1.setText("MERCHANT NAME", ValueUtil.getString(R.string.string_pay_name), mPaymentBody.getMerchantName());
            ElcTicketLineView etlv2 = new ElcTicketLineView(mContext);
            etlv2.setText("ORDER NO.", ValueUtil.getString(R.string.string_pay_order_no), mPaymentBody.getOrderNo());
            ElcTicketLineView etlv3 = new ElcTicketLineView(mContext);
            etlv3.setText("MERCHANT NO.", ValueUtil.getString(R.string.string_pay_shop_no), mPaymentBody.getMerchantNo());
            ElcTicketLineView etlv4 = new ElcTicketLineView(mContext);
            etlv4.setText("TERMINAL ID", ValueUtil.getString(R.string.string_pay_terminal_no), mPaymentBody.getTerminalId());
            ElcTicketLineView etlv5 = new ElcTicketLineView(mContext);
            etlv5.setText("CARD NO.", ValueUtil.getString(R.string.string_pay_card_no), mPaymentBody.getCardNo());
            ElcTicketLineView etlv6 = new ElcTicketLineView(mContext);
            etlv6.setText("TRANS TYPE", ValueUtil.getString(R.string.string_pay_type), mPaymentBody.getTransType());
            ElcTicketLineView etlv7 = new ElcTicketLineView(mContext);
            etlv7.setText("BATCH NO.", ValueUtil.getString(R.string.string_pay_batch_no), mPaymentBody.getBatchNo());
            ElcTicketLineView etlv8 = new ElcTicketLineView(mContext);
            etlv8.setText("VOUCHER NO.", ValueUtil.getString(R.string.string_pay_credence_no), mPaymentBody.getVoucherNo());
            ElcTicketLineView etlv9 = new ElcTicketLineView(mContext);
            etlv9.setText("AUTH NO.", ValueUtil.getString(R.string.string_pay_Authorization_code), mPaymentBody.getAuthNo());
            ElcTicketLineView etlv10 = new ElcTicketLineView(mContext);
            etlv10.setText("REFER NO.", ValueUtil.getString(R.string.string_pay_Retrieval_reference_no), mPaymentBody.getReferNo());
            ElcTicketLineView etlv11 = new ElcTicketLineView(mContext);
            etlv11.setText("DATE/TIME", ValueUtil.getString(R.string.string_pay_data_and_time), mPaymentBody.getDateTime());
            ElcTicketLineView etlv12 = new ElcTicketLineView(mContext);
            etlv12.setText("AMOUNT", ValueUtil.getString(R.string.string_pay_amount), mPaymentBody.getAmount()
                    + ValueUtil.getString(R.string.string_pay_amount_yuan));
            ElcTicketLineView etlv13 = new ElcTicketLineView(mContext);
            etlv13.setText("CARDHOLDER SIGNATURE", ValueUtil.getString(R.string.string_pay_card_owner_sign), mPaymentBody.getCardHolderSignature());
            mDateView.addView(etlv1);
            mDateView.addView(etlv2);
            mDateView.addView(etlv3);
            mDateView.addView(etlv4);
            mDateView.addView(etlv5);
            mDateView.addView(etlv6);
            // The batch, voucher, authorization and reference rows are added only when
            // StringUtil.isEmpty reports their value as non-empty; every other row is always
            // added.
            if (!StringUtil.isEmpty(mPaymentBody.getBatchNo())) {
                mDateView.addView(etlv7);
            }
            if (!StringUtil.isEmpty(mPaymentBody.getVoucherNo())) {
                mDateView.addView(etlv8);
            }
            if (!StringUtil.isEmpty(mPaymentBody.getAuthNo())) {
                mDateView.addView(etlv9);
            }
            if (!StringUtil.isEmpty(mPaymentBody.getReferNo())) {
                mDateView.addView(etlv10);
            }
            mDateView.addView(etlv11);
            mDateView.addView(etlv12);
            mDateView.addView(etlv13);

            // 签名
            Bitmap bitmapByEntity = getBitmapByEntity(mSignData);
            // The bitmap is null when the signature string is empty or fails the checks in
            // getBitmapByEntity.
            mSignImg.setImageDrawable(new BitmapDrawable(bitmapByEntity));

        }
    }

    private void saveElcTicket() {
        Bitmap viewBitmap = getBitmapByView((ScrollView) mRootView);
        if (viewBitmap != null) {
            Bitmap mBitmap = Bitmap.createBitmap(viewBitmap);
            //允许当前窗口保存缓存信息
            mRootView.buildDrawingCache();
            // The task receives a bitmap rather than the view, so the background thread never
            // touches the view hierarchy.
            SavePicTask mSavePicTask = new SavePicTask(this, mBitmap);
            mSavePicTask.execute();
        } else {
            CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
        }
    }

    /**
     * Sums the children's heights so the whole scrolled receipt is captured, not only the visible
     * part; children of 1200 and 800 pixels give 2000. At two bytes per RGB_565 pixel, a 1080 x
     * 2000 capture takes about 4.3 MB. A width or summed height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        //实例化低分辨率Bitmap画布
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        //绘制ScrollView上的内容
        scrollView.draw(canvas);
        return bitmap;
    }


    /**
     * Runs on SavePicTask's background thread, hence runOnUiThread for every toast. If
     * FileUtil.getPicPath()/ElcTicket<order no>.png already exists, nothing is written and an
     * "exists" toast is shown, so each order number is saved once.
     */
    private void savePic(Bitmap finalBitmap) {
        File myCaptureFile = new File(
                FileUtil.getPicPath()
                        + File.separator
                        + "ElcTicket" + mOrderNo + ".png");
        if (!myCaptureFile.exists()) {
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                // PNG is lossless, so Android's compressor ignores the quality value 60.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);

                // The file must be complete before MediaStore reads it; the finally block closes
                // the stream again when an exception skipped this.
                bos.flush();
                bos.close();
                try {
                    // insertImage adds the picture to the system gallery, and the broadcast asks
                    // the media scanner to index the path. A FileNotFoundException here is only
                    // logged, and the save still counts as a success.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), myCaptureFile.getAbsolutePath(), myCaptureFile.getName(), getString(R.string.module_pay_payelcticketpage_img_desc));
                    mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + myCaptureFile.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast(getString(R.string.module_pay_payelcticketpage_save_success));
                    }
                });

                finish();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showSaveFailed();
            } catch (IOException e) {
                e.printStackTrace();
                showSaveFailed();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showToast(getString(R.string.module_pay_payelcticketpage_save_exist));
                }
            });

        }
    }


    /**
     * Posts to the UI thread because savePic calls it from the background thread.
     */
    private void showSaveFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
            }
        });
    }

    /**
     * Decodes the signature string: characters 10 to 13 hold the width and 14 to 17 the height as
     * zero-padded decimals, and from index 18 come "x,y" points separated by ";". A string shorter
     * than 18 characters makes substring throw StringIndexOutOfBoundsException. Null is returned
     * when the string is empty or fails the checks below.
     */
    private Bitmap getBitmapByEntity(String signDate) {
        Bitmap bitmap = null;
        SignTranedEntity entity = null;
        if (StringUtil.isNotEmpty(signDate)) {
            String mLengthStr = signDate.substring(0, 6);
            String mTagStr = signDate.substring(6, 10);
            String mSizeStr = signDate.substring(10, 18);
            String mWidthStr = mSizeStr.substring(0, 4);
            String mHeightStr = mSizeStr.substring(4, 8);
            // Leading zeros are stripped, so "0320" becomes "320". "0000" becomes "", which
            // Integer.valueOf rejects, leaving the size at 0 and producing no bitmap.
            while (mWidthStr.startsWith("0")) {
                mWidthStr = mWidthStr.substring(1, mWidthStr.length());
            }
            while (mHeightStr.startsWith("0")) {
                mHeightStr = mHeightStr.substring(1, mHeightStr.length());
            }
            int mWidth = 0;
            int mHeight = 0;
            // A parse failure is only logged; any dimension left at 0 makes the check below reject
            // the signature.
            try {
                mWidth = Integer.valueOf(mWidthStr);
                mHeight = Integer.valueOf(mHeightStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            List<Short> mXlist = new ArrayList<Short>();
            List<Short> mYlist = new ArrayList<Short>();
            String mSignData = signDate.substring(18, signDate.length());
            String[] mSignDataSplit = mSignData.split(";");
            // Tokens without a comma are skipped. If x parses but y does not fit in a short, only
            // x is added, the lists end up with different sizes, and the whole signature is
            // rejected below.
            for (int l = 0; l < mSignDataSplit.length; l++) {
                if (mSignDataSplit[l].contains(",")) {
                    String[] split = mSignDataSplit[l].split(",");
                    try {
                        mXlist.add(Short.valueOf(split[0]));
                        mYlist.add(Short.valueOf(split[1]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A signature is accepted only with a non-zero width and height, at least one point,
            // and as many x values as y values.
            if (mWidth != 0 && mHeight != 0 && mXlist.size() > 0 && mXlist.size() == mYlist.size()) {
                entity = new SignTranedEntity(mWidth, mHeight, mXlist, mYlist);
            }
            if (entity != null && entity.getxList().size() == entity.getyList().size()) {
                // A new ARGB_8888 bitmap starts fully transparent and takes the size recorded in
                // the string, for example 320 x 160.
                bitmap = Bitmap.createBitmap(entity.getWidth(), entity.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setStrokeWidth(8);
                paint.setStyle(Paint.Style.STROKE);
                //抗锯齿
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.GRAY);
                canvas.drawBitmap(bitmap, 0, 0, paint);

                // An x value of -1 ends a stroke: the path so far is painted, and isBegin makes
                // the next point start a new path. The y value paired with -1 is not read.
                boolean isBegin = false;
                Path mPath = new Path();
                mPath.reset();
                int mX = entity.getxList().get(0);
                int mY = entity.getyList().get(0);
                mPath.moveTo(mX, mY);
                for (int i = 0; i < entity.getxList().size(); i++) {
                    if (-1 == entity.getxList().get(i)) {
                        isBegin = true;
                        canvas.drawPath(mPath, paint);
                    } else {
                        int x = entity.getxList().get(i);
                        int y = entity.getyList().get(i);
                        if (isBegin) {
                            mPath.reset();
                            mPath.moveTo(x, y);
                            mX = x;
                            mY = y;
                            isBegin = isBegin ? false : true;
                        }
                        // Each point is smoothed with a quadratic curve whose control point is the
                        // previous point and whose end is the integer midpoint; from (10,20) to
                        // (31,40) this gives quadTo(10,20,20,30).
                        mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                        mX = x;
                        mY = y;
                    }
                }
            }
        }
        return bitmap;
    }


    /**
     * Shows the progress dialog on the UI thread, runs savePic in the background, then dismisses
     * the dialog and re-enables the save button.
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
            mTitleBar.getRightBtn().setClickable(true);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mTitleBar.getRightBtn().setClickable(true);
        }
    }

    /**
     * Does not call super.finish(). Source value 3 opens the order details page, and any other
     * value calls turnToHome.
     */
    @Override
    public void finish() {
        if (mFromWhere == 3) {
            requestOrderInf();
        }
        else {
            turnToHome(mContext);
        }
    }

    // 退出直接跳到订单详情
    private void requestOrderInf() {
        // Sends the flag 1 and the order number, which is still empty if no payment body was
        // received.
        Intent mIntent = new Intent(mContext, WeiZhangOrderListDetailsActivity.class);
        mIntent.putExtra("orderprogress_piao", 1);
        mIntent.putExtra("orderprogress_piao_order", mOrderNo);
        startActivity(mIntent);
    }
}
