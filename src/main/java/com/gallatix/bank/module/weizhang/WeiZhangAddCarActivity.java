/*
 * Collects a vehicle's plate, frame and engine numbers, a contact name and phone, and two
 * vehicle-licence photos, then saves or deletes the vehicle record through the server. Tapping the
 * plate prefix fetches the supported regions and shows them in a popup grid. Typing enough plate
 * characters asks the server how many frame and engine characters that plate needs, and reshapes
 * those two fields to match. Save runs check(), then a fixed chain: a worker thread decodes the
 * front photo, message 1 uploads it, upLoadCarCard2Method decodes the side photo, message 2
 * uploads it, and requestSendAddCar saves; the shared bitmap and fileSize fields carry each
 * decoded image between steps, so the steps must stay in this order. A "bean" extra switches to
 * edit mode, where identifying fields are locked, new photos are optional and a title-bar button
 * sends the same save request as a delete.
 */
package com.gallatix.bank.module.weizhang;

import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatBody;
import com.gallatix.bank.entity.transcode.ejyhgetsearchfield.InPacketgetSearchFieldBody;
import com.gallatix.bank.entity.transcode.ejyhgetsearchfield.InPacketgetSearchFieldEntity;
import com.gallatix.bank.entity.transcode.ejyhgetsearchfield.OutPacketgetSearchFieldEntity;
import com.gallatix.bank.entity.transcode.ejyhgetsupportregion.InPacketgetSupportRegionBody;
import com.gallatix.bank.entity.transcode.ejyhgetsupportregion.InPacketgetSupportRegionEntity;
import com.gallatix.bank.entity.transcode.ejyhgetsupportregion.OutPacketgetSupportRegionEntity;
import com.gallatix.bank.entity.transcode.ejyhsavelicenceplateinf.InPacketsaveLicencePlateInfEntity;
import com.gallatix.bank.entity.transcode.ejyhsavelicenceplateinf.OutPacketsaveLicencePlateInfEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.DimenHelper;
import com.gallatix.bank.utils.bitmap.BitmapManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.dialog.ImageShowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.EwbHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Implements OnClickListener so one onClick handles the region, hint and save taps by switching on
 * the view id.
 */
public class WeiZhangAddCarActivity extends AbsContentActivity implements View.OnClickListener {
    /**
     * Static, so entries are shared by every instance of this activity and outlive any one of
     * them; keyed by the id of the image view a gallery picture was chosen for, and read by the
     * upload threads when the inherited paths map has no camera file name for that id.
     */
    protected static Map<Integer, String> imagePaths = new HashMap<>(); // 图片文件路径
    private ImageView mIvHint1;
    private ImageView mIvHint2;
    private EditText mEtPerson;
    private EditText mEtPhone;
    private LinearLayout mLlHint1;
    private LinearLayout mLlHint2;
    private TextView mTvWhere;
    private ImageView mIvCarZheng;
    private ImageView mIvCarFu;
    /**
     * Decoded photo for the upload in progress: written on a worker thread, read on the main
     * thread by the toUpload methods, and recycled before each new decode.
     */
    private Bitmap bitmap = null;
    /**
     * Scaled file size from BitmapManager.getScaleSize, passed together with bitmap to
     * Bitmap2IS400 when building the upload stream.
     */
    private float fileSize = 0;
    private LinearLayout mLlPhone;
    /**
     * Picker data built by initData: one ProvinceBean per region here, and in options2Items a
     * matching list holding that region's short name.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<String> mOptions2Items;
    private OptionsPickerView pvOptions;
    private ImageView mIvArrow;
    private LinearLayout mLlCarJia;
    private EditText mEtCarJia;
    private LinearLayout mLlCarFa;
    private EditText mEtCarFa;
    private EditText mEtCarPai;
    /**
     * Full plate (prefix text plus typed suffix) last sent to requestSearchField.
     */
    private String mChePaiContent = "";
    private PopupWindow mPopupWindow;
    /**
     * Number of suffix characters at which the plate watcher starts asking the server for the
     * frame and engine field rules.
     */
    private int maxLength = 6;
    /**
     * Also decides in check() whether an empty frame number blocks saving; turned off by
     * refreshChangeUi or requestSearchField when the row is hidden.
     */
    private boolean isShowJia = true; // 车架号是否显示
    private boolean isShowFa = true; // 发动机号是否显示
    private Button mBtAddCarSave;
    /**
     * Non-null only when the caller passed a "bean" extra, which selects edit mode.
     */
    private InPacketgetPlateViolationStatBody.DataBean mChangeBean = null; // 修改选中entity
    /**
     * Id of the record being edited or deleted; stays empty when adding, and is sent as is with
     * every save request.
     */
    private String mLicencePlateId = "";
    private LinearLayout mLlCarPai;
    /**
     * Last input field the user touched, set by the listeners in setEdit, so onClick can hide its
     * keyboard before showing the region popup.
     */
    private EditText mEt;
    /**
     * Status sent with the save request: empty for add and edit, "-10" once delete is confirmed.
     */
    private String mStatus = "";
    /**
     * Set to 1 in initTitleBar and refreshChangeUi when a bean is present and never set back, so
     * it stays fixed for the life of the screen.
     */
    private int fromWhere = 0; // 1-修改，0-其他
    /**
     * Read from the "main_to_add_car" extra; 1 makes a successful save open
     * WeiZhangReplacePayActivity, any other value returns RESULT_OK to the caller.
     */
    private int mMainToAddCar = -1;

