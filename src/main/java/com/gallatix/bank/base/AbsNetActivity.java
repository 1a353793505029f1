/*
 * Base activity layer that sends HTTP requests through Volley and turns server replies into typed
 * response entities. It also maps each response code to a dialog, a screen change or a plain
 * message, can pop up a promotional image dialog, and checks whether a lost connection is the
 * device's fault or the server's. A subclass builds its request body, calls startDoHttp, and in
 * its success listener calls getInPacketEntity and then one of the praseResult variants to decide
 * whether to go on. Every request is tagged with mActivityId, and onDestroy uses that same id to
 * cancel queued requests and background tasks. The dialogActive field is shared between
 * showAdverDialog, which creates the dialog, and controllerListener, which reveals its image once
 * loaded.
 */
package com.gallatix.bank.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.OutPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.InPacketloginByVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhloginforfingerpwd.InPacketloginForFingerPwdEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.exception.FroadException;
import com.gallatix.bank.framework.service.BackgroundService;
import com.gallatix.bank.framework.task.NewTaskEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.ActiveClickListener;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewAuthActivity;
import com.gallatix.bank.module.user.UserLoginCheckActivity;
import com.gallatix.bank.mta.MtaHelper;
import com.gallatix.bank.network.netchange.ConnectUtil;
import com.gallatix.bank.network.packet.commom.BaseOutPacketEntity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;
import com.gallatix.bank.network.packet.commom.CommonOutPacket;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.network.timeout.TimeOutManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Abstract; it uses mRequestQueue, mActivityId and mContext, and the
 * dismissDialog/showDialogTip/showProgress helpers, which it does not declare itself. Subclasses
 * normally route every reply through praseResult so that all response codes are handled in one
 * place.
 */
