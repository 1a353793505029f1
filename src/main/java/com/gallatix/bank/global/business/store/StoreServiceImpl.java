/*
 * Implements the store service over the shared user information from BusinessFactory.
 * checkStoreState reads the ifHaveStore flag and startStore sets it, with no request sent. Each of
 * the two result flows posts a request to the user module and dismisses the progress dialog when
 * the reply arrives. The reply is parsed by function name, and only when praseResult accepts it
 * does the code branch on the result to show a tip, a two-button dialog or a certification screen.
 * Successful results are cached in the user information as "1", and ifCanStartStore checks store
 * readiness in a fixed order.
 */
package com.gallatix.bank.global.business.store;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.store.entity.CertificationState;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;

public class StoreServiceImpl implements IStoreService {

    /**
     * A store counts as present only when ifHaveStore is exactly "0"; any other value, null
     * included, gives false.
     */
    @Override
    public boolean checkStoreState() {
        String state = BusinessFactory.getUserInstance().getUserInformation().getIfHaveStore();
        if ("0".equals(state)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean startStore() {
        BusinessFactory.getUserInstance().getUserInformation().setIfHaveStore("0");
        return true;
    }

    /**
     * Asks the server for the real-name audit result unless the cached certStatus already reads
     * "1". In that case the success tip is shown without a request.
     */
    @Override
    public void noCheckRealName(final AbsContentActivity activity) {


        // A null certStatus also takes the request path, because the literal is compared against
        // it.
        if (!"1".equals(BusinessFactory.getUserInstance().getUserInformation().getCertStatus())) {
            // The progress indicator stays up until onResponse calls dismissDialog.
            activity.showProgress(null);
            final OutPacketgetAuditResultEntity outPacket = new OutPacketgetAuditResultEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            Requestsecurity requestsecurity = new Requestsecurity();
            // The function name labels the request, and in the callback it also selects how the
            // reply is parsed.
            String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);

            activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            activity.dismissDialog();
                            LogFactory.d("test", "response" + response);

                            // outPacket's function name tells getInPacketEntity which reply type
                            // to build, matching the request sent above.
                            InPacketgetAuditResultEntity rp = activity.getInPacketEntity(outPacket.getFunctionName(),
                                    response.toString());
                            // When praseResult rejects the reply, nothing more happens beyond the
                            // dismissed progress dialog. A result matching none of the four states
                            // is likewise ignored.
                            if (activity.praseResult(rp)) {
                                if (CertificationState.CertificationSucess.getType().equals(rp.getResponsebody().getResult())) {
                                    // 认证成功
                                    BusinessFactory.getUserInstance().getUserInformation().setCertStatus("1");
                                    // With certStatus now "1", later calls to this method skip the
                                    // request and show this tip at once.
                                    activity.showDialogTip(activity.getString(R.string.module_store_realnamme_attestation_result_msg_success_title),
                                            activity.getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
                                } else if (CertificationState.CertificationFail.getType().equals(rp.getResponsebody().getResult())) {
                                    // 认证进件失败
                                    new DiaLogShow(activity, activity.getString(R.string.module_store_realnamme_attestation_result_msg_failure_title),
                                            String.format(activity.getString(R.string.module_store_realnamme_attestation_result_msg_failure_info), rp.getResponsebody().getRefuseMsg()), activity.getString(R.string.confirm), activity.getString(R.string.relunch)) {
                                        // The right button (text R.string.relunch) reopens the
                                        // real-name form, and leftBtDo is empty. The refusal
                                        // reason is formatted into the message above.
                                        @Override
                                        public void rightBtDo() {

                                            activity.startActivity(new Intent(activity, StoreRealNameAttestatonNewActivity.class));
                                        }

                                        @Override
                                        public void leftBtDo() {

                                        }
                                    }.show();

                                } else if (CertificationState.CertificationDisposing.getType().equals(rp.getResponsebody().getResult())) {
                                    // 进件审核中
                                    new DiaLogShow(activity, activity.getString(R.string.module_store_realnamme_attestation_result_msg_audit_title), activity.getString(R.string.module_store_realnamme_attestation_result_msg_audit_info),
                                            activity.getString(R.string.confirm), activity.getString(R.string.string_bussnessId_SuperCertif)) {
                                        // While the audit is pending, the right button opens super
                                        // authorization only when superCertStatus is neither "1"
                                        // nor "2". A null superCertStatus makes the equals call
                                        // throw.
                                        @Override
                                        public void rightBtDo() {

                                            // 跳转
                                            if (!BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus().equals(
                                                    "1") && !BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus()
                                                    .equals("2")) {
                                                activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));
                                            }
                                        }

                                        @Override
                                        public void leftBtDo() {

                                        }
                                    }.show();

                                } else if (CertificationState.CertificationNoUploa.getType().equals(rp.getResponsebody().getResult())) {

                                    // 未上传认证资料
                                    activity.startActivity(new Intent(activity, StoreRealNameAttestatonNewActivity.class));

                                }
                            }
                        }
                    });
        } else {
            activity.showDialogTip(activity.getString(R.string.module_store_realnamme_attestation_result_msg_success_title),
                    activity.getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
        }

    }

    @Override
    public void noCheckSuperAuth(final AbsContentActivity activity) {
        // Unlike noCheckRealName, no cached status is checked first: every call sends the request,
        // even when superCertStatus is already "1".
        activity.showProgress(null);
        final OutPacketsuperAuthResultEntity outPacket = new OutPacketsuperAuthResultEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);

        // Same request flow as noCheckRealName, with the super-authorization packet in place of
        // the audit one.
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        activity.dismissDialog();
                        LogFactory.d("test", "response" + response);

                        InPacketsuperAuthResultEntity rp = activity.getInPacketEntity(outPacket.getFunctionName(),
                                response.toString());
                        if (activity.praseResult(rp)) {

                            // Each literal is compared against the result rather than the reverse,
                            // so a null result falls through to the final else and shows the
                            // prompt to start super authorization.
                            String result = rp.getResponsebody().getResult();
                            if ("0000".equals(result)) {
                                // 认证成功
                                BusinessFactory.getUserInstance().getUserInformation().setSuperCertStatus("1");
                                // The "1" stored here is one of the values that stops the
                                // pending-audit dialog in noCheckRealName from opening super
                                // authorization again.
                                activity.showDialogTip(activity.getString(R.string.module_store_realnamme_super_attestation_result_success_title),
                                        activity.getString(R.string.module_store_realnamme_super_attestation_result_success_info));
                            } else if ("9999".equals(result)) {
                                // 认证失败
                                new DiaLogShow(activity, activity.getString(R.string.module_store_realnamme_super_attestation_result_failure_title),
                                        String.format(activity.getString(R.string.module_store_realnamme_super_attestation_result_failure_info), rp.getResponsebody().getRefuseMsg()),
                                        activity.getString(R.string.confirm), activity.getString(R.string.relunch)) {
                                    // Retrying after a refusal reopens the super-authorization
                                    // form; the refusal reason was formatted into the message
                                    // above.
                                    @Override
                                    public void rightBtDo() {

                                        activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));

                                    }

                                    @Override
                                    public void leftBtDo() {

                                    }
                                }.show();

                            } else if ("0101".equals(result)) {
                                // 认证审核中
                                activity.showDialogTip(activity.getString(R.string.module_store_realnamme_super_attestation_result_audit_title),
                                        activity.getString(R.string.module_store_realnamme_super_attestation_result_audit_info));
                            } else {
                                // 未认证超级权限
                                new DiaLogShow(activity, activity.getString(R.string.tip),
                                        activity.getString(R.string.module_store_realnamme_super_attestation_result_alert_no_superAuth),
                                        activity.getString(R.string.cancel), activity.getString(R.string.module_store_realnamme_super_attestation_alert_do_now)) {
                                    // The right button starts super authorization; the left,
                                    // labelled cancel, does nothing in leftBtDo.
                                    @Override
                                    public void rightBtDo() {

                                        // 跳转
                                        activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));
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
     * Returns a String for the first unmet requirement, or Boolean true when all pass, so callers
     * have to check the type before using it. The checks run in this order: real-name
     * certification, bank card, store address, goods, store name, store type. For example, a
     * certified user with a bound card but no store address gets the select-shop-address message,
     * and the goods, name and type checks are never reached.
     */
    @Override
    public Object ifCanStartStore() {
        return !BusinessFactory.getUserInstance().ifCertification() ? ValueUtil
                .getString(R.string.string_please_realname_identification) : !BusinessFactory
                .getUserInstance().ifHaveBankCard() ? ValueUtil
                .getString(R.string.string_please_binding_bankcard)
                : !BusinessFactory.getUserInstance().ifHaveStoreAddr() ? ValueUtil
                .getString(R.string.string_please_select_shop_addr)
                : !BusinessFactory.getUserInstance().ifHaveStoreHaveGoods() ? ValueUtil
                .getString(R.string.string_please_add_goods)
                : !BusinessFactory.getUserInstance().ifHaveStoreName() ? ValueUtil
                .getString(R.string.string_please_select_shop_name)
                : !BusinessFactory.getUserInstance().ifHaveStoreType() ? ValueUtil
                .getString(R.string.string_please_select_shop_type)
                : true;
    }

}