    /**
     * Sets up the title bar and picks add or edit mode from the "bean" extra; edit mode adds a
     * right-hand delete button behind a confirm dialog.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mChangeBean = (InPacketgetPlateViolationStatBody.DataBean) getIntent().getSerializableExtra(
                "bean");
        // Cleared here so the delete status only ever comes from confirming the dialog below.
        mStatus = "";
        if (mChangeBean != null) { // 修改
            fromWhere = 1;
            mTitleBar.setTitleText("编辑车辆");
            mTitleBar.setTitleRightBtn("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DiaLogShow(WeiZhangAddCarActivity.this, "提示", "是否确认删除？", "取消", "删除") {
                        @Override
                        public void rightBtDo() {
                            // 删除车辆
                            mStatus = "-10";
                            requestSendAddCar();
                        }

                        @Override
                        public void leftBtDo() {
                        }
                    }.show();
                }
            });
        } else { // 添加
            mTitleBar.setTitleText("添加车辆");
        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_weizhang_add_car_acitvity);
        // Defaults to -1 when the extra is absent, which takes the RESULT_OK path after saving.
        mMainToAddCar = getIntent().getIntExtra("main_to_add_car", -1);
        mLlCarPai = (LinearLayout) findViewById(R.id.ll_car_pai);
        // 车牌前半部分
        mTvWhere = (TextView) findViewById(R.id.tv_where);
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
        // 车牌后半部分
        mEtCarPai = (EditText) findViewById(R.id.et_car_pai);
        // 车架号
        mLlCarJia = (LinearLayout) findViewById(R.id.ll_car_jia);
        mEtCarJia = (EditText) findViewById(R.id.et_car_jia);
        // 行驶证猜你想问
        mLlHint1 = (LinearLayout) findViewById(R.id.ll_hint1);
        mIvHint1 = (ImageView) findViewById(R.id.iv_hint1);
        // 发动机号
        mLlCarFa = (LinearLayout) findViewById(R.id.ll_car_fa);
        mEtCarFa = (EditText) findViewById(R.id.et_car_fa);
        // 行驶证附页猜你想问
        mLlHint2 = (LinearLayout) findViewById(R.id.ll_hint2);
        mIvHint2 = (ImageView) findViewById(R.id.iv_hint2);
        mLlPhone = (LinearLayout) findViewById(R.id.ll_phone);
        // 车联系人
        mEtPerson = (EditText) findViewById(R.id.et_person);
        // 电话输入
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        // 车行驶证正面
        mIvCarZheng = (ImageView) findViewById(R.id.iv_car_zheng);
        // 车行驶证附页
        mIvCarFu = (ImageView) findViewById(R.id.iv_car_fan);
        // 拍照宽高设置
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Two photo slots share the screen width less 30dp of margin, at a 25:16 aspect; e.g.
        // width 1080px with 30dp = 90px gives (1080 - 90) / 2 = 495, and height 495 / 25 * 16 = 19
        // * 16 = 304, since the division truncates before the multiply.
        int imageWidth = (dm.widthPixels - DimenHelper.dip2px(this, 30)) / 2;
        int imageHeight = imageWidth / 25 * 16;
        ViewGroup.LayoutParams layoutParams1 = mIvCarZheng.getLayoutParams();
        layoutParams1.width = imageWidth;
        layoutParams1.height = imageHeight;
        mIvCarZheng.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = mIvCarFu.getLayoutParams();
        layoutParams2.width = imageWidth;
        layoutParams2.height = imageHeight;
        mIvCarFu.setLayoutParams(layoutParams2);

        // 保存
        mBtAddCarSave = (Button) findViewById(R.id.bt_add_car_save);
        // Must run after every findViewById above, because it fills and locks those views in edit
        // mode.
        refreshChangeUi();
    }

    /**
     * 刷新ui
     */
    private void refreshChangeUi() {
        // Rereads the bean from the intent; the two image URLs come from separate extras and may
        // be null.
        mChangeBean = (InPacketgetPlateViolationStatBody.DataBean) getIntent().getSerializableExtra(
                "bean");
        String imageUrlZheng = getIntent().getStringExtra("imageurlzheng");
        String imageUrlFu = getIntent().getStringExtra("imageurlfu");
        LogFactory.d("test", "imageUrlZheng=" + imageUrlZheng + "\n" + "imageUrlFu:" + imageUrlFu);
        if (mChangeBean != null) { // 修改
            fromWhere = 1;
            String plateNumber = mChangeBean.getPlateNumber();
            String sbPlate = "";
            String sbNumber = "";
            // Splits the stored plate into its first character (shown as the region prefix) and
            // the rest; e.g. "A12345" gives "A" and "12345". An empty plate leaves both empty.
            if (!TextUtils.isEmpty(plateNumber)) {
                sbPlate = plateNumber.substring(0, 1);
                sbNumber = plateNumber.substring(1);
            }
            String concatName = mChangeBean.getConcatName();
            String concatMobile = mChangeBean.getConcatMobile();
            String vehicleId = mChangeBean.getVehicleId();
            String engineNumber = mChangeBean.getEngineNumber();
            mLicencePlateId = mChangeBean.getLicencePlateId();
            mTvWhere.setText(sbPlate);
            mTvWhere.setTextColor(getResources().getColor(R.color.darkgray));
            mEtCarPai.setText(sbNumber);
            // An empty stored frame number hides its row and, through isShowJia, drops it from
            // check(); the engine number below follows the same rule.
            if (TextUtils.isEmpty(vehicleId)) {
                isShowJia = false;
                mLlCarJia.setVisibility(View.GONE);
            } else {
                isShowJia = true;
                mLlCarJia.setVisibility(View.VISIBLE);
                mEtCarJia.setText(vehicleId);
            }
            if (TextUtils.isEmpty(engineNumber)) {
                isShowFa = false;
                mLlCarFa.setVisibility(View.GONE);
            } else {
                isShowFa = true;
                mLlCarFa.setVisibility(View.VISIBLE);
                mEtCarFa.setText(engineNumber);
            }
            // Puts focus on the contact name with the cursor at its end, since contact data is
            // what edit mode lets the user change.
            if (concatName != null && concatName.length() > 0) {
                mEtPerson.setText(concatName);
                mEtPerson.requestFocus();
                mEtPerson.setSelection(concatName.length());
            }
            if (concatMobile != null) {
                mEtPhone.setText(concatMobile);
            }
            // Loads the stored photos from the server URLs, falling back to the placeholder
            // drawables on error. These loads never enter the photos map, which is how the save
            // path later tells that no new photo was taken.
            Glide.with(this).load(imageUrlZheng).error(R.drawable.car_xing_zheng).into(mIvCarZheng);
            Glide.with(this).load(imageUrlFu).error(R.drawable.car_xing_fu).into(mIvCarFu);
            // Locks the plate, region picker, frame and engine fields so an edit can only change
            // the contact details and photos.
            mTvWhere.setEnabled(false);
            mIvArrow.setEnabled(false);
            mEtCarPai.setEnabled(false);
            mEtCarFa.setEnabled(false);
            mEtCarJia.setEnabled(false);
        }
    }

