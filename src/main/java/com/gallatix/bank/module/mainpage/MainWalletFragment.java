/*
 * A wallet screen fragment that shows the balance, account status, a badge hint and the real-name
 * certification status from the cached user information, and routes row taps to other screens.
 * Every tap first checks that the user is logged in, and several rows are also gated by
 * certification status. Withdrawal and credit authorization each post a request through the host
 * AbsContentActivity's startDoHttp. The reply is parsed by getInPacketEntity and checked by
 * praseResult before the next screen opens. The host activity must be an AbsContentActivity, since
 * the code casts to it throughout.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize.InPacketzhimaAuthInfoAuthorizeBody;
import com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize.InPacketzhimaAuthInfoAuthorizeEntity;
import com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize.OutPacketzhimaAuthInfoAuthorizeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.mypay.MyPayActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreCreditCardActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.DialogUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：钱包
 */
public class MainWalletFragment extends EnestBaseFragment implements View.OnClickListener {

    /**
     * Rows bound in onCreateView. Their click listeners are attached in initView on each resume,
     * except mZhiMa, whose listener is set once at inflation.
     */
    private FormLineItemView mEnchashment; // 提现
    private FormLineItemView mCredit; // 信用卡过度
    private FormLineItemView mNewPay; // 付款
    private FormLineItemView mPayBankCard; // 银行卡业务
    private FormLineItemView mCreditCard; // 信用卡业务
    private FormLineItemView mRealAuth; // 实名认证
    private FormLineItemView mZhiMa; // 芝麻认证


