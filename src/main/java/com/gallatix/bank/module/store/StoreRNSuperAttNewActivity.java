/*
 * Gathers a cardholder's name, ID number and bank card number for a verification step and submits
 * them to the server. The name and ID come either from the launching intent's extras or from a
 * server lookup. The ID is shown masked while the full value is kept in idcard. The camera icon
 * leads to card OCR, which fills in the card number. When submission returns certain codes, the
 * user is offered an image upload that sends the held bitmap, or one newly taken or picked, as a
 * multipart post. The goBankOcr flag and the bitmap, cameraSavePath and uri fields carry state
 * between the permission, activity-result and upload callbacks.
 */
package com.gallatix.bank.module.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.garrator.ocrsdk.OcrIDActivity;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauth.InPacketbankCdFourEleAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauth.OutPacketbankCdFourEleAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauthinit.InPacketbankCdFourEleAuthInitEntity;
import com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauthinit.OutPacketbankCdFourEleAuthInitEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.MachineActiveActivity;
import com.gallatix.bank.module.store.modle.OCRTWOMODLE;
import com.gallatix.bank.network.timeout.TimeOutManager;
import com.gallatix.bank.utils.bitmap.BitmapManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.getPhotoFromPhotoAlbum;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.view.stepsview.StepsViewNew;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.io.File;
import java.net.URLEncoder;