public abstract class AbsNetActivity extends AbsNFCBaseActivity {
    /**
     * Per-attempt socket timeout in milliseconds for every request built here: 60 * 1000 = 60000
     * ms, that is 60 seconds.
     */
    final int RETRY_LATEY_TIME = 60 * 1000;
    /**
     * The advert dialog currently on screen, if any. showAdverDialog replaces it and
     * controllerListener reads it when the image arrives, so it must be assigned before the image
     * load starts.
     */
    private Dialog dialogActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 发起网络请求，网络错误统一处理
     *
     * @param method
     * @param url
     * @param content
     * @param sucessed
     */
    public void startDoHttp(int method, String url, String content,
                            Response.Listener<String> sucessed) {
        // The network check comes first so that no request object is built when the device is
        // offline. In that case any progress dialog is closed, a tip is shown and the method
        // returns, so neither listener is ever called.
        boolean isNetworkAvailable = ConnectUtil
                .isNetworkAvailable(BankApp
                        .getApp());
        if (!isNetworkAvailable) {
            dismissDialog();
            showDialogTip(getResources().getString(
                    R.string.network_error_alert_nonet));
            return;
        }
        // Every Volley failure is handled here: the progress dialog is dismissed and the error is
        // classified by praseVolleyError, so callers of this overload only supply the success
        // path.
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                praseVolleyError(error);
            }
        };
        Log.d("TAG", "tag-n debug url:" + url);
        // The anonymous subclass replaces getBody so that the caller's string is sent as-is,
        // encoded as UTF-8. A null content yields a null body, and Volley then sends no payload.
        StringRequest sr = new StringRequest(method, url, sucessed,
                error) {
            @Override
            public byte[] getBody() {
                return content == null ? null : content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        };
        // The logged length counts Java chars, not bytes. For example, a body of two Chinese
        // characters logs 2, but it goes out as 6 UTF-8 bytes.
        if (content != null) {
            LogFactory.e("startDoHttp", "content length = " + content.length());
        }

        // With Volley's DefaultRetryPolicy, a timeout of 60000 ms, one retry and a multiplier of
        // 1.0 give a second attempt whose timeout grows by 60000 * 1.0 to 120000 ms. A request can
        // therefore wait up to about 180 seconds in total before the error listener runs.
        sr.setRetryPolicy(new DefaultRetryPolicy(RETRY_LATEY_TIME, 1, 1.0f));
        // The tag is the activity id, so onDestroy's cancelAll(mActivityId) drops this request if
        // the activity goes away before the reply arrives.
        sr.setTag(mActivityId);
        // If the queue has not been set, the request is silently dropped and neither listener
        // fires.
        if (mRequestQueue != null) {
            mRequestQueue.add(sr);
            // On API levels below 21 the queue is also started after each add, in addition to
            // being enqueued.
            if (Build.VERSION.SDK_INT < 21) {
                mRequestQueue.start();
            }
        }
    }

    /**
     * 发起网络请求，由调用方传入网络错误的处理
     *
     * @param method
     * @param url
     * @param content
     * @param sucessed
     * @param error
     */
    public void startDoHttp(int method, String url, String content,
                            Response.Listener<String> sucessed, Response.ErrorListener error) {
        // Same offline gate as the other overload, but Volley errors go straight to the caller's
        // listener. Nothing here dismisses the progress dialog on failure, so that listener has to
        // do it.
        boolean isNetworkAvailable = ConnectUtil
                .isNetworkAvailable(BankApp
                        .getApp());
        if (!isNetworkAvailable) {
            dismissDialog();
            showDialogTip(getResources().getString(
                    R.string.network_error_alert_nonet));
            return;
        }
        StringRequest sr = new StringRequest(method, url, sucessed,
                error) {
            @Override
            public byte[] getBody() {
                return content == null ? null : content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        };
        if (content != null) {
            LogFactory.e("startDoHttp", "content length = " + content.length());
        }

        sr.setRetryPolicy(new DefaultRetryPolicy(RETRY_LATEY_TIME, 1, 1.0f));
        sr.setTag(mActivityId);
        // This overload dereferences mRequestQueue directly, so the queue must already exist when
        // it is called.
        mRequestQueue.add(sr);
        if (Build.VERSION.SDK_INT < 21) {
            mRequestQueue.start();
        }
    }

    /**
     * 弹出广告对话框
     */
    public void showAdverDialog() {
        // Asks the server for the current promotional activity and, if the reply lists one with an
        // image, shows it in a non-cancelable dialog. It is triggered from the praseResult
        // variants when a reply's head carries activeStatus "1".
        final OutPacketgetActiveInfoEntity oplie = new OutPacketgetActiveInfoEntity();
        Long member = 0l;
        member = BusinessFactory.getUserInstance().getUserInformation().getMemberCode();
        // Only a nonzero member code sends a request. A member code of 0 means nothing is fetched
        // and no dialog appears.
        if (member != 0) {
            oplie.setMemberCode(member);
            Requestsecurity requestsecurity = new Requestsecurity();
            // The function name of the out-packet serves both as the request's function name here
            // and, below, as the transaction code that selects the response entity class.
            String map = PostRequest.getPostString(
                    oplie.getFunctionName(), requestsecurity, oplie);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The reply is passed through praseResult like any other. A failed
                            // parse or a non-200 code shows the usual tip or dialog and stops
                            // here.
                            dismissDialog();
                            InPacketgetActiveInfoEntity ipack = getInPacketEntity(
                                    oplie.getFunctionName(), response.toString());
                            if (!praseResult(ipack)) {
                                return;
                            }
                            InPacketgetActiveInfoBody body = ipack
                                    .getResponsebody();
                            // Only the first entry of the activity list is used, and only when it
                            // has a non-empty image address. An empty list or a blank image leaves
                            // any existing dialog untouched.
                            if (body.getActivityList().size() > 0
                                    && !StringUtil.isEmpty(body.getActivityList().get(0).getActiveImage())) {
                                // An already visible advert is dismissed before the field is
                                // overwritten, so this activity keeps at most one advert dialog
                                // open.
                                if (dialogActive != null) {
                                    dialogActive.dismiss();
                                }
                                final ActiveList list = body.getActivityList().get(0);
                                dialogActive = new Dialog(mContext, R.style.AdverDialog);
                                dialogActive.setContentView(R.layout.adver_dialog);
                                SimpleDraweeView draweeView = (SimpleDraweeView) dialogActive.findViewById(R.id.active_img);
                                // Tapping the image hands the dialog and the chosen entry to
                                // ActiveClickListener; the separate close icon below only
                                // dismisses.
                                draweeView.setOnClickListener(new ActiveClickListener(mContext, dialogActive, list));
                                ImageView dismiss = (ImageView) dialogActive.findViewById(R.id.dismiss_active);
                                dismiss.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogActive.dismiss();
                                    }
                                });
                                // The dialog cannot be closed with the back key; the close icon is
                                // the way out.
                                dialogActive.setCancelable(false);
                                Uri uri = Uri.parse(list.getActiveImage());
                                // Fresco loads the image asynchronously. controllerListener makes
                                // the image view visible only once the final image is set, and the
                                // dialog is shown immediately, before the load finishes.
                                DraweeController controller = Fresco.newDraweeControllerBuilder()
                                        .setUri(uri)
                                        .setControllerListener(controllerListener)
                                        .build();
                                draweeView.setController(controller);
                                dialogActive.show();
                            }
                        }
                    });
        }
    }

    /**
     * 解析结果响应的主要方法
     *
     * @param inpacket
     * @return
     */
    public boolean praseResult(CommonInPacket inpacket) {
        // Starts as true, so the caller proceeds unless a branch below sets it to false. The 200
        // branch and the 9927 branch leave it true.
        boolean result = true;
        // The progress dialog is always closed first, whatever the outcome, so callers need not
        // dismiss it themselves.
        dismissDialog();
        // These null checks guard every later getRespCode().equals(...) call in the predicate
        // methods, which assume a non-null head and code.
        if (inpacket == null || inpacket.getResponsehead() == null || inpacket.getResponsehead().getRespCode() == null) {// 网络、数据读取异常
            showDialogTip(ValueUtil.getString(R.string.string_AbsNetActivity_tip01));
            result = false;
        } else { // 网络通信正常且服务器有返回
            // The advert check runs before the code is examined, so it applies to successful and
            // failed replies alike.
            if (inpacket.getResponsehead().getActiveStatus() != null && inpacket.getResponsehead().getActiveStatus().equals("1")) {
                Log.i("test", "-----showAdverDialog-----");
                showAdverDialog();
            }
            LogFactory.d("test", "tag-n isSucessedResultCode(inpacket):  "
                    + isSucessedResultCode(inpacket));
            // A code of exactly "200" needs no handling; result stays true.
            if (isSucessedResultCode(inpacket)) {
            } else {// 返回非200的响应码处理
                // The branches are tried in a fixed order: 403, 407, 21003, 91000, 17100, 120001,
                // 120002, 9927, then a catch-all. Each code matches at most one branch, because
                // the predicates compare the code to different literals.
                if (isSessionTimeout(inpacket)) { // session过期
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TimeOutManager
                                            .sendBroadcast(ValueUtil
                                                    .getString(R.string.string_session_timeout));
                                }
                            });
                    result = false;
                } else if (isNeedVerifyByLoginCode(inpacket)) {// 需要验证登录密码
                    String tip = inpacket.getResponsehead().getRespMsg();
                    // For a 407 reply to one of the three login requests, the login id from the
                    // body is stored in a static field of UserLoginCheckActivity before that
                    // screen opens. Any other packet type leaves the previously stored id as it
                    // was.
                    if (inpacket instanceof InPacketloginEntity) {
                        InPacketloginBody responsebody = ((InPacketloginEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    } else if (inpacket instanceof InPacketloginForFingerPwdEntity) {
                        InPacketloginBody responsebody = ((InPacketloginForFingerPwdEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    } else if (inpacket instanceof InPacketloginByVerifyCodeEntity) {
                        InPacketloginBody responsebody = ((InPacketloginByVerifyCodeEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    }
                    Intent intent = new Intent(mContext,
                            UserLoginCheckActivity.class);
                    // SINGLE_TOP reuses the check screen if it is already on top instead of
                    // stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The server's message travels under the check activity's simple class name as
                    // the extra key, so the receiving screen must read it with that same key.
                    intent.putExtra(UserLoginCheckActivity.class.getSimpleName(),
                            tip);
                    startActivity(intent);

                    result = false;
                } else if (isNeedRiskManage(inpacket)) {
                    // Code 21003 shows a fixed message regardless of the server's respMsg. The
                    // right button opens card authentication and the left button only closes the
                    // dialog.
                    new DiaLogShow(mContext, "提示", "交易受限,请您先进行当前所刷银行卡认证", "取消", "前往") {
                        @Override
                        public void rightBtDo() {
                            Intent intent = new Intent(AbsNetActivity.this.mContext, StoreRNSuperAttNewAuthActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void leftBtDo() {
                        }
                    }.show();
                    result = false;
                } else if (isQiDaiManage(inpacket)) {
                    DiaLogShow dialog = new DiaLogShow(mContext, "提示", inpacket.getResponsehead().getRespMsg(), "确定") {
                        @Override
                        public void rightBtDo() {
                            finish();
                        }

                        @Override
                        public void leftBtDo() {
                            finish();
                        }

                    };
                    dialog.setCancelable(false);  // 不能点击屏幕周边取消
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    result = false;
                } else if (isNeedManual(inpacket)) {
                    DiaLogShow dialog = new DiaLogShow(mContext, "提示", inpacket.getResponsehead().getRespMsg(), "确定") {
                        @Override
                        public void rightBtDo() {
                            finish();
                        }

                        @Override
                        public void leftBtDo() {
                            finish();
                        }

                    };
                    dialog.setCancelable(false);  // 不能点击屏幕周边取消
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    result = false;
                } else if (isGoToSupper(inpacket)) {// 跳转到超级商户
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class));
                                }
                            });
                    result = false;
                } else if (isCheckSupperToMain(inpacket)) {// 超级商户回到首页
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, MainPageActivity.class));
                                    finish();
                                }
                            });
                    result = false;
                } else if (isCheckJumpStandardClass(inpacket)) {
                    showDialogTip(inpacket.getResponsehead().getRespMsg());
                } else {
                    // Catch-all for any other code: the server's message is shown, or a generic
                    // no-data tip when the message is empty. For example, respCode "500" with an
                    // empty respMsg shows network_error_nodate_return and returns false.
                    if (StringUtil.isEmpty(inpacket.getResponsehead().getRespMsg())) {
                        showDialogTip(getString(R.string.network_error_nodate_return));
                    } else {
                        showDialogTip(inpacket.getResponsehead().getRespMsg());
                    }
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 解析结果响应的主要方法,校验token时用
     *
     * @param inpacket
     * @return
     */
    public boolean praseValidTokenResult(CommonInPacket inpacket) {
        boolean result;
        dismissDialog();
        // This overload screens for a null packet, a missing head or a missing respCode, as
        // praseResult does.
        if (inpacket == null || inpacket.getResponsehead() == null || inpacket.getResponsehead().getRespCode() == null) {// 网络、数据读取异常
            showDialogTip(ValueUtil.getString(R.string.string_AbsNetActivity_tip01));
            result = false;
        } else { // 网络通信正常且服务器有返回
            if (inpacket.getResponsehead().getActiveStatus() != null && inpacket.getResponsehead().getActiveStatus().equals("1")) {
                Log.i("test", "-----showAdverDialog-----");
                showAdverDialog();
            }
            LogFactory.d("test", "tag-n isSucessedResultCode(inpacket):  "
                    + isSucessedResultCode(inpacket));
            if (isSucessedResultCode(inpacket)) {
                result = true;
            } else { // 返回非200的响应码处理
                if (isSessionTimeout(inpacket)) { // session过期
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TimeOutManager
                                            .sendBroadcast(ValueUtil
                                                    .getString(R.string.string_session_timeout));
                                }
                            });
                    result = false;
                } else if (isNeedVerifyByLoginCode(inpacket)) {// 需要验证登录密码
                    Log.d("tag", "tag-n debug isNeedVerifyByLoginCode...");
                    String tip = inpacket.getResponsehead().getRespMsg();
                    if (inpacket instanceof InPacketloginEntity) {
                        InPacketloginBody responsebody = ((InPacketloginEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    } else if (inpacket instanceof InPacketloginForFingerPwdEntity) {
                        InPacketloginBody responsebody = ((InPacketloginForFingerPwdEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    } else if (inpacket instanceof InPacketloginByVerifyCodeEntity) {
                        InPacketloginBody responsebody = ((InPacketloginByVerifyCodeEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    }
                    Intent intent = new Intent(mContext,
                            UserLoginCheckActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(UserLoginCheckActivity.class.getSimpleName(),
                            tip);
                    startActivity(intent);

                    result = false;
                } else if (isNeedRiskManage(inpacket)) {
                    new DiaLogShow(mContext, "提示", "交易受限,请您先进行当前所刷银行卡认证", "取消", "前往") {
                        @Override
                        public void rightBtDo() {
                            Intent intent = new Intent(AbsNetActivity.this.mContext, StoreRNSuperAttNewAuthActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void leftBtDo() {
                        }
                    }.show();
                    result = false;
                } else if (isQiDaiManage(inpacket)) {
                    DiaLogShow dialog = new DiaLogShow(mContext, "提示", inpacket.getResponsehead().getRespMsg(), "确定") {
                        @Override
                        public void rightBtDo() {
                            finish();
                        }

                        @Override
                        public void leftBtDo() {
                            finish();
                        }

                    };
                    dialog.setCancelable(false);  // 不能点击屏幕周边取消
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    result = false;
                } else if (isNeedManual(inpacket)) {
                    DiaLogShow dialog = new DiaLogShow(mContext, "提示", inpacket.getResponsehead().getRespMsg(), "确定") {
                        @Override
                        public void rightBtDo() {
                            finish();
                        }

                        @Override
                        public void leftBtDo() {
                            finish();
                        }

                    };
                    dialog.setCancelable(false);  // 不能点击屏幕周边取消
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    result = false;
                } else if (isGoToSupper(inpacket)) {// 跳转到超级商户
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class));
                                }
                            });
                    result = false;
                } else if (isCheckSupperToMain(inpacket)) {// 超级商户回到首页
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, MainPageActivity.class));
                                    finish();
                                }
                            });
                    result = false;
                } else {
                    if (StringUtil.isEmpty(inpacket.getResponsehead().getRespMsg())) {
                        showDialogTip(getString(R.string.network_error_nodate_return));
                    } else {
                        showDialogTip(inpacket.getResponsehead().getRespMsg());
                    }
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 解析结果响应，isVal为true时不弹出默认的错误提示
     *
     * @param inpacket
     * @return
     */
    public boolean praseResult(CommonInPacket inpacket, boolean isVal) {
        // Differs from the one-argument praseResult in two ways: it has no 9927 branch, and isVal
        // silences only the catch-all tip. The dialogs and screen changes for the listed codes
        // still happen.
        boolean result;
        dismissDialog();
        if (inpacket == null || inpacket.getResponsehead() == null || inpacket.getResponsehead().getRespCode() == null) {// 网络、数据读取异常
            showDialogTip(ValueUtil.getString(R.string.string_AbsNetActivity_tip01));
            result = false;
        } else { // 网络通信正常且服务器有返回
            if (inpacket.getResponsehead().getActiveStatus() != null && inpacket.getResponsehead().getActiveStatus().equals("1")) {
                Log.i("test", "-----showAdverDialog-----");
                showAdverDialog();
            }
            LogFactory.d("test", "tag-n isSucessedResultCode(inpacket):  "
                    + isSucessedResultCode(inpacket));
            if (isSucessedResultCode(inpacket)) {
                result = true;
            } else { // 返回非200的响应码处理
                if (isSessionTimeout(inpacket)) { // session过期
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TimeOutManager
                                            .sendBroadcast(ValueUtil
                                                    .getString(R.string.string_session_timeout));
                                }
                            });
                    result = false;
                } else if (isNeedVerifyByLoginCode(inpacket)) {// 需要验证登录密码
                    Log.d("tag", "tag-n debug isNeedVerifyByLoginCode...");
                    String tip = inpacket.getResponsehead().getRespMsg();
                    if (inpacket instanceof InPacketloginEntity) {
                        InPacketloginBody responsebody = ((InPacketloginEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    } else if (inpacket instanceof InPacketloginForFingerPwdEntity) {
                        InPacketloginBody responsebody = ((InPacketloginForFingerPwdEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    } else if (inpacket instanceof InPacketloginByVerifyCodeEntity) {
                        InPacketloginBody responsebody = ((InPacketloginByVerifyCodeEntity) inpacket).getResponsebody();
                        if (responsebody != null && responsebody.getLoginID() != null) {
                            UserLoginCheckActivity.mLoginId = responsebody.getLoginID();
                        }
                    }
                    Intent intent = new Intent(mContext,
                            UserLoginCheckActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(UserLoginCheckActivity.class.getSimpleName(),
                            tip);
                    startActivity(intent);

                    result = false;
                } else if (isNeedRiskManage(inpacket)) {
                    new DiaLogShow(mContext, "提示", "交易受限,请您先进行当前所刷银行卡认证", "取消", "前往") {
                        @Override
                        public void rightBtDo() {
                            Intent intent = new Intent(AbsNetActivity.this.mContext, StoreRNSuperAttNewAuthActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void leftBtDo() {
                        }
                    }.show();
                    result = false;
                } else if (isQiDaiManage(inpacket)) {
                    DiaLogShow dialog = new DiaLogShow(mContext, "提示", inpacket.getResponsehead().getRespMsg(), "确定") {
                        @Override
                        public void rightBtDo() {
                            finish();
                        }

                        @Override
                        public void leftBtDo() {
                            finish();
                        }

                    };
                    dialog.setCancelable(false);  // 不能点击屏幕周边取消
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    result = false;
                } else if (isNeedManual(inpacket)) {
                    DiaLogShow dialog = new DiaLogShow(mContext, "提示", inpacket.getResponsehead().getRespMsg(), "确定") {
                        @Override
                        public void rightBtDo() {
                            finish();
                        }

                        @Override
                        public void leftBtDo() {
                            finish();
                        }

                    };
                    dialog.setCancelable(false);  // 不能点击屏幕周边取消
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    result = false;
                } else if (isGoToSupper(inpacket)) {// 跳转到超级商户
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class));
                                }
                            });
                    result = false;
                } else if (isCheckSupperToMain(inpacket)) {// 超级商户回到首页
                    showPayResultDialog(inpacket.getResponsehead().getRespMsg(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, MainPageActivity.class));
                                    finish();
                                }
                            });
                    result = false;
                } else {
                    // With isVal true, an unlisted code such as "500" returns false with nothing
                    // shown, so the caller can present its own message.
                    if (!isVal) {
                        if (StringUtil.isEmpty(inpacket.getResponsehead().getRespMsg())) {
                            showDialogTip(getString(R.string.network_error_nodate_return));
                        } else {
                            showDialogTip(inpacket.getResponsehead().getRespMsg());
                        }
                    }
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 判断是否需要刷新session id
     *
     * @param inpacket
     */
    private void refreshSession(CommonInPacket inpacket) {
        // Stores the server's session id only when it is non-empty, so a reply without one keeps
        // the current session. The caller must pass a packet whose head is non-null.
        if (!StringUtil.isEmpty(inpacket.getResponsehead().getSessionId())) {
            SessionManager.getInstance().setSession(
                    inpacket.getResponsehead().getSessionId());
        }
    }

    /**
     * 处理通信异常
     *
     * @param error
     */
    public boolean praseVolleyError(VolleyError error) {
        // NoConnectionError alone cannot tell a dead device network from a server that is down. A
        // progress indicator is shown while NetPing tests a public host in the background to
        // decide which message to show.
        if (error instanceof NoConnectionError) {// 连不上网，或者服务器端没有开
            showProgress(null);
            new NetPing().execute();

        } else {// 其他异常弹出提示
            // Any other Volley error, such as a timeout or a server error, is translated into a
            // readable tip and reported through MtaHelper.
            showDialogTip(FroadException.translateExceptionToHumanLanguage(error,false));
            MtaHelper.reportException(error);// 上报exception
        }

        // Always returns true, whichever branch ran.
        return true;
    }

    /**
     * 用来判断是否为通信正常.一般200不用解析可以直接用
     *
     * @param inpacket
     * @return
     */
    public boolean isSucessedResultCode(CommonInPacket inpacket) {
        // Exact string match: "200" is success, while "0200" or " 200" are not. Callers must have
        // ensured that the head and respCode are non-null.
        return inpacket.getResponsehead().getRespCode().equals("200");
    }

    /**
     * 用来判断参数包返回的状态码
     *
     * @param result
     * @return
     */
    protected boolean isPacketInnerResultSucessed(String result) {
        // Null-safe check for an inner status field; only the exact string "1" counts as success,
        // so null, "0" or "true" all give false.
        return result != null && result.equals("1");
    }

    /**
     * 判断session是否超时
     *
     * @param inpacket
     */
    protected boolean isSessionTimeout(CommonInPacket inpacket) {

        // This and the following predicates each compare respCode with one literal and throw if
        // the head or code is null. They are meant to be called only after the null checks in the
        // praseResult variants.
        return inpacket.getResponsehead().getRespCode().equals("403");
    }

    /**
     * 判断是否为弱账户，需要刷登录密码
     *
     * @param inpacket
     * @return
     */
    protected boolean isNeedVerifyByLoginCode(CommonInPacket inpacket) {
        return inpacket.getResponsehead().getRespCode().equals("407");
    }

    /**
     * 判断是否交易受限，需要进行银行卡认证
     *
     * @param inpacket
     * @return
     */
    protected boolean isNeedRiskManage(CommonInPacket inpacket) {
        return inpacket.getResponsehead().getRespCode().equals("21003");
    }

    /**
     * 判断是否为企待管
     *
     * @param inpacket
     * @return
     */
    protected boolean isQiDaiManage(CommonInPacket inpacket) {
        return inpacket.getResponsehead().getRespCode().equals("91000");
    }

    /**
     * 判断是否需要人工处理
     *
     * @param inpacket
     * @return
     */
    protected boolean isNeedManual(CommonInPacket inpacket) {
        return inpacket.getResponsehead().getRespCode().equals("17100");
    }

    /**
     * 判断是否为跳转到超级商户
     *
     * @param inpacket
     * @return
     */
    protected boolean isGoToSupper(CommonInPacket inpacket) {
        return inpacket.getResponsehead().getRespCode().equals("120001");
    }

    /**
     * 判断是否从超级商户跳转回首页
     *
     * @param inpacket
     * @return
     */
    protected boolean isCheckSupperToMain(CommonInPacket inpacket) {
        return inpacket.getResponsehead().getRespCode().equals("120002");
    }

    /**
     * 跳转到对应的对标页面
     *
     * @param inpacket
     * @return
     */
    protected boolean isCheckJumpStandardClass(CommonInPacket inpacket) {
        return inpacket.getResponsehead().getRespCode().equals("9927");
    }


    /**
     * Empty hook left for subclasses to override.
     */
    @Override
    public void refresh(Object... param) {

    }

    /**
     * 子类如要有异常处理的方法，需要重写本方法
     *
     * @param errCode
     * @param errMsg
     */
    protected void refreshGetErrCode(String errCode, String errMsg) {

    }


    /**
     * add a background task for the Activity
     *
     * @param taskEntity
     */

    @Deprecated
    public void addCommonTask(NewTaskEntity taskEntity) {
        // Stamps the task with this activity's id before handing it to the shared service, so
        // cancelCommonTask can later remove it by the same id.
        taskEntity.setActivityId(mActivityId);
        BackgroundService.getInstance().addCommonTask(taskEntity);
    }

    /**
     * cancel all task,when the Activity destroy
     */
    private void cancelCommonTask() {
        // The service instance is checked for null before cancelling; without it there is nothing
        // to cancel.
        if (BackgroundService.getInstance() != null)
            BackgroundService.getInstance().cancelCommonTask(mActivityId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Background tasks and Volley requests tagged with mActivityId are both cancelled after
        // super.onDestroy, so their callbacks do not run against a destroyed activity.
        cancelCommonTask();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll((mActivityId));
        }
    }

    /**
     * 获取请求的字符串的参数包
     *
     * @param baseParam
     * @return
     */
    protected String getOutPacketString(BaseOutPacketEntity baseParam) {
        // The entity is wrapped in a map under the key "ModelKey", and CommonOutPacket turns that
        // map into the request string.
        HashMap<String, Object> taskParam = new HashMap<String, Object>();
        taskParam.put("ModelKey", baseParam);
        CommonOutPacket<BaseOutPacketEntity> cop = new CommonOutPacket<BaseOutPacketEntity>(
                taskParam);
        return cop.buildOutPacketDataFromEntity();
    }

    /**
     * 返回inpacketentity，解析失败时返回null
     *
     * @param jym
     * @param responseContent
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getInPacketEntity(String jym,
                                    String responseContent) {
        // The transaction code picks the entity class by name. The package part is lower-cased and
        // the class part keeps its case, so "getActiveInfo" gives
        // "com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoEntity". A
        // response class laid out any other way cannot be found, and the method returns null.
        String inPacketName = String.format(
                "com.gallatix.bank.entity.transcode.ejyh%s.InPacket%sEntity",
                jym.toLowerCase(), jym);
        // Any exception from commonParse, whether a missing class or a body that does not parse,
        // is logged through CommonUtils and swallowed, leaving entity null. Callers must therefore
        // treat null as a failed parse.
        Object entity = null;

        try {
            entity = AbsNetActivity.commonParse(responseContent, inPacketName);

        } catch (Exception e1) {
            CommonUtils.handleExcetionLog(mContext, e1);
        }
        // The cast is unchecked. If T does not match the class chosen by the transaction code, the
        // ClassCastException surfaces at the caller's assignment, not here.
        return (T) entity;

    }

    /**
     * @param responseContent
     * @param inPacketName
     * @return
     * @throws Exception
     */
    public static Object commonParse(String responseContent, String inPacketName)
            throws Exception {
        Object entity = null;
        Class<?> inPacketCls;
        // The raw response string is wrapped first, and parseData then fills an instance of the
        // class loaded by name. Both the packet format and the entity layout are defined by
        // CommonInPacket.
        CommonInPacket<?> inPacket = new CommonInPacket(responseContent);

        try {
            Log.d("commonParse", "inPacketName:" + inPacketName);
            // Class.forName needs the fully qualified name. A wrong transaction code shows up as
            // ClassNotFoundException, which is printed and rethrown.
            inPacketCls = Class.forName(inPacketName);
            entity = inPacket.parseData(inPacketCls);

        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after printing, so the caller decides how to recover;
            // getInPacketEntity converts it to null.
            throw e;
        }
        return entity;
    }

    /**
     * 测试网络
     *
     * @param str
     * @return
     */
    public String Ping(String str) {
        // Runs the system ping binary once and reports the result as a string: "success" for exit
        // status 0, "faild" for any other status, and "" if starting or waiting fails. It blocks
        // for up to the ping deadline, so it must not run on the main thread.
        String resault = "";
        Process p = null;
        try {
            // "-c 1" sends a single echo request and "-w 10" gives up after 10 seconds. The host
            // string is appended directly to the command.
            p = Runtime.getRuntime().exec("ping -c 1 -w 10 " + str);
            // waitFor blocks until ping exits; only its exit status decides the result.
            int status = p.waitFor();

            // The output is read after the process has ended and is only printed to standard
            // output; it does not affect the return value.
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            in.close();
            System.out.println("Return ============" + buffer.toString());
            if (status == 0) {
                return "success";
            } else {
                return "faild";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed on every path, including after an exception.
            if (p != null) {
                p.destroy();
            }
        }
        // Reached only when an IOException or InterruptedException was caught, so the empty string
        // signals that the check could not run; NetPing treats it like a failure.
        return resault;
    }

    /**
     * Runs Ping off the main thread after a NoConnectionError and converts its answer into one of
     * two tips. It closes the progress indicator that praseVolleyError showed.
     */
    private class NetPing extends AsyncTask<String, String, String> {

        protected String doInBackground(String... params) {

            // A public host is pinged; if it answers, the device itself is online, so the failure
            // lies with the app's server.
            return Ping("www.baidu.com");
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // 此方法在主线程执行，任务执行的结果作为此方法的参数返回
            dismissDialog();
            // Only "success" yields the server-not-open tip. Both "faild" and the empty string
            // from a failed ping yield the network-not-ok tip.
            if ("success".equals(result)) {// 网络通
                showDialogTip(ValueUtil.getString(R.string.string_version_code_server_is_no_open));
            } else {
                showDialogTip(ValueUtil.getString(R.string.string_version_code_net_not_ok));
            }
        }

    }

    /**
     * Image load callbacks for the advert dialog. All but onFinalImageSet just defer to the base
     * class.
     */
    ControllerListener controllerListener = new BaseControllerListener() {
        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            super.onIntermediateImageFailed(id, throwable);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            super.onSubmit(id, callerContext);
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            // The image view is made visible only after Fresco delivers the final image, and it is
            // looked up through dialogActive. So this relies on dialogActive still pointing at the
            // dialog that started the load.
            dialogActive.findViewById(R.id.active_img).setVisibility(View.VISIBLE);
        }
    };
}
