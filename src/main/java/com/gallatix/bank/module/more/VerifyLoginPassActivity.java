/*
 * Asks the logged-in user to re-enter the login password, verifies it with the server, and then
 * opens a destination chosen by the intent action. The static holders SafetyCentreActivity.mIce
 * and ProfitApplyPageActivity.mIce supply the destination class and its extras, so praseIntent
 * closes the page when both are null. The password is encrypted by NoCardAdapter using the login
 * ID. The encrypted PIN goes into the request packet, and the encrypted data and random value go
 * into Requestsecurity. Both the keyboard's OK key and the submit button go through
 * requestVerifyPass, and a successful result leads to goToDestClass.
 */
package com.gallatix.bank.module.more;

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
import com.gallatix.bank.entity.transcode.ejyhloginverify.InPacketloginVerifyEntity;
import com.gallatix.bank.entity.transcode.ejyhloginverify.OutPacketloginVerifyEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.user.UserDataImpl;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.user.UserSetProblemsActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;

public class VerifyLoginPassActivity extends AbsContentActivity {

    EditText    mPassword;
    Button      mSubmitBtn;
    SimpleDraweeView logo;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(R.string.module_verify_loginpass_title);
    }

    @Override
    protected void installViews() {
        // This runs before setContentView. Because finish() only schedules the close, the rest of
        // installViews still runs when the check fails.
        praseIntent();
        setContentView(R.layout.module_verify_loginpass_view);
        logo = (SimpleDraweeView) findViewById(R.id.logo);
        ShowImg(logo);
        mPassword  = (EditText) findViewById(R.id.et_module_verify_loginpass_pass);
        mSubmitBtn = (Button) findViewById(R.id.bt_module_verify_loginpass_submit);
        // The custom keyboard's OK key clicks the submit button, so both paths share the same
        // check and request.
        setPassKeyBoard(mPassword, "", new AbsContentActivity.KeyBoardOkclick() {
            @Override
            public void okClick(String value) {
                mSubmitBtn.performClick();
            }
        });
         mPassword.performClick();
    }

    private void ShowImg(ImageView iv) {
        Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
        // Uses the logo field instead of the iv parameter. This is the same view, because
        // installViews assigns logo before passing it in.
        logo.setImageURI(uri);
    }

    /**
     * 没有跳转目标时提示并关闭页面
     */
    private void praseIntent() {
        // Either holder being set lets the page continue. goToDestClass later reads whichever one
        // matches the intent action.
        if (SafetyCentreActivity.mIce == null
                && ProfitApplyPageActivity.mIce == null) {
            CommonUtils.showToast(getResources().getString(R.string.alert_verify_loginpass_classempty));
            finish();
        }
    }

    @Override
    protected void registerEvents() {
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestVerifyPass();
            }
        });
    }

    /**
     * 提交到服务器验证登录密码
     */
    private void requestVerifyPass() {
        if(check()){
            // 有密码，就进行加密
            NoCardAdapter noCardAdapter = NoCardAdapter.getInstance();
            NoCardEncryptEntity noCardEncryptEntity = noCardAdapter.noCardEncrypt(UserDataImpl.getInstance().getUserInformation().getLoginID(), mPassword.getText().toString());
            // A null result means encryption failed. A toast is shown and no request is sent.
            if(noCardEncryptEntity == null){
                CommonUtils.showToast(getResources().getString(R.string.encrypt_data_error_alert_title));
            } else {
                String pass = noCardEncryptEntity.getmEnPin1();
                final OutPacketloginVerifyEntity opve = new OutPacketloginVerifyEntity();
                opve.setLoginID(UserDataImpl.getInstance().getUserInformation().getLoginID());
                opve.setMemberCode(UserDataImpl.getInstance().getUserInformation().getMemberCode());
                opve.setMobile(UserDataImpl.getInstance().getUserInformation().getMobile());
                // Only the encrypted PIN goes into the packet; the typed text is never placed in
                // it.
                opve.setLoginPwd(pass);
                Requestsecurity requestsecurity = new Requestsecurity();
                // The encrypted data and random value from the same encryption result travel in
                // the request's security part.
                requestsecurity.setData(noCardEncryptEntity.getmEnDate());
                requestsecurity.setRandom(noCardEncryptEntity.getmRandom());
                String request = PostRequest.getPostString(opve.getFunctionName(), requestsecurity, opve);
                showProgress(null);
                startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketloginVerifyEntity rp = getInPacketEntity(opve.getFunctionName(),
                                response.toString());
                        // A null parse shows a generic data-error toast. A parsed but failed
                        // result shows the server's own response message.
                        if(rp != null){
                            Gson gson = new Gson();
                            LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
                            LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
                            if (praseResult(rp)) {
                                goToDestClass();
                            } else {
                                CommonUtils.showToast(rp.getResponsehead().getRespMsg());
                            }
                        }else {
                            CommonUtils.showToast(ValueUtil.getString(R.string.string_data_error_please_reoperate));
                        }
                    }
                });
            }
        }

    }

    /**
     * 跳转对应的类
     */
    private void goToDestClass() {

        // Actions are matched in order, and any other action, including none, falls to the last
        // branch. For example, "WANT_TO_EMAIL_INFO_SETTING" opens MyEmailActivity and closes this
        // page.
        String mAction = getIntent().getAction();
        if (mAction != null  && mAction.equals("WANT_TO_DELETE_GESTRUE")) {
            // 要跳转到手势设置类去判断是否是删除手势
            setResult(RESULT_OK);
            finish();
        } else if (mAction != null && mAction.equals("WANT_TO_SAFE_INFO_SETTING")) {
            // 跳秘保设置页面
            Intent intent = new Intent(this, UserSetProblemsActivity.class);
            startActivity(intent);
            finish();
        } else if (mAction != null && mAction.equals("WANT_TO_EMAIL_INFO_SETTING")) {
            // 跳邮箱设置页面
            Intent intent = new Intent(this, MyEmailActivity.class);
            startActivity(intent);
            finish();
        }
        else if (mAction != null && mAction.equals("WANT_TO_PROFIT_ENTER")) {
            // 跳到分润对应的页面
            Intent intent = new Intent(this,
                    ProfitApplyPageActivity.mIce.getmDesClass());
            // Extras are copied only when the holder has a bundle; otherwise the destination
            // starts with a bare intent.
            if (ProfitApplyPageActivity.mIce.getmBundle() != null) {
                intent.putExtras(ProfitApplyPageActivity.mIce.getmBundle());
            }
            startActivity(intent);
            finish();
        } else {
            // 跳到对应的页面
            Intent intent = new Intent(this,
                    SafetyCentreActivity.mIce.getmDesClass());
            if (SafetyCentreActivity.mIce.getmBundle() != null) {
                intent.putExtras(SafetyCentreActivity.mIce.getmBundle());
            }
            startActivity(intent);
            finish();
        }
    }

    private boolean check(){
        boolean isTrue = true;
        // Only an empty string is rejected, so input made only of spaces passes through to
        // encryption.
        if("".equals(mPassword.getText().toString())){
            isTrue = false;
            CommonUtils.showToast(getResources().getString(R.string.alert_login_password_notnull));
        }
        return isTrue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearPDView();
    }
}
