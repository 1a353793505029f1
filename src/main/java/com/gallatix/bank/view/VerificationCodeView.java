/*
 * Provides a reusable form row with an SMS verification code input, a "get code" button and a
 * sequence-number line. When the button is clicked, the phone field is checked first if one was
 * attached, then the code input is cleared, the button disabled, the countdown started and the
 * caller's listener invoked. A java.util.Timer ticks once a second on its own thread and posts
 * messages to the view's Handler, which updates the button text and re-enables controls when the
 * count runs out. Countdown bounds are static, so they are shared by every instance.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.common.VerificationCodeSequenceUtil;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.utils.regex.model.RegexModel;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeView extends LinearLayout {
    /**
     * Static, so setStartSeconds and setStart2EndSeconds change the countdown for every instance;
     * the value is read once when each countdown starts.
     */
    private static int startSeconds = 60;
    /**
     * Read on every tick: a tick whose counter has dropped below this value ends the countdown.
     */
    private static int endSeconds = 1;
    private Button btnGetVerificationCode;
    private View ivDivider;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 序列号
     */
    private String mSequenceNumber;
    private EditText phoneEditText;
    /**
     * Holds only the most recent countdown timer, so a new countdown or a reset can cancel the one
     * already running.
     */
    private Timer timer;
    public EditText verificationCodeContent;
    public TextView verificationCodeLabel;
    private TextView verificationCodeRequired;
    public TextView verificationCodeSequenceNumber;
    /**
     * Handler message codes: the first marks a running tick and the second marks the end of the
     * countdown.
     */
    private final int COUNT_DOWN_START = 268435456;
    private final int COUNT_DOWN_END = 268435457;
    /**
     * 标签显示内容
     */
    private String mLabelContent = ValueUtil
            .getString(R.string.string_VerificationCodeView_tip01);
    /**
     * 默认Btn显示内容
     */
    private String mBtnContent1 = ValueUtil
            .getString(R.string.string_VerificationCodeView_tip02);
    /**
     * 倒计时结束后Btn显示的内容
     */
    private String mBtnContent2 = ValueUtil
            .getString(R.string.string_VerificationCodeView_tip03);
    /**
     * 显示倒计时需要显示的文字
     */
    private String mBtnContentRunning = ValueUtil
            .getString(R.string.string_VerificationCodeView_tip04);
    /**
     * 描述序列号需要显示的内容
     */
    private String mDescribesSequenceNumberContent = ValueUtil
            .getString(R.string.string_VerificationCodeView_tip05);

    /**
     * 是否显示序列号控件
     */
    private boolean isShowSequenceNumber = true;

    /**
     * 是否生成序列号
     */
    private boolean isGenerateSequenceNumber = true;

    public EditText getPhoneEditText() {
        return phoneEditText;
    }

    public void setPhoneEditText(EditText phoneEditText) {
        this.phoneEditText = phoneEditText;
    }

    /**
     * 判断是否要在点击获取验证码时就执行倒计时
     */
    private boolean isOnclickStartCountDownFlag = true;

    public VerificationCodeView(Context context) {
        super(context);

        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public VerificationCodeView(Context context, int mStyle) {
        super(context);

        init(context);
    }

    /**
     * Shared by all constructors: inflates the layout into this vertical LinearLayout and caches
     * its child views. The code input starts disabled and is only enabled by the first countdown
     * tick or a reset. The label is sized to one third of the screen pixel width reported by
     * BankApp.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mInflater.inflate(R.layout.verification_code_view, this);
        verificationCodeRequired = (TextView) findViewById(R.id.verificationCodeRequired);
        verificationCodeLabel = (TextView) findViewById(R.id.verificationCodeLabel);
        verificationCodeContent = (EditText) findViewById(R.id.verificationCodeContent);
        verificationCodeContent.setHintTextColor(getResources().getColor(
                R.color.edit_text_hit_color));
        btnGetVerificationCode = (Button) findViewById(R.id.btnGetVerificationCode);
        verificationCodeSequenceNumber = (TextView) findViewById(R.id.verificationCodeSequenceNumber);
        ivDivider = findViewById(R.id.ivDivider);

        setEditEnabled(false);

        verificationCodeContent.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Restricts the code input through EditTextUtil with the bounds 0 and 6.
        EditTextUtil.controlOnlyInputNumAndEnglishWithLength(
                verificationCodeContent, 0, 6);

        setLabelText(mLabelContent);

        setBtnText(mBtnContent1);

        verificationCodeLabel.getLayoutParams().width = BankApp.getApp()
                .getPixelWidth() / 3;
    }

    /**
     * 模拟点击获取验证码按钮
     */
    public void clickBtnGetVerificationCode() {
        if (btnGetVerificationCode != null) {
            btnGetVerificationCode.performClick();
        }
    }

    public void setRequiredVisibility(int visibility) {
        if (verificationCodeRequired != null) {
            verificationCodeRequired.setVisibility(visibility);
        }
    }

    /**
     * Cancels any earlier timer first, so two tasks never post ticks to the same button at once.
     */
    private void countDown() {
        if (timer != null) {
            timer.cancel();
        }
        final Timer t = new Timer();
        timer = t;
        // With the defaults 60 and 1, the ticks post running messages with arg1 values 60 down to
        // 1. The 61st tick sees i=0, which is below 1, so it posts the end message and cancels the
        // timer. The local t is cancelled rather than the timer field, so only this task's own
        // timer stops.
        t.schedule(new TimerTask() {
            int i = startSeconds;

            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = COUNT_DOWN_START;
                if (i < endSeconds) {
                    msg.what = COUNT_DOWN_END;
                    t.cancel();
                }
                msg.arg1 = i--;
                handler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that built the view. This keeps widget updates off the timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every running tick re-enables the code input and formats the running button text
            // with the remaining seconds.
            if (msg.what == COUNT_DOWN_START) {
                setEditEnabled(true);

                setBtnText(String.format(mBtnContentRunning, msg.arg1));
            } else if (msg.what == COUNT_DOWN_END) {
                resetBtnCase2();
            }
        }
    };

    @Deprecated
    public void setBtnGetVerificationCodeOnClickListener(
            final OnClickListener listener) {
        if (listener != null) {
            btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setBtnEnabled(false);

                    startCountDown(false);

                    listener.onClick(v);
                }
            });
        }
    }

    /**
     * 获取短信验证码按钮监听器
     *
     * @param onClickListener
     */
    public void setBtnOnClickListener(final OnClickListener onClickListener) {
        // If a phone field is attached, its text is checked before anything else. Empty text shows
        // the tip06 toast, and a non-empty message from RegexUtil shows that message instead;
        // either case returns without disabling the button or calling the listener.
        if (onClickListener != null) {
            btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPhoneEditText() != null) {
                        String newPhone = getPhoneEditText().getText().toString();
                        RegexModel regexModel = new RegexModel(0, newPhone);
                        String _validateMsg = RegexUtil
                                .validateSingle(regexModel);
                        if (ValueUtil.isStrEmpty(newPhone)) {
                            CommonUtils
                                    .showToast(ValueUtil.getString(R.string.string_VerificationCodeView_tip06));
                            return;
                        }

                        if (ValueUtil.isStrNotEmpty(_validateMsg)) {
                            CommonUtils.showToast(_validateMsg);
                            return;
                        }
                    }

                    // The button is disabled before startCountDown. If the start-on-click flag is
                    // false, no countdown runs, and the button stays disabled until
                    // startCountDown(true), revertCountDown(true) or cancelCountDown is called.
                    verificationCodeContent.setText("");
                    setBtnEnabled(false);
                    startCountDown(false);
                    onClickListener.onClick(v);
                }
            });
        }
    }

    /**
     * 获取短信验证码按钮监听器
     *
     * @param onClickListener
     */
    public void setBtnOnClickListener(final View.OnClickListener onClickListener) {
        // Same validation and countdown sequence as the overload above, but it accepts a standard
        // View.OnClickListener.
        if (onClickListener != null) {
            btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPhoneEditText() != null) {
                        String newPhone = getPhoneEditText().getText().toString();
                        RegexModel regexModel = new RegexModel(0, newPhone);
                        String _validateMsg = RegexUtil
                                .validateSingle(regexModel);
                        if (ValueUtil.isStrEmpty(newPhone)) {
                            CommonUtils
                                    .showToast(ValueUtil.getString(R.string.string_VerificationCodeView_tip06));
                            return;
                        }

                        if (ValueUtil.isStrNotEmpty(_validateMsg)) {
                            CommonUtils.showToast(_validateMsg);
                            return;
                        }
                    }

                    verificationCodeContent.setText("");
                    setBtnEnabled(false);
                    startCountDown(false);
                    onClickListener.onClick(v);
                }
            });
        }
    }

    /**
     * Runs when the start-on-click flag is set or when isStart is true. Each run regenerates the
     * sequence number before the timer starts.
     */
    public void startCountDown(boolean isStart) {
        if (isOnclickStartCountDownFlag || isStart) {
            showSequenceNumber();
            countDown();
        }
    }

    /**
     * Does nothing when isRevert is false. Otherwise it stops the timer and leaves the button in
     * its re-enabled state, for example after the code request failed.
     */
    public void revertCountDown(boolean isRevert) {
        if (isRevert) {
            if (timer != null) {
                timer.cancel();
            }

            resetBtnCase2();
        }
    }

    public void setOnclickStartCountDownFlag(boolean isOnclickStartCountDownFlag) {
        this.isOnclickStartCountDownFlag = isOnclickStartCountDownFlag;
    }

    @Deprecated
    public void setVerificationCodeLabel(CharSequence text) {
        verificationCodeLabel.setText(text);
    }

    public void setLabelText(CharSequence text) {
        verificationCodeLabel.setText(StringUtil.convertCnColon(text));
    }

    /**
     * Returns the typed code, or "" when the field is empty.
     */
    public String getVerificationCodeContent() {
        String tempStr = verificationCodeContent.getText().toString();
        if (TextUtils.isEmpty(tempStr)) {
            tempStr = "";
        }
        return tempStr;
    }

    @Deprecated
    public void setBtnGetVerificationCodeText(CharSequence text) {
        btnGetVerificationCode.setText(text);
    }

    public void setBtnText(CharSequence text) {
        btnGetVerificationCode.setText(text);
    }

    public static void setStartSeconds(int startSecond) {
        startSeconds = startSecond;
    }

    public static void setEndSeconds(int endSecond) {
        endSeconds = endSecond;
    }

    public static void setStart2EndSeconds(int startSecond, int endSecond) {
        startSeconds = startSecond;
        endSeconds = endSecond;
    }

    /**
     * Returns the row to its initial state: timer stopped, input disabled and cleared, and the
     * button enabled with its default text.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
        }

        setEditEnabled(false);

        setBtnEnabled(true);

        setBtnText(mBtnContent1);

        verificationCodeContent.setText("");
    }

    public void setEditEnabled(boolean enabled) {
        verificationCodeContent.setEnabled(enabled);
    }

    public void setEditHint(CharSequence hint) {
        verificationCodeContent.setHint(hint);
    }

    public void setEditText(CharSequence text) {
        verificationCodeContent.setText(text);
    }

    public void setBtnEnabled(boolean enabled) {
        btnGetVerificationCode.setEnabled(enabled);
    }

    public interface OnClickListener {
        void onClick(View v);
    }

    public void hideDivider() {
        ivDivider.setVisibility(View.GONE);
    }

    /**
     * Stops the timer, enables both the button and the input, and shows the post-countdown button
     * text. This is the end state of the countdown.
     */
    public void resetBtnCase2() {
        if (timer != null) {
            timer.cancel();
        }

        setBtnEnabled(true);

        setEditEnabled(true);

        setBtnText(mBtnContent2);
    }

    public void setLabelWidth(int width) {
        verificationCodeLabel.getLayoutParams().width = width;
    }

    /**
     * Stops a running countdown and drops pending tick messages. This prevents the Handler from
     * updating the view after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            resetBtnCase2();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns null until the first countdown that generates a sequence number.
     */
    public String getSequenceNumber() {
        return mSequenceNumber;
    }

    /**
     * 显示序列号控件
     */
    private void showSequenceNumber() {

        if (isShowSequenceNumber) {
            verificationCodeSequenceNumber.setVisibility(View.VISIBLE);
        } else {
            verificationCodeSequenceNumber.setVisibility(View.GONE);
        }

        // 生成序列号
        generateSequenceNumber();
    }

    /**
     * 生成序列号
     */
    private void generateSequenceNumber() {
        if (isGenerateSequenceNumber) {
            VerificationCodeSequenceUtil.generateCode();
            mSequenceNumber = VerificationCodeSequenceUtil.getCode();
            // The description format receives the sequence number and the stored label content, in
            // that order.
            verificationCodeSequenceNumber.setText(String.format(
                    mDescribesSequenceNumberContent, mSequenceNumber,
                    mLabelContent));
        }
    }

    public void setShowSequenceNumber(boolean isShowSequenceNumber) {
        this.isShowSequenceNumber = isShowSequenceNumber;
    }

    public void setGenerateSequenceNumber(boolean isGenerateSequenceNumber) {
        this.isGenerateSequenceNumber = isGenerateSequenceNumber;
    }

    /**
     * Only the next cancelCountDown uses this text; the button text set in init is not changed.
     */
    public void setmBtnContent1(String mBtnContent1) {
        this.mBtnContent1 = mBtnContent1;
    }

    public void setmBtnContent2(String mBtnContent2) {
        this.mBtnContent2 = mBtnContent2;
    }

    public String getmLabelContent() {
        return mLabelContent;
    }

    /**
     * Changes only the value used in the sequence-number description; the visible label keeps its
     * text until setLabelText is called.
     */
    public void setmLabelContent(String mLabelContent) {
        this.mLabelContent = mLabelContent;
    }
}