    /**
     * Header texts. initView rewrites them from the cached user information each time it runs.
     */
    private TextView mTvWalletMoney; // 钱包余额
    private TextView mTvCanMoneyTitle; // 可用额度title
    private TextView mTvCanMoney; // 可用额度
    private TextView mTvWalletError; // 钱包错误提示
    private TextView mTvWalletMoneyTitle; // 钱包余额Title
    private TextView mTvWalletMoneyHint; // 钱包余额提示

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the root and
        // the framework adds it.
        View mCache = inflater.inflate(R.layout.fragment_wallet, container, false);
        mTvWalletMoney = (TextView) mCache.findViewById(R.id.tv_wallet_money);
        mTvWalletError = (TextView) mCache.findViewById(R.id.tv_wallet_error);
        mTvWalletMoneyHint = (TextView) mCache.findViewById(R.id.tv_wallet_money_hint);
        mTvWalletMoneyTitle = (TextView) mCache.findViewById(R.id.tv_wallet_money_title);
        // Fills the balance at once from the cached user information, so it appears before the
        // first refresh in onResume.
        mTvWalletMoney.setText(BusinessFactory.getUserInstance().getUserInformation().getAcctTotalAmount());
        mEnchashment = (FormLineItemView) mCache.findViewById(R.id.module_page_wallet_enchashment);
        mCredit = (FormLineItemView) mCache.findViewById(R.id.module_page_wallet_credit);
        mNewPay = (FormLineItemView) mCache.findViewById(R.id.module_page_wallet_newpay);
        mPayBankCard = (FormLineItemView) mCache.findViewById(R.id.module_page_wallet_paycard);
        mCreditCard = (FormLineItemView) mCache.findViewById(R.id.module_page_wallet_credit_card);
        mRealAuth = (FormLineItemView) mCache.findViewById(R.id.module_page_wallet_auth_real_name);
        mZhiMa = (FormLineItemView) mCache.findViewById(R.id.module_page_wallet_zhima);
        mZhiMa.setOnClickListener(this);
        List<FormLineItemView> slice0 = new ArrayList<FormLineItemView>();
        slice0.add(mEnchashment);
        // init slicr 1
        List<FormLineItemView> slice1 = new ArrayList<FormLineItemView>();
        // These rows are handed to the host's megerFragmentMenuLine, which requires mContext to be
        // an AbsContentActivity.
        slice1.add(mCredit);
        slice1.add(mPayBankCard);
        slice1.add(mRealAuth);
        ((AbsContentActivity) mContext).megerFragmentMenuLine(slice1);
        return mCache;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached user information each time the fragment returns to the foreground,
        // so the labels show any update made while it was hidden.
        refreshView();
    }

    @Override
    public void refreshView() {
        initView();
    }

    private void initView() {
        // Every label below comes from this one cached object. The balance is read again through
        // BusinessFactory, which reaches the same source.
        InPacketloginBody item = BusinessFactory.getUserInstance().getUserInformation();
        String acctStatus = item.getAcctStatus();
        // Status "1" hides the error line. Any other non-empty code shows the server's description
        // text, and an empty status hides it.
        if (!TextUtils.isEmpty(acctStatus)) {
            if (acctStatus.equals("1")) {
                mTvWalletError.setVisibility(View.GONE);
            } else {
                mTvWalletError.setText(item.getAcctStatusDesc());
                mTvWalletError.setVisibility(View.VISIBLE);
            }
        } else {
            mTvWalletError.setVisibility(View.GONE);
        }

        mTvWalletMoney.setText(BusinessFactory.getUserInstance().getUserInformation().getAcctTotalAmount());
        String hasMoneyBadge = item.getHasMoneyBadge();
        String moneyBadge = item.getMoneyBadge();
        // The hint appears only when hasMoneyBadge is exactly "1". Otherwise it is cleared, so
        // text from an earlier refresh does not linger.
        if (!TextUtils.isEmpty(hasMoneyBadge) && hasMoneyBadge.equals("1")) {
            mTvWalletMoneyHint.setText(moneyBadge);
        } else {
            mTvWalletMoneyHint.setText("");
        }
        // init slicr 0
        mEnchashment.setOnClickListener(this);

        // init slicr 1
        mCredit.setOnClickListener(this);
        mNewPay.setmMessegeText("", "设置无卡");
        mNewPay.setOnClickListener(this);

        if (!Contant.paySwitch) {
        }

        mPayBankCard.setOnClickListener(this);
        // 企业不同状态
        String certStatusStr = getString(R.string.comment_attestation_stat_ing_new);
        String certStatus = item.getCertStatus();
        if (!TextUtils.isEmpty(certStatus)) {
            if (certStatus.equals("0") || certStatus.equals("3")) {
                certStatusStr = getString(R.string.comment_attestation_stat_false_new);
            } else if (certStatus.equals("1")) {
                certStatusStr = getString(R.string.comment_attestation_stat_true_new);
            } else if (certStatus.equals("2")) {
                certStatusStr = getString(R.string.comment_attestation_stat_ing_new);
            }
        }
        mRealAuth.setRightText("", certStatusStr);
        // This row gets its own SafeCenterClickListener instead of this fragment, so its taps
        // never reach the onClick switch.
        mRealAuth.setOnClickListener(new SafeCenterClickListener(mContext, mRealAuth));
        mCreditCard.setOnClickListener(this);
    }

    private void go2zhima() {
        // Concatenating with "" turns the member code into a string for the request packet. The
        // same packet's function name is used again later to parse the reply.
        OutPacketzhimaAuthInfoAuthorizeEntity outPacket = new OutPacketzhimaAuthInfoAuthorizeEntity();
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String requestEntity = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);

        ((AbsContentActivity) getActivity()).showProgress(null);
        ((AbsContentActivity) getActivity()).startDoHttp(Request.Method.POST, Contant.MODULE_USER, requestEntity, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((AbsContentActivity) getActivity()).dismissDialog();
                // Only a success listener is passed, so the progress dialog is dismissed here,
                // once a response string arrives.
                LogFactory.d("test", "response:" + response);

                // The reply is parsed by the outgoing function name. Nothing happens beyond
                // dismissing the dialog unless praseResult accepts it.
                InPacketzhimaAuthInfoAuthorizeEntity rp = (InPacketzhimaAuthInfoAuthorizeEntity) ((AbsContentActivity)
                        getActivity()).getInPacketEntity(outPacket.getFunctionName(), response);
                if (((AbsContentActivity) getActivity()).praseResult(rp)) {
                    InPacketzhimaAuthInfoAuthorizeBody responsebody = rp.getResponsebody();
                    // IsAuth "0" means authorization is still needed, so the returned zmAuthURL
                    // opens in WebViewActivity, keyed by that class's simple name. Any other value
                    // shows a success tip instead. isFastDoubleClick keeps a quick repeat from
                    // opening the page twice.
                    if (TextUtils.equals(responsebody.getIsAuth(), "0")) {
                        //未认证，需要去认证
                        if (!((AbsContentActivity) getActivity()).isFastDoubleClick()) {
                            startActivity(new Intent(getActivity(), WebViewActivity.class)
                                    .putExtra(WebViewActivity.class.getSimpleName(), responsebody.getZmAuthURL()));
                        }
                    } else {
                        ((AbsContentActivity) getActivity()).showDialogTip("芝麻信用授权成功");
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Applies to every row: without user information or a login ID, the tap opens the login
        // screen, calls Contant.mainPageActivityDestory, and returns before any row action.
        if (BusinessFactory.getUserInstance().getUserInformation() == null || BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID() == null) {
            startActivity(new Intent(mContext, UserLoginActivity.class));
            Contant.mainPageActivityDestory();
            return;
        }
        switch (v.getId()) {
            // slicr 0
            case R.id.module_page_wallet_enchashment:
                requestEnchashment(getActivity());
                break;
            // This case, the credit case and the bank-card case share one gate. Status "0" or "3"
            // shows the certification dialog, "2" shows an under-review notice, and any other
            // value opens the target screen.
            case R.id.module_page_wallet_newpay:
                if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("0")
                        || BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("3")) {
                    DialogUtils.showCertificationDialog(mContext, true);
                    return;
                }
                if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("2")) {
                    // Both button callbacks are empty, so the notice adds no action of its own and
                    // only informs the user.
                    new DiaLogShow(mContext, "认证", "实名认证审核中", "取消") {
                        @Override
                        public void rightBtDo() {

                        }

                        @Override
                        public void leftBtDo() {

                        }
                    }.show();
                    return;
                }
                startActivity(new Intent(mContext, MyPayActivity.class));
                break;
            case R.id.module_page_wallet_credit:
                if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("0")
                        || BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("3")) {
                    DialogUtils.showCertificationDialog(mContext, true);
                    return;
                }
                if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("2")) {
                    new DiaLogShow(mContext, "提示", "实名认证审核中", "取消") {
                        @Override
                        public void rightBtDo() {

                        }

                        @Override
                        public void leftBtDo() {

                        }
                    }.show();
                    return;
                }
                startActivity(new Intent(mContext, CreditApply_newActivity.class));
                break;
            case R.id.module_page_wallet_paycard:
                if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("0")
                        || BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("3")) {
                    DialogUtils.showCertificationDialog(mContext, true);
                    return;
                }
                if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("2")) {
                    new DiaLogShow(mContext, "提示", "实名认证审核中", "取消") {
                        @Override
                        public void rightBtDo() {

                        }

                        @Override
                        public void leftBtDo() {

                        }
                    }.show();
                    return;
                }
                startActivity(new Intent(mContext, StoreBankCardNewActivitySecond.class));
                break;
            // The credit card and zhima rows need only the login check above, with no
            // certification gate.
            case R.id.module_page_wallet_credit_card:
                startActivity(new Intent(mContext, StoreCreditCardActivity.class));
                break;
            case R.id.module_page_wallet_zhima:
                go2zhima();
                break;
        }

    }

    /**
     * 去提现
     */
    private void requestEnchashment(final Activity hostActivity) {
        // If the host is not an AbsContentActivity, the method does nothing: it shows no progress
        // and sends no request.
        if (hostActivity instanceof AbsContentActivity) {
            final AbsContentActivity activity = (AbsContentActivity) hostActivity;
            activity.showProgress(ValueUtil.getString(R.string.string_requesting));
            // Final because the response listener uses its function name to parse the reply.
            final OutPacketwithDrawInitEntity outPacket = new OutPacketwithDrawInitEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            Requestsecurity requestsecurity = new Requestsecurity();
            String requestEntity = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, requestEntity, new Response
                    .Listener<String>() {
                @Override
                public void onResponse(String response) {
                    activity.dismissDialog();
                    // The progress dialog is dismissed before parsing, so it closes whether or not
                    // praseResult accepts the reply.
                    LogFactory.d("test", "withDrawInitResponse" + response);
                    InPacketwithDrawInitEntity rp = (InPacketwithDrawInitEntity) activity.getInPacketEntity
                            (outPacket.getFunctionName(), response.toString());
                    if (activity.praseResult(rp)) {
                        InPacketwithDrawInitBody responsebody = rp.getResponsebody();
                        // The parsed body travels to WalletGetMoneyActivity under the body class's
                        // simple name, and the receiving screen must read the same key.
                        startActivity(new Intent(mContext, WalletGetMoneyActivity.class).putExtra
                                (InPacketwithDrawInitBody.class.getSimpleName(), responsebody));
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