    /**
     * Wires the uppercase watchers, the plate-length lookup, click and touch listeners, and the
     * two photo slots.
     */
    @Override
    protected void registerEvents() {
        // 车牌后半部分
        mEtCarPai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself before setText so rewriting the text in uppercase
                // does not call it again, moves the cursor to the end, and then re-adds itself.
                mEtCarPai.removeTextChangedListener(this);
                mEtCarPai.setText(s.toString().toUpperCase());
                mEtCarPai.setSelection(mEtCarPai.getText().toString().length());
                mEtCarPai.addTextChangedListener(this);
                String content = mEtCarPai.getText().toString();
                int length = content.length();
                // With maxLength 6, typing the sixth suffix character sends prefix + suffix to the
                // server; each later change while the length stays at 6 or more sends the query
                // again and clears the frame and engine fields.
                if (length >= maxLength) {
                    mChePaiContent = mTvWhere.getText().toString() + content;
                    requestSearchField(mChePaiContent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogFactory.d("test", "最终车牌号：" + mTvWhere.getText().toString() + mEtCarPai.getText().toString());
            }
        });
        // 车架号
        mEtCarJia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same remove, uppercase, re-add pattern as the plate watcher, so the frame number
                // is always stored in capitals.
                mEtCarJia.removeTextChangedListener(this);
                mEtCarJia.setText(s.toString().toUpperCase());
                mEtCarJia.setSelection(mEtCarJia.getText().toString().length());
                mEtCarJia.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 发动机号
        mEtCarFa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same uppercase pattern for the engine number.
                mEtCarFa.removeTextChangedListener(this);
                mEtCarFa.setText(s.toString().toUpperCase());
                mEtCarFa.setSelection(mEtCarFa.getText().toString().length());
                mEtCarFa.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTvWhere.setOnClickListener(this);
        mIvArrow.setOnClickListener(this);
        mLlHint1.setOnClickListener(this);
        mLlHint2.setOnClickListener(this);
        mIvHint1.setOnClickListener(this);
        mIvHint2.setOnClickListener(this);
        mBtAddCarSave.setOnClickListener(this);
        // Touch tracking must be installed so onClick knows which keyboard to hide.
        setEdit();
        // The two licence image views are handed to the base class in this order, front first and
        // side second.
        List<View> beans = new ArrayList<View>();
        beans.add(mIvCarZheng);
        beans.add(mIvCarFu);
        setImageShow1(beans);
    }

    /**
     * 记录当前触摸的输入框
     */
    private void setEdit() {
        // Each listener only records the touched field and returns false, so normal focus and
        // cursor handling still run.
        mEtCarPai.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEt = mEtCarPai;
                return false;
            }
        });
        mEtCarJia.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEt = mEtCarJia;
                return false;
            }
        });
        mEtCarFa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEt = mEtCarFa;
                return false;
            }
        });
        mEtPerson.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEt = mEtPerson;
                return false;
            }
        });
        mEtPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEt = mEtPhone;
                return false;
            }
        });
    }

    /**
     * 显示选中或拍摄的图片
     */
    @Override
    protected void setPicToView(Intent picdata) {
        // A non-null intent means a gallery pick whose URI is resolved to a file path; a null
        // intent means a camera shot whose file name sits in the inherited paths map under the
        // picture folder. The inherited index is used as the id of the target view, and the
        // thumbnail goes into photos under that same id, which check() and the upload steps look
        // up.
        if (picdata != null) {
            Uri photoUri = picdata.getData();// 获得图片的uri
            String realFilePath = getRealFilePath(this, photoUri);
            // Stored before the URI check, so a null URI records a null path for this view id.
            imagePaths.put(index, realFilePath);
            if (photoUri != null) {
                View ivShowView = findViewById(index);
                // The thumbnail is sized to the view's measured size; it is kept in photos even
                // though the ImageView itself shows the full file through Glide.
                Bitmap imageBitmap = BitmapManager.getImageThumbnail(realFilePath, ivShowView.getMeasuredWidth(),
                        ivShowView.getMeasuredHeight());
                Drawable drawable = new BitmapDrawable(imageBitmap);
                // An ImageView shows the picture directly; any other view gets the thumbnail as
                // its background.
                if ((ivShowView != null) && (ivShowView instanceof ImageView)) {
                    Glide.with(this).load(realFilePath).into(((ImageView) ivShowView));
                    photos.put(index, imageBitmap);
                } else if (ivShowView != null) {
                    ivShowView.setBackgroundDrawable(drawable);
                    photos.put(index, imageBitmap);
                }
            }
        } else {
            // Camera branch: only acts if the file named in paths still exists in the picture
            // folder.
            if ((images != null) && (images.size() > 0)) {
                String fileName = paths.get(index);
                File file = new File(FileUtil.getPicPath() + File.separator + fileName);
                if (file.exists()) {
                    View ivShowView = findViewById(index);
                    Bitmap imageThumbnail = BitmapManager.getImageThumbnail(
                            FileUtil.getPicPath() + File.separator +
                                    fileName, ivShowView.getMeasuredWidth(), ivShowView.getMeasuredHeight());
                    Drawable drawable = new BitmapDrawable(imageThumbnail);
                    if ((ivShowView != null) && (ivShowView instanceof ImageView)) {
                        Glide.with(this).load(file).into(((ImageView) ivShowView));
                        photos.put(index, imageThumbnail);
                    } else if (ivShowView != null) {
                        ivShowView.setBackgroundDrawable(drawable);
                        photos.put(index, imageThumbnail);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the region prefix and its arrow share a case, as do each hint row
        // and its icon.
        switch (v.getId()) {
            case R.id.tv_where:
            case R.id.iv_arrow:
                // Hides the keyboard of the last touched field first, so it does not sit over the
                // region popup.
                if (mEt != null) { // 先隐藏键盘
                    hideKeyBoardNew(mEt);
                    mEt = null;
                }
                requestPlace();
                break;
            case R.id.ll_hint1:
            case R.id.iv_hint1:
                // Both hint entries show the same example licence image.
                ImageShowDialog dialog1 = new ImageShowDialog(this, R.drawable.car_xingshi);
                dialog1.show();
                break;
            case R.id.ll_hint2:
            case R.id.iv_hint2:
                ImageShowDialog dialog2 = new ImageShowDialog(this, R.drawable.car_xingshi);
                dialog2.show();
                break;
            case R.id.bt_add_car_save:
                // Only a passing check() starts a save; the button is disabled and greyed until
                // the chain ends, fails, or hits a missing image.
                if (check()) {
                    showProgress(null);
                    mBtAddCarSave.setClickable(false);
                    mBtAddCarSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gry_gallatix));
                    // 修改车辆，正面无拍照
                    if (fromWhere == 1 && photos.get(mIvCarZheng.getId()) == null) {
                        upLoadCarCard2Method();
                    } else {
                        // Decodes the photo off the main thread; the handler, created with the
                        // activity on the main thread, then runs the upload there.
                        Thread loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A camera file name in paths wins over a gallery path in
                                // imagePaths for the same view.
                                String fileName = paths.get(mIvCarZheng.getId());
                                String imagePath = WeiZhangAddCarActivity.imagePaths.get(mIvCarZheng.getId());
                                File file = null;
                                if (!TextUtils.isEmpty(fileName)) {
                                    file = new File(FileUtil.getPicPath(), fileName);
                                } else if (!TextUtils.isEmpty(imagePath)) {
                                    file = new File(imagePath);
                                }
                                // Frees the previous image before replacing it, since both uploads
                                // reuse this one field.
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                bitmap = null;
                                fileSize = 0;
                                // If the file is gone, bitmap stays null and toUploadCarCard1
                                // shows the missing-image tip instead of uploading.
                                if (file.exists()) {
                                    bitmap = getBitmapFromPath(file.getAbsolutePath());
                                    fileSize = BitmapManager.getScaleSize(file.length());
                                }
                                loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
                            }
                        });
                        loadThread.start();
                    }
                }
                break;
        }
    }

    /**
     * 弹出popupwindow
     *
     * @param textView
     */
    private void showPopupWindow(LinearLayout textView, List<InPacketgetSupportRegionBody.DataBean> datas) {
        // Closes any earlier popup so only one region grid is on screen.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        int[] textViewLocation = new int[2];
        // Screen position of the anchor's top-left corner, used to place the popup just under it.
        textView.getLocationOnScreen(textViewLocation);// 获取控件在屏幕中的位置。左上角
        int textViewHeight = textView.getHeight();
        View view = getPopupWindowContentView(datas);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Full width, as tall as its content, and focusable so it takes touches and the back key;
        // the background drawable lets touches outside close it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Shown 10px below the anchor's bottom edge.
        mPopupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, textViewLocation[0], textViewLocation[1]
                + textViewHeight + 10);
    }

    /**
     * 设置popWindow的View,可以更改或者重新设置
     *
     * @param datas
     * @return
     */
    private View getPopupWindowContentView(final List<InPacketgetSupportRegionBody.DataBean> datas) { // 盛放popwindow的View
        // Builds the grid of regions; tapping a cell writes that region's short name into the
        // prefix and closes the popup.
        int layoutId = R.layout.car_number_where_popup; // 布局文件
        View popupView = LayoutInflater.from(this).inflate(layoutId, null);
        GridView gridView = (GridView) popupView.findViewById(R.id.gv_car_where);
        WeiZhangAddCarWhereAdapter adapter = new WeiZhangAddCarWhereAdapter(this, datas);
        gridView.setAdapter(adapter);
        adapter.setOnTextViewClickListener(new WeiZhangAddCarWhereAdapter.OnTextViewClickListener() {
            @Override
            public void onTextViewClick(int position) {
                mTvWhere.setText(datas.get(position).getProvinceShortName());
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        return popupView;
    }

    /**
     * Brings the worker-thread decode back to the main thread: what 1 uploads the front photo,
     * what 2 the side photo.
     */
    Handler loadImgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        toUploadCarCard1();
                        break;
                    case 2:
                        toUploadCarCard2();
                        break;
                }
            }
        }
    };

    /**
     * 上传行驶证正面 驾驶证正面
     */
    private void toUploadCarCard1() {
        // Sends a multipart post: a file name of "android" plus current milliseconds, type png, a
        // packed request body carrying the login id and the front image type, and the image
        // stream.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            EwbHttp Http = new EwbHttp();
            AjaxParams params = new AjaxParams();
            String imgName = "android" + new Date().getTime();
            params.put("fileName", imgName);
            params.put("fileType", "png");
            final OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.DvlicenseFaceFileKey.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            params.put("body", map);
            try {
                // If building the stream throws, the error is only logged and the post still goes
                // out without a file part.
                InputStream is = BitmapManager.Bitmap2IS400(bitmap, fileSize);
                params.put("file", is);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Http.post(Contant.UPLOAD_FILE, params, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    dismissDialog();
                    // The response text is unpacked with the same function name the request used.
                    String response = (String) t;
                    final InPacketuploadImageEntity rp = getInPacketEntity(
                            outPacket.getFunctionName(), response.toString());
                    // Success moves on to the side photo; a rejected result re-enables the button
                    // so the user can retry.
                    if (praseResult(rp)) {
                        LogFactory.d("test", response);
                        // 执行第二个驾驶证反面的上传
                        upLoadCarCard2Method();
                    } else {
                        mBtAddCarSave.setClickable(true);
                        mBtAddCarSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_photo_upload_errmsg));
                    mBtAddCarSave.setClickable(true);
                    mBtAddCarSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
                }
            });
        } else {
            // No decoded image: close the progress dialog, show the tip and re-enable the button,
            // ending the chain.
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
            mBtAddCarSave.setClickable(true);
            mBtAddCarSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
        }
    }

    /**
     * 上传驾驶证反面
     */
    private void upLoadCarCard2Method() {
        // In edit mode with no new side photo there is nothing to upload, so the button is
        // re-enabled and the save request goes out at once.
        if (fromWhere == 1 && photos.get(mIvCarFu.getId()) == null) {
            mBtAddCarSave.setClickable(true);
            mBtAddCarSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
            requestSendAddCar();
        } else {
            // Otherwise decodes the side photo the same way as the front, then posts message 2.
            showProgress(null);
            Thread loadThread1 = new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Same preference as the front: camera file name first, then gallery
                            // path.
                            String fileName = paths.get(mIvCarFu.getId());
                            String imagePath = WeiZhangAddCarActivity.imagePaths.get(mIvCarFu.getId());
                            File file = null;
                            if (!TextUtils.isEmpty(fileName)) {
                                file = new File(FileUtil.getPicPath(), fileName);
                            } else if (!TextUtils.isEmpty(imagePath)) {
                                file = new File(imagePath);
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            bitmap = null;
                            fileSize = 0;
                            if (file.exists()) {
                                bitmap = getBitmapFromPath(file.getAbsolutePath());
                                fileSize = BitmapManager.getScaleSize(file.length());
                            }
                            loadImgHandler.sendMessage(loadImgHandler
                                    .obtainMessage(2, null));
                        }
                    });
            loadThread1.start();
        }
    }

    /**
     * 上传行驶证附页
     */
    private void toUploadCarCard2() {
        // Same upload as the front photo, but tagged with the side image type.
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img2));
            EwbHttp Http = new EwbHttp();
            AjaxParams params = new AjaxParams();
            String imgName = "android" + new Date().getTime();
            params.put("fileName", imgName);
            params.put("fileType", "png");
            final OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.DvlicenseSideFileKey.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            params.put("body", map);
            try {
                InputStream is = BitmapManager.Bitmap2IS400(bitmap, fileSize);
                params.put("file", is);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Http.post(Contant.UPLOAD_FILE, params, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    // The image is no longer needed once the post has answered, so it is freed
                    // before the reply is parsed.
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                        fileSize = 0;
                    }
                    dismissDialog();
                    String response = (String) t;
                    LogFactory.d("test", response);
                    final InPacketuploadImageEntity rp = getInPacketEntity(
                            outPacket.getFunctionName(), response.toString());
                    // The button comes back before the result is checked, so a rejected upload
                    // leaves it usable; only an accepted one goes on to save.
                    mBtAddCarSave.setClickable(true);
                    mBtAddCarSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
                    if (praseResult(rp)) {
                        requestSendAddCar();
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_photo_upload_errmsg));
                    mBtAddCarSave.setClickable(true);
                    mBtAddCarSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
                }
            });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
            mBtAddCarSave.setClickable(true);
            mBtAddCarSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
        }
    }

    /**
     * 检查输入是否正确
     */
    private boolean check() {
        // Tests rules in order and stops at the first failure, showing its message: plate suffix,
        // frame number if shown, engine number if shown, name present and valid, phone present and
        // valid. Edit mode then passes without photos; add mode also needs a front and a side
        // photo in photos.
        boolean result = false;
        if (TextUtils.isEmpty(mEtCarPai.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_weizhang_add_car_tip1));
        } else if (isShowJia && TextUtils.isEmpty(mEtCarJia.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_weizhang_add_car_tip2));
        } else if (isShowFa && TextUtils.isEmpty(mEtCarFa.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_weizhang_add_car_tip3));
        } else if (TextUtils.isEmpty(mEtPerson.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_weizhang_add_car_tip4));
        } else if (!RegexUtil.validverifyRealName(mEtPerson.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_weizhang_add_car_tip4_1));
        } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_weizhang_add_car_tip5));
        } else if (!RegexUtil.validVerifyPhone(mEtPhone.getText().toString())) {
            // The phone-format message goes through CommonUtils rather than the activity's own
            // showToast.
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
        } else if (fromWhere == 1) {
            result = true;
        } else if (photos.get(mIvCarZheng.getId()) == null) {
            showToast(ValueUtil.getString(R.string.string_weizhang_add_car_tip6));
        } else if (photos.get(mIvCarFu.getId()) == null) {
            showToast(ValueUtil.getString(R.string.string_weizhang_add_car_tip7));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 从文件路径解码图片，失败时返回null
     *
     * @param path
     * @return
     */
    private Bitmap getBitmapFromPath(String path) {

        // Purgeable and input-shareable decoding let the system reclaim pixel memory (ignored from
        // API 21 on); inTempStorage gives a 30 * 1024 * 10 = 307,200 byte scratch buffer.
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inDither = false;
        bfOptions.inPurgeable = true;
        bfOptions.inInputShareable = true;
        bfOptions.inTempStorage = new byte[30 * 1024 * 10];
        FileInputStream fs = null;

        File file = new File(path);

        boolean issuccessed = false;

        try {
            // A missing file returns null at once.
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        Bitmap bm = null;

        try {
            if (fs != null) {
                // decodeFileDescriptor returns null when the data cannot be decoded; an
                // IOException leaves bm null. The stream is closed in finally either way.
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, bfOptions);
                issuccessed = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A decode that ran but produced nothing counts as a failure, so the method returns a
        // bitmap only when one was actually decoded.
        if (bm == null && issuccessed) {
            issuccessed = false;
        }

        if (issuccessed) {
            return bm;
        } else {
            return null;
        }
    }

    /**
     * 车牌归属地
     */
    private void requestPlace() {
        // Asks the server for the supported regions; a non-empty list opens the region grid under
        // the plate row, and an empty or null list shows nothing.
        showProgress(null);
        final OutPacketgetSupportRegionEntity outPacket = new OutPacketgetSupportRegionEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "placeResponse" + response);
                final InPacketgetSupportRegionEntity rp = getInPacketEntity(
                        outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    InPacketgetSupportRegionBody body = rp.getResponsebody();
                    List<InPacketgetSupportRegionBody.DataBean> data = body.getData();
                    if (data != null) {
                        if (data.size() > 0) {
                            showPopupWindow(mLlCarPai, data);
                        }
                    }
                }
            }
        });
    }


    /**
     * Asks which frame and engine characters this plate needs. A length of 0 hides that row and
     * drops it from check(); 99 selects the hint asking for the complete number; any other N gives
     * a "last N" hint, e.g. 6 gives "后6位车架号". Each field is cleared and capped by a LengthFilter
     * at that length.
     */
    private void requestSearchField(String chePaiContent) {
        showProgress(null);
        final OutPacketgetSearchFieldEntity outPacket = new OutPacketgetSearchFieldEntity();
        outPacket.setPlateNumber(chePaiContent);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "searchField" + response);
                final InPacketgetSearchFieldEntity rp = getInPacketEntity(
                        outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    InPacketgetSearchFieldBody body = rp.getResponsebody();
                    int carCodeLen = body.getCarCodeLen();
                    int carEngineLen = body.getCarEngineLen();
                    // Clearing first means a stale frame number never survives a change of plate.
                    mEtCarJia.setText("");
                    isShowJia = true;
                    if (carCodeLen == 0) {
                        isShowJia = false;
                        mLlCarJia.setVisibility(View.GONE);
                    } else if (carCodeLen == 99) {
                        mEtCarJia.setHint("完整车架号");
                        mLlCarJia.setVisibility(View.VISIBLE);
                    } else {
                        mEtCarJia.setHint("后" + carCodeLen + "位车架号");
                        mLlCarJia.setVisibility(View.VISIBLE);
                    }
                    // The cap follows the same value; with 0 the hidden field also accepts no
                    // input, so it is saved as empty.
                    mEtCarJia.setFilters(new InputFilter[]{new InputFilter.LengthFilter(carCodeLen)});

                    mEtCarFa.setText("");
                    isShowFa = true;
                    if (carEngineLen == 0) {
                        isShowFa = false;
                        mLlCarFa.setVisibility(View.GONE);
                    } else if (carEngineLen == 99) {
                        mEtCarFa.setHint("完整发动机号");
                        mLlCarFa.setVisibility(View.VISIBLE);
                    } else {
                        mEtCarFa.setHint("后" + carEngineLen + "位发动机号");
                        mLlCarFa.setVisibility(View.VISIBLE);
                    }
                    mEtCarFa.setFilters(new InputFilter[]{new InputFilter.LengthFilter(carEngineLen)});
                }
            }
        });
    }

    /**
     * Builds a two-level picker from the region list: the first column lists regions, and the
     * linked second column holds each region's single short name, which becomes the plate prefix
     * when chosen.
     */
    private void pickShowData(List<InPacketgetSupportRegionBody.DataBean> data) {
        initData(data);
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String label = options1Items.get(options1).getProvince()
                        + options2Items.get(options1).get(option2);
                // Only the short name is written to the prefix; options1 and option2 index the
                // lists initData just rebuilt.
                mTvWhere.setText(options2Items.get(options1).get(option2));
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("车牌归属地")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)//分割线颜色
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位 分别对应三级联动的 单位  label1，label2，label3
                .isCenterLabel(false)
                .setCyclic(false, false, false)//设置是否循环
                .setSelectOptions(0, 0)   //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Must follow initData so both lists match the region data in length and order.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * 添加、编辑
     */
    private void requestSendAddCar() {
        // Sends the save request used for add, edit and delete. The plate is prefix plus suffix;
        // hidden frame and engine fields send their current text, which is empty after a 0-length
        // rule. On an accepted reply the screen closes either by opening
        // WeiZhangReplacePayActivity (main_to_add_car == 1) or by returning RESULT_OK.
        showProgress(null);
        final OutPacketsaveLicencePlateInfEntity outPacket = new OutPacketsaveLicencePlateInfEntity();
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        outPacket.setConcatName(mEtPerson.getText().toString());
        outPacket.setConcatMobile(mEtPhone.getText().toString());
        // Both file keys are sent empty; the photos reach the server only through the separate
        // upload posts.
        outPacket.setDvlicenseFaceFileKey("");
        outPacket.setDvlicenseSideFileKey("");
        outPacket.setPlateNumber(mTvWhere.getText().toString() + mEtCarPai.getText().toString());
        outPacket.setEngineNumber(mEtCarFa.getText().toString());
        outPacket.setVehicleId(mEtCarJia.getText().toString());
        outPacket.setLicencePlateId(mLicencePlateId);
        outPacket.setStatus(mStatus);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                final InPacketsaveLicencePlateInfEntity rp = getInPacketEntity(
                        outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    rp.getResponsebody();
                    LogFactory.d("test", "添加删除修改成功");
                    if (mMainToAddCar == 1) {
                        startActivity(new Intent(WeiZhangAddCarActivity.this, WeiZhangReplacePayActivity.class));
                    } else {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Clears both lists first so repeated calls rebuild rather than append; e.g. three regions
     * give three ProvinceBeans (index, name, empty text, id) and three one-element lists of short
     * names.
     */
    private void initData(List<InPacketgetSupportRegionBody.DataBean> data) {
        options1Items.clear();
        options2Items.clear();
        for (int i = 0; i < data.size(); i++) {//遍历省份
            InPacketgetSupportRegionBody.DataBean dataBean = data.get(i);
            options1Items.add(new ProvinceBean(i, dataBean.getProvinceName(), "", dataBean.getProvinceId()));
            // A fresh list per region, so each entry in options2Items is its own object.
            mOptions2Items = new ArrayList<>();
            mOptions2Items.clear();
            mOptions2Items.add(dataBean.getProvinceShortName());
            options2Items.add(mOptions2Items);
        }
    }

    /**
     * 获取uri的真实路径
     *
     * @param context
     * @param uri
     * @return
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (uri.toString().contains("content://")) {
            data = getRealPathFromURI(uri);
        } else {
            if (scheme == null)
                data = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // Queries only the DATA column and reads it from the first row; the path stays
                // null if there is no row or no such column, and the cursor is closed in every
                // case where it was returned.
                Cursor cursor = context.getContentResolver().query(uri,
                        new String[]{ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor
                                .getColumnIndex(ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return data;
    }

    /**
     * Runs the CursorLoader query directly on the calling thread and returns the DATA column of
     * the first row, or null when no cursor comes back; the cursor is closed in finally.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.ImageColumns.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

}
