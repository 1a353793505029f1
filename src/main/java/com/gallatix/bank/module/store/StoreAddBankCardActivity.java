/*
 * Collects a bank card's details and submits them to the server in one screen. The card number
 * comes back from MposPayNewActivity, launched in swipe mode (type 1) or manual mode (type 4). The
 * user picks a bank from a popup list, picks a branch in StoreChoseOpenBankActivity, and enters a
 * holder name and phone number. In swipe mode a photo of the card front is also taken. On save, a
 * worker thread decodes that photo and loadImgHandler passes control back to the UI thread, which
 * uploads the image and then saves the card. The flags mIsChange, mIsHand and mIsQueryBankName are
 * shared across all these steps: they choose which number field is read and what a tap on the bank
 * row does. The bank list fetched in onResume (mBody) must arrive before the popup can show any
 * banks.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.InPacketaddBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.OutPacketaddBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListBody;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.OutPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybankbycardno.InPacketqueryBankByCardNoBody;
import com.gallatix.bank.entity.transcode.ejyhquerybankbycardno.InPacketqueryBankByCardNoEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybankbycardno.OutPacketqueryBankByCardNoEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.utils.DimenHelper;
import com.gallatix.bank.utils.bitmap.BitmapManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.utils.mpos.base.IPosManager;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.view.mpos.MposView;
import com.gallatix.bank.view.stepsview.StepsViewNew;
import com.gallatix.bank.widget.adapter.BankListAdapter;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.EwbHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Relies on members inherited from AbsContentActivity for photo bookkeeping and networking: paths,
 * photos, index and images, plus showProgress, startDoHttp, getInPacketEntity and praseResult.
 * Photos are keyed by view id in those shared maps.
 */
