/*
 * Shows the user agreement text, requesting it from the server and falling back to a locally
 * stored copy. installViews starts requestGetProtocol for the user protocol, sending the protocol
 * id and the MD5 that FileUtil computes from the stored file. If a successful response carries
 * content, the content is saved to file, its number and version go into preferences, and the text
 * is displayed. If the content is null, showProtocolContent reads the local file instead. On a
 * network error the request is retried with a one-second pause until the retry limit is reached,
 * then the local copy is shown along with a tip.
 */
package com.gallatix.bank.module.more;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolBody;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.widget.view.BottomScroll;

import java.io.File;

/**
 * Description: <用户协议><br>
 */
public class UserAgreementActivity extends AbsContentActivity {
    private TextView agreementValue;
    private BottomScroll agreementText;
    /**
     * Counts the retries made so far. It is only ever incremented, so the count holds across all
     * requests made by this activity.
     */
    int cont = 0;
    /**
     * The retry limit. With cont starting at 0, at most three retries follow the first request,
     * four requests in all.
     */
    int max = 3;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_user_agreement_title);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_user_agreement_view);
        agreementValue = (TextView) findViewById(R.id.tx_module_more_user_agreement_value);
        agreementText = (BottomScroll) findViewById(R.id.user_agreement_text);
        agreementText.setOnScrollChange(new BottomScroll.OnScrollChangeListener() {
            @Override
            public void onScrollBottomListener(int hight) {

            }
        });
        requestGetProtocol(ProtocolConfig.UserProtocol);
    }

    @Override
    protected void registerEvents() {
    }

    /**
     * 协议备份方法
     */
    @Override
    public void requestGetProtocol(final ProtocolConfig pc) {
        showProgress(null);
        final OutPacketgetProtocolEntity oplie = new OutPacketgetProtocolEntity();
        // Computed from the local file for this protocol and sent with the protocol id.
        String md5 = FileUtil.getMd5FromFile(pc);
        oplie.setMd5(md5);
        oplie.setProtocolId(pc.getId());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(), requestsecurity, oplie);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogFactory.d("test", "GetProtocolResponse=" + response);
                dismissDialog();
                InPacketgetProtocolEntity ipack = getInPacketEntity(oplie.getFunctionName(), response.toString());
                if (praseResult(ipack)) {
                    InPacketgetProtocolBody responsebody = ipack.getResponsebody();
                    // When the response has no content, the text shown comes from the local file
                    // through showProtocolContent.
                    if (responsebody.getContent() != null) {
                        // The content is saved to file before the protocol number and version are
                        // stored in preferences, and only then shown on screen.
                        FileUtil.SaveFileProtocol(pc, responsebody.getContent());
                        PreferenceManager.save(new Object[]{"protocol_no", responsebody.getpNo()});
                        PreferenceManager.save(new Object[]{"protocol_version", responsebody.getVersion()});
                        agreementValue.setText(responsebody.getContent());
                    } else {
                        showProtocolContent();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // For example, the first three failures raise cont to 1, 2 and 3 and each triggers
                // a retry. The fourth failure finds cont equal to max and falls back to the local
                // file.
                if (cont < max) {
                    cont++;
                    try {
                        // Waits one second between attempts. An interrupt only prints the stack
                        // trace and the retry still proceeds.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogFactory.e("onErrorResponse", "retry cont=" + cont);
                    // Retries always request ProtocolConfig.UserProtocol rather than pc. These are
                    // the same here, because installViews passes only UserProtocol.
                    requestGetProtocol(ProtocolConfig.UserProtocol);//重试三遍
                } else {
                    showProtocolContent();
                    showDialogTip(getString(R.string.string_version_code_server_is_no_open));//服务器协议未打开
                }
            }
        });

    }

    private void showProtocolContent(){
        // The path joins FileUtil's directory with the user protocol file name. Its text replaces
        // whatever agreementValue currently shows.
        String filePath = FileUtil.getFilePath() + File.separator + ProtocolConfig.UserProtocol.getFileName();
        String date = FileUtil.getStringFromFile(mContext, filePath);
        agreementValue.setText(date);

    }
}
