/*
 * Shows a user agreement and enables its confirm button only after the text fits on screen or has
 * been scrolled to its end. With no intent extras it shows the locally saved agreement file. With
 * "user_register" or "read_protocol" it fetches the agreement from the server, saves it to file
 * and preferences, and wires the button to open registration or to return RESULT_OK.
 * requestGetProtocol sends the MD5 of the local copy, and when the reply carries no content the
 * local file is shown instead. A global layout listener compares the scroll view's height with its
 * content height to decide when to enable the button.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolBody;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.module.user.UserRegisterSimpleActivity;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.widget.view.BottomScroll;

import java.io.File;

/**
 * DDFUserAgreement description：用户协议
 */
public class DDFUserAgreement extends AbsContentActivity {
    private TextView agreementValue;
    private Button agreementButton;
    private boolean isRead = false;
    private BottomScroll agreementText;
    private RelativeLayout rl_root;
    /**
     * Measured height of the scroll view's first child, meaning the full text height; the scroll
     * callback compares the reported position against it.
     */
    private int scrollViewMeasuredHeight;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_user_agreement_view);
        agreementValue = (TextView) findViewById(R.id.tx_module_more_user_agreement_value);
        agreementButton = (Button) findViewById(R.id.user_agreement_ok_btn);
        agreementText = (BottomScroll) findViewById(R.id.user_agreement_text);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        mTitleBar.setTitleText(R.string.module_user_regiter_create_member_agree_title);

        Intent intent = getIntent();
        // Without extras the agreement comes only from the local file, and no click listener is
        // attached to the button.
        if (intent == null || intent.getExtras() == null) {
            showAgreement();
        } else if (intent.getExtras().getBoolean("user_register")) {
            requestGetProtocol(ProtocolConfig.UserProtocol);
            agreementButton.setText(getString(R.string.module_page_more_user_agreement_buttom));
            agreementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish() removes the agreement from the back stack, so backing out of
                    // registration does not return here.
                    startActivity(new Intent(mContext, UserRegisterSimpleActivity.class));
                    finish();
                }
            });

        } else if (intent.getExtras().getBoolean("read_protocol")) {
            mTitleBar.setTitleText(R.string.module_page_more_user_agreement_title);
            requestGetProtocol(ProtocolConfig.UserProtocol);
            agreementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RESULT_OK tells the caller the user confirmed reading; the caller must have
                    // started this screen for a result to receive it.
                    setResult(RESULT_OK);
                    finish();
                }
            });

        }
        // Runs on each layout pass of the root, so the heights are measured after the text has
        // been set and laid out, including after the server reply replaces the text.
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //scrollView测量高度
                scrollViewMeasuredHeight = agreementText.getChildAt(0).getMeasuredHeight();
                // When the view and content heights are equal, neither branch runs and the button
                // keeps its current enabled state.
                if (agreementText.getMeasuredHeight() != scrollViewMeasuredHeight) {
                    // A view at least as tall as its content has nothing to scroll, so the button
                    // is enabled at once. For example, a view of 1200 px with 900 px of content
                    // enables immediately, while 3000 px of content waits for the scroll callback.
                    if (agreementText.getMeasuredHeight() >= scrollViewMeasuredHeight) {
                        agreementButton.setEnabled(true);
                    } else {
                        agreementText.setOnScrollChange(new BottomScroll.OnScrollChangeListener() {
                            @Override
                            public void onScrollBottomListener(int hight) {
                                // The button enables once the reported value reaches the content
                                // height; nothing here disables it again.
                                if (hight >= scrollViewMeasuredHeight) {
                                    agreementButton.setEnabled(true);
                                }
                            }
                        });
                    }

                }
            }
        });

    }

    /**
     * Reads the file at FileUtil's path joined with the protocol's file name, which is the same
     * file requestGetProtocol writes, and shows it as is.
     */
    private void showAgreement() {
        String path = FileUtil.getFilePath() + File.separator + ProtocolConfig.UserProtocol.getFileName();
        String date = FileUtil.getStringFromFile(mContext, path);
        agreementValue.setText(date);
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    public void requestGetProtocol(final ProtocolConfig pc) {
        showProgress(null);
        final OutPacketgetProtocolEntity oplie = new OutPacketgetProtocolEntity();
        String md5FromFile = FileUtil.getMd5FromFile(pc);
        oplie.setMd5(md5FromFile);
        oplie.setProtocolId(pc.getId());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(), requestsecurity, oplie);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final InPacketgetProtocolEntity ipack = getInPacketEntity(oplie.getFunctionName(), response.toString());
                // praseResult gates all handling; when it fails, nothing here changes and the
                // button stays as it was.
                if (praseResult(ipack)) {
                    InPacketgetProtocolBody responsebody = ipack.getResponsebody();
                    // Non-null content replaces the local file and stores the number and version
                    // in preferences before being displayed; null content falls back to the saved
                    // file. Both paths make the button visible.
                    if (responsebody.getContent() != null) {
                        FileUtil.SaveFileProtocol(pc, responsebody.getContent());
                        Object[] o = {"protocol_no", responsebody.getpNo()};
                        Object[] o2 = {"protocol_version", responsebody.getVersion()};
                        PreferenceManager.save(o);
                        PreferenceManager.save(o2);
                        agreementValue.setText(responsebody.getContent());
                        agreementButton.setVisibility(View.VISIBLE);
                    } else {
                        showAgreement();
                        agreementButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}
