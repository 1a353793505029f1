/*
 * Collects a handwritten signature for a payment and returns it to the calling screen as an
 * encoded string. Setup reads the device, fee type, MCC and amount extras, posts a merchant sync
 * request whose reply is only logged, binds the views and gives the signature pad the handler. The
 * handler sets or clears mSignDate as the pad reports success, failure or a cleared pad. The right
 * button returns mSignDate with RESULT_OK, and the left button clears the pad. getSignDate and
 * getBitmapByEntity build the same text encoding: "SITA", four-digit width and height, then "x,y;"
 * pairs, all preceded by a six-digit length.
 */
package com.gallatix.bank.module.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsyncmerchant.OutPacketsyncMerchantEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.view.sign.HandSignView;
import com.gallatix.bank.view.sign.SignTranedEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaySignActivity extends AbsContentActivity implements
        View.OnClickListener {
    /**
     * Result extra key for the encoded signature; whoever reads the result must use this exact
     * string.
     */
    private static String PAY_SIGN_INTENT_KEY = "get pay sign intent key";

    /**
     * These empty defaults are replaced in installViews by getStringExtra, which gives null for a
     * missing extra; TextUtils.isEmpty in requestSyncMerchant treats null and empty alike.
     */
    private String mDevicePasam = "";
    private String mFeeType = "";
    private String mMccId = "";

    private Button mLeftBtn;
    private Button mRightBtn;

    private TextView mAlertText;
    private HandSignView mSignView;
    /**
     * Encoded signature from the latest successful pad result; null means there is nothing to
     * confirm yet.
     */
    private String mSignDate;
    private TextView mTimeText;
    private String mMoney;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_pay_hand_sign);
        mTitleBar.setVisibility(View.GONE);
        Intent intent = getIntent();
        mDevicePasam = intent.getStringExtra("device_pasam");
        mFeeType = intent.getStringExtra("fee_type");
        mMccId = intent.getStringExtra("swipe_mccid");
        mMoney = intent.getStringExtra("amount_money");
        LogFactory.d("test", "mDevicePasam:" + mDevicePasam + ",mFeeType:" + mFeeType);
        // The sync only reads intent values and user data, not views, so it can run before the
        // views are looked up.
        requestSyncMerchant();
        mLeftBtn = (Button) findViewById(R.id.hand_sign_left_btn);
        mRightBtn = (Button) findViewById(R.id.hand_sign_right_btn);
        mAlertText = (TextView) findViewById(R.id.hand_sign_alert_text);
        mSignView = (HandSignView) findViewById(R.id.hand_sign_signview);
        mTimeText = (TextView) findViewById(R.id.hand_sign_time_tip);
        // Must follow the findViewById calls, because initSign uses mSignView and mTimeText.
        initSign();
    }

    @Override
    protected void registerEvents() {
        // Needs installViews to have bound both buttons first, or these calls hit null fields.
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    private void initSign() {
        // HandSignView reports failure, success or a cleared pad through this handler.
        mSignView.setHandler(handler);
        // The timestamp is set once at setup and is not refreshed while the screen stays open.
        mTimeText.setText(getTime());
    }

    private void requestSyncMerchant() {
        // The whole sync is skipped when either the device value or the fee type is missing; the
        // amount and VIP flag may still be null or empty when it runs.
        if (!TextUtils.isEmpty(mDevicePasam) && !TextUtils.isEmpty(mFeeType)) {
            OutPacketsyncMerchantEntity opde = new OutPacketsyncMerchantEntity();
            opde.setMemberCode(BusinessFactory.getUserInstance()
                    .getUserInformation().getMemberCode() + "");
            opde.setPsamNo(mDevicePasam);
            opde.setFeeType(mFeeType);
            opde.setAmount(mMoney);
            // The MCC is only put on the request when the caller supplied one.
            if (!TextUtils.isEmpty(mMccId)) {
                opde.setMccId(mMccId);
            }
            opde.setIsUpVip(SpUtils.getString(mContext, "IS_UP_VIP"));

            Requestsecurity requestsecurity = new Requestsecurity();
            String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The reply is only logged, so signing and confirming never wait for this
                    // request or depend on its result.
                    LogFactory.d("test", "syncMerchant:" + response.toString());
                }
            };
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, listener);


        }
    }

    /**
     * Worked example: a 400 by 800 pad with points (10,20) and (30,40) gives "SITA04000800" +
     * "10,20;30,40;", which is 24 characters, so the result is "000024SITA0400080010,20;30,40;".
     */
    private String getSignDate(SignTranedEntity entity) {

        // Returns null when the coordinate lists differ in size. On success that leaves
        // mSignDate null, so confirming shows the failure toast.
        if (entity.getxList().size() != entity.getyList().size()) {
            return null;
        }
        String testDrawString = "";
        testDrawString = testDrawString + "SITA";
        int width = entity.getWidth();
        int height = entity.getHeight();
        String wS = String.valueOf(width);
        String hS = String.valueOf(height);

        // Padding only lengthens short values; a width or height of five or more digits is written
        // as it is, which makes the header longer.
        while (wS.length() < 4) {
            wS = "0" + wS;
        }
        while (hS.length() < 4) {
            hS = "0" + hS;
        }
        testDrawString = testDrawString + wS + hS;
        for (int i = 0; i < entity.getxList().size(); i++) {
            testDrawString = testDrawString
                    + String.valueOf(entity.getxList().get(i)) + ","
                    + String.valueOf(entity.getyList().get(i)) + ";";
        }

        // The length is taken before the prefix is added, so it leaves out the six prefix digits
        // themselves.
        int allLenth = testDrawString.length();
        String allS = String.valueOf(allLenth);
        while (allS.length() < 6) {
            allS = "0" + allS;
        }

        testDrawString = allS + testDrawString;

        LogFactory.e("", "testDrawString=" + testDrawString);
        return testDrawString;
    }

    /**
     * Fixed point data read only by getBitmapByString: pairs are separated by ';', and "-1,-1"
     * pairs sit between runs of points, which matches the stroke separator that getBitmapByEntity
     * checks for.
     */
    final String testString = "27,44;31,48;106,50;-1,-1;162,51;164,47;210,31;-1,-1;200,22;198,23;194,25;190,27;188,30;187,31;186,32;187,36;188,45;191,62;196,86;200,110;204,127;-1,-1;185,70;179,73;166,104;-1,-1;203,65;219,81;-1,-1;236,34;245,57;-1,-1;249,26;249,25;250,24;250,22;253,21;256,19;260,17;265,15;271,14;278,12;286,11;294,10;300,11;302,14;303,19;302,24;302,29;302,32;303,34;302,37;300,40;296,42;290,46;284,48;278,50;273,50;267,50;262,48;259,47;255,45;252,43;251,41;253,39;261,36;273,33;285,31;291,31;287,34;279,41;269,47;262,52;259,54;259,55;259,55;261,56;264,56;268,56;273,56;277,56;280,55;284,54;287,53;289,52;291,50;293,49;294,48;295,46;296,43;297,38;298,35;298,36;297,41;294,51;291,63;290,77;289,96;291,121;291,142;288,153;278,149;264,135;251,117;245,105;250,98;263,93;277,90;286,88;287,86;286,86;282,87;278,88;274,90;268,94;262,98;258,102;253,107;248,114;245,120;247,124;255,124;268,123;282,122;292,121;298,120;302,120;304,120;306,121;307,121;307,122;307,122;307,123;-1,-1;95,146;14,178;0,187;-1,-1;49,173;52,183;-1,-1;77,176;79,187;-1,-1;107,176;108,176;109,178;109,179;109,182;106,184;103,187;98,190;92,194;83,197;71,202;60,206;52,209;47,209;44,208;42,207;40,210;38,218;36,230;35,241;37,248;42,245;49,238;57,230;64,224;68,221;70,220;72,219;76,219;83,218;91,218;99,217;105,218;107,218;107,219;106,221;105,223;104,225;103,227;101,230;97,234;89,240;79,247;70,253;68,259;75,261;89,263;105,263;116,264;120,265;122,266;122,267;122,269;123,270;124,271;125,273;125,276;125,279;125,283;124,287;123,291;121,295;117,299;113,303;110,307;105,310;101,313;97,316;93,319;89,320;86,321;83,321;81,321;-1,-1;81,248;79,263;54,310;-1,-1;210,175;198,186;181,202;164,218;155,229;154,231;160,229;167,226;173,224;177,224;181,223;184,224;186,227;187,233;188,242;187,251;187,259;186,264;184,269;183,274;182,277;-1,-1;249,170;238,197;211,241;-1,-1;252,184;253,183;254,182;255,181;259,180;267,178;278,176;288,176;289,181;279,192;260,209;240,227;226,240;218,248;213,252;213,255;216,258;227,260;244,261;261,262;274,263;279,264;282,265;282,266;283,268;285,269;286,270;287,272;288,274;288,276;288,279;288,282;288,286;288,289;287,293;285,298;283,303;277,310;270,319;262,327;257,334;253,337;251,340;249,341;247,342;244,343;241,344;238,345;237,344;236,342;236,339;236,335;237,333;-1,-1;260,260;266,242;181,324;-1,-1;34,336;42,339;241,340;-1,-1;";

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A null mSignDate is what blocks the confirm button, so every state other than
            // success clears it.
            switch (msg.what) {
                // A failure shows the pad's message in red and discards any earlier signature.
                case HandSignView.HANDLER_FAILED:
                    mSignDate = null;
                    mAlertText.setTextColor(getResources().getColor(R.color.red));
                    if (msg.getData() != null) {
                        mAlertText.setText(msg.getData().getString(HandSignView.HANDLER_KEY));
                    }
                    break;
                case HandSignView.HANDLER_SUCESSED:
                    // A success colours the message with the pay success colour before the
                    // signature is encoded.
                    mAlertText.setTextColor(getResources().getColor(R.color.pay_sucess));
                    if (msg.getData() != null) {
                        mAlertText.setText(msg.getData().getString(HandSignView.HANDLER_KEY));
                    }
                    if (msg.obj != null && msg.obj instanceof SignTranedEntity) {
                        // A success message without a SignTranedEntity keeps the previous mSignDate.
                        mSignDate = getSignDate((SignTranedEntity) msg.obj);
                    }
                    break;
                case HandSignView.HANDLER_CLEAR_DATE:
                    // A cleared pad also empties the alert text, so no stale message stays on
                    // screen.
                    mSignDate = null;
                    mAlertText.setText("");
                    break;
            }
        }
    };

    /**
     * Splits testString on ';' and then on ','. Items without a comma or without exactly two parts
     * are skipped. If the x value parses but the y value throws, only x is added, the lists differ
     * in size, and getBitmapByEntity returns null. The data is drawn as a 400 by 800 entity.
     */
    private Bitmap getBitmapByString() {

        Bitmap bitmap = null;
        String[] stringEntity = testString.split(";");
        if (stringEntity != null) {
            List<Short> x = new ArrayList<Short>();
            List<Short> y = new ArrayList<Short>();
            for (String item : stringEntity) {
                if (StringUtil.isNotEmpty(item) && item.contains(",")) {
                    String[] items = item.split(",");
                    if (items != null && items.length == 2) {
                        try {
                            x.add(Short.valueOf(items[0]));
                            y.add(Short.valueOf(items[1]));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            SignTranedEntity ste = new SignTranedEntity(400, 800, x, y);
            bitmap = getBitmapByEntity(ste);
        }
        return bitmap;
    }

    /*
    *根据绘图数据绘制签名图片
    */
    private Bitmap getBitmapByEntity(SignTranedEntity entity) {

        // A size mismatch yields no bitmap, in the same way that getSignDate yields no string.
        if (entity.getxList().size() != entity.getyList().size()) {
            return null;
        }

        // Builds the same encoded string as getSignDate, but here it is only logged; the drawing
        // below reads the lists directly.
        String testDrawString = "";
        testDrawString = testDrawString + "SITA";
        int width = entity.getWidth();
        int height = entity.getHeight();
        String wS = String.valueOf(width);
        String hS = String.valueOf(height);

        //增加头位，长度不够补0；
        while (wS.length() < 4) {
            wS = "0" + wS;
        }
        while (hS.length() < 4) {
            hS = "0" + hS;
        }
        testDrawString = testDrawString + wS + hS;
        for (int i = 0; i < entity.getxList().size(); i++) {
            testDrawString = testDrawString
                    + String.valueOf(entity.getxList().get(i)) + ","
                    + String.valueOf(entity.getyList().get(i)) + ";";
        }
        //增加总的字节长度头字节，6字节，长度不够补0；
        int allLenth = testDrawString.length();
        String allS = String.valueOf(allLenth);

        while (allS.length() < 6) {
            allS = "0" + allS;
        }

        testDrawString = allS + testDrawString;

        LogFactory.e("", "testDrawString=" + testDrawString);

        // The bitmap takes the entity's width and height, so these must be positive; ARGB_8888
        // starts fully transparent.
        Bitmap srcBmp = Bitmap.createBitmap(entity.getWidth(), entity.getHeight(),
                Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(srcBmp);
        // All strokes are drawn gray, 8 pixels wide and anti-aliased.
        Paint p = new Paint();
        p.setStrokeWidth(8);
        p.setStyle(Paint.Style.STROKE);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.GRAY);
        canvas.drawBitmap(srcBmp, 0, 0, p);

        boolean isBegin = false;
        Path mPath = new Path();
        mPath.reset();
        // Reads the first point without checking, so empty lists throw IndexOutOfBoundsException.
        int mX = entity.getxList().get(0);
        int mY = entity.getyList().get(0);
        mPath.moveTo(mX, mY);

        // x == -1 marks the end of a stroke
        for (int i = 0; i < entity.getxList().size(); i++) {

            if (-1 == entity.getxList().get(i)) {
                // On a separator, the path built so far is drawn, and the flag marks the next real
                // point as the start of a new stroke.
                isBegin = true;
                canvas.drawPath(mPath, p);
            } else {
                int x = entity.getxList().get(i);
                int y = entity.getyList().get(i);
                // The first point after a separator restarts the path there. The nested check
                // always takes its else branch at this point, so isBegin ends false and only that
                // one point restarts the path.
                if (isBegin) {
                    mPath.reset();
                    mPath.moveTo(x, y);
                    mX = x;
                    mY = y;
                    if (isBegin == false) {
                        isBegin = true;
                    } else {
                        isBegin = false;
                    }
                }
                // Each point uses the previous point as the control and ends at the midpoint,
                // which smooths the line. Just after a restart the previous point equals the
                // current one, so that first segment has zero length.
                mPath.quadTo(mX, mY, (x + mX) / 2,
                        (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }
        // Only paths closed by a -1 entry reach the canvas; points after the last separator are
        // added to mPath but never drawn.
        return srcBmp;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hand_sign_left_btn:
                // Clearing resets the pad and also drops the stored signature, so a later confirm
                // needs a fresh successful signature.
                mSignView.clearView();
                mSignDate = null;
                mAlertText.setText("");
                break;
            case R.id.hand_sign_right_btn:

                // The signature is returned only when the last pad result was a successful encode;
                // otherwise a toast is shown and the screen stays open.
                if (mSignDate != null) {
                    Intent intent = new Intent();
                    intent.putExtra(PAY_SIGN_INTENT_KEY, mSignDate);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.module_pay_sign_failed));
                }
        }
    }

    @Override
    protected String getTime() {
        // Formats the current local time as year-month-day and 24-hour time, down to seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        return date;
    }
}
