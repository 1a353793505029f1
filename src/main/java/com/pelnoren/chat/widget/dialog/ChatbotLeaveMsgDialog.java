/*
 * Shows a leave-message form with contact, phone, email and message fields, and sends them to the
 * server together with ids from the current customer session. The constructor sizes the window,
 * onCreate inflates the layout, and initView binds the fields and wires the close and submit
 * buttons. The dialog closes after a successful save and stays open with a toast when the save
 * fails.
 */
package com.pelnoren.chat.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.utils.ScreenUtils;
import com.pelnoren.chat.utils.TU;
import com.pelnoren.customer.ChatBotMsgManager;
import com.pelnoren.customer.http.StringResultCallBack;
import com.pelnoren.customer.model.CustomerSessionRespDto;
import com.pelnoren.customer.model.SetLinkRespDto;

public class ChatbotLeaveMsgDialog extends Dialog {

    private LinearLayout coustom_pop_layout;
    private ImageView icon_close;
    private EditText contact_et;
    private EditText phone_et;
    private EditText email_et;
    private EditText lmsg_et;
    private TextView txt_number_tv;
    private TextView btnSubmit;
    private View.OnClickListener itemOnClick;
    private final int screenHeight;
    private Context context;

    public ChatbotLeaveMsgDialog(Activity context) {
        super(context, R.style.chatbot_clearHistoryDialogStyle);
        this.context = context;
        screenHeight = ScreenUtils.getScreenHeight(context);
        // Centres the window and sets its width to the full display width before the layout is
        // inflated.
        Window window = this.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            setParams(context, layoutParams);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.chatbot_layout_leave_message);
        initView();
    }

    /**
     * Only the width is changed, taken in pixels from the default display's metrics.
     */
    private void setParams(Context context, WindowManager.LayoutParams lay) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        Rect rect = new Rect();
        View view = this.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lay.width = dm.widthPixels;
    }

    private void initView() {
        coustom_pop_layout = findViewById(R.id.lmsg_pop_layout);
        icon_close = findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so a cancel listener, if one is set, runs
                // before the dialog goes away.
                ChatbotLeaveMsgDialog.this.cancel();
            }
        });

        contact_et = findViewById(R.id.contact_et);
        phone_et = findViewById(R.id.phone_et);
        email_et = findViewById(R.id.email_et);
        lmsg_et = findViewById(R.id.lmsg_et);
        txt_number_tv = findViewById(R.id.txt_number_tv);
        btnSubmit = findViewById(R.id.btnSubmit);

        //set ui color
        SetLinkRespDto setLinkRespDto = ChatBotMsgManager.getInstance(context).getConfig().getSetLinkRespDto();
        // Tints the submit button with the configured window colour; the string must be in a
        // format Color.parseColor accepts, or the call throws.
        String windowColor = setLinkRespDto.getWindowColor();
        GradientDrawable drawable1 = (GradientDrawable) context.getResources().getDrawable(R.drawable.chatbot_bg_commit);
        int newColor = Color.parseColor(windowColor);
        drawable1.setColor(newColor);
        btnSubmit.setBackgroundDrawable(drawable1);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field values are read as typed, with no checks, so empty fields are sent as
                // empty strings.
                String contact = contact_et.getText().toString();
                String phone = phone_et.getText().toString();
                String email = email_et.getText().toString();
                String lmsg = lmsg_et.getText().toString();

                // Session ids are read from the shared manager's config at submit time, not when
                // the dialog is created.
                CustomerSessionRespDto customerSessionRespDto = ChatBotMsgManager.getInstance(context).getConfig().getCustomerSession();
                // Each id is turned into text by string concatenation, e.g. 42 becomes "42". The
                // arguments go in the order message, phone, contact, email, which differs from the
                // order the fields are read above.
                ChatBotMsgManager.getInstance(context).getQiZhiApi().saveLeaveMsg("" + customerSessionRespDto.getCompanyId(), customerSessionRespDto.getCustomerChannelId() + "", customerSessionRespDto.getCustomerId() + "", customerSessionRespDto.getSourceChannelId() + "", lmsg, phone, contact, email, new StringResultCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        // The dialog closes only after the server reports success.
                        ChatbotLeaveMsgDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e, final String message) {
                        // The toast is posted to the main thread so it can be created there.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                TU.showS(context, message);
                            }
                        });
                    }
                });
            }
        });
    }
}
