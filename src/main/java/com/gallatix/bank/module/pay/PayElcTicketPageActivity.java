/*
 * Shows an electronic payment receipt and lets the user save it as an image. installViews reads
 * intent extras and calls initDate, which posts a receipt query keyed by billNo; its response
 * handler fills mDateView with labelled rows and puts into mSignImg a signature bitmap rebuilt
 * from an encoded point string. The title bar's right button captures the whole scroll view into a
 * bitmap and hands it to SavePicTask, which writes a PNG named after mOrderNo on a worker thread.
 * mOrderNo is set only by the response handler, so a save made before the response arrives uses an
 * empty order number in the file name.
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

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentBody;
import com.gallatix.bank.entity.transcode.ejyhshowtransreceipt.InPacketshowTransReceiptBody;
import com.gallatix.bank.entity.transcode.ejyhshowtransreceipt.InPacketshowTransReceiptEntity;
import com.gallatix.bank.entity.transcode.ejyhshowtransreceipt.OutPacketshowTransReceiptEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.module.weizhang.WeiZhangOrderListDetailsActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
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

public class PayElcTicketPageActivity extends AbsContentActivity {

	private InPacketmposPaymentBody mPaymentBody;
	/**
	 * Holds the "swipe_from_where" extra, or -1 when the intent lacks it.
	 */
	private int mFromWhere;
	private View mRootView;
	private LinearLayout mDateView;
	/**
	 * Starts empty rather than null so the file name built in savePic never contains "null".
	 */
	private String mOrderNo = "";
	private ImageView mSignImg;
	private String mSignData;
	private String billNo;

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
				// Disabling the button stops a second save task from starting while one runs;
				// SavePicTask.onPostExecute turns it back on.
				v.setClickable(false);
				saveElcTicket();
			}
		});
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.elc_ticket);
		mFromWhere = getIntent().getIntExtra("swipe_from_where", -1);
		mPaymentBody = (InPacketmposPaymentBody) getIntent().getSerializableExtra("swipe_pay_ticket_message");
		mSignData = getIntent().getStringExtra("sign_date");

		mRootView = findViewById(R.id.elc_root_view);
		mDateView = (LinearLayout) findViewById(R.id.elc_date_view);
		mSignImg = (ImageView) findViewById(R.id.elc_sign_img);
		findViewById(R.id.content).setBackgroundColor(Color.BLACK);
		// billNo must be read before initDate, because the request entity is built from it at
		// once.
		billNo = getIntent().getStringExtra("billNo");
		initDate();

	}

	private void initDate() {
		OutPacketshowTransReceiptEntity opde = new OutPacketshowTransReceiptEntity();

		opde.setBillNo(billNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
		startDoHttp(Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

			@Override
			public void onResponse(String respons) {
				LogFactory.d("test","showTransReceipt:"+respons.toString());
				InPacketshowTransReceiptEntity rp = getInPacketEntity(opde.getFunctionName(), respons.toString());
				if (praseResult(rp)) {
					// This local shadows the field of the same name: the field keeps the payment
					// body from the intent, while the rows below are filled only from the server's
					// receipt body.
					InPacketshowTransReceiptBody mPaymentBody=rp.getResponsebody();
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
						// The amount is shown with a currency-unit string resource appended
						// directly, with no space or formatting.
						etlv12.setText("AMOUNT", ValueUtil.getString(R.string.string_pay_amount), mPaymentBody.getAmount() + ValueUtil.getString(R.string.string_pay_amount_yuan));

						ElcTicketLineView etlv13 = new ElcTicketLineView(mContext);
						// The signature row carries an empty value; the signature itself is drawn
						// into mSignImg below the rows.
						etlv13.setText("CARDHOLDER SIGNATURE", ValueUtil.getString(R.string.string_pay_card_owner_sign), "");

						mDateView.addView(etlv1);
						mDateView.addView(etlv2);
						mDateView.addView(etlv3);
						mDateView.addView(etlv4);
						mDateView.addView(etlv5);
						mDateView.addView(etlv6);
						// Batch, voucher, auth and reference rows are added only when the server
						// sent a non-empty value, while the other nine rows are always added in
						// this fixed order.
						if (!StringUtil.isEmpty(mPaymentBody.getBatchNo()))
							mDateView.addView(etlv7);
						if (!StringUtil.isEmpty(mPaymentBody.getVoucherNo()))
							mDateView.addView(etlv8);
						if (!StringUtil.isEmpty(mPaymentBody.getAuthNo()))
							mDateView.addView(etlv9);
						if (!StringUtil.isEmpty(mPaymentBody.getReferNo()))
							mDateView.addView(etlv10);
						mDateView.addView(etlv11);
						mDateView.addView(etlv12);
						mDateView.addView(etlv13);

						
						// The bitmap is null when the signature string is empty or fails the size
						// and point checks in getBitmapByEntity.
						Bitmap bitmapByEntity = getBitmapByEntity(mPaymentBody.getSignatureStr());
						mSignImg.setImageDrawable(new BitmapDrawable(bitmapByEntity));
					}
				}
			}
		});

	}

	@Override
	protected void registerEvents() {
	}

	private void saveElcTicket() {
		// The cast requires the layout's elc_root_view to be a ScrollView.
		Bitmap drawingCache2 = getBitmapByView((ScrollView) mRootView);

		if (drawingCache2 != null) {
			// The task gets an immutable copy of the captured bitmap rather than the mutable one
			// the canvas drew into.
			Bitmap drawingCache = Bitmap.createBitmap(drawingCache2);
			mRootView.buildDrawingCache();

			SavePicTask mSavePicTask = new SavePicTask(this, drawingCache);
			mSavePicTask.execute();
		} else {
			CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
		}
	}

	/**
	 * Height is the sum of the children's heights rather than the view's own height, so
	 * scrolled-off content is included; with one child 2400 px tall on a 1200 px screen the bitmap
	 * is width x 2400. RGB_565 uses 2 bytes per pixel and has no alpha channel.
	 */
	public Bitmap getBitmapByView(ScrollView scrollView) {
		int h = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		Bitmap bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	/**
	 * Runs savePic off the UI thread; the progress dialog opens before it starts and closes after
	 * it ends, on the UI thread.
	 */
	class SavePicTask extends AsyncTask<Void, Integer, Integer> {

		private Bitmap bitmap;
		private Context context;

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
			// Re-enables the save button on every outcome, including failure and an existing file.
			mTitleBar.getRightBtn().setClickable(true);
		};

		@Override
		protected void onProgressUpdate(Integer... values) {
			mTitleBar.getRightBtn().setClickable(true);
		}
	}

	private void savePic(Bitmap bitmap) {
		// One file per order number, so saving the same receipt twice takes the else branch and
		// only shows a toast.
		File myCaptureFile = new File(FileUtil.getPicPath() + File.separator + "ElcTicket" + mOrderNo + ".png");
		if (!myCaptureFile.exists()) {
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
				// PNG is lossless, so the quality argument 60 is ignored by the compressor.
				bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
				bos.flush();
				bos.close();
				try {
					// Failures of the gallery insert are caught on their own, so the file already
					// written still counts as saved and the success toast still appears.
					MediaStore.Images.Media.insertImage(mContext.getContentResolver(), myCaptureFile.getAbsolutePath(), myCaptureFile.getName(), getString(R.string.module_pay_payelcticketpage_img_desc));
					// Asks the media scanner to index the new file so gallery apps can list it.
					mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + myCaptureFile.getAbsolutePath())));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// savePic runs on the worker thread, so each toast is posted to the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						CommonUtils.showToast(getString(R.string.module_pay_payelcticketpage_save_success));

					}
				});
				// Closes the receipt screen only after a successful write.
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

	private void showSaveFailed() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
			}
		});
	}

	/**
	 * Expects a string of at least 18 characters: 6 for a length field, 4 for a tag, 4 each for
	 * zero-padded decimal width and height, then ";"-separated "x,y" points. For a made-up string
	 * whose size part is "02000100" the width is 200 and the height is 100.
	 */
	private Bitmap getBitmapByEntity(String signDate) {

		SignTranedEntity signTranedEntity = null;
		Bitmap shoupian = null;
		if (StringUtil.isNotEmpty(signDate)) {
			String lengthStr = signDate.substring(0, 6);
			String tagStr = signDate.substring(6, 10);
			String sizeStr = signDate.substring(10, 18);

			String widthStr = sizeStr.substring(0, 4);
			String heightStr = sizeStr.substring(4, 8);
			// Leading zeros are stripped; an all-zero field such as "0000" becomes "", which
			// Integer.valueOf rejects, leaving the size at 0 so that no bitmap is made.
			while (widthStr.startsWith("0")) {
				widthStr = widthStr.substring(1, widthStr.length());
			}
			while (heightStr.startsWith("0")) {
				heightStr = heightStr.substring(1, heightStr.length());
			}
			int width = 0;
			int height = 0;
			try {
				width = Integer.valueOf(widthStr);
				height = Integer.valueOf(heightStr);
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
			List<Short> xList = new ArrayList<Short>();
			List<Short> yList = new ArrayList<Short>();
			
			String signature = signDate.substring(18, signDate.length());
			
			
			String[] xyArr = signature.split(";");
			// Entries without a comma are skipped. If x parses but y does not, x is kept alone and
			// the lists fall out of step, which the size check below then rejects.
			for (int i = 0; i < xyArr.length; i++) {
				if (xyArr[i].contains(",")) {
					String[] split = xyArr[i].split(",");
					try {
						xList.add(Short.valueOf(split[0]));
						yList.add(Short.valueOf(split[1]));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
			// A bitmap is built only with a non-zero size, at least one point and equal x and y
			// counts.
			if (width != 0 && height != 0 && xList.size() > 0 && xList.size() == yList.size()) {
				signTranedEntity = new SignTranedEntity(width, height, xList, yList);
			}

			if (signTranedEntity != null && signTranedEntity.getxList().size() == signTranedEntity.getyList().size()) {
				shoupian = Bitmap.createBitmap(signTranedEntity.getWidth(), signTranedEntity.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(shoupian);
				Paint p = new Paint();
				p.setStrokeWidth(8);
				p.setStyle(Paint.Style.STROKE);
				p.setFlags(Paint.ANTI_ALIAS_FLAG); // 去除锯齿
				p.setColor(Color.GRAY);
				canvas.drawBitmap(shoupian, 0, 0, p);
				boolean isBegin = false;
				int mX = 0;
				int mY = 0;
				Path path = new Path();
				path.reset();// 重新设置path
				// The path starts at the first point, even if that point is a -1 marker.
				mX = signTranedEntity.getxList().get(0);
				mY = signTranedEntity.getyList().get(0);
				path.moveTo(mX, mY);// 移动path至当前点
				for (int pointSize = 0; pointSize < signTranedEntity.getxList().size(); pointSize++) {
					// An x of -1 marks a pen lift: the stroke built so far is drawn, and the next
					// real point starts a new path. Strokes reach the canvas only at these
					// markers.
					if (-1 == signTranedEntity.getxList().get(pointSize)) {
						isBegin = true;// true则表示已经断开了，不相连
						canvas.drawPath(path, p);
					} else {
						int x = signTranedEntity.getxList().get(pointSize);
						int y = signTranedEntity.getyList().get(pointSize);
						// After a pen lift the path is restarted at this point and the flag is
						// cleared, so later points extend the new stroke.
						if (isBegin == true) {
							path.reset();
							path.moveTo(x, y);
							mX = x;
							mY = y;
							if (isBegin == false) {
								isBegin = true;
							} else {
								isBegin = false;
							}
						}
						// Each point adds a quadratic curve with the previous point as control and
						// the midpoint as end, which smooths the stroke; from (10,20) to (30,40)
						// it calls quadTo(10, 20, 20, 30).
						path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
						mX = x;
						mY = y;
					}
				}
			}
		}

		return shoupian;
	}

	@Override
	public void finish() {

		super.finish();
	}

	/**
	 * Opens the order detail screen for the current order number, passing 1 as the
	 * "orderprogress_piao" flag.
	 */
	private void requestOrderInf() {

		Intent intent = new Intent(mContext, WeiZhangOrderListDetailsActivity.class);
		intent.putExtra("orderprogress_piao", 1);
		intent.putExtra("orderprogress_piao_order", mOrderNo);
		startActivity(intent);

	}
}