import net.tsz.afinal.EwbHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class StoreRNSuperAttNewActivity  extends AbsContentActivity implements View.OnClickListener {
	private EditText tv_super_name;

	private EditText tv_super_idcard;

	private EditText tv_bank_number;

	private EditText tv_super_phone;

	private Button bt_super_commit;

	private ImageView camera;

	/**
	 * Image sent by upload(). It is set from the OCR result image, the camera file or a gallery
	 * pick, and recycled in onDestroy.
	 */
	private Bitmap bitmap;
	/**
	 * After an OCR result this holds the same decoded object as bitmap. Both are cleared in
	 * onDestroy.
	 */
	private Bitmap mCameraApertureFrontBitmap;
	private StepsViewNew mSvRzStep;
	private String name;
	/**
	 * Unmasked ID number, sent in place of the masked text that the ID field displays. It stays
	 * empty until extras, initData() or a typed value in check() set it.
	 */
	private String idcard = "";
	private int isNext = -1;
	private String bank;
	private String number;
	/**
	 * Set just before requestCameraPermission(), because the permission may be granted later in a
	 * callback that must still know whether OCR or the plain camera was asked for.
	 */
	private boolean goBankOcr = false;//是否调用银行卡OCR

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_store_realnamme_super_attestation_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_super_new);
		isNext = getIntent().getIntExtra("next", -1);
		tv_super_name = (EditText) findViewById(R.id.tv_super_name);
		tv_super_idcard = (EditText) findViewById(R.id.tv_super_idcard);
		tv_bank_number = (EditText) findViewById(R.id.tv_bank_number);
		tv_super_phone = (EditText) findViewById(R.id.tv_super_phone);
		bt_super_commit = (Button) findViewById(R.id.bt_super_commit);
		camera = (ImageView) findViewById(R.id.camera);
		// Input caps are 20 characters for the name, 18 for the ID, 19 for the card and 11 for the
		// phone.
		EditTextUtil.controlEditTextInputLength(tv_super_name,20);
		EditTextUtil.controlEditTextInputLength(tv_super_idcard, 18);
		EditTextUtil.controlEditTextInputLength(tv_bank_number,19);
		EditTextUtil.controlEditTextInputLength(tv_super_phone, 11);
		mSvRzStep = (StepsViewNew) findViewById(R.id.sv_rz_step);
		String[] steps = {"实名认证", "超级认证", "设备绑定"}; 
		String[] stepsHint = {"", "", ""};
		// Three-step progress indicator, drawn with position 1 completed.
		mSvRzStep.setLabels(steps)
		.setLabelsHintLayout(stepsHint)
		.setColorIndicator(getResources().getColor(R.color.titlebar_global))
		.setBarColor(getResources().getColor(R.color.login_register_background_grey))
		.setLabelColor(R.color.black_little)
		.setCompletedPosition(1);
		// Extras from the caller take priority. Without a "name" extra the values are fetched from
		// the server instead.
		if(getIntent().hasExtra("name")) {
			Intent intent = getIntent();
			name = intent.getStringExtra("name");
			idcard = intent.getStringExtra("idcard");
			tv_super_name.setText(name);
			if(!TextUtils.isEmpty(idcard) && idcard.length()>3) {
				// Keeps the first and last three characters and always puts exactly twelve stars
				// between them, e.g. "123456789012345678" becomes "123************678".
				String idNumber = idcard.substring(0, 3)+"************"+idcard.substring(idcard.length()-3, idcard.length());
				tv_super_idcard.setText(idNumber);
			}
		} else {
			initData();
		}

		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks this permission request as coming from the card OCR path rather than the
				// photo dialog.
				goBankOcr = true;
				requestCameraPermission();
			}
		});
		tv_bank_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Strips every space, e.g. "6222 0212" becomes "62220212". setText fires this
				// watcher again, but the new text has no spaces, so the second pass does nothing.
				if(s.toString().contains(" ")) {
					String [] parts = s.toString().split(" ");
					String withoutSpaces = "";
					for (int i = 0; i < parts.length; i++) {
						withoutSpaces += parts[i];
					}
					tv_bank_number.setText(withoutSpaces);
					// Puts the cursor back at the position where the edit began instead of at the
					// start of the field.
					tv_bank_number.setSelection(start);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * Starts the OCR screen with request code 1 and type "2". The recognised result comes back in
	 * the requestCode 1 case of onActivityResult.
	 */
	private void goBankOcr() {
		//银行卡OCR
		Intent intent = new Intent(this, OcrIDActivity.class);
		intent.putExtra("account", "YOUR_OCR_ACCOUNT");
		intent.putExtra("secret","YOUR_OCR_SECRET");
		intent.putExtra("type", "2");
		intent.putExtra("packageId", "com.gallatix.app.oem0002");
		startActivityForResult(intent, 1);
	}

	/**
	 * Called only once camera permission is known to be granted, either directly or from
	 * onRequestPermissionsResult.
	 */
	public void checkBankOcrOrCamera() {
		if (goBankOcr) {//银行卡OCR
			goBankOcr();
		} else {//拍照
			showCameraDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			Log.d(TAG, "resultCode：" + resultCode + "------requestCode:" + requestCode);
			// Result codes are split three ways. 0 carries an OCR result, 1 carries an OCR error
			// text in "err", and RESULT_OK (-1) carries camera or gallery results.
			if (resultCode == 0) {
				Gson mGson;
				OCRTWOMODLE ocrtwomodle;
				String mBitmap;
				switch (requestCode) {
					case 1:
						// The "data" extra is JSON parsed into OCRTWOMODLE, and its number fills
						// the card field. The image at "path" becomes the bitmap a later upload
						// would send.
						String messge = data.getStringExtra("data");
						mBitmap = data.getStringExtra("path");
						mCameraApertureFrontBitmap = BitmapFactory.decodeFile(mBitmap);
						bitmap = mCameraApertureFrontBitmap;
						mGson = new Gson();
						ocrtwomodle = mGson.fromJson(messge.toString(), OCRTWOMODLE.class);
						bank = ocrtwomodle.getBank();
						number = ocrtwomodle.getNumber();
						tv_bank_number.setText(number);
						break;
				}
			} else if (1 == resultCode) {
				String err = data.getStringExtra("err");
				Toast.makeText(this,err,Toast.LENGTH_SHORT).show();
			} else if (RESULT_OK == resultCode) {
				String photoPath = null;
				switch (requestCode) {
					// Request code 1050 is the camera capture. On API 24+ uri is a content URI, so
					// the path is taken from cameraSavePath instead of the URI.
					case 1050:
						if (resultCode == RESULT_OK) {
							if (Build.VERSION.SDK_INT >= 24) {
								photoPath = String.valueOf(cameraSavePath);
							} else {
								photoPath = uri.getEncodedPath();
							}
							Log.d("拍照返回图片路径:", photoPath);
							bitmap = BitmapFactory.decodeFile(photoPath);
							upload();
						}
						break;

					// Request code 1060 is the gallery pick. The returned URI is resolved to a
					// file path before decoding.
					case 1060:
						bitmap = BitmapFactory.decodeFile(getPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData()));
						upload();
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when bitmap is null. Otherwise it posts a multipart form with a JSON "body" and
	 * the image "file", and closes the screen when the server accepts it.
	 */
	public void upload() {
		if (bitmap != null) {
			showProgress(null);
			EwbHttp Http = new EwbHttp();
			AjaxParams params = new AjaxParams();
			// The file name is "android" followed by the current milliseconds, so each upload gets
			// a distinct name.
			params.put("fileName", "android" + System.currentTimeMillis());
			params.put("fileType", "png");
			final OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
			outPacket.setLoginID(BusinessFactory.getUserInstance()// 商户登录
					.getUserInformation().getLoginID());
			outPacket.setImageType(UploadSceneEbmenu.CreaditCard.getCode());
			try {
				// The name is URL-encoded as UTF-8. If encoding throws, the name is simply left
				// unset.
				String name = URLEncoder.encode(tv_super_name.getText().toString(), "UTF-8");
				outPacket.setName(name);
			} catch (Exception e) {
			}
			outPacket.setIdentity(idcard);

			outPacket.setCreditCard(tv_bank_number.getText().toString());
			Requestsecurity requestsecurity = new Requestsecurity();
			// Builds the same JSON envelope the other requests use, placed in the "body" form
			// field.
			String map = PostRequest.getPostString(
					outPacket.getFunctionName(), requestsecurity, outPacket);
			params.put("body", map);
			try {
				// If the bitmap cannot be turned into a stream, the request is still posted
				// without a "file" part.
				params.put("file", BitmapManager.Bitmap2IS(bitmap, 1));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			Http.post(Contant.UPLOAD_FILE, params, new AjaxCallBack<Object>() {

				@Override
				public void onSuccess(Object t) {
					super.onSuccess(t);
					dismissDialog();
					String response = (String) t;
					// Parses the raw reply into the upload response entity keyed by the same
					// function name. praseResult decides success before the toast and finish.
					InPacketuploadImageEntity rp = getInPacketEntity(
							outPacket.getFunctionName(), response.toString());
					if (praseResult(rp)) {
						LogFactory.d("test", response);
						Toast.makeText(StoreRNSuperAttNewActivity.this, "图片上传成功",
								Toast.LENGTH_SHORT).show();
						finish();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					dismissDialog();
					// A network failure only dismisses the progress dialog and shows a generic
					// message. The screen stays open.
					showToast(ValueUtil
							.getString(R.string.string_user_query_info_tip05));
				}
			});
		}
	}

	/**
	 * Looks up the stored name and ID for the current member code. On success it fills both fields
	 * and makes them non-focusable so they cannot be edited.
	 */
	private void initData() {
		final OutPacketbankCdFourEleAuthInitEntity opde = new OutPacketbankCdFourEleAuthInitEntity();
		opde.setMemberCode(String.valueOf(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()));
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response"+response);
						InPacketbankCdFourEleAuthInitEntity rp =
								getInPacketEntity(
										opde.getFunctionName(), response.toString());
						if (!praseResult(rp)) { 
							return;
						 } else {
								if (rp != null) {
									tv_super_name.setText(rp.getResponsebody().getName());
									// The full ID is kept in idcard while only the masked form is
									// displayed.
									idcard = rp.getResponsebody().getIdentity();
									if(!TextUtils.isEmpty(idcard) && idcard.length()>3) {
										String idNumber = idcard.substring(0, 3)+"************"+idcard.substring(idcard.length()-3, idcard.length());
										tv_super_idcard.setText(idNumber);
									}
									tv_super_name.setFocusable(false);
									tv_super_name.setFocusableInTouchMode(false);
									tv_super_idcard.setFocusable(false);
									tv_super_idcard.setFocusableInTouchMode(false);
								}
						}
					}
				});

	}

	@Override
	protected void registerEvents() {
		bt_super_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_super_commit:
			requestCommit();
			break;

		default:
			break;
		}
	}

	/**
	 * 提交.
	 */
	private void requestCommit() {
		// Nothing is sent unless check() passes, and check() also refreshes idcard from a typed
		// ID.
		if (check()) {
			final OutPacketbankCdFourEleAuthEntity opde = new OutPacketbankCdFourEleAuthEntity();
			opde.setMemberCode(String.valueOf(BusinessFactory.getUserInstance()
					.getUserInformation().getMemberCode()));
			// Scene "01" and image type "5001" are fixed values sent as they are.
			opde.setScene("01");
			opde.setName(tv_super_name.getText().toString());
			opde.setIdentity(idcard);
			opde.setImageType("5001");
			opde.setCreditCard(tv_bank_number.getText().toString());
			Requestsecurity requestsecurity = new Requestsecurity();
			String request = PostRequest.getPostString(
					opde.getFunctionName(), requestsecurity, opde);
			showProgress(null);
			// 请求方法
			startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							dismissDialog();
							LogFactory.d("test", "response"+response);
							final InPacketbankCdFourEleAuthEntity rp =
									getInPacketEntity(
											opde.getFunctionName(), response.toString());
							// 解析数据
							if (!praseResult(rp,true)) {
								// On failure the response code selects the follow-up. 16021 and
								// 16027 swap in local messages and offer upload, 110023 and 110024
								// offer upload with the server message, and any other code shows
								// the message. For 403 or 156, tapping that dialog also broadcasts
								// a session timeout.
								String msg = rp.getResponsehead().getRespMsg();
								if(rp.getResponsehead().getRespCode().equals("16021")) {
									msg = getResources().getString(R.string.auth_fail_16021);
									showUploadDialog(msg);
								}else if(rp.getResponsehead().getRespCode().equals("16027")){
									msg = getResources().getString(R.string.auth_fail_16027);
									showUploadDialog(msg);
								}else if(rp.getResponsehead().getRespCode().equals("110023") ||rp.getResponsehead().getRespCode().equals("110024")){
									showUploadDialog(msg);
								}else{
									showPayResultDialog(msg,new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if(rp.getResponsehead().getRespCode().equals("403") || rp.getResponsehead().getRespCode().equals("156")){
												TimeOutManager.sendBroadcast(ValueUtil.getString(R.string.string_session_timeout));
											}
										}
									});
								}
							} else {
								if (rp != null) {
									String msg = rp.getResponsehead().getRespMsg();
									// A result of "0000" stores status "1" and opens
									// MachineActiveActivity, and "0101" stores "2". In every
									// success case the server message is still shown in a dialog.
									if("0000".equals(rp.getResponsebody().getResult())){	//0000：通过
										BusinessFactory.getUserInstance().getUserInformation().setSuperCertStatus("1");
										Intent intent = new Intent(StoreRNSuperAttNewActivity.this,MachineActiveActivity.class);
										startActivity(intent);
										finish();
									} else if("0101".equals(rp.getResponsebody().getResult())){ //0101：审核中
										BusinessFactory.getUserInstance().getUserInformation().setSuperCertStatus("2");
									} 						
									showPayResultDialog(msg,new View.OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									});
								}
							}
						}
					});
		}
	}

	/**
	 * The dialog's button uploads the bitmap already held, such as one from OCR. If there is none,
	 * it asks where a new photo should come from.
	 */
	private void showUploadDialog(String msg) {
		showPayResultDialog(msg,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bitmap!=null) {
					upload();
				}else {
					ShowCameraDialog();
				}
			}
		});
	}

	/**
	 * The left button picks from the gallery (request 1060, using ACTION_GET_CONTENT below API
	 * 19). The right button takes a photo after clearing goBankOcr so permission leads to the
	 * plain camera.
	 */
	public void ShowCameraDialog() {
		isRoundCorner = false;
		new DiaLogShow(StoreRNSuperAttNewActivity.this, ValueUtil.getString(R.string.string_select_photo_src),
				"", ValueUtil.getString(R.string.string_select_photo_album),
				ValueUtil.getString(R.string.string_select_photo_photograph)) {
			@Override
			public void leftBtDo() {
				Intent intent;
				if (Build.VERSION.SDK_INT < 19) {
					intent = new Intent(Intent.ACTION_GET_CONTENT, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");

				} else {
					intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				}
				startActivityForResult(intent,1060);
			}
			@Override
			public void rightBtDo() {
				goBankOcr = false;
				requestCameraPermission();
			}
		}.show();
	}
	/**
	 * Below API 23 the permission is granted at install, so the check is skipped. Otherwise a
	 * missing permission is requested with code 4096 and handled in onRequestPermissionsResult.
	 */
	private void requestCameraPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
			if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},4096);
			}else{
				checkBankOcrOrCamera();
			}
		} else {
			checkBankOcrOrCamera();
		}

	}
	/**
	 * Written by showCameraDialog() and read back when request 1050 returns, so these must survive
	 * until the capture result arrives.
	 */
	private File cameraSavePath;//拍照照片路径
	private Uri uri;
	public void showCameraDialog() {
		// The photo file is named by the current milliseconds in the external storage root.
		cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(this, "com.gallatix.app.oem0002.fileProvider", cameraSavePath);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(cameraSavePath);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent,1050);
	}

	/**
	 * When the ID field has no '*', the user has typed a new ID, which replaces idcard. Checks
	 * then run in order (name empty, name format, ID empty, ID format, card empty), and the first
	 * failure shows a toast and returns false.
	 */
	private boolean check() {
		String typedId = tv_super_idcard.getText().toString().trim();
		if (!typedId.contains("*")) {
			idcard = typedId;
		}
		if (StringUtil.isEmpty(tv_super_name.getText().toString().trim())) {
			CommonUtils.showToast(getString(R.string.alert_comple_information_realname_empty));
			return false;
		} else if (!RegexUtil.validverifyRealName(tv_super_name.getText().toString())) {
			CommonUtils.showToast(getString(R.string.alert_comple_information_realname_no_check));
			return false;
		} else if (StringUtil.isEmpty(tv_super_idcard.getText().toString().trim())) {
			CommonUtils.showToast(getString(R.string.alert_idcard_notnull));
			return false;
		} else if (!RegexUtil.validVerifyICard(idcard.trim())) {
			CommonUtils.showToast(getString(R.string.alert_idcard_not_check));
			return false;
		}else if(StringUtil.isEmpty(tv_bank_number.getText().toString().trim())){
			CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip06));
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissTipDialog();
		// Recycles both bitmaps to free native memory. After this neither can be drawn or
		// uploaded.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		if (mCameraApertureFrontBitmap != null) {
			mCameraApertureFrontBitmap.recycle();
			mCameraApertureFrontBitmap = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			//打开相机
			case 4096:
				// An empty result array, as when the request is interrupted, does nothing. A grant
				// resumes the OCR or camera path chosen by goBankOcr.
				if(grantResults!=null && grantResults.length >0){
					if (grantResults[0]==PackageManager.PERMISSION_GRANTED){
						checkBankOcrOrCamera();
					}else {
						showDialogTip("权限获取失败");
					}
				}
				break;

			default:
				break;
		}

	}

}
