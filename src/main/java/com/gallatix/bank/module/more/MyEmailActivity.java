/*
 * Binds an email address to the logged-in user. The screen shows a logo loaded from a URI kept in
 * preferences, and the set button runs checkEmail before posting the login id and the address to
 * the user module. On an accepted reply it marks the local user's email as bound, stores the
 * address, opens SafetyCentreActivity and finishes.
 */
package com.gallatix.bank.module.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetemail.InPacketsetEmailEntity;
import com.gallatix.bank.entity.transcode.ejyhsetemail.OutPacketsetEmailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

public class MyEmailActivity extends AbsContentActivity implements
        View.OnClickListener {
    private EditText emailValue;
    private Button sureSet;
    private SimpleDraweeView logo;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_my_email_title);
        mTitleBar.setViewVisiable(View.VISIBLE,
                View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        this.setContentView(R.layout.module_more_myemail_view);
        emailValue = (EditText) this
                .findViewById(R.id.et_module_more_myemail_value);
        sureSet = (Button) this.findViewById(R.id.module_more_myemail_set);
        logo = (SimpleDraweeView) this.findViewById(R.id.logo);
        ShowImg(logo);
    }
    /**
     * Reads the URI stored under "oem_logo_url_name" and gives it to the SimpleDraweeView, which
     * loads the image.
     */
    private void ShowImg(ImageView iv) {
        Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
        logo.setImageURI(uri);
    }
    @Override
    protected void registerEvents() {

        sureSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.module_more_myemail_set:
                // An empty or badly formed address stops here after a toast, and nothing is sent.
                if (!this.checkEmail()) {
                    return;
                }
                String email = emailValue.getText().toString();
                // The dialog opens only once validation passes, and the response callback
                // dismisses it before any other step.
                showProgress(null);
                final OutPacketsetEmailEntity outPacket = new OutPacketsetEmailEntity();
                outPacket.setLoginID(BusinessFactory.getUserInstance()
                        .getUserInformation().getLoginID());
                outPacket.setEmail(email);
                Requestsecurity requestsecurity = new Requestsecurity();
                String map = PostRequest.getPostString(
                        outPacket.getFunctionName(), requestsecurity,
                        outPacket);
                LogFactory.d("test", "body:" + Contant.MODULE_USER);
                this.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(final String response) {
                                dismissDialog();
                                LogFactory.d("test", "response"
                                        + response);
                                InPacketsetEmailEntity rp = getInPacketEntity(
                                        outPacket.getFunctionName(),
                                        response.toString());
                                // Body and head are logged as JSON before praseResult runs, so
                                // they show up even for rejected replies.
                                com.google.gson.Gson gson = new Gson();
                                LogFactory.d("test", "body"
                                        + gson.toJson(rp.getResponsebody()));
                                LogFactory.d("test", "head"
                                        + gson.toJson(rp.getResponsehead()));

                                // When praseResult rejects the reply, the local user data is left
                                // unchanged and the screen stays open.
                                if (!praseResult(rp))
                                    return;
                                CommonUtils.showToast(ValueUtil
                                        .getString(R.string.string_bind_success));
                                // The flag becomes "1", and the stored address is read from the
                                // field again when the reply arrives rather than taken from the
                                // value that was sent.
                                BusinessFactory.getUserInstance()
                                        .getUserInformation().setEmailFlg("1");
                                BusinessFactory.getUserInstance()
                                        .getUserInformation()
                                        .setEmail(emailValue.getText().toString());
                                startActivity(new Intent(mContext,
                                        SafetyCentreActivity.class));
                                ((Activity) mContext).finish();
                            }
                        });
                break;

            default:
                break;
        }
    }

    /**
     * Checks emptiness first and format second, showing one toast and returning false at the first
     * failure; only text that passes both returns true.
     */
    private boolean checkEmail() {
        String email = emailValue.getText().toString();
        if (StringUtil.isEmpty(email)) {
            CommonUtils.showToast(ValueUtil
                    .getString(R.string.string_email_not_empty));
            return false;
        }

        if (!StringUtil.validateEmail(email)) {
            CommonUtils.showToast(ValueUtil
                    .getString(R.string.string_email_format_error));
            return false;
        }
        return true;
    }
}