public class StoreAddBankCardActivity extends AbsContentActivity implements
        View.OnClickListener {

    private ViewFlipper flipper;
    private ViewGroup switchBankNumber;
    private EditText bankCardName;
    private EditText bankCardNumber;
    private ImageView mIvHandDelete;
    private StepsViewNew mSvRzStep;
    private LinearLayout mLlPsamHint;
    private TextView mTvPsamHintContent;
    private RelativeLayout mRlStep;
    private LinearLayout mLlCard;
    private ViewGroup switchBankNumberHand;
    private EditText bankCardNumberHand;
    private ViewGroup switchBank;
    private TextView bankName;
    private TextView openBankName;
    private ViewGroup chooseOpenBank;
    private ImageView mIvCardZheng; // 银行卡正面
    private ImageView mIvCardExample; // 银行卡示例
    private ImageView mIvHandCard; // 手动输卡密
    private EditText mBankcardPhone; // 银行预留手机号
    private Button saveBankCard;
    /**
     * Card-reader view created in installViews; splashCard calls its splashCard before asking the
     * reader to read a card.
     */
    MposView mMposView;
    /**
     * Card-reader manager read by requestAddDevice and splashCard, and released in onDestroy when
     * it is non-null.
     */
    IPosManager apm;
    /**
     * Request code for the branch picker. It is also a case label in onActivityResult, so it must
     * stay a compile-time constant.
     */
    private final static int code = 2000;
    private final int REQUEST_DEVICE_TYPE = 1298;
    /**
     * Devices known for this login. beforeSplashCard searches it by PSAM code and requestAddDevice
     * appends to it after a successful registration.
     */
    List<DeviceListEntity> deviceList;
    /**
     * Becomes true only when requestDeviceList gets a non-empty list back. When it is false,
     * onClick falls back to MposContant.MPOS_DEVICE_LIST.
     */
    private boolean hasDevice = false;
    /**
     * Card-front image decoded by the save worker thread and read on the UI thread by
     * toUploadIDCard1. Any previous bitmap is recycled before a reload and again in onDestroy.
     */
    private Bitmap bitmap = null;
    /**
     * Scale figure computed from the photo file's length by BitmapManager.getScaleSize. Bitmap2IS
     * uses it when compressing the upload. It is reset to 0 whenever the bitmap is cleared.
     */
    private float fileSize = 0.0f;
    /**
     * Read from the intent extra "addcardischange", defaulting to -1. The value 1 selects the
     * manual-number layout, hides the steps bar, adds a title-bar swipe button and skips the
     * super-auth redirect. The value is sent as isChange in every save request.
     */
    private int mIsChange = -1; // 换卡标签
    /**
     * Set to 1 when the manual-entry image is tapped and not reset anywhere in this class. From
     * then on, save skips the photo upload and the hand-typed field supplies the card number.
     */
    private int mIsHand = -1;// 手动添加卡
    /**
     * Consumed by a tap on the bank row: when it is true that tap queries the bank by card number
     * and resets the flag, otherwise it opens the bank popup.
     */
    private boolean mIsQueryBankName = false; // 是否根据卡号查信息
    /**
     * Built with the default constructor during activity construction, so it is bound to the main
     * looper. The save worker posts message 1 here, which moves the upload onto the UI thread once
     * the bitmap is ready.
     */
    Handler loadImgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg != null) {
                // Only what == 1 is acted on. The save worker sends 1 even when no photo file was
                // found, and toUploadIDCard1 handles a null bitmap itself.
                switch (msg.what) {
                    case 1:
                        toUploadIDCard1();
                        break;

                    default:
                        break;
                }
            }
        }
    };
    /**
     * One request code serves both the swipe launch and the manual launch. onActivityResult reads
     * the card number and device extras from either.
     */
    private final int REQUEST_FOR_CARDNO = 1909;
    int mLastClickedIndex = 0;

    /**
     * Adds a right-side button that relaunches the swipe flow only when mIsChange is already 1 at
     * the moment this runs.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        this.mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        this.mTitleBar.setTitleText(R.string.module_store_bank_add_card_title);
        if (mIsChange == 1) {
            this.mTitleBar
                    .setTitleRightBtn(
                            R.string.module_store_bank_add_card_right_title_3,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    jumpToSplashCard();
                                }
                            });
        }
    }

    /**
     * Card number returned by MposPayNewActivity. getCardNoAndFlipperToPage places it according to
     * the current mode.
     */
    String cardNo;
    /**
     * These three default to the empty string, so requstSaveBankCark leaves the device fields out
     * of the packet until a card-number result supplies all three.
     */
    String deviceModel = "";
    String deviceType = "";
    String devicePasam = "";
    /**
     * PSAM code that beforeSplashCard matches against deviceList and that requestAddDevice
     * registers.
     */
    String psam;

    /**
     * Routes the returned number by mode. In change mode it fills the manual field. In manual mode
     * it is only shown in the PSAM hint row, which stays hidden when the number is empty.
     * Otherwise it fills the swipe field and arms mIsQueryBankName, so the next bank-row tap looks
     * the bank up by this number. In manual mode the query is armed only by the text watcher once
     * 12 characters are typed.
     */
    private void getCardNoAndFlipperToPage() {
        if (mIsChange == 1) {
            CommonUtils.showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip03));
            bankCardNumberHand.setText(cardNo);
        } else if (mIsHand == 1) {
            CommonUtils.showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip031));
            if (TextUtils.isEmpty(cardNo)) {
                mLlPsamHint.setVisibility(View.GONE);
            } else {
                mTvPsamHintContent.setText(cardNo);
                mLlPsamHint.setVisibility(View.VISIBLE);
            }
        } else {
            CommonUtils.showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip03));
            bankCardNumber.setText(cardNo);
            mIsQueryBankName = true; // 根据卡号查询银行信息
        }
    }

    /**
     * Swipes directly when a device in deviceList has a PSAM code equal to psam. Otherwise it
     * registers the device first and swipes from the success callback. A null or empty list always
     * takes the registration path.
     */
    private void beforeSplashCard() {
        boolean isHaveDevice = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceListEntity i : deviceList) {
                if (i.getPsamCode().equals(psam)) {
                    isHaveDevice = true;
                    break;
                }
            }
        }
        if (isHaveDevice) {
            splashCard();
        } else {
            requestAddDevice();
        }
    }

    /**
     * Device model and type are filled only when apm exists; the login id is always sent. After a
     * successful response a DeviceListEntity built from apm is appended to deviceList, so a later
     * beforeSplashCard finds it and swipes directly.
     */
    private void requestAddDevice() {
        final OutPacketaddDevicetEntity opde = new OutPacketaddDevicetEntity();
        if (apm != null) {
            opde.setDeviceModel(apm.getDeviceType().getDeviceModel());
            opde.setDeviceType(apm.getDeviceType().getDeviceType());
            opde.setPsamCode(psam);
        }
        opde.setLoginId(BusinessFactory.getUserInstance().getUserInformation()
                .getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(),
                requestsecurity, opde);
        // The progress dialog is dismissed in the response, or replaced by splashCard's swipe
        // prompt.
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketaddDeviceEntity rp = getInPacketEntity(
                                opde.getFunctionName(), response.toString());
                        if (praseResult(rp)) {
                            DeviceListEntity di = new DeviceListEntity();
                            di.setPsamCode(apm.getPsamResult());
                            di.setDeviceModel(apm.getDeviceType()
                                    .getDeviceModel());
                            di.setDeviceType(apm.getDeviceType()
                                    .getDeviceType());
                            di.setDeviceName(apm.getDeviceType()
                                    .getTypeName());
                            deviceList.add(di);
                            splashCard();
                        }
                    }
                });
    }

    /**
     * Shows the card-reader view and swaps any open dialog for the swipe prompt. It then starts
     * apm.splashCard with fixed arguments on a new thread, so the reader call runs off the UI
     * thread.
     */
    private void splashCard() {
        mMposView.splashCard();
        dismissDialog();
        showProgress(getResources().getString(
                R.string.module_store_realnamme_pay_by_card_alert2));
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                apm.splashCard("00", "00000000", "10000");
            }
        });
        t.start();
    }

    /**
     * Reads mIsChange before anything else, because the visible layout (steps bar or manual field)
     * depends on it.
     */
    @Override
    protected void installViews() {
        setContentView(R.layout.module_bank_add_card_view);
        mIsChange = getIntent().getIntExtra("addcardischange", -1);
        flipper = (ViewFlipper) this
                .findViewById(R.id.store_add_cards_flipper);
        bankCardName = (EditText) this.findViewById(R.id.bankcard_name);
        switchBankNumber = (ViewGroup) this
                .findViewById(R.id.ll_add_bankcard_number);
        bankCardNumber = (EditText) this.findViewById(R.id.bankcard_number);
        switchBankNumberHand = (ViewGroup) this
                .findViewById(R.id.ll_add_bankcard_number_hand);
        bankCardNumberHand = (EditText) this
                .findViewById(R.id.bankcard_number_hand);
        mIvHandDelete = (ImageView) this.findViewById(R.id.iv_hand_delete);
        mSvRzStep = (StepsViewNew) this.findViewById(R.id.sv_rz_step);
        mRlStep = (RelativeLayout) this.findViewById(R.id.rl_step);
        mLlPsamHint = (LinearLayout) this.findViewById(R.id.ll_psam_hint);
        mTvPsamHintContent = (TextView) this
                .findViewById(R.id.tv_psam_hint_content);
        mLlCard = (LinearLayout) this.findViewById(R.id.ll_card);
        mIvHandCard = (ImageView) this.findViewById(R.id.iv_hand_card);
        mIvHandCard.setOnClickListener(this);
        // Change mode hides the swipe row and steps bar, shows the manual field and makes the
        // manual-entry image unclickable.
        if (mIsChange == 1) {
            switchBankNumber.setVisibility(View.GONE);
            mRlStep.setVisibility(View.GONE);
            switchBankNumberHand.setVisibility(View.VISIBLE);
            mIvHandCard.setClickable(false);
        } else {
            mRlStep.setVisibility(View.VISIBLE);
            String[] steps = {"实名认证", "绑定储蓄卡", "超级认证"};
            String[] stepsHint = {"", "(必须是本人储蓄卡)", "(返现用户需进入)"};
            mSvRzStep.setLabels(steps)
                    .setLabelsHintLayout(stepsHint)
                    .setColorIndicator(getResources().getColor(R.color.titlebar_global))
                    .setBarColor(getResources().getColor(R.color.login_register_background_grey))
                    .setLabelColor(R.color.black_little)
                    .setCompletedPosition(1);
        }
        mBankcardPhone = (EditText) this
                .findViewById(R.id.bankcard_phone);
        switchBank = (ViewGroup) this
                .findViewById(R.id.iv_module_add_deposit_card_title_even);
        bankName = (TextView) this
                .findViewById(R.id.et_bank_name);
        chooseOpenBank = (ViewGroup) this
                .findViewById(R.id.to_choose_openbank);
        openBankName = (TextView) this.findViewById(R.id.open_bank);

        // 根据屏幕宽度计算银行卡图片尺寸
        mIvCardZheng = (ImageView) this.findViewById(R.id.iv_card_zheng);
        mIvCardExample = (ImageView) this.findViewById(R.id.iv_card_example);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Two card images share the screen width minus 40dp. Example: 1080px wide at density 3
        // gives dip2px 120, so (1080-120)/2 = 480px per image.
        int imageWidth = ((dm.widthPixels - DimenHelper.dip2px(this, 40)) / 2);
        // Integer math keeps an 8:5 ratio. Example: 480/8 = 60, times 5 = 300px high; for 470px,
        // 470/8 truncates to 58 and gives 290 rather than 293.
        int imageHeight = imageWidth / 8 * 5;
        ViewGroup.LayoutParams layoutParams1 = mIvCardZheng.getLayoutParams();
        layoutParams1.width = imageWidth;
        layoutParams1.height = imageHeight;
        mIvCardZheng.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = mIvCardExample
                .getLayoutParams();
        layoutParams2.width = imageWidth;
        layoutParams2.height = imageHeight;
        mIvCardExample.setLayoutParams(layoutParams2);

        saveBankCard = (Button) this
                .findViewById(R.id.bt_module_store_add_cards_save);
        mMposView = new MposView(mContext);
        List<View> beans = new ArrayList<View>();
        beans.add(mIvCardZheng);
        // Only the card-front view is passed in. The save thread and check() look up paths and
        // photos by this view's id.
        setImageShow1(beans);
        // Fires early so the holder name can be prefilled from the audit result.
        requestAduitResult();
    }

    /**
     * The swipe row and the swipe field share one click path. The manual field's listeners keep
     * mIsQueryBankName in step with a 12-character threshold.
     */
    @Override
    protected void registerEvents() {
        switchBankNumber.setOnClickListener(this);
        bankCardNumber.setOnClickListener(this);
        switchBank.setOnClickListener(this);
        saveBankCard.setOnClickListener(this);
        chooseOpenBank.setOnClickListener(this);
        bankCardNumberHand.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Example: the 11th digit leaves the flag false and the 12th sets it true. Erasing
                // to empty only hides the delete icon and does not reset the flag; the delete
                // icon's handler does that.
                if (!TextUtils.isEmpty(s)) {
                    mIvHandDelete.setVisibility(View.VISIBLE);
                    if (s.length() >= 12) {
                        mIsQueryBankName = true;
                        LogFactory.d("test", "达到12位");
                    } else {
                        mIsQueryBankName = false;
                        LogFactory.d("test", "没有12位");
                    }
                } else {
                    mIvHandDelete.setVisibility(View.INVISIBLE);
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
        // Re-arms the query on regaining focus when 12 or more characters are present, since a
        // bank-row tap consumes the flag. Losing focus changes nothing.
        bankCardNumberHand
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            // 获取焦点
                            String cardNumber = bankCardNumberHand.getText()
                                    .toString();
                            if (TextUtils.isEmpty(cardNumber)
                                    || cardNumber.length() < 12) {
                                LogFactory.d("test", "获取焦点,无点击事件");
                                mIsQueryBankName = false;
                            } else {
                                mIsQueryBankName = true;
                                LogFactory.d("test", "获取焦点,有点击事件");
                            }
                        } else {
                            // 失去焦点
                            LogFactory.d("test", "没有焦点");
                        }
                    }
                });
        // Clears the manual number and disarms the bank query together, so a stale number cannot
        // be queried.
        mIvHandDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCardNumberHand.setText("");
                mIsQueryBankName = false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Names the photo with the current millisecond time and records that name under the current
     * index in paths. It then asks the camera to write straight to that file under the picture
     * directory and returns with request code 4.
     */
    @Override
    public void ShowPickDialog() {
        isNeedLock = false;
        String p = new Date().getTime() + ".jpg";
        paths.put(index, p);
        // 调用系统的拍照功能
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定拍照后照片的存储路径
        intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(FileUtil.getPicPath(), p)));
        startActivityForResult(intent1, 4);

    }

    /**
     * Handles three ways a photo can come back. With a Uri it loads the full image through the
     * content resolver. Without one it uses the "data" extra. With a null intent it reads the file
     * ShowPickDialog named. Every branch stores the bitmap in photos under index, which check()
     * requires for the card front.
     */
    @Override
    protected void setPicToView(Intent picdata) {
        if (picdata != null) {
            Uri photoUri = picdata.getData();
            // Existing comment aside: an ImageView shows the picture as its content; any other
            // view gets it as its background.
            if (photoUri == null) { // 没有Uri时从extras中取图片
                Bundle extras = picdata.getExtras();
                if (extras != null) {
                    Bitmap photo = (Bitmap) extras.getParcelable("data");
                    if (photo != null) {
                        View ivShowView = (View) findViewById(index);
                        Drawable drawable = new BitmapDrawable(photo);
                        if ((ivShowView != null)
                                && (ivShowView instanceof ImageView)) {
                            ((ImageView) ivShowView).setImageDrawable(drawable);
                            photos.put(index, photo);
                        } else if (ivShowView != null) {
                            ivShowView.setBackgroundDrawable(drawable);
                            photos.put(index, photo);
                        }
                    }
                }
            } else {
                ContentResolver resolver = getContentResolver();
                Bitmap imageBitmap;
                try {
                    imageBitmap = MediaStore.Images.Media.getBitmap(resolver,
                            photoUri);
                    View ivShowView = (View) findViewById(index);
                    Drawable drawable = new BitmapDrawable(imageBitmap);
                    if ((ivShowView != null)
                            && (ivShowView instanceof ImageView)) {
                        ((ImageView) ivShowView).setImageDrawable(drawable);
                        photos.put(index, imageBitmap);
                    } else if (ivShowView != null) {
                        ivShowView.setBackgroundDrawable(drawable);
                        photos.put(index, imageBitmap);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // A null intent is what arrives when the camera wrote to EXTRA_OUTPUT. The file is
            // scaled to the target view's measured size, so the view must already be laid out.
            if (images != null && images.size() > 0) {
                String fileName = paths.get(index);
                File file = new File(FileUtil.getPicPath() + File.separator
                        + fileName);
                if (file.exists()) {
                    View ivShowView = (View) findViewById(index);
                    Bitmap imageThumbnail = BitmapManager
                            .getImageThumbnail(
                                    FileUtil.getPicPath() + File.separator
                                            + fileName,
                                    ivShowView.getMeasuredWidth(),
                                    ivShowView.getMeasuredHeight()
                            );
                    Drawable drawable = new BitmapDrawable(imageThumbnail);
                    if ((ivShowView != null)
                            && (ivShowView instanceof ImageView)) {
                        ((ImageView) ivShowView).setImageDrawable(drawable);
                        photos.put(index, imageThumbnail);
                    } else if (ivShowView != null) {
                        ivShowView.setBackgroundDrawable(drawable);
                        photos.put(index, imageThumbnail);
                    }

                }
            }
        }
    }

    /**
     * One handler serves the swipe row, bank row, branch row, manual-entry image and save button,
     * dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_bankcard_number:
            case R.id.bankcard_number:
                // Swipe is allowed when the server reported devices or the global MPOS device list
                // is non-empty; otherwise a no-device tip appears.
                if (hasDevice) {
                    jumpToSplashCard();
                } else {
                    if (MposContant.MPOS_DEVICE_LIST.size() > 0) {
                        jumpToSplashCard();
                    } else {
                        showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
                    }
                }
                break;
            case R.id.iv_module_add_deposit_card_title_even:
                // Resetting the flag before the query means a second tap opens the popup unless
                // the number is re-armed. In change or manual mode the number comes from the
                // manual field, otherwise from the swipe field.
                if (mIsQueryBankName) {
                    mIsQueryBankName = false;
                    if (mIsHand == 1 || mIsChange == 1) {
                        // 根据卡号查银行信息
                        requstQueryBankByCardNo(bankCardNumberHand.getText().toString());
                    } else {
                        // 根据卡号查银行信息
                        requstQueryBankByCardNo(bankCardNumber.getText()
                                .toString());
                    }
                } else {
                    showBottomPop();
                }
                break;
            case R.id.to_choose_openbank: // 选择开户行
                // Requires a bank first. The picker gets the bank's name and the code stored in
                // bankName's tag, and answers under request code `code`.
                if (check(bankName.getText().toString())) {
                    startActivityForResult(new Intent(mContext,
                            StoreChoseOpenBankActivity.class).putExtra(
                            "bankName", bankName.getText().toString())
                            .putExtra("bankCode", (String) bankName.getTag()),
                            code);
                }
                break;
            case R.id.iv_hand_card: // 手动输卡密
                // Switching to manual mode here changes how save, check and requstSaveBankCark
                // pick the card number.
                mIsHand = 1;
                Intent intent = new Intent(this, MposPayNewActivity.class);
                intent.putExtra("pay_type", new MposType(
                        4, getString(R.string.module_store_bank_add_card_right_title_4)));
                startActivityForResult(intent, REQUEST_FOR_CARDNO);
                // One second after launching, whatever the launched screen returns, the swipe card
                // area and swipe row are hidden and the manual field is shown and focused.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLlCard.setVisibility(View.GONE);
                        switchBankNumber.setVisibility(View.GONE);
                        switchBankNumberHand.setVisibility(View.VISIBLE);
                        bankCardNumberHand.requestFocus();
                    }
                }, 1000);
                break;
            case R.id.bt_module_store_add_cards_save: // 保存按钮
                // Manual mode saves at once and skips check() and the photo upload;
                // requstSaveBankCark runs its own field check.
                if (mIsHand == 1) {
                    // 保存卡信息
                    requstSaveBankCark();
                } else {
                    if (check()) {
                        showProgress(null);
                        // The button is disabled and greyed while the work runs. toUploadIDCard1
                        // and requstSaveBankCark set it back to clickable and blue.
                        saveBankCard.setClickable(false);
                        saveBankCard
                                .setBackgroundDrawable(getResources()
                                        .getDrawable(
                                                R.drawable.btn_gry_gallatix));
                        Thread loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String fileName = paths.get(mIvCardZheng
                                        .getId());
                                File file = new File(FileUtil.getPicPath(),
                                        fileName);
                                // The old bitmap is recycled and fileSize zeroed first. A missing
                                // photo file therefore leaves bitmap null, and the upload step
                                // turns that into an error tip.
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                bitmap = null;
                                fileSize = 0.0f;
                                if (file.exists()) {
                                    bitmap = getBitmapFromPath(file
                                            .getAbsolutePath());
                                    fileSize = BitmapManager.getScaleSize(file
                                            .length());
                                }
                                loadImgHandler.sendMessage(loadImgHandler
                                        .obtainMessage(1, null));
                            }
                        });
                        loadThread.start();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only RESULT_OK results are read; super.onActivityResult runs afterwards for every
        // result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_CARDNO:
                    if (data != null) {
                        // The extras from MposPayNewActivity carry the card number and the
                        // reader's model, type and PSAM code. The device values are sent with the
                        // card only when all three are non-empty.
                        cardNo = data.getStringExtra("addcardcardnumber");
                        deviceModel = data.getStringExtra("deviceModel");
                        deviceType = data.getStringExtra("deviceType");
                        devicePasam = data.getStringExtra("devicePasam");

                        getCardNoAndFlipperToPage();
                    }
                    break;
                case code:
                    if (data != null) {
                        // The branch id goes into openBankName's tag, and requstSaveBankCark sends
                        // it as openBankNo. A null selection leaves the fields untouched and shows
                        // a tip.
                        BankBrankList selectedBank = (BankBrankList) data.getSerializableExtra("selectOpenBank");
                        if (selectedBank != null) {
                            openBankName.setText(selectedBank
                                    .getBankBranchName());
                            openBankName
                                    .setTag(selectedBank.getBankBranchId());
                        } else {
                            CommonUtils.showToast(ValueUtil
                                    .getString(R.string.string_add_bank_card_tip04));
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Type 1 launch of the card-number screen. Its result is handled under REQUEST_FOR_CARDNO like
     * the manual launch.
     */
    protected void jumpToSplashCard() {
        Intent intent = new Intent(this, MposPayNewActivity.class);
        intent.putExtra("pay_type", new MposType(1,
                getString(R.string.module_store_bank_add_card_right_title_1)));
        startActivityForResult(intent, REQUEST_FOR_CARDNO);
    }

    /**
     * Returns false and shows a toast when the bank name is empty, which blocks the branch picker.
     */
    private boolean check(String name) {
        boolean result = true;
        if (StringUtil.isEmpty(name)) {
            result = false;
            showToast(ValueUtil.getString(R.string.string_add_bank_card_tip05));
        }
        return result;
    }

    /**
     * @Description: 从指定路径加载图片
     */
    private Bitmap getBitmapFromPath(String path) {
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inDither = false;
        bfOptions.inPurgeable = true;
        bfOptions.inInputShareable = true;
        // Gives the decoder a 300 * 1024 = 307,200 byte scratch buffer.
        bfOptions.inTempStorage = new byte[300 * 1024];

        File file = new File(path);
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        Bitmap bm = null;
        try {
            if (fs != null) {
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                        bfOptions);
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

        return bm;

    }

    /**
     * 上传银行卡照片到服务器
     */
    private void toUploadIDCard1() {
        if (bitmap != null) {
            showProgress(getString(R.string.module_store_realnamme_update_img1));
            net.tsz.afinal.EwbHttp Http = new EwbHttp();
            AjaxParams params = new AjaxParams();
            // The name is "android" plus the current milliseconds, so repeated uploads get
            // distinct names.
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");

            final OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance()
                    .getUserInformation().getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.BankCard.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(
                    outPacket.getFunctionName(), requestsecurity, outPacket);
            params.put("body", map);
            try {
                // 图片压缩后的文件流
                params.put("file",
                        BitmapManager.Bitmap2IS(bitmap, fileSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Http.post(Contant.UPLOAD_FILE, params,
                    new AjaxCallBack<Object>() {
                        @Override
                        public void onSuccess(Object t) {
                            super.onSuccess(t);
                            dismissDialog();
                            String response = (String) t;
                            InPacketuploadImageEntity rp = getInPacketEntity(
                                    outPacket.getFunctionName(),
                                    response.toString());
                            // Saving the card happens only after the image upload succeeds, so the
                            // card record follows its photo.
                            if (praseResult(rp)) {
                                LogFactory.d("test", response);
                                requstSaveBankCark();
                            } else {
                                // 复原
                                saveBankCard.setClickable(true);
                                saveBankCard.setBackgroundDrawable(getResources()
                                        .getDrawable(R.drawable.btn_blue_gallatix));
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            dismissDialog();
                            showToast(ValueUtil
                                    .getString(R.string.string_photo_upload_errmsg));
                            // 复原
                            saveBankCard.setClickable(true);
                            saveBankCard.setBackgroundDrawable(getResources()
                                    .getDrawable(R.drawable.btn_blue_gallatix));
                        }

                    });
        } else {
            dismissDialog();
            showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
            // 复原
            saveBankCard.setClickable(true);
            saveBankCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
        }
    }

    /**
     * 保存卡
     */
    private void requstSaveBankCark() {
        showProgress(ValueUtil
                .getString(R.string.string_add_bank_card_tip06));
        // 复原
        saveBankCard.setClickable(true);
        saveBankCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
        final OutPacketaddBankCardEntity outPacket = new OutPacketaddBankCardEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID());
        outPacket.setCardHolder(bankCardName.getText().toString());
        if (mIsChange == 1 || mIsHand == 1) {
            outPacket.setCardNo(bankCardNumberHand.getText().toString());
        } else {
            outPacket.setCardNo(bankCardNumber.getText().toString());
        }
        outPacket.setMobile(mBankcardPhone.getText().toString());
        outPacket.setOpenBankName(openBankName.getText().toString());
        outPacket.setOpenBankNo((String) openBankName.getTag());
        outPacket.setOrgNo((String) bankName.getTag());
        outPacket.setCardType("01");
        // Sent as text, for example -1 becomes "-1" when the change extra was absent.
        outPacket.setIsChange(mIsChange + "");
        if (StringUtil.isNotEmpty(deviceModel)
                && StringUtil.isNotEmpty(deviceType)
                && StringUtil.isNotEmpty(devicePasam)) {
            outPacket.setPsamCode(devicePasam);
            outPacket.setDeviceModel(deviceModel);
            outPacket.setDeviceType(deviceType);
        }

        if (check(outPacket)) {
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(
                    outPacket.getFunctionName(), requestsecurity, outPacket);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            LogFactory.d("test", "response" + response);
                            InPacketaddBankCardEntity rp = getInPacketEntity(
                                    outPacket.getFunctionName(),
                                    response.toString());
                            Gson gson = new Gson();
                            LogFactory.d("test",
                                    "body" + gson.toJson(rp.getResponsebody()));
                            LogFactory.d("test",
                                    "head" + gson.toJson(rp.getResponsehead()));
                            if (praseResult(rp)) {
                                String isSuper = rp.getResponsebody()
                                        .getIsSuper();
                                // A super flag of "1" outside change mode continues to
                                // StoreRNSuperAttNewActivity with next = 1. Every other success
                                // shows the same toast and just closes this screen.
                                if (!TextUtils.isEmpty(isSuper)
                                        && isSuper.equals("1")
                                        && mIsChange != 1) {
                                    showToast(ValueUtil
                                            .getString(R.string.string_add_bank_card_tip07));
                                    Intent intent = new Intent(
                                            StoreAddBankCardActivity.this,
                                            StoreRNSuperAttNewActivity.class);
                                    intent.putExtra("next", 1);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showToast(ValueUtil
                                            .getString(R.string.string_add_bank_card_tip07));
                                    ((Activity) mContext).finish();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 根据卡号查银行信息
     */
    private void requstQueryBankByCardNo(String cardNumber) {
        showProgress(ValueUtil
                .getString(R.string.string_add_bank_card_tip06));
        final OutPacketqueryBankByCardNoEntity outPacket = new OutPacketqueryBankByCardNoEntity();
        outPacket.setCardNo(cardNumber);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "queryBankByCardNoResponse"
                                + response);
                        InPacketqueryBankByCardNoEntity rp = getInPacketEntity(
                                outPacket.getFunctionName(),
                                response.toString());
                        if (praseResult(rp)) {
                            InPacketqueryBankByCardNoBody body = rp
                                    .getResponsebody();
                            String bankNames = body.getBankName();
                            String OrgNo = body.getOrgNo();
                            // 清空开户行
                            openBankName.setText("");
                            if (!TextUtils.isEmpty(bankNames)) {
                                bankName.setText(bankNames);
                                bankName.setTag(OrgNo);
                            } else {
                                bankName.setText("");
                                bankName.setTag("");
                            }
                            // 隐藏弹窗
                            hideBottomPop();
                        } else {
                            openBankName.setText("");
                            bankName.setText("");
                            bankName.setTag("");
                            // 隐藏弹窗
                            hideBottomPop();
                        }
                    }
                });
    }

    /**
     * Checks fields in order: card number, holder, bank code, branch name, mobile present, mobile
     * format. The first failure shows its message and returns false; only a packet passing all six
     * returns true.
     */
    private boolean check(OutPacketaddBankCardEntity outPacket) {
        boolean result = false;
        if (StringUtil.isEmpty(outPacket.getCardNo())) {
            showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip08));
        } else if (StringUtil.isEmpty(outPacket.getCardHolder())) {
            showDialogTip(getResources().getString(
                    R.string.module_store_bank_add_card_no_user));
        } else if (StringUtil.isEmpty(outPacket.getOrgNo())) {
            showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip09));
        } else if (StringUtil.isEmpty(outPacket.getOpenBankName())) {
            showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip10));
        } else if (TextUtils.isEmpty(outPacket.getMobile())) {
            showToast(ValueUtil.getString(R.string.string_add_bank_card_tip16));
        } else if (!RegexUtil.validVerifyPhone(outPacket.getMobile())) {
            showToast(getString(R.string.alert_mobile_not_checked));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Same order as the packet check, with the card-number field chosen by mode. It tests the
     * bank's tag rather than its text, so a name with no code still fails. It also requires a
     * card-front photo in photos.
     */
    private boolean check() {
        boolean result = false;
        if (TextUtils.isEmpty(bankCardName.getText().toString())) {
            showDialogTip(getResources().getString(
                    R.string.module_store_bank_add_card_no_user));
        } else if ((mIsChange == 1 || mIsHand == 1) && TextUtils.isEmpty(bankCardNumberHand
                .getText().toString())) {
            showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip08));
        } else if (mIsChange != 1 && mIsHand != 1
                && TextUtils.isEmpty(bankCardNumber.getText().toString())) {
            showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip08));
        } else if (TextUtils.isEmpty((String) bankName.getTag())) {
            showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip09));
        } else if (TextUtils.isEmpty(openBankName.getText().toString())) {
            showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip10));
        } else if (TextUtils.isEmpty(mBankcardPhone.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_add_bank_card_tip16));
        } else if (!RegexUtil.validVerifyPhone(mBankcardPhone.getText()
                .toString())) {
            showToast(getString(R.string.alert_mobile_not_checked));
        } else if (photos.get(mIvCardZheng.getId()) == null) {
            showToast(ValueUtil
                    .getString(R.string.string_add_bank_card_tip17));
        } else {
            result = true;
        }
        return result;
    }

    ListView bankList;
    /**
     * Popup list contents; showPop refills it, and the item click reads from it by position.
     */
    List<BankListEntity> beans;
    /**
     * Server bank list stored by requestGetBankList. It stays null until a successful response,
     * and showPop then shows an empty list.
     */
    private InPacketgetBankListBody mBody;

    PopupWindow mBottomPop;
    View bottomPopRelativeView;// 弹窗依附的布局

    /**
     * 隐藏自定义的弹窗
     */
    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    /**
     * 显示自定义的弹窗
     */
    private void showBottomPop() {
        hideKeyBoardNew(bankCardNumber);
        hideKeyBoardNew(bankCardNumberHand);
        if (mBottomPop != null) {
            if (mBottomPop.isShowing()) {
                // 弹窗已显示，不做处理
            } else {
                showPop();
            }
        } else {
            showPop();
        }
    }

    /**
     * 弹窗
     */
    private void showPop() {
        LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.pop_switch_bank_view, null);
        bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
        beans = BankListEntity.getDemoDatas();
        List<BankListEntity> tempBeans = new ArrayList<BankListEntity>();
        if (mBody != null) {
            for (int i = 0; i < beans.size(); i++) {
                for (int j = 0; j < mBody.getBankList().size(); j++) {
                    if (beans
                            .get(i)
                            .getBanCode()
                            .equals(((BankListBean) mBody.getBankList().get(j)).getOrgNo())) {
                        tempBeans.add(beans.get(i));
                    }
                }
            }
        }
        // Empties the list in place and refills it with the matches, so the adapter and click
        // handler share one list.
        beans.removeAll(beans);
        beans.addAll(tempBeans);
        BankListAdapter adapter = new BankListAdapter(beans, this);
        bankList.setAdapter(adapter);
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking a bank clears the branch, since the branch must belong to the newly
                // chosen bank.
                openBankName.setText("");
                bankName.setText(beans.get(position).getBankName());
                bankName.setTag(beans.get(position).getBanCode());
                hideBottomPop();
            }
        });
        // Passing true makes the popup focusable, and outside touches are enabled below. It is
        // shown at the bottom of the screen.
        mBottomPop = new PopupWindow(textLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mBottomPop.setBackgroundDrawable(getDrawable());
        mBottomPop.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomPop.setOutsideTouchable(true);
        bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
        mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取popWindow弹窗背景drawable
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * No progress dialog is shown. When the reply parses, its result equals "0000" and the real
     * name is non-empty, that name prefills the holder field. Otherwise the field is left as it
     * was.
     */
    private void requestAduitResult() {

        final OutPacketgetAuditResultEntity opare = new OutPacketgetAuditResultEntity();
        opare.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
                .getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opare.getFunctionName(),
                requestsecurity, opare);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        InPacketgetAuditResultEntity rp = getInPacketEntity(
                                opare.getFunctionName(), response.toString());
                        if (praseResult(rp)) {
                            InPacketgetAuditResultEntity entity = rp;
                            if ("0000".equals(entity.getResponsebody()
                                    .getResult())) {
                                if (StringUtil.isNotEmpty(entity
                                        .getResponsebody().getRealName())) {
                                    bankCardName.setText(entity
                                            .getResponsebody().getRealName());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reads the device list into a local variable and keeps only one fact: hasDevice turns true on
     * a non-empty list and is never set back to false here.
     */
    private void requestDeviceList() {

        final OutPacketgetDeviceListEntity opde = new OutPacketgetDeviceListEntity();
        opde.setLoginId(BusinessFactory.getUserInstance().getUserInformation()
                .getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(),
                requestsecurity, opde);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        InPacketgetDeviceListEntity rp = getInPacketEntity(
                                opde.getFunctionName(), response.toString());
                        if (praseResult(rp)) {
                            List<DeviceListEntity> deviceList = rp
                                    .getResponsebody().getDeviceList();
                            if (deviceList != null && deviceList.size() > 0) {
                                hasDevice = true;
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bank list is fetched again with a fixed bank type on every resume, including returns
        // from the pickers and the camera.
        requestGetBankList("2166");
    }

    /**
     * mBody is replaced only on a parsed success, so a failed refresh keeps the previous list. The
     * error listener closes the dialog and passes the error to praseVolleyError.
     */
    private void requestGetBankList(String bankType) {
        showProgress(getResources().getString(R.string.requesting));
        final OutPacketgetBankListEntity outPacket = new OutPacketgetBankListEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID());
        outPacket.setBankType(bankType);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketgetBankListEntity rp = getInPacketEntity(
                                outPacket.getFunctionName(), response.toString());
                        if (praseResult(rp)) {
                            mBody = rp.getResponsebody();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog();
                        praseVolleyError(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the reader and frees the decoded photo so they do not outlive the screen.
        if (apm != null) {
            apm.release();
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            fileSize = 0.0f;
        }
    }

    /**
     * A first back press while the bank popup shows only hides it and is reported as handled.
     * Every other key press, back included, goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0) && mBottomPop != null && mBottomPop.isShowing()) {
            hideBottomPop();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
