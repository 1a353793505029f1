/*
 * Routes a tap on a promotional entry to a screen: a web page for link-type entries, or a native
 * screen picked by a numeric location code. Some codes depend on the user's certification or bank
 * cards. For those, a request built from the login ID is posted through the hosting
 * AbsContentActivity's startDoHttp to Contant.MODULE_USER. The response callback then opens a
 * screen or shows a DiaLogShow prompt. Replies are parsed by getInPacketEntity using the request's
 * function name, and nothing further happens unless praseResult accepts them. These paths cast the
 * Context to AbsContentActivity, so it must be one.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatBody;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatEntity;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.OutPacketgetPlateViolationStatEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity_YuRenDai;
import com.gallatix.bank.module.incrementservice.GRZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.QYZXCommonWebViewActivity;
import com.gallatix.bank.module.integral.IntegralExchangeActivity;
import com.gallatix.bank.module.jihuoma.GotojihuomaActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity_modulefour;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewAuthActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.weizhang.WeiZhangAddCarActivity;
import com.gallatix.bank.module.weizhang.WeiZhangReplacePayActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.util.List;

/**
 * Built once per entry with the dialog that shows it; all navigation funnels through goToActivity,
 * and the network helpers share the cached user information held by BusinessFactory.
 */
public class ActiveClickListener implements View.OnClickListener {
    /**
     * Only MODE_FID is compared in goToActivity; any other type, this value included, takes the
     * web-view branch that treats the location as an address.
     */
    public static final String MODE_URI = "1";
    public static final String MODE_FID = "2";
    /**
     * May be null; goToActivity checks before dismissing it.
     */
    private Dialog ActiveDialog;
    private Context mContext;
    private com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList Active;
    /**
     * Guards onClick: while true a tap navigates, and the four-argument constructor sets it false
     * after navigating itself, so later taps on the view do nothing.
     */
    private boolean isFrist = true;
    /**
     * Read once when the listener is created, so codes 1038, 1080 and 1081 see the certification
     * status from that moment, while code 3000 reads the current value each time; the user
     * instance must already exist at construction.
     */
    private String ifCertification = BusinessFactory.getUserInstance().getUserInformation().getCertStatus();

    /**
     * Stores the inputs only; nothing happens until onClick runs.
     */
    public ActiveClickListener(Context context, Dialog ActiveDialog,
                               com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList Active) {
        this.mContext = context;
        this.ActiveDialog = ActiveDialog;
        this.Active = Active;
    }

    /**
     * With isTwoClick true this navigates immediately during construction and disables onClick;
     * with false it behaves like the three-argument form.
     */
    public ActiveClickListener(Context context, Dialog ActiveDialog,
                               com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList Active,
                               boolean isTwoClick) {
        this.mContext = context;
        this.ActiveDialog = ActiveDialog;
        this.Active = Active;
        if (isTwoClick) {
            isFrist = false;
            goToActivity();
        }
    }

    @Override
    public void onClick(View v) {
        if (isFrist) {
            goToActivity();
        }
    }

