/*
 * Runs the second step of the "收款" (receive money) screen: it shows the bill amount, type and date
 * passed in the launching Intent, lets the user pick a saved card or validate a newly typed credit
 * card, requests an SMS verification code and then submits the payment. showflag decides which
 * card source the later requests read: "noshow" sends the full card number, bank code, holder
 * name, ID and phone from body, while any other value sends the saved card's sequence and bank
 * code from bodysecond. The steps must run in order, because requestCode stores payNo from its
 * response and commitPay sends that payNo with the code the user typed. Every request is a POST
 * through startDoHttp to Contant.MODULE_USER with a body built by PostRequest.getPostString. A
 * single popupWindow field holds whichever popup was opened last.
 */
package com.gallatix.bank.module.tradereceiver;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhbankcardvalid.InPacketbankCardValidBody;
import com.gallatix.bank.entity.transcode.ejyhbankcardvalid.InPacketbankCardValidEntity;
import com.gallatix.bank.entity.transcode.ejyhbankcardvalid.OutPacketbankCardValidEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.OutPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycodebycard.InPacketgetVerifyCodeByCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycodebycard.OutPacketgetVerifyCodeByCardEntity;
import com.gallatix.bank.entity.transcode.ejyhwkcardpay.InPacketwkCardPayEntity;
import com.gallatix.bank.entity.transcode.ejyhwkcardpay.OutPacketwkCardPayEntity;
import com.gallatix.bank.entity.transcode.ejyhwkpaycardlist.TransBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so registerEvents can route several views to the one onClick
 * switch below; the other clickable views get their own anonymous listeners in installViews.
 */
public class TransGetMoneyYinLianSecondActivity extends AbsContentActivity implements View.OnClickListener {

    private LinearLayout ll_trans_money, ll_showornot, ll_img;
    private ImageView img_icondown, img_transgetmoney_arrow;
    private SimpleDraweeView img_transgetmoney_card;
    private TextView tv_transgetmoney_transamount, tv_transgetmoney_transtype, tv_transgetmoney_transdate,
            tv_transgetmoney_bankname, tv_transgetmoney_cardnum, tv_transgetmoney_cardtype;
    private TextView tv_transgetmone_check;
    private ImageView img_validate_trans, img_cvv2_trans;
    /**
     * rl_block_body shows the chosen card's details and rl_block_body2 is shown when the user asks
     * to add a new card; every place that switches them sets one VISIBLE and the other GONE
     * together.
     */
    private View rl_block_body, rl_block_body2;
    private EditText et_transgetmoney_username, et_transgetmoney_idcardnum, et_transgetmoney_validdate, et_transgetmoney_cvv2, et_transgetmoney_phone,
            et_transgetmoney_code;
    private RelativeLayout rl_trans_name, rl_trans_idcard, rl_trans_phone;
    private View rl_trans_choose;

