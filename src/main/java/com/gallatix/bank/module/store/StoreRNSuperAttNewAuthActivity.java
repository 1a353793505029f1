/*
 * Runs a bank-card identity verification screen that sends a name, ID number, card number and
 * optional phone to the server as a four-element authentication request. A toggle picks manual
 * entry or a mode where requestData fetches the member's stored name and ID, shows the ID masked,
 * and keeps the full value in mIdentity for submission. The card number can be filled by an OCR
 * activity started with request code 1. onActivityResult also receives camera (1050) and album
 * (1060) photos, decodes them into mCameraApertureFrontBitmap and hands them to upload. When
 * submission in fetched mode fails with certain response codes, the user supplies a card photo
 * that is uploaded as multipart data, and a successful upload closes the screen.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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
import com.gallatix.bank.module.mainpage.AuthenticationRecordActivity;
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
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.view.ToastUtils;

import java.io.File;
import java.net.URLEncoder;

import net.tsz.afinal.EwbHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Handles the commit button through its own onClick, registered in registerEvents; the other views
 * get anonymous listeners in installViews.
 */
public class StoreRNSuperAttNewAuthActivity extends AbsContentActivity implements View.OnClickListener {


    private EditText mTvSuperName;
    private EditText mTvSuperIdcard;
    private EditText mTvBankNumber;
    private EditText mTvSuperPhone;
    private Button mBtSuperCommit;
    private String mFnameTitle;
    private String stringExtra;
    private LinearLayout ll_phone_;
    private ImageView camera;
    private TextView tv_authentication_record;
    /**
     * Full ID number returned by requestData; the ID field only shows a masked copy, so
     * requestCommit, check and upload read this value in fetched mode.
     */
    private String mIdentity = "";
    private ToggleButton mSwitchAuth;
    /**
     * True while the switch is checked. It selects where the identity comes from in check and
     * requestCommit, and whether failure codes 16021, 110023 and 110024 lead to the photo upload
     * flow.
     */
    private boolean mAnthInputEdit;
    /**
     * Last card image decoded from the OCR result path, the camera file or the album pick;
     * showUploadDialog uploads it directly when it is non-null instead of asking for a new photo.
     */
    private Bitmap mCameraApertureFrontBitmap;