    /**
     * Dismisses the dialog first so it does not remain on top of whatever screen or prompt
     * follows.
     */
    private void goToActivity() {
        if (ActiveDialog != null) {
            ActiveDialog.dismiss();
        }
        // A null location under MODE_FID falls to the web-view branch below rather than being
        // parsed.
        if (MODE_FID.equals(Active.getActiveType()) && Active.getActiveLocation() != null) {
            try {
                // A non-numeric location throws NumberFormatException, which the empty catch
                // swallows, so the dialog closes and nothing opens.
                switch (Integer.parseInt(Active.getActiveLocation())) {
                    case 1032:
                        String qyzx = "http://gsxt.saic.gov.cn/";
                        // Opens a fixed address in its own web-view screen, titled from a string
                        // resource rather than from the entry.
                        mContext.startActivity(new Intent(mContext, QYZXCommonWebViewActivity.class).putExtra("url", qyzx).putExtra("title", mContext.getString(R.string.module_page_me_grid_MyQYZX)));
                        break;
                    case 1033:
                        String grzx = "http://keepcalm.cn/login.action";
                        mContext.startActivity(new Intent(mContext, GRZXCommonWebViewActivity.class).putExtra("url", grzx).putExtra("title", mContext.getString(R.string.module_page_me_grid_MyGRZX)));
                        break;
                    case 3000:
                        // Reads the live status; "1" means real-name certified, so it goes on to
                        // the bank-card check, otherwise the audit status is fetched and explained
                        // to the user.
                        if ("1".equals(BusinessFactory.getUserInstance().getUserInformation().getCertStatus())) {

                            // For code 3000 requestEnchashment opens IntegralExchangeActivity once
                            // a type "01" card is found.
                            requestEnchashment((AbsContentActivity) mContext, Active);
                        } else {
                            // isNeedAudit true makes an uncertified user see a confirm prompt
                            // instead of being sent straight to the certification form.
                            checkRealName((AbsContentActivity) mContext, true, false);
                        }
                        break;
                    //安全中心
                    case 1046:
                        mContext.startActivity(new Intent(mContext, SafetyCentreActivity.class));
                        break;
                    case 1048:
                        mContext.startActivity(new Intent(mContext, QuickCollectionRecodeActivity_modulefour.class));
                        break;
                    case 1038:
                        // Same gating as code 3000 but on the snapshot taken at construction;
                        // requestEnchashment then opens QuickCollectionActivity for "1038".
                        if (ifCertification.equals("1")) {
                            requestEnchashment((AbsContentActivity) mContext, Active);
                        } else {
                            checkRealName((AbsContentActivity) mContext, true, false);
                        }
                        break;
                    // 超级认证
                    case 1080:
                        if (ifCertification.equals("1")) {
                            // Super certification status is only consulted once ordinary
                            // certification is "1".
                            String superCertStatus = BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus();
                            // Null or empty counts as never applied and opens the application
                            // screen, the same as "0".
                            if (!TextUtils.isEmpty(superCertStatus)) {
                                // "0" opens the form, "1" and "2" only show tips, "3" re-checks
                                // through the server; any other value, for example "4", matches no
                                // branch and nothing is shown.
                                if (superCertStatus.equals("0")) {
                                    // The entry title is passed as "fname" for the opened screen
                                    // to use.
                                    mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class).putExtra("fname", Active.getActiveTitle()));
                                } else if (superCertStatus.equals("1")) {
                                    ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证已成功");
                                } else if (superCertStatus.equals("2")) {
                                    ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证审核中");
                                } else if (superCertStatus.equals("3")) {
                                    // Passes isNoNeedSuperAudit true, but checkRealName forwards
                                    // only the audit result and isNeedAudit to showRealNameDialog.
                                    checkRealName((AbsContentActivity) mContext, true, true);
                                }
                            } else {
                                mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class).putExtra("fname", Active.getActiveTitle()));
                            }
                        } else {
                            checkRealName((AbsContentActivity) mContext, true, true);
                        }
                        break;
                    // 超级认证
                    case 1081:
                        // Only ordinary certification is checked here; super status is not
                        // consulted.
                        if (ifCertification.equals("1")) {
                            mContext.startActivity(new Intent(mContext,
                                    StoreRNSuperAttNewAuthActivity.class));
                        } else {
                            checkRealName((AbsContentActivity) mContext, true, true);
                        }
                        break;

