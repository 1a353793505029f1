/*
 * Collects a free-text suggestion and a category picked from a popup list, validates both, and
 * posts them to the user module endpoint. installViews wires the views and builds one category
 * button per entry in Contant.SUGGESTION_LIST. onClick routes by view id: the category row opens
 * the popup, and the send button runs check and then requestFeedBack. The popup is kept in a field
 * so each category button's handler can close it and write its label into mSuggestTv, which check
 * and the request both read afterwards. A successful response shows a result dialog whose button
 * closes the activity.
 */
package com.gallatix.bank.module.more;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhfeedback.InPacketfeedBackEntity;
import com.gallatix.bank.entity.transcode.ejyhfeedback.OutPacketfeedBackEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <意见反馈><br>
 */
public class SuggestionActivity extends AbsContentActivity implements View.OnClickListener {
    private Button suggeston;
    private EditText suggest_context;
    private TextView suggestTel;
    /**
     * Built once in initList and handed to each new popup, so all popups show the same buttons in
     * the same order.
     */
    List<PartButton> partBts;
    /**
     * The most recently opened popup. It stays null until the category row is clicked for the
     * first time.
     */
    SelectPicPopupWindow window;
    FrameLayout mSuggestionLayout;
    TextView    mSuggestTv;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_suggestion_title);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_suggestion_view);
        suggeston = (Button) findViewById(R.id.send_suggestion);
        suggest_context = (EditText) findViewById(R.id.edt_suggert_context);
        // Limits the suggestion text to 200 characters.
        EditTextUtil.controlEditTextInputLength(suggest_context, 200);
        suggestTel = (TextView) findViewById(R.id.suggest_service_tel);
        suggestTel.setText(appConfig.getInstance().getCustomerServiceHotline());
        mSuggestionLayout = (FrameLayout)findViewById(R.id.fl_more_suggestion);
        // The category row shares the activity's onClick, whose switch tells it apart from the
        // send button by id.
        mSuggestionLayout.setOnClickListener(this);
        mSuggestTv        = (TextView)findViewById(R.id.tv_more_suggestion);
        initList();
    }

    private void initList() {
        partBts = new ArrayList<>();
        for (int i = 0; i < Contant.SUGGESTION_LIST.length; i++) {
            // The anonymous listener cannot capture the changing loop variable, so each iteration
            // copies it into its own final local.
            final int index = i;
            partBts.add(new PartButton(Contant.SUGGESTION_LIST[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null check is needed because window is assigned only in onClick, not when
                    // the buttons are built.
                    if (window != null) {
                        window.dismiss();
                    }
                    // For example, tapping the button built at index 2 writes SUGGESTION_LIST[2]
                    // here, which replaces the placeholder that check rejects.
                    mSuggestTv.setText(Contant.SUGGESTION_LIST[index]);
                }
            }));
        }
    }

    @Override
    protected void registerEvents() {
        suggeston.setOnClickListener(this);
    }

    /**
     * 发送意见
     */
    private void requestFeedBack() {
        showProgress(null);
        final OutPacketfeedBackEntity oplie = new OutPacketfeedBackEntity();
        oplie.setContent(suggest_context.getText().toString());
        // The selected category label is sent as both the idea type and the idea description.
        oplie.setIdeaType(mSuggestTv.getText().toString());
        oplie.setIdeaDesc(mSuggestTv.getText().toString());
        oplie.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(), requestsecurity, oplie);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is dismissed before parsing, so it closes whatever the
                // result.
                dismissDialog();
                InPacketfeedBackEntity ipack = getInPacketEntity(oplie.getFunctionName(), response.toString());
                // Only success is handled here, by showing the result dialog. Any other outcome
                // gets no extra handling in this listener.
                if (praseResult(ipack)) {
                    showPayResultDialog(getResources().getString(R.string.module_more_suggestion_send_result), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissTipDialog();
                            finish();
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_more_suggestion://意见类型
                window = new SelectPicPopupWindow(SuggestionActivity.this, partBts, null, null, false);
                window.setAnimationStyle(R.anim.popup_up_in);
                // The popup is anchored to the decor view at the bottom-left, with the popup's
                // width passed as the y offset.
                window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, window.getWidth());
                break;
            case R.id.send_suggestion:
                if (check()) {
                    requestFeedBack();
                }
                break;
        }
    }
    /**
     * Checks run in a fixed order: empty text, then empty category, then a category still equal to
     * the placeholder string. The first failure shows its tip and skips the rest, and the method
     * returns true only when all three checks pass.
     */
    private boolean check() {
        boolean state = false;
        if (StringUtil.isEmpty(suggest_context.getText().toString())) {
            showDialogTip(getString(R.string.module_more_suggestion_err_null));
        } else if(TextUtils.isEmpty(mSuggestTv.getText().toString())) {
            showDialogTip(getString(R.string.module_more_suggestion_err_null_type));
        } else if (mSuggestTv.getText().toString().equals(getResources().getString(R.string.module_more_suggestion_type))) {
            showDialogTip(getString(R.string.module_more_suggestion_err_null_type));
        } else {
            state = true;
        }
        return state;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the tip dialog as the activity goes away.
        dismissTipDialog();
    }
}