    /**
     * Reads mFnameTitle, which installViews fills from the "fname" extra, so the custom title
     * appears only if installViews has already run; otherwise the fixed card-authentication title
     * is used.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        if (!TextUtils.isEmpty(mFnameTitle)) {
            mTitleBar.setTitleText(mFnameTitle);
        } else {
            mTitleBar.setTitleText("磁条卡认证");
        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_super_new_auth);
        mFnameTitle = getIntent().getStringExtra("fname");
        stringExtra = getIntent().getStringExtra("CARD_NO");
        mTvSuperName = (EditText) findViewById(R.id.tv_super_name_auth);
        mTvSuperIdcard = (EditText) findViewById(R.id.tv_super_idcard_auth);
        mTvBankNumber = (EditText) findViewById(R.id.tv_bank_number_auth);
        mTvSuperPhone = (EditText) findViewById(R.id.tv_super_phone_auth);
        mBtSuperCommit = (Button) findViewById(R.id.bt_super_commit_auth);
        ll_phone_ = (LinearLayout) findViewById(R.id.ll_phone_);
        camera = (ImageView) findViewById(R.id.camera);
        tv_authentication_record = (TextView) findViewById(R.id.tv_authentication_record);
        mSwitchAuth = (ToggleButton) findViewById(R.id.switch_auth);
        // Caps input at 20 characters for the name, 18 for the ID, 19 for the card number and 11
        // for the phone.
        EditTextUtil.controlEditTextInputLength(mTvSuperName, 20);
        EditTextUtil.controlEditTextInputLength(mTvSuperIdcard, 18);
        EditTextUtil.controlEditTextInputLength(mTvBankNumber, 19);
        EditTextUtil.controlEditTextInputLength(mTvSuperPhone, 11);

        // Clears the card field first, then prefills it from the CARD_NO extra when one was passed
        // in.
        mTvBankNumber.setText("");
        if (!TextUtils.isEmpty(stringExtra)) {
            mTvBankNumber.setText(stringExtra);
        }
        // Checked means fetched mode: name and ID are cleared and made non-focusable so the user
        // cannot type over server data, the phone row is hidden, and requestData fills the fields.
        // Unchecked restores manual entry and puts the CARD_NO extra back into the card field.
        mSwitchAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAnthInputEdit = true;
                    mTvSuperName.setText("");
                    mTvSuperName.setFocusable(false);
                    mTvSuperName.setFocusableInTouchMode(false);
                    mTvSuperIdcard.setText("");
                    mTvSuperIdcard.setFocusable(false);
                    mTvSuperIdcard.setFocusableInTouchMode(false);
                    mTvBankNumber.setText("");
                    mTvSuperPhone.setText("");
                    ll_phone_.setVisibility(View.GONE);
                    // Runs after the fields are cleared, so if the server does not answer with
                    // status "20" the name and ID stay empty and check stops at the empty-field
                    // toast.
                    requestData();
                } else {
                    mAnthInputEdit = false;

                    mTvSuperName.setText("");
                    mTvSuperName.setFocusable(true);
                    mTvSuperName.setFocusableInTouchMode(true);
                    mTvSuperName.requestFocus();
                    mTvSuperIdcard.setText("");
                    mTvSuperIdcard.setFocusable(true);
                    mTvSuperIdcard.setFocusableInTouchMode(true);
                    ll_phone_.setVisibility(View.VISIBLE);
                    mTvBankNumber.setText("");
                    mTvSuperPhone.setText("");
                    mTvBankNumber.setText("");
                    if (!TextUtils.isEmpty(stringExtra)) {
                        mTvBankNumber.setText(stringExtra);
                    }


                }
            }
        });
        // 调用OCR识别银行卡号
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the OCR screen with type "2" under request code 1; the recognised card
                // number comes back in onActivityResult.
                Intent intent = new Intent(StoreRNSuperAttNewAuthActivity.this, OcrIDActivity.class);
                intent.putExtra("account", "OCR_ACCOUNT_PLACEHOLDER");
                intent.putExtra("secret", "OCR_SECRET_PLACEHOLDER");
                intent.putExtra("type", "2");
                intent.putExtra("packageId", "com.gallatix.app.oem0002");
                startActivityForResult(intent, 1);
            }
        });
        // Opens the list of earlier authentication attempts.
        tv_authentication_record.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(StoreRNSuperAttNewAuthActivity.this, AuthenticationRecordActivity.class));
            }
        });
    }

    /**
     * Sorts results by resultCode first and request code second. Because 0 is
     * Activity.RESULT_CANCELED, a cancelled camera or album pick also enters the first branch,
     * where the switch matches only request code 1 and so does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 0) {// 识别成功
            try {
                switch (requestCode) {
                    case 1:// 识别结果
                        // The OCR result carries the recognition JSON under "data" and the cropped
                        // image file under "path"; a null intent or bad JSON throws and is caught
                        // below, leaving the card field unchanged.
                        String messge = data.getStringExtra("data");
                        String bitmap = data.getStringExtra("path");
                        mCameraApertureFrontBitmap = BitmapFactory.decodeFile(bitmap);
                        Gson mGson = new Gson();
                        OCRTWOMODLE ocrtwomodle = mGson.fromJson(messge.toString(),
                                OCRTWOMODLE.class);
                        // Keeps the bank name and card number, and copies only the number into the
                        // card field.
                        bank = ocrtwomodle.getBank();
                        number = ocrtwomodle.getNumber();
                        mTvBankNumber.setText(number);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {

                // resultCode 1 is treated as an OCR failure whose message arrives in the "err"
                // extra.
                if (1 == resultCode) {
                    String err = data.getStringExtra("err");
                    Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
                }else if(RESULT_OK == resultCode){
                    String photoPath;
                    switch (requestCode) {
                        case 1050:
                            if (resultCode == RESULT_OK) {
                                // From API 24 the camera was given a FileProvider content URI,
                                // which has no usable file path, so the path is taken from the
                                // saved File; below that, the file URI's encoded path points to
                                // the same file.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    photoPath = String.valueOf(cameraSavePath);
                                } else {
                                    photoPath = uri.getEncodedPath();
                                }
                                Log.d("拍照返回图片路径:", photoPath);
                                mCameraApertureFrontBitmap = BitmapFactory.decodeFile(photoPath);
                                upload();
                            }
                            break;


                        case 1060:

                            // The album returns a content URI, which the helper turns into a file
                            // path before decoding; the photo is then uploaded at once.
                            mCameraApertureFrontBitmap = BitmapFactory.decodeFile(getPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData()));
                            upload();

                            break;


                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    @Override
    protected void registerEvents() {

        mBtSuperCommit.setOnClickListener(this);
    }

    /**
     * Posts the init packet, which carries only the member code, to MODULE_USER. Status "20" means
     * stored data exists, and the name and masked ID are then shown.
     */
    private void requestData() {


        final OutPacketbankCdFourEleAuthInitEntity opde = new OutPacketbankCdFourEleAuthInitEntity();
        opde.setMemberCode(String.valueOf(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()));
        Requestsecurity requestsecurity = new Requestsecurity();
        final String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketbankCdFourEleAuthInitEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    String statue = rp.getResponsebody().getStatus();
                    if ("20".equals(statue)) {
                        mTvSuperName.setText(rp.getResponsebody().getName());
                        mIdentity = rp.getResponsebody().getIdentity();
                        if (!TextUtils.isEmpty(mIdentity) && mIdentity.length() > 3) {
                            // Keeps the first and last three characters and puts 12 asterisks
                            // between them, whatever the length. For example "ABCDEFGHIJKLMNOPQR"
                            // shows as "ABC************PQR". An ID of three characters or fewer is
                            // not shown at all.
                            String  idNumber = mIdentity.substring(0, 3) + "************" + mIdentity.substring(mIdentity.length() - 3, mIdentity.length());
                            mTvSuperIdcard.setText(idNumber);
                        }
                        // Resets the card field to the CARD_NO extra, so a card number typed or
                        // recognised earlier is dropped.
                        mTvBankNumber.setText("");
                        if (!TextUtils.isEmpty(stringExtra)) {
                            mTvBankNumber.setText(stringExtra);
                        }
                    }
                }
            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_super_commit_auth:
                requestCommit();
                break;
            default:
                break;
        }
    }

    /**
     * Sends nothing unless check passes. Scene is fixed at "02". In fetched mode the identity
     * comes from mIdentity, because the field holds the masked text, and the magnetic-stripe image
     * type is added. The mobile number is sent only when the field is not empty.
     */
    private void requestCommit() {
        if (check()) {
            final OutPacketbankCdFourEleAuthEntity opde = new OutPacketbankCdFourEleAuthEntity();
            opde.setMemberCode(String.valueOf(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()));
            opde.setScene("02");
            opde.setName(mTvSuperName.getText().toString());
            if (mAnthInputEdit) {
                opde.setIdentity(mIdentity);
                opde.setImageType(UploadSceneEbmenu.MAGNETIC_STRIPE_CARD.getCode());
            } else {
                opde.setIdentity(mTvSuperIdcard.getText().toString());
            }
            opde.setCreditCard(mTvBankNumber.getText().toString());
            if (!TextUtils.isEmpty(mTvSuperPhone.getText().toString())) {
                opde.setMobile(mTvSuperPhone.getText().toString());
            }

            Requestsecurity requestsecurity = new Requestsecurity();
            final String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
            showProgress(null);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissDialog();
                    LogFactory.d("test", "response" + response);
                    final InPacketbankCdFourEleAuthEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                    // If rp is null, neither branch runs and only the progress dialog is
                    // dismissed.
                    if (praseResult(rp, true) && rp != null) {

                        // Only result "0000" marks the cached user as certified ("1"). Any other
                        // result still shows the server message, and its dialog button closes the
                        // screen.
                        if ("0000".equals(rp.getResponsebody().getResult())) {
                            //当返回标识0000为认证成功
                            //若认证成功,需要修改账户信息中的认证状态(整体)
                            BusinessFactory.getUserInstance().getUserInformation().setSuperCertStatus("1");
                        }
                        showPayResultDialog(rp.getResponsehead().getRespMsg(), new View.OnClickListener() {
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else if (rp != null) {

                        String msg = rp.getResponsehead().getRespMsg();
                        // In fetched mode these three codes start the photo upload flow. In manual
                        // mode they only show the message.
                        if (rp.getResponsehead().getRespCode().equals("16021") || rp.getResponsehead().getRespCode().equals("110024") || rp.getResponsehead().getRespCode().equals("110023")) {
                            if (mAnthInputEdit) {
                                showUploadDialog(msg);
                            } else {
                                showPayResultDialog(msg, new View.OnClickListener() {
                                    public void onClick(View v) {
                                        if (rp.getResponsehead().getRespCode().equals("403") || rp.getResponsehead().getRespCode().equals("156")) {
                                            TimeOutManager.sendBroadcast(ValueUtil.getString(R.string.string_session_timeout));
                                        }

                                    }
                                });
                            }
                        } else {
                            // When the dialog button is pressed, codes 403 and 156 broadcast the
                            // session-timeout message; other codes just close the dialog.
                            showPayResultDialog(msg, new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (rp.getResponsehead().getRespCode().equals("403") || rp.getResponsehead().getRespCode().equals("156")) {
                                        TimeOutManager.sendBroadcast(ValueUtil.getString(R.string.string_session_timeout));
                                    }
                                }
                            });
                        }
                    }
                }


            });
        }
    }

    /**
     * Tests in order: name empty, name format, ID field empty, ID format, card number empty. The
     * first failure shows its toast and returns false, and only a full pass returns true. In
     * fetched mode the emptiness test uses the masked field, but the format test uses the full
     * mIdentity.
     */
    private boolean check() {
        boolean valid = false;
        if (StringUtil.isEmpty(mTvSuperName.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_comple_information_realname_empty));
        } else if (!RegexUtil.validverifyRealName(mTvSuperName.getText().toString())) {
            CommonUtils.showToast(getString(R.string.alert_comple_information_realname_no_check));
        } else if (StringUtil.isEmpty(mTvSuperIdcard.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_idcard_notnull));
        } else {
            if (mAnthInputEdit) {
                if (!RegexUtil.validVerifyICard(mIdentity)) {
                    CommonUtils.showToast(getString(R.string.alert_idcard_not_check));
                    return valid;
                }
            } else {
                if (!RegexUtil.validVerifyICard(mTvSuperIdcard.getText().toString().trim())) {
                    CommonUtils.showToast(getString(R.string.alert_idcard_not_check));
                    return valid;
                }
            }

            if (StringUtil.isEmpty(mTvBankNumber.getText().toString().trim())) {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip06));
            } else {
                valid = true;
            }
        }
        return valid;
    }
    /**
     * Bank name from the OCR result; stored but not read elsewhere in this class.
     */
    private String bank;//识别出的银行卡所属银行
    private String number;//识别出的银行卡号码

    //照片选择方式弹窗
    public void ShowCameraDialog() {
        isRoundCorner = false;
        new DiaLogShow(this, ValueUtil.getString(R.string.string_select_photo_src), "", ValueUtil
                .getString(R.string.string_select_photo_album), ValueUtil.getString(R.string
                .string_select_photo_photograph)) {
            @Override
            public void leftBtDo() {
                //调取系统相册
                Intent intent;
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                StoreRNSuperAttNewAuthActivity.this.startActivityForResult(intent, 1060);
            }

            @Override
            public void rightBtDo() {
                //检查权限
                requestCameraPermission();


            }
        }.show();
    }

    /**
     * From API 23 the camera permission is checked at runtime. If it is missing, a request with
     * code 4096 is made and the camera opens later from onRequestPermissionsResult; otherwise it
     * opens straight away.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   // 如果 API level 是大于等于 23(Android 6.0) 时
            // 判断是否具有权限
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // 申请授权。
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .CAMERA}, 4096);
            } else {
                showCameraDialog();
            }
        } else {
            showCameraDialog();
        }
    }

    private File cameraSavePath;
    private Uri uri;

    /**
     * Opens the system camera directly, with no dialog, and has it write the full-size photo to a
     * new "<millis>.jpg" in the external storage root. That path is kept in cameraSavePath for the
     * 1050 result.
     */
    public void showCameraDialog() {

        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");      //设置照片保存路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    //调取系统相机
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match the FileProvider declared for the app, and the read grant
            // lets the camera app write through the content URI.
            uri = FileProvider.getUriForFile(this, "com.gallatix.app.oem0002.fileProvider", cameraSavePath);  // 传递路径
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            uri = Uri.fromFile(cameraSavePath);    // 传递路径
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1050);                // 表示以拍照返回的方式启动相机
    }

    /**
     * Handles only code 4096 and looks at the first result alone. An empty array, as after a
     * cancelled request, does nothing, and a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4096:
                //当请求权限量得时候应该对结果集判断，防止用户主动取消授权
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //具有权限   成功
                        showCameraDialog();
                    } else {
                        //拒绝权限   失败
                        ToastUtils.showToast(this, "权限获取失败");
                    }
                }
                break;
        }
    }

    /**
     * When the message dialog's button is pressed, an image already held, such as the OCR crop, is
     * uploaded at once; otherwise the user is asked to pick a photo source.
     */
    private void showUploadDialog(String msg) {
        showPayResultDialog(msg, new View.OnClickListener() {
            public void onClick(View v) {
                if (mCameraApertureFrontBitmap != null) {
                    upload();
                } else {
                    ShowCameraDialog();
                }
            }
        });
    }

    /**
     * Does nothing when no bitmap is held. Otherwise it posts a multipart request to UPLOAD_FILE
     * with a timestamped file name, type "png", the serialized upload packet as "body" and the
     * bitmap stream as "file".
     */
    public void upload() {
        if (mCameraApertureFrontBitmap != null) {
            showProgress(null);
            EwbHttp Http = new EwbHttp();
            AjaxParams params = new AjaxParams();
            params.put("fileName", "android" + System.currentTimeMillis());
            params.put("fileType", "png");
            final OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.MAGNETIC_STRIPE_CARD.getCode());
            try {
                // The name is URL-encoded as UTF-8 before it goes into the packet; if encoding
                // throws, the name is left unset and the upload still goes ahead.
                String name = URLEncoder.encode(mTvSuperName.getText().toString(), "UTF-8");
                outPacket.setName(name);
            } catch (Exception e) {
            }
            // Sends mIdentity, the server-provided ID, and never the text of the ID field.
            outPacket.setIdentity(mIdentity);
            outPacket.setCreditCard(mTvBankNumber.getText().toString());

            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);

            params.put("body", map);
            try {
                // If converting the bitmap to a stream throws, the request is still posted, but
                // without a file part.
                params.put("file", BitmapManager.Bitmap2IS(mCameraApertureFrontBitmap, 1.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Http.post(Contant.UPLOAD_FILE, params, new AjaxCallBack<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    dismissDialog();
                    String response = (String) t;
                    InPacketuploadImageEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                    if (praseResult(rp)) {
                        LogFactory.d("test", response);
                        Toast.makeText(StoreRNSuperAttNewAuthActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                        finish();

                    }

                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_user_query_info_tip05));

                }

            });
        }
    }
}