                    // Any numeric code not listed, for example 1047, only shows a tip asking the
                    // user to update to the latest version.
                    default:
                        ((AbsContentActivity) mContext).showDialogTip("请更新至最新版本");
                        break;
                }
            } catch (NumberFormatException e) {
            }
        } else {
            // The location string is used as the page address and the title as the heading; with a
            // null location the extra is null.
            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("url", Active.getActiveLocation()).putExtra("title", Active.getActiveTitle()));
        }
    }

    /**
     * Fetches the user's real-name audit result and hands it to showRealNameDialog inside the
     * callback, so the outcome arrives asynchronously after this method returns.
     */
    public void checkRealName(final AbsContentActivity activity,
                              final boolean isNeedAudit, final boolean isNoNeedSuperAudit) {
        // A null message is passed to showProgress; this callback never calls dismissDialog
        // itself.
        activity.showProgress(null);
        // Final because the callback needs its function name to pick the parser for the reply.
        final OutPacketgetAuditResultEntity outPacket = new OutPacketgetAuditResultEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(),
                requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        // Every request in this listener posts to the same module address; the function name
        // inside the body tells requests apart.
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        LogFactory.d("test", "getAuditResultResponse"
                                + response);
                        InPacketgetAuditResultEntity rp = (InPacketgetAuditResultEntity) activity
                                .getInPacketEntity(outPacket.getFunctionName(),
                                        response.toString());
                        // When praseResult rejects the reply, no dialog is shown from here.
                        if (activity.praseResult(rp)) {
                            // The refuse message is used only in the "9999" branch.
                            showRealNameDialog(activity, rp.getResponsebody().getResult(),
                                    rp.getResponsebody().getRefuseMsg(), isNeedAudit);
                        }
                    }
                });
    }

    /**
     * Maps an audit result code to one reaction: "0011" not yet applied, "0101" under review,
     * "9999" rejected with a reason, "0000" passed; any other code does nothing.
     */
    private void showRealNameDialog(final AbsContentActivity activity, String auditResult, String auditMsg,
                                    final boolean isNeedAudit) {
        if (auditResult.equals("0011")) {
            // With isNeedAudit true the user confirms first ("取消" cancels, "去认证" opens the form);
            // with false the form opens directly.
            if (isNeedAudit) {
                new DiaLogShow(activity, "提示", "请先完成实名认证。", "取消", "去认证") {

                    @Override
                    public void rightBtDo() {
                        activity.startActivity(new Intent(activity,
                                StoreRealNameAttestatonNewActivity.class));

                    }

                    @Override
                    public void leftBtDo() {
                    }

                }.show();
            } else {
                activity.startActivity(new Intent(activity,
                        StoreRealNameAttestatonNewActivity.class));
            }
        } else if (auditResult.equals("0101")) {
            // Information-only dialog with a single cancel button; both button handlers are empty.
            new DiaLogShow(activity, "认证", "实名认证审核中", "取消") {

                @Override
                public void rightBtDo() {
                }

                @Override
                public void leftBtDo() {
                }
            }.show();
        } else if (auditResult.equals("9999")) {
            // The server's refusal reason is spliced into the message; the right button opens
            // StoreRealNameAttestatonActivity, not the New form used for "0011".
            new DiaLogShow(activity, "认证", "实名认证未通过，原因：" + auditMsg + "。请点击立即申请。",
                    "取消", "立即申请") {

                @Override
                public void rightBtDo() {
                    activity.startActivity(new Intent(activity,
                            StoreRealNameAttestatonActivity.class));

                }

                @Override
                public void leftBtDo() {
                }

            }.show();
        } else if (auditResult.equals("0000")) {
            // A pass only updates the cached status to "1" without opening anything; listeners
            // created afterwards, and code 3000, will then see the user as certified.
            BusinessFactory.getUserInstance().getUserInformation()
                    .setCertStatus("1");
        }
    }

    /**
     * Combines an already known real-name result and reason (passed in, not fetched) with a
     * freshly fetched super-certification result, and shows one dialog for the pair.
     * isNoNeedSuperAudit true reduces super-related prompts to status updates or plain messages.
     * It shows no progress itself but dismisses the dialog once the reply is accepted.
     */
    public void checkSuperAuth(final AbsContentActivity activity,
                               final String auditResult, final String auditMsg,
                               final boolean isNeedAudit,
                               final boolean isNoNeedSuperAudit) {
        // Uses the same login-ID packet pattern as checkRealName, with the super-auth function
        // name.
        final OutPacketsuperAuthResultEntity outPacket = new OutPacketsuperAuthResultEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(),
                requestsecurity, outPacket);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        InPacketsuperAuthResultEntity rp = (InPacketsuperAuthResultEntity) activity
                                .getInPacketEntity(outPacket.getFunctionName(),
                                        response.toString());
                        if (activity.praseResult(rp)) {
                            // Dismissed only when praseResult accepts the reply.
                            activity.dismissDialog();
                            // Super result codes follow the same scheme as the real-name ones:
                            // "0011" not applied, "0101" pending, "9999" refused with a reason.
                            String superResult = rp.getResponsebody()
                                    .getResult();
                            String superMsg = rp.getResponsebody()
                                    .getRefuseMsg();
                            // When real-name is "0011" the super result is ignored and the same
                            // prompt as showRealNameDialog's "0011" branch appears.
                            if ("0011".equals(auditResult)) {
                                // 尚未实名
                                if (isNeedAudit) {
                                    new DiaLogShow(activity, "提示", "请先完成实名认证。",
                                            "取消", "去认证") {

                                        @Override
                                        public void rightBtDo() {
                                            activity.startActivity(new Intent(
                                                    activity,
                                                    StoreRealNameAttestatonNewActivity.class));

                                        }

                                        @Override
                                        public void leftBtDo() {
                                        }

                                    }.show();
                                } else {
                                    activity.startActivity(new Intent(activity,
                                            StoreRealNameAttestatonNewActivity.class));
                                }
                            } else if ("0000".equals(auditResult)) {
                                // 实名成功
                                if ("0011".equals(superResult)) {
                                    // 尚未申请超级认证
                                    if (isNoNeedSuperAudit) {
                                        // With isNoNeedSuperAudit true and real-name passed, every
                                        // super result ("0011", "0101" or "9999") just records
                                        // status "1"; for example auditResult "0000" with
                                        // superResult "0101" shows nothing and sets the flag.
                                        BusinessFactory
                                                .getUserInstance()
                                                .getUserInformation()
                                                .setCertStatus("1");
                                    } else {
                                        // The right button opens StoreRNSuperAttNewActivity
                                        // without the "fname" extra that goToActivity passes for
                                        // code 1080.
                                        new DiaLogShow(activity, "认证",
                                                "实名认证成功。\n超级认证还没申请，请点击立即申请。",
                                                "取消", "立即申请") {

                                            @Override
                                            public void rightBtDo() {
                                                activity.startActivity(new Intent(
                                                        activity,
                                                        StoreRNSuperAttNewActivity.class));
                                            }

                                            @Override
                                            public void leftBtDo() {
                                            }
                                        }.show();
                                    }
                                } else if ("0101".equals(superResult)) {
                                    // 待审核
                                    if (isNoNeedSuperAudit) {
                                        // These tip branches cast the field mContext rather than
                                        // using activity, so mContext must also be an
                                        // AbsContentActivity.
                                        BusinessFactory
                                                .getUserInstance()
                                                .getUserInformation()
                                                .setCertStatus("1");
                                    } else {
                                        ((AbsContentActivity) mContext)
                                                .showDialogTip("认证",
                                                        "实名认证成功\n超级认证审核中");
                                    }
                                } else if ("9999".equals(superResult)) {
                                    // 拒绝
                                    if (isNoNeedSuperAudit) {
                                        BusinessFactory
                                                .getUserInstance()
                                                .getUserInformation()
                                                .setCertStatus("1");
                                    } else {
                                        // Both refusal reasons in this method are inserted as
                                        // received; a null reason would appear as the text "null".
                                        new DiaLogShow(activity, "认证",
                                                "实名认证成功。\n超级认证未通过，原因：" + superMsg + "。请点击立即申请。",
                                                "取消", "立即申请") {

                                            @Override
                                            public void rightBtDo() {
                                                activity.startActivity(new Intent(
                                                        activity,
                                                        StoreRNSuperAttNewActivity.class));

                                            }

                                            @Override
                                            public void leftBtDo() {
                                            }

                                        }.show();
                                    }
                                }
                            } else if ("0101".equals(auditResult)) {
                                // 实名待审核
                                if ("0011".equals(superResult)) {
                                    // 尚未申请超级认证
                                    if (isNoNeedSuperAudit) {
                                        // With real-name still pending and isNoNeedSuperAudit
                                        // true, the same single-button "under review" dialog
                                        // appears whatever the super result is.
                                        new DiaLogShow(activity, "认证",
                                                "实名认证审核中", "取消") {

                                            @Override
                                            public void leftBtDo() {
                                            }

                                            @Override
                                            public void rightBtDo() {
                                            }
                                        }.show();
                                    } else {
                                        // Without the flag the message reports both states and
                                        // offers to apply for super certification.
                                        new DiaLogShow(activity, "认证",
                                                "实名认证待审核\n超级认证还没申请，请点击立即申请。",
                                                "取消", "立即申请") {

                                            @Override
                                            public void rightBtDo() {
                                                activity.startActivity(new Intent(
                                                        activity,
                                                        StoreRNSuperAttNewActivity.class));
                                            }

                                            @Override
                                            public void leftBtDo() {
                                            }
                                        }.show();
                                    }
                                } else if ("0101".equals(superResult)) {
                                    // 待审核
                                    if (isNoNeedSuperAudit) {
                                        // Same plain pending dialog as for super result "0011"
                                        // above.
                                        new DiaLogShow(activity, "认证",
                                                "实名认证审核中", "取消") {

                                            @Override
                                            public void leftBtDo() {
                                            }

                                            @Override
                                            public void rightBtDo() {
                                            }
                                        }.show();
                                    } else {
                                        ((AbsContentActivity) mContext)
                                                .showDialogTip("认证",
                                                        "实名认证待审核。\n超级认证待审核。");
                                    }
                                } else if ("9999".equals(superResult)) {
                                    // 拒绝
                                    if (isNoNeedSuperAudit) {
                                        // A super refusal is not mentioned while the flag is set;
                                        // only the real-name pending state is shown.
                                        new DiaLogShow(activity, "认证",
                                                "实名认证审核中", "取消") {

                                            @Override
                                            public void leftBtDo() {
                                            }

                                            @Override
                                            public void rightBtDo() {
                                            }
                                        }.show();
                                    } else {
                                        // Shows the super refusal reason and sends the user to the
                                        // super application screen.
                                        new DiaLogShow(activity, "认证",
                                                "实名认证待审核。\n超级认证未通过，原因：" + superMsg
                                                        + "。请点击立即申请。", "取消", "立即申请") {

                                            @Override
                                            public void rightBtDo() {
                                                activity.startActivity(new Intent(
                                                        activity,
                                                        StoreRNSuperAttNewActivity.class));

                                            }

                                            @Override
                                            public void leftBtDo() {
                                            }

                                        }.show();
                                    }
                                }
                            } else if ("9999".equals(auditResult)) {
                                // 拒绝
                                if ("0011".equals(superResult)) {
                                    // 尚未申请超级认证
                                    new DiaLogShow(activity, "认证",
                                            "实名认证未通过，原因：" + auditMsg + "。请点击立即申请。",
                                            "取消", "立即申请") {

                                        @Override
                                        public void rightBtDo() {
                                            activity.startActivity(new Intent(
                                                    activity,
                                                    StoreRealNameAttestatonNewActivity.class));

                                        }

                                        @Override
                                        public void leftBtDo() {
                                        }

                                    }.show();
                                } else if ("0101".equals(superResult)) {
                                    // 待审核
                                    new DiaLogShow(activity, "认证",
                                            "超级认证待审核。\n实名认证未通过，原因：" + auditMsg
                                                    + "。请点击立即申请。", "取消", "立即申请") {

                                        @Override
                                        public void rightBtDo() {
                                            activity.startActivity(new Intent(
                                                    activity,
                                                    StoreRealNameAttestatonNewActivity.class));

                                        }

                                        @Override
                                        public void leftBtDo() {
                                        }

                                    }.show();
                                } else if ("9999".equals(superResult)) {
                                    // Both reasons appear in one message, but the button leads to
                                    // the real-name form, since that step must pass first.
                                    new DiaLogShow(activity, "认证",
                                            "实名认证未通过，原因：" + auditMsg
                                                    + "。请点击立即申请。\n超级认证未通过，原因："
                                                    + superMsg + "。", "取消", "立即申请") {

                                        @Override
                                        public void rightBtDo() {
                                            activity.startActivity(new Intent(
                                                    activity,
                                                    StoreRealNameAttestatonNewActivity.class));

                                        }

                                        @Override
                                        public void leftBtDo() {
                                        }

                                    }.show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads the user's bank cards and, if a type "01" card exists, opens the screen for the
     * entry's location code; otherwise it prompts the user to add a card. goToActivity calls it
     * for codes 3000 and 1038.
     */
    private void requestEnchashment(final AbsContentActivity activity, final ActiveList activeList) {
        // Unlike checkRealName, the progress message is the "requesting" resource string.
        activity.showProgress(ValueUtil.getString(R.string.string_requesting));
        final OutPacketuserBankCardListEntity outPacket = new OutPacketuserBankCardListEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(),
                requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Progress is dismissed before parsing, so it closes even when praseResult
                        // rejects the reply.
                        activity.dismissDialog();

                        LogFactory.d("test", "response" + response);
                        InPacketuserBankCardListEntity rp = (InPacketuserBankCardListEntity) activity
                                .getInPacketEntity(outPacket.getFunctionName(),
                                        response.toString());
                        if (activity.praseResult(rp)) {
                            // Whatever the server's card types mean, only "01" counts as having a
                            // card here.
                            List<BankCardListEntity> bankCardList = rp
                                    .getResponsebody().getBankCardList();
                            boolean isHaveCard = false;
                            // Stops at the first match; an empty list leaves isHaveCard false and
                            // leads to the add-card prompt.
                            for (int i = 0; i < bankCardList.size(); i++) {
                                if (bankCardList.get(i).getCardType()
                                        .equals("01")) {
                                    isHaveCard = true;
                                    break;
                                }
                            }
                            if (isHaveCard) {
                                // Checked in order: string "1002", string "1038", numeric 1071,
                                // numeric 1074, string "3000"; for example "3000" fails the first
                                // four tests and reaches IntegralExchangeActivity.
                                if (activeList.getActiveLocation().equals("1002")) {
                                    mContext.startActivity(new Intent(mContext,
                                            StoreGetMoneyActivity.class).putExtra(
                                            "fid", "1002").putExtra("fname",
                                            "普通收款"));
                                } else if (activeList.getActiveLocation().equals("1038")) {
                                    mContext.startActivity(new Intent(mContext,
                                            QuickCollectionActivity.class).putExtra("fid", "1038").putExtra("fname",
                                            "极速收款"));
                                } else if (Integer.parseInt(activeList.getActiveLocation()) == 1071) {
                                    // Opens a fixed address in a dedicated web view with the
                                    // entry's title.
                                    String url = "https://www.monghoo.com/index_uyin.html#/user";
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity_YuRenDai.class).putExtra("url", url).putExtra("title", activeList.getActiveTitle()));
                                } else if (Integer.parseInt(activeList.getActiveLocation()) == 1074) {
                                    // Only an enabled code of "01" shows the activation prompt;
                                    // any other value opens nothing.
                                    if (BusinessFactory.getUserInstance().getUserInformation().getEnabledCode().equals("01")) {
                                        new DiaLogShow(mContext, "激活", "此功能激活后才能使用",
                                                "取消", "去激活") {
                                            @Override
                                            public void leftBtDo() {
                                            }

                                            @Override
                                            public void rightBtDo() {
                                                mContext.startActivity(new Intent(mContext, GotojihuomaActivity.class));
                                            }
                                        }.show();
                                    }
                                } else if (activeList.getActiveLocation().equals("3000")) {
                                    // Any other code with a card present opens nothing.
                                    mContext.startActivity(new Intent(mContext, IntegralExchangeActivity.class));
                                }
                            } else {
                                // The right button opens the card-binding screen with "start_page"
                                // set to 2.
                                new DiaLogShow(mContext, "提示",
                                        "请先添加银行卡。", "取消", "添加") {

                                    @Override
                                    public void rightBtDo() {
                                        mContext.startActivity(new Intent(
                                                mContext,
                                                StoreBankCardNewActivitySecond.class).putExtra("start_page", 2));
                                    }

                                    @Override
                                    public void leftBtDo() {
                                    }
                                }.show();
                            }
                        }
                    }
                });
    }

    /**
     * Chooses between the add-vehicle screen and the violation-payment screen according to whether
     * the user has registered a vehicle before.
     */
    private void requestWZCarDate(final AbsContentActivity activity) {
        activity.showProgress(null);
        final OutPacketgetPlateViolationStatEntity outPacket = new OutPacketgetPlateViolationStatEntity();
        // Concatenating with an empty string turns the member code into the String the packet
        // expects.
        outPacket.setMemberCode(BusinessFactory.getUserInstance()
                .getUserInformation().getMemberCode()
                + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(),
                requestsecurity, outPacket);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Progress is dismissed before parsing, as in requestEnchashment.
                        activity.dismissDialog();

                        LogFactory.d("test", "response" + response);
                        InPacketgetPlateViolationStatEntity rp = (InPacketgetPlateViolationStatEntity) activity
                                .getInPacketEntity(outPacket.getFunctionName(),
                                        response.toString());
                        if (activity.praseResult(rp)) {
                            InPacketgetPlateViolationStatBody body = rp
                                    .getResponsebody();
                            // "1" marks a first-time user, who is sent to add a vehicle with
                            // "main_to_add_car" set to 1.
                            if (body.getIsFirstAppend().equals("1")) {
                                // 首次，去车辆添加
                                Intent intent = new Intent(mContext,
                                        WeiZhangAddCarActivity.class);
                                intent.putExtra(
                                        "main_to_add_car",
                                        1);
                                mContext.startActivity(intent);

                            } else {
                                // 非首次，进入违章代缴
                                Intent intent = new Intent(mContext,
                                        WeiZhangReplacePayActivity.class);
                                Bundle bundle = new Bundle();
                                // The whole response body is handed over under "main_to_wz_car";
                                // putSerializable needs the body type to implement Serializable.
                                bundle.putSerializable("main_to_wz_car",
                                        body);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }
}