    private EditText et_transgetmoney_cardnum;
    private LinearLayout ll_transgetmoney_other;
    private Button btn_transgetmoney_next;
    private Button btn_transgetmoney_code, btn_transgetmoney_confirm;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's Looper; the countdown TimerTasks run on the Timer's own thread
     * and post here so the button text changes on the UI thread. What 0 carries the remaining
     * seconds in obj; what 1 ends the countdown.
     */
    private Handler handler = new Handler() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // obj is the boxed Integer set by the TimerTask, 60 for the first tick down to
                    // 2 for the last tick before the reset, so the button reads "60s" … "2s".
                    int index = (int) msg.obj;
                    btn_transgetmoney_code.setText(index + "s");
                    break;
                case 1:
                    // Case 1 ignores obj and restores the send-code label; setClickable(true) lets
                    // taps reach onClick again, where the send-code branch also needs the field
                    // flag to be true.
                    btn_transgetmoney_code.setText(getString(R.string.module_user_regiter_send_message_code));
                    btn_transgetmoney_code.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void installViews() {
        // The views are looked up first because the rest of this method and registerEvents use
        // these fields.
        setContentView(R.layout.activity_transgetmoney_yl_first_next);
        tv_transgetmoney_transamount = (TextView) findViewById(R.id.tv_transgetmoney_transamount);
        tv_transgetmoney_transtype = (TextView) findViewById(R.id.tv_transgetmoney_transtype);
        tv_transgetmoney_transdate = (TextView) findViewById(R.id.tv_transgetmoney_transdate);
        ll_trans_money = (LinearLayout) findViewById(R.id.ll_trans_money);
        ll_showornot = (LinearLayout) findViewById(R.id.ll_showornot);
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        img_icondown = (ImageView) findViewById(R.id.img_icondown);
        rl_block_body = findViewById(R.id.rl_block_body);
        img_transgetmoney_card = (SimpleDraweeView) findViewById(R.id.img_transgetmoney_card);
        tv_transgetmoney_bankname = (TextView) findViewById(R.id.tv_transgetmoney_bankname);
        tv_transgetmoney_cardnum = (TextView) findViewById(R.id.tv_transgetmoney_cardnum);
        tv_transgetmoney_cardtype = (TextView) findViewById(R.id.tv_transgetmoney_cardtype);
        img_transgetmoney_arrow = (ImageView) findViewById(R.id.img_transgetmoney_arrow);
        et_transgetmoney_username = (EditText) findViewById(R.id.et_transgetmoney_username);
        et_transgetmoney_idcardnum = (EditText) findViewById(R.id.et_transgetmoney_idcardnum);
        et_transgetmoney_validdate = (EditText) findViewById(R.id.et_transgetmoney_validdate);
        et_transgetmoney_cvv2 = (EditText) findViewById(R.id.et_transgetmoney_cvv2);
        et_transgetmoney_phone = (EditText) findViewById(R.id.et_transgetmoney_phone);
        et_transgetmoney_code = (EditText) findViewById(R.id.et_transgetmoney_code);
        btn_transgetmoney_code = (Button) findViewById(R.id.btn_transgetmoney_code);
        btn_transgetmoney_confirm = (Button) findViewById(R.id.btn_transgetmoney_confirm);
        img_validate_trans = (ImageView) findViewById(R.id.img_validate_trans);
        img_cvv2_trans = (ImageView) findViewById(R.id.img_cvv2_trans);
        rl_trans_name = (RelativeLayout) findViewById(R.id.rl_trans_name);
        rl_trans_idcard = (RelativeLayout) findViewById(R.id.rl_trans_idcard);
        rl_trans_phone = (RelativeLayout) findViewById(R.id.rl_trans_phone);
        rl_block_body = findViewById(R.id.rl_block_body);
        rl_block_body2 = findViewById(R.id.rl_block_body2);
        // Prefills the holder name with the logged-in user's real name; the user can still edit it
        // within the 30-character cap set below.
        et_transgetmoney_username.setText(BusinessFactory.getUserInstance().getUserInformation().getRealName());

        ll_transgetmoney_other = (LinearLayout) findViewById(R.id.ll_transgetmoney_other);
        et_transgetmoney_cardnum = (EditText) findViewById(R.id.et_transgetmoney_cardnum);
        btn_transgetmoney_next = (Button) findViewById(R.id.btn_transgetmoney_next);
        tv_transgetmone_check = (TextView) findViewById(R.id.tv_transgetmone_check);

        ll_transgetmoney_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardPop(v, "other");
            }
        });

        btn_transgetmoney_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAddNewCard();
            }
        });
        // Caps input lengths: 30 for the name, 11 for the phone, 18 for the ID number, 4 for the
        // validity date, 3 for CVV2 and 19 for the card number. check(String) relies on the 4 and
        // 3 caps, so its "< 4" and "< 3" tests mean "not exactly full length".
        EditTextUtil.controlEditTextInputLength(et_transgetmoney_username, 30);
        EditTextUtil.controlEditTextInputLength(et_transgetmoney_phone, 11);
        EditTextUtil.controlEditTextInputLength(et_transgetmoney_idcardnum, 18);
        EditTextUtil.controlEditTextInputLength(et_transgetmoney_validdate, 4);
        EditTextUtil.controlEditTextInputLength(et_transgetmoney_cvv2, 3);
        // The verification code uses controlNormalInputLength with bounds 0 and 6 rather than
        // controlEditTextInputLength; check("confirm") rejects any code shorter than 6.
        EditTextUtil.controlNormalInputLength(et_transgetmoney_code, 0, 6);
        EditTextUtil.controlEditTextInputLength(et_transgetmoney_cardnum, 19);

        rl_trans_choose = findViewById(R.id.rl_trans_choose);
        if (getIntent() != null) {
            Intent intent = getIntent();
            amount = intent.getStringExtra("amount");
            type = intent.getStringExtra("type");
            date = intent.getStringExtra("date");
            feetype = intent.getStringExtra("feetype");
            billNo = intent.getStringExtra("billNo");
            // showflag is dereferenced with equals here and again in requestCode, commitPay and
            // check(String), so the launching screen must supply it; only "noshow" and "show"
            // change the layout here.
            showflag = intent.getStringExtra("showflag");
            tv_transgetmoney_transamount.setText(amount + "元");
            tv_transgetmoney_transtype.setText(type);
            tv_transgetmoney_transdate.setText(date);
            // "noshow" means the card comes from body, so the arrow for choosing another saved
            // card is hidden and the name and phone rows stay for entry; "show" means a saved card
            // is used, so those two rows are hidden and tapping rl_trans_choose opens the
            // saved-card list.
            if (showflag.equals("noshow")) {
                img_transgetmoney_arrow.setVisibility(View.GONE);
            } else if (showflag.equals("show")) {
                img_transgetmoney_arrow.setVisibility(View.VISIBLE);
                rl_trans_name.setVisibility(View.GONE);
                rl_trans_phone.setVisibility(View.GONE);
                rl_trans_choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCardPop(v, "noother");
                    }
                });
            }
            Gson gson = new Gson();
            // body is the JSON of a card-validation response handed over by the previous screen;
            // the loop and the block below both guard against it being null.
            body = gson.fromJson(intent.getStringExtra("body"), InPacketbankCardValidBody.class);

            // Finds the bank whose code equals body's orgNo only to pick its icon; when nothing
            // matches, bean stays the new BankListEntity created here and the else branch below
            // decides the image.
            List<BankListEntity> creditCardList = BankListEntity.getCreditCardList();
            BankListEntity bean = new BankListEntity();
            for (BankListEntity list : creditCardList) {
                if (body != null && list.getBanCode().equals(body.getOrgNo())) {
                    bean = list;
                    break;
                }
            }

            if (body != null) {
                if (bean.getIconUrl() != null && !bean.getIconUrl().equals("")) {
                    Uri uri = Uri.parse(bean.getIconUrl());
                    img_transgetmoney_card.setImageURI(uri);
                } else {
                    img_transgetmoney_card.setImageURI(Uri.parse("res://"
                            + BankApp.getApp().getApplicationInfo().packageName + "/" + R.drawable.bank_default));
                }
                tv_transgetmoney_bankname.setText(body.getBankName());
                // Shows "尾号" plus the last four characters of the card number; for "12345678",
                // substring(4, 8) gives "5678". The card number needs at least four characters,
                // and the same pattern recurs wherever a card tail is shown.
                tv_transgetmoney_cardnum.setText("尾号" + body.getCardNo().substring(body.getCardNo().length() - 4, body.getCardNo().length()));
                tv_transgetmoney_cardtype.setText(body.getTypeDesc());
            }

            // bodysecond is the saved card passed in and bodysecond_list the saved-card list that
            // showCardPop displays; the TypeToken keeps the list's element type as
            // TransBankCardListEntity through Gson.
            bodysecond = gson.fromJson(intent.getStringExtra("bodysecond"), TransBankCardListEntity.class);
            bodysecond_list = gson.fromJson(intent.getStringExtra("bodysecond_list"), new TypeToken<List<TransBankCardListEntity>>() {
            }.getType());
            // When both body and bodysecond are present these lines run last, so the bank name,
            // tail and type shown come from bodysecond; cardSeq is only ever taken from bodysecond
            // here.
            if (bodysecond != null) {
                tv_transgetmoney_bankname.setText(bodysecond.getBankName());
                tv_transgetmoney_cardnum.setText("尾号" + bodysecond.getCardNo().substring(bodysecond.getCardNo().length() - 4, bodysecond.getCardNo().length()));
                tv_transgetmoney_cardtype.setText(bodysecond.getCardTypeDesc());
                cardSeq = bodysecond.getCardSeq();
            }
        }
        // Starts the bank-list request now so that bankList is likely filled before the user opens
        // the list from tv_transgetmone_check.
        initData();

        ll_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow tracks whether ll_showornot is open; the arrow turns 0→180 when opening
                // and 180→360 when closing. The same toggle is repeated in onClick for
                // ll_trans_money, so both copies must change together.
                if (isShow) {
                    ll_showornot.setVisibility(View.GONE);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 180, 360);
                    animator3.setDuration(300).start();
                    isShow = false;
                } else {
                    ll_showornot.setVisibility(View.VISIBLE);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 0, 180);
                    animator3.setDuration(300).start();
                    isShow = true;
                }
            }
        });

        // Tapping the open panel itself only closes it, always with the closing rotation, and
        // resets isShow so the next toggle opens it again.
        ll_showornot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_showornot.setVisibility(View.GONE);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 180, 360);
                animator3.setDuration(300).start();
                isShow = false;
            }
        });
    }

    private void initData() {
        // Shows the waiting dialog, then asks for the bank list with bank type "3166" and a
        // Requestsecurity built without arguments; the response dismisses the dialog before
        // anything else.
        showProgress(getResources().getString(R.string.wating));
        final OutPacketgetBankListEntity outPacket = new OutPacketgetBankListEntity();
        outPacket.setBankType("3166");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetBankListEntity rp = getInPacketEntity(outPacket.getFunctionName(),
                        response.toString());
                // bankList is replaced only when praseResult accepts the response and both the
                // body and its list are present; otherwise it keeps its previous value, null on
                // first load. No error listener is passed to startDoHttp here.
                if (praseResult(rp)) {
                    if (rp.getResponsebody() != null && rp.getResponsebody().getBankList() != null) {
                        bankList = rp.getResponsebody().getBankList();
                    }
                }
            }
        });
    }

    private boolean isShow = false;
    /**
     * Holds the last popup created by showCardPop, showList or showpopuwindow; their item clicks,
     * buttons and touch interceptor call dismiss on this field, so opening another popup changes
     * what they refer to.
     */
    PopupWindow popupWindow;
    View view;
    /**
     * These come unchanged from the Intent; billNo and feetype go into both the code request and
     * the payment, and amount is passed on to the result screen.
     */
    private String amount, type, date, feetype, billNo, showflag;
    /**
     * Filled by initData's response and read only by MyAdapter.
     */
    private List<BankListBean> bankList;
    /**
     * body holds the validated new card, from the Intent or from requestAddNewCard, and bodysecond
     * the chosen saved card; showflag decides which of the two requestCode and commitPay read.
     */
    private InPacketbankCardValidBody body;
    private TransBankCardListEntity bodysecond;
    private List<TransBankCardListEntity> bodysecond_list;

    /**
     * Sends the typed card number and the member code for server validation once check() confirms
     * the field is not empty; the reply decides whether this card becomes the active one.
     */
    private void requestAddNewCard() {
        if (check()) {
            showProgress(getResources().getString(R.string.wating));
            final OutPacketbankCardValidEntity outPacket = new OutPacketbankCardValidEntity();
            outPacket.setCardNo(et_transgetmoney_cardnum.getText().toString().trim());
            // Prefixing "" turns the member code into a String whatever its declared type.
            outPacket.setMemberCode("" + BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                    outPacket);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissDialog();
                    LogFactory.d("test", "response" + response);
                    InPacketbankCardValidEntity rp = getInPacketEntity(outPacket.getFunctionName(),
                            response.toString());
                    if (praseResult(rp)) {
                        InPacketbankCardValidBody validBody = rp.getResponsebody();
                        if (validBody != null) {
                            // bindType "1" and "2" both show the "该卡已被绑定" (card already bound)
                            // toast and leave the screen as it was.
                            if ("1".equals(validBody.getBindType())) {
                                CommonUtils.showToast("该卡已被绑定");
                            } else if ("2".equals(validBody.getBindType())) {
                                CommonUtils.showToast("该卡已被绑定");
                            } else {
                                // Only card type "02" is accepted; any other type shows a toast
                                // asking for a correct credit card number. On acceptance the
                                // response becomes body and showflag becomes "noshow", so
                                // requestCode and commitPay then send this card's number and bank
                                // code instead of a saved card's.
                                if (validBody.getCardType().equals("02")) {
                                    body = validBody;
                                    showflag = "noshow";
                                    rl_block_body.setVisibility(View.VISIBLE);
                                    rl_block_body2.setVisibility(View.GONE);
                                    tv_transgetmoney_bankname.setText(body.getBankName());
                                    tv_transgetmoney_cardnum.setText("尾号" + body.getCardNo().substring(body.getCardNo().length() - 4, body.getCardNo().length()));
                                    tv_transgetmoney_cardtype.setText(body.getTypeDesc());
                                    img_transgetmoney_arrow.setVisibility(View.GONE);
                                    // Replaces the rl_trans_choose listener with one that does
                                    // nothing, so the saved-card popup no longer opens once a new
                                    // card is in use.
                                    rl_trans_choose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    // Clears the validity date and CVV2 typed for the earlier
                                    // card, shows the name and phone rows that check(String) now
                                    // requires under "noshow", and resets cardSeq to "" because a
                                    // new card has no saved sequence.
                                    et_transgetmoney_validdate.setText("");
                                    et_transgetmoney_cvv2.setText("");
                                    rl_trans_name.setVisibility(View.VISIBLE);
                                    rl_trans_phone.setVisibility(View.VISIBLE);
                                    cardSeq = "";
                                } else {
                                    showToast("请输入正确的信用卡卡号");
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false with a toast only when the trimmed card number is empty; any other content, of
     * any length, is left for the server to judge.
     */
    private boolean check() {
        boolean flag = true;
        if ("".equals(et_transgetmoney_cardnum.getText().toString().trim())) {
            showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip06));
            flag = false;
            return flag;
        }
        return flag;
    }

    /**
     * Opens the saved-card list as a drop-down below the anchor view v and dims the activity
     * window to alpha 0.7 until the popup is dismissed.
     */
    private void showCardPop(View v, String other) {
        View popView = LayoutInflater.from(this).inflate(
                R.layout.activity_transgetmoney_yl_cardlist, null);
        ListView lv_select = (ListView) popView
                .findViewById(R.id.iv_transgetmoney);
        TextView tv_trans_newcard = (TextView) popView
                .findViewById(R.id.tv_trans_newcard);

        // The "new card" entry closes the popup and swaps the card-detail panel for
        // rl_block_body2.
        tv_trans_newcard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                rl_block_body.setVisibility(View.GONE);
                rl_block_body2.setVisibility(View.VISIBLE);
            }
        });
        MyselectAdapter adapter = new MyselectAdapter();
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row makes it the active saved card: bodysecond and cardSeq are
                // replaced so the next requestCode and commitPay send this card, and the detail
                // panel is shown again. showflag is not changed here.
                bodysecond = bodysecond_list.get(position);
                tv_transgetmoney_bankname.setText(bodysecond.getBankName());
                tv_transgetmoney_cardnum.setText("尾号" + bodysecond.getCardNo().substring(bodysecond.getCardNo().length() - 4, bodysecond.getCardNo().length()));
                tv_transgetmoney_cardtype.setText(bodysecond.getCardTypeDesc());
                cardSeq = bodysecond.getCardSeq();
                popupWindow.dismiss();
                rl_block_body.setVisibility(View.VISIBLE);
                rl_block_body2.setVisibility(View.GONE);
            }
        });

        adapter.notifyDataSetChanged();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen width and height two fifths of the screen height; on a 1080 x
        // 1920 screen that is 972 x 768 (1920 * 2 / 5 = 768).
        int width = dm.widthPixels * 9 / 10;
        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        popupWindow = new PopupWindow(popView, width, screenHeight * 2 / 5);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it, which then runs the dismiss listener that restores alpha 1.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow()
                                .getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
        popupWindow.showAsDropDown(v);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("收款");
    }

    /**
     * Routes these views to onClick; it uses the fields assigned in installViews, so it needs
     * those views to have been looked up first.
     */
    @Override
    protected void registerEvents() {
        img_validate_trans.setOnClickListener(this);
        img_cvv2_trans.setOnClickListener(this);
        btn_transgetmoney_code.setOnClickListener(this);
        btn_transgetmoney_confirm.setOnClickListener(this);
        tv_transgetmone_check.setOnClickListener(this);
        ll_trans_money.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_transgetmone_check:
                showList(v);
                break;
            case R.id.img_validate_trans:
                showpopuwindow("0");
                break;
            case R.id.img_cvv2_trans:
                showpopuwindow("1");
                break;
            // Sending a code needs check("code") to pass and flag to be true; flag is cleared
            // before scheduling so taps during the countdown are ignored, and setClickable(false)
            // also blocks clicks until the handler's case 1 or a failed response turns the button
            // back on.
            case R.id.btn_transgetmoney_code:
                if (check("code")) {
                    if (flag) {
                        flag = false;
                        btn_transgetmoney_code.setClickable(false);
                        final Timer timer = new Timer();
                        codeTimer = timer;
                        // Schedules 60 one-shot tasks on one Timer at i * 1000 ms: task i posts 60
                        // - i, so the button reads 60s at 0 s, 59s after one second, down to 2s at
                        // 58 s; task 59, at 59 s, posts what 1 instead, cancels the Timer and sets
                        // flag true.
                        for (int i = 0; i < 60; i++) {
                            final int index = i;
                            timer.schedule(
                                    new TimerTask() {

                                        @Override
                                        public void run() {
                                            if (index == 59) {
                                                Message message = Message
                                                        .obtain(handler, 1);
                                                message.obj = 60 - index;
                                                handler.sendMessage(message);
                                                timer.cancel();
                                                flag = true;
                                            } else {
                                                Message message = Message
                                                        .obtain(handler, 0);
                                                message.obj = 60 - index;
                                                handler.sendMessage(message);

                                            }
                                        }
                                    }, i * 1000);
                            // 利用定时器循环
                        }
                        // The code request starts right after scheduling, so the countdown runs
                        // while the request is in flight; the Timer is kept in codeTimer so a
                        // rejected result can stop it.
                        requestCode();
                    }
                }
                break;
            case R.id.btn_transgetmoney_confirm:
                // The payment is submitted only after check("confirm") has also accepted a
                // six-character code.
                if (check("confirm")) {
                    commitPay();
                }
                break;
            case R.id.ll_trans_money: {
                if (isShow) {
                    ll_showornot.setVisibility(View.GONE);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 180, 360);
                    animator3.setDuration(300).start();
                    isShow = false;
                } else {
                    ll_showornot.setVisibility(View.VISIBLE);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(img_icondown, "rotation", 0, 180);
                    animator3.setDuration(300).start();
                    isShow = true;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * cardSeq identifies a saved card and is "" for a new card; payNo comes from the
     * verification-code response and stays "" until a successful response supplies one.
     */
    private String cardSeq = "", payNo = "", cardNo = "";
    /**
     * flag gates starting a countdown: true means a new code may be requested. The local variable
     * named flag inside check(String) is separate from this field.
     */
    private boolean flag = true;
    private Timer codeTimer;

    /**
     * Builds a plaintext from the card fields in a fixed order, encrypts it with
     * NoCardAdapter.noCardEncrypt using the default pin, wraps the result in Requestsecurity and
     * sends the verification-code request with the same fields also set on the packet.
     */
    private void requestCode() {
        showProgress(null);
        final OutPacketgetVerifyCodeByCardEntity outPacket = new OutPacketgetVerifyCodeByCardEntity();
        String string = "";
        StringBuilder builder = new StringBuilder();
        // Under "noshow" the plaintext is card number, bank code, validity, CVV2, phone, billNo,
        // member code and feetype; otherwise cardSeq takes the card number's place and the saved
        // card's bank code is used. The append order fixes the encrypted value, so keep it in step
        // with the setters below.
        if (showflag.equals("noshow")) {
            builder = builder.append(body.getCardNo())
                    .append(body.getOrgNo())
                    .append(et_transgetmoney_validdate.getText().toString().trim())
                    .append(et_transgetmoney_cvv2.getText().toString().trim())
                    .append(et_transgetmoney_phone.getText().toString().trim())
                    .append(billNo)
                    .append(BusinessFactory.getUserInstance().getUserInformation().getMemberCode())
                    .append(feetype);
        } else {
            builder = builder.append(cardSeq)
                    .append(bodysecond.getOrgNo())
                    .append(et_transgetmoney_validdate.getText().toString().trim())
                    .append(et_transgetmoney_cvv2.getText().toString().trim())
                    .append(et_transgetmoney_phone.getText().toString().trim())
                    .append(billNo)
                    .append(BusinessFactory.getUserInstance().getUserInformation().getMemberCode())
                    .append(feetype);
        }
        string = builder.toString();
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(string, NoCardAdapter.getDefaultPin());
        // Only the "noshow" branch sends the holder name, ID number and reserved phone; the
        // saved-card branch sends the card sequence instead of a card number.
        if (showflag.equals("noshow")) {
            outPacket.setCardNo(body.getCardNo());
            outPacket.setOrgNo(body.getOrgNo());
            outPacket.setCardHolder(et_transgetmoney_username.getText().toString().trim());
            outPacket.setIdentity(et_transgetmoney_idcardnum.getText().toString().trim());
            outPacket.setReservedMobile(et_transgetmoney_phone.getText().toString().trim());
        } else {
            outPacket.setOrgNo(bodysecond.getOrgNo());
            outPacket.setCardSeq(bodysecond.getCardSeq());
        }
        outPacket.setValidate(et_transgetmoney_validdate.getText().toString().trim());
        outPacket.setCvv2(et_transgetmoney_cvv2.getText().toString().trim());
        outPacket.setBillNo(billNo);
        outPacket.setPayerCode(String.valueOf(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()));
        outPacket.setFeeType(feetype);

        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetVerifyCodeByCardEntity rp = getInPacketEntity(outPacket.getFunctionName(),
                        response.toString());
                // On an accepted result payNo is stored only when a response body is present,
                // while the success toast is shown either way.
                if (praseResult(rp)) {
                    if (rp.getResponsebody() != null) {
                        payNo = rp.getResponsebody().getPayNo();
                    }
                    showToast(R.string.module_user_regiter_alert);
                } else {
                    // On a failed result the countdown stops, the label is restored and the
                    // button becomes clickable at once.
                    if (codeTimer != null) {
                        codeTimer.cancel();
                    }
                    handler.removeMessages(0);
                    btn_transgetmoney_code.setText(getString(R.string.module_user_regiter_send_message_code));
                    flag = true;
                    btn_transgetmoney_code.setClickable(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only dismisses the dialog and is reported through
                // praseVolleyError; unlike a rejected result it leaves the countdown running and
                // the button disabled until the countdown ends.
                dismissDialog();
                praseVolleyError(error);
            }
        });

    }

    /**
     * Submits the payment with the typed verification code; it relies on payNo from a successful
     * requestCode, otherwise payNo goes out as "". The same plaintext-then-encrypt pattern as
     * requestCode produces the Requestsecurity.
     */
    private void commitPay() {
        showProgress(getResources().getString(R.string.wating));
        final OutPacketwkCardPayEntity outPacket = new OutPacketwkCardPayEntity();
        String string = "";
        // Under "noshow" the plaintext is billNo, payNo, cardSeq, card number, bank code, phone,
        // member code, validity, CVV2 and code; the saved-card form drops the card number and
        // phone and uses the saved card's bank code. The order fixes the encrypted value, so keep
        // it matched with the setters.
        if (showflag.equals("noshow")) {
            string = billNo + payNo + cardSeq + body.getCardNo() + body.getOrgNo() + et_transgetmoney_phone.getText().toString().trim()
                    + BusinessFactory.getUserInstance().getUserInformation().getMemberCode()
                    + et_transgetmoney_validdate.getText().toString().trim()
                    + et_transgetmoney_cvv2.getText().toString().trim() + et_transgetmoney_code.getText().toString().trim();
        } else {
            string = billNo + payNo + cardSeq + bodysecond.getOrgNo() + BusinessFactory.getUserInstance().getUserInformation().getMemberCode()
                    + et_transgetmoney_validdate.getText().toString().trim()
                    + et_transgetmoney_cvv2.getText().toString().trim()
                    + et_transgetmoney_code.getText().toString().trim();
        }
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(string, NoCardAdapter.getDefaultPin());
        // billNo, payNo and cardSeq are always sent; under "noshow" cardSeq is normally "" after
        // requestAddNewCard reset it.
        outPacket.setBillNo(billNo);
        outPacket.setPayNo(payNo);
        outPacket.setCardSeq(cardSeq);
        if (showflag.equals("noshow")) {
            outPacket.setCardNo(body.getCardNo());
            outPacket.setOrgNo(body.getOrgNo());
            outPacket.setReservedMobile(et_transgetmoney_phone.getText().toString().trim());
            outPacket.setCardHolder(et_transgetmoney_username.getText().toString().trim());
            outPacket.setIdentity(et_transgetmoney_idcardnum.getText().toString().trim());
        } else {
            outPacket.setOrgNo(bodysecond.getOrgNo());
        }
        outPacket.setPayerCode(String.valueOf(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()));
        outPacket.setValidate(et_transgetmoney_validdate.getText().toString().trim());
        outPacket.setCvv2(et_transgetmoney_cvv2.getText().toString().trim());
        outPacket.setAuthCode(et_transgetmoney_code.getText().toString().trim());

        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketwkCardPayEntity rp = getInPacketEntity(outPacket.getFunctionName(),
                        response.toString());
                // On an accepted result with a body, opens TransGetMoneyYinLianResult with the
                // head's respCode, the amount from the Intent and the body's msg and result;
                // without a body nothing follows.
                if (praseResult(rp)) {
                    if (rp.getResponsebody() != null) {
                        startActivity(new Intent(mContext, TransGetMoneyYinLianResult.class)
                                .putExtra("code", rp.getResponsehead().getRespCode())
                                .putExtra("amount", amount).putExtra("msg", rp.getResponsebody().getMsg())
                                .putExtra("result", rp.getResponsebody().getResult()));
                    }
                }
            }
        });
    }

    /**
     * Shows bankList through MyAdapter in a popup centred on the window, with the bottom button
     * relabelled "知道了" (got it) so that it only dismisses the popup.
     */
    private void showList(View v) {
        View popView = LayoutInflater.from(this).inflate(
                R.layout.activity_transgetmoney_yl_cardlist, null);

        ListView lv_select = (ListView) popView
                .findViewById(R.id.iv_transgetmoney);
        TextView tv_trans_newcard = (TextView) popView
                .findViewById(R.id.tv_trans_newcard);
        tv_trans_newcard.setText("知道了");
        tv_trans_newcard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        MyAdapter adapter = new MyAdapter();
        lv_select.setAdapter(adapter);
        // Width is 90% of the screen width and height two thirds of the screen height; on a 1080 x
        // 1920 screen that is 972 x 1280.
        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

        popupWindow = new PopupWindow(popView, screenWidth * 9 / 10, screenHeight * 2 / 3);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow()
                                .getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows an illustration of where to find the value: type "0" gives the validity-date picture
     * and "1" the CVV2 picture; any other value leaves the image view as the layout defines it.
     */
    private void showpopuwindow(String type) {
        view = LayoutInflater.from(this).inflate(R.layout.module_store_crecit_auth_popupwindow, null);
        ImageView img_popimage = (ImageView) view.findViewById(R.id.img_popimage);
        if ("0".equals(type)) {
            img_popimage.setImageDrawable(getResources().getDrawable(R.drawable.credit_date));
        } else if ("1".equals(type)) {
            img_popimage.setImageDrawable(getResources().getDrawable(R.drawable.credit_cvv2));
        }

        // 设置动画效果
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.menushow);
        view.setAnimation(animation);

        int screeWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // The view given to the constructor is replaced by the inflated view through
        // setContentView before the popup is shown centred in the window, at 90% of the width and
        // two thirds of the height.
        popupWindow = new PopupWindow(et_transgetmoney_idcardnum,
                screeWidth * 9 / 10, screenHeight * 2 / 3);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(et_transgetmoney_idcardnum, Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims to alpha 0.4, darker than the 0.7 of the list popups; the dismiss listener restores
        // alpha 1.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow()
                                .getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
        // Any touch reaching the popup dismisses it; returning false lets the popup go on handling
        // the event.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
    }

    /**
     * Stops at the first invalid field, shows a toast and returns false. Under "noshow" the name
     * and phone are required and the phone must pass validateMobile; in every case the validity
     * date must be 4 characters and CVV2 3; type "confirm" also needs a six-character code.
     */
    public boolean check(String type) {
        boolean flag = false;
        if (showflag.equals("noshow")) {
            if (ValueUtil.isStrEmpty(et_transgetmoney_username.getText().toString().trim())) {
                CommonUtils.showToast("姓名不能为空");
                return flag;
            }
            if (ValueUtil.isStrEmpty(et_transgetmoney_phone.getText().toString().trim())) {
                CommonUtils.showToast("预留手机号不能为空");
                return flag;
            } else if (!EditTextUtil.validateMobile(et_transgetmoney_phone.getText().toString().trim())) {
                CommonUtils.showToast("请输入正确的预留手机号");
                return flag;
            }
        }
        if (ValueUtil.isStrEmpty(et_transgetmoney_validdate.getText().toString().trim())) {
            CommonUtils.showToast("卡有效期不能为空");
        } else if (et_transgetmoney_validdate.getText().toString().trim().length() < 4) {
            CommonUtils.showToast("请输入正确的有效期");
        } else if (ValueUtil.isStrEmpty(et_transgetmoney_cvv2.getText().toString().trim())) {
            CommonUtils.showToast("CVV2不能为空");
        } else if (et_transgetmoney_cvv2.getText().toString().trim().length() < 3) {
            CommonUtils.showToast("请输入正确的cvv2");
        } else {
            // Only "confirm" checks the code field, because "code" runs before any code can have
            // arrived.
            if (type.equals("confirm")) {
                if (ValueUtil.isStrEmpty(et_transgetmoney_code.getText().toString().trim())) {
                    CommonUtils.showToast("验证码不能为空");
                    return flag;
                } else if (et_transgetmoney_code.getText().toString().trim().length() < 6) {
                    CommonUtils.showToast("验证码长度不正确");
                    return flag;
                }
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Lists bank names from bankList in the popup that showList opens; only the name is bound to
     * each row.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // bankList is null until initData's response arrives, so this list depends on that
            // response having come back; until then the list is empty.
            return bankList == null ? 0 : bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder_list holder_list;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.activity_transgetmoney_yl_cardlist_item, null);
                // ll_trans_under is hidden only when a row is first inflated; recycled rows keep
                // that state through the ViewHolder_list tag.
                convertView.findViewById(R.id.ll_trans_under).setVisibility(View.GONE);
                holder_list = new ViewHolder_list();
                holder_list.img_trans_list_bankicon = (ImageView) convertView.findViewById(R.id.img_trans_list_bankicon);
                holder_list.tv_trans_list_bankname = (TextView) convertView.findViewById(R.id.tv_trans_list_bankname);
                convertView.setTag(holder_list);
            } else {
                holder_list = (ViewHolder_list) convertView.getTag();
            }
            // position is always below getCount, which already returned bankList.size(), so
            // bankList is non-null whenever rows are built.
            BankListBean bankListBean = bankList.get(position);
            holder_list.tv_trans_list_bankname.setText(bankListBean.getBankName());
            return convertView;
        }
    }

    /**
     * Caches a bank row's views in its tag so recycled rows skip findViewById.
     */
    static class ViewHolder_list {
        private ImageView img_trans_list_bankicon;
        private TextView tv_trans_list_bankname;
    }

    /**
     * Lists the saved cards with bank name, last four digits and card type; getCount reads
     * bodysecond_list.size() directly, so the list must have come in the Intent before showCardPop
     * runs.
     */
    class MyselectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bodysecond_list.size();
        }

        @Override
        public TransBankCardListEntity getItem(int position) {
            return bodysecond_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.activity_transgetmoney_yl_cardlist_item, null);
                holder = new ViewHolder();
                holder.img_trans_list_bankicon = (ImageView) convertView.findViewById(R.id.img_trans_list_bankicon);
                holder.tv_trans_list_bankname = (TextView) convertView.findViewById(R.id.tv_trans_list_bankname);
                holder.tv_trans_list_banknum = (TextView) convertView.findViewById(R.id.tv_trans_list_banknum);
                holder.tv_trans_list_cardtype = (TextView) convertView.findViewById(R.id.tv_trans_list_cardtype);
                convertView.setTag(holder);
            } else {
                // A recycled row reuses the ViewHolder stored in its tag, so only the texts are
                // rebound.
                holder = (TransGetMoneyYinLianSecondActivity.ViewHolder) convertView.getTag();
            }
            TransBankCardListEntity body = bodysecond_list.get(position);
            holder.tv_trans_list_bankname.setText(body.getBankName());
            // Same last-four-character tail as installViews: "12345678" shows as "尾号5678".
            holder.tv_trans_list_banknum.setText("尾号" + body.getCardNo().substring(body.getCardNo().length() - 4, body.getCardNo().length()));
            holder.tv_trans_list_cardtype.setText(body.getCardTypeDesc());
            return convertView;
        }
    }

    /**
     * Caches the four views of a saved-card row so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private ImageView img_trans_list_bankicon;
        private TextView tv_trans_list_bankname;
        private TextView tv_trans_list_banknum;
        private TextView tv_trans_list_cardtype;
    }
}
