/*
 * Second step of a three-step verification flow, in which the user photographs a bank card to fill
 * in its number. installViews binds the form fields, shows a three-label step indicator, reads
 * optional name and idcard extras from the previous screen and makes the camera image launch
 * OcrIDActivity for a result. onActivityResult then parses the returned JSON into OCRTWOMODLE,
 * keeps the bank and number, puts the number into the number field, and shows a toast with the
 * error text when recognition fails.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garrator.ocrsdk.OcrIDActivity;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.module.store.modle.OCRTWOMODLE;
import com.gallatix.bank.view.stepsview.StepsViewNew;

public class StoreRNSuperAttSaveActivity extends AbsContentActivity implements View.OnClickListener {

	private Button btSuperCommit;
	private StepsViewNew svRzStep;
	private int isNext = -1;
	private ImageView camera;
	private EditText tvSaveNumber;
	private EditText tvSaveBankName;
	private EditText tvSavePhoneNumber;
	private Bitmap mCameraApertureFrontBitmap;
	private EditText tvSaveOpenbank;
	private String number;
	private String bank;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar
				.setTitleText(R.string.module_store_realnamme_super_attestation_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_super_new);
		// Defaults to -1 when the starting intent has no "next" extra.
		isNext = getIntent().getIntExtra("next", -1);
		svRzStep = (StepsViewNew) findViewById(R.id.sv_rz_step);
		tvSaveNumber = (EditText) findViewById(R.id.tv_save_number);
		camera = (ImageView) findViewById(R.id.camera);
		tvSaveBankName = (EditText) findViewById(R.id.tv_save_bank_name);
		tvSaveOpenbank = (EditText) findViewById(R.id.tv_save_openbank);
		tvSavePhoneNumber = (EditText) findViewById(R.id.tv_save_phone_number);
		btSuperCommit = (Button) findViewById(R.id.bt_super_commit);
		svRzStep = (StepsViewNew) findViewById(R.id.sv_rz_step);
		String[] steps = { "实名认证", "超级认证", "设备绑定" };
		String[] stepsHint = { "", "", "" };
		// Position 1 refers to the second of the three labels, marking the flow's progress at that
		// point.
		svRzStep.setLabels(steps).setLabelsHintLayout(stepsHint)
				.setColorIndicator(getResources().getColor(R.color.titlebar_global))
				.setBarColor(getResources().getColor(R.color.login_register_background_grey))
				.setLabelColor(R.color.black_little)
				.setCompletedPosition(1);// 刷新状态条
		// Both values are read only when a "name" extra exists; otherwise name stays null and
		// idcard keeps its empty-string default.
		if (getIntent().hasExtra("name")) {
			Intent intent = getIntent();
			name = intent.getStringExtra("name");
			idcard = intent.getStringExtra("idcard");
		}

		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StoreRNSuperAttSaveActivity.this,
						OcrIDActivity.class);
				intent.putExtra("account", "YOUR_OCR_ACCOUNT");// appKey
				intent.putExtra("secret", "YOUR_OCR_SECRET");// secret
				intent.putExtra("type", "2");
				intent.putExtra("packageId", "com.gallatix.app.oem0002");
				// The request code is not checked in onActivityResult, so any returned result is
				// handled only by its resultCode.
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any exception while reading or parsing the returned extras is caught and printed, so the
		// fields keep their earlier values and the screen stays open.
		try {
			// 返回值说明:
			// 0 识别成功
			// 1 识别失败，需重新识别
			if (0 == resultCode) {
				// 身份证识别成功之后返回相关信息
				String messge = data.getStringExtra("data");
				String bitmap = data.getStringExtra("path");
				// The card image is decoded from the file path returned by the OCR screen and kept
				// in a field; it is not shown here.
				mCameraApertureFrontBitmap = BitmapFactory.decodeFile(bitmap);
				Gson mGson = new Gson();
				OCRTWOMODLE ocrtwomodle = mGson.fromJson(messge.toString(),
						OCRTWOMODLE.class);
				// The bank is stored only in the field, while the number is also written into the
				// editable number field so the user can correct it.
				bank = ocrtwomodle.getBank();
				number = ocrtwomodle.getNumber();
				tvSaveNumber.setText(number);

			} else if (1 == resultCode) {
				String err = data.getStringExtra("err");
				Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void registerEvents() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

	private String name;
	private String idcard = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.dismissTipDialog();
	}

}
