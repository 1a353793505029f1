/*
 * Builds the signed-in user's account page: menu rows that open other screens, a strip of VIP
 * cards, verification-status rows, and the version-check, share and logout actions. Each network
 * call goes through the hosting AbsContentActivity: a request packet is serialized with
 * PostRequest, posted with startDoHttp, and the reply is turned into an entity with
 * getInPacketEntity and checked with praseResult before the view changes. getUserOcrState fills
 * four status fields that the real-name, super-verification and limit-activation rows read when
 * tapped; it also writes the stored certification status that the cash-card row checks. onResume,
 * onViewCreated, setUserVisibleHint and onHiddenChanged repeat the status and VIP requests, so the
 * page refreshes each time it becomes visible. An app update runs requestapkUpgrade, then
 * showUpdateDialog, then appUpdateDialog, and starts the download in initDownload once storage
 * permission is held.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.NetRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnoren.chat.ChatbotApi;
import com.pelnoren.chat.model.Information;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetinviteregcfginfo.InPacketgetInviteRegCfgInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetinviteregcfginfo.InPacketgetInviteRegCfgInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetinviteregcfginfo.OutPacketgetInviteRegCfgInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.InPacketgetUserOcrStateBody;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.InPacketgetUserOcrStateEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.OutPacketgetUserOcrStateEntity;
import com.gallatix.bank.entity.transcode.ejyhgetvipvalidityperiod.InPacketgetVipValidityPeriodBody;
import com.gallatix.bank.entity.transcode.ejyhgetvipvalidityperiod.InPacketgetVipValidityPeriodEntity;
import com.gallatix.bank.entity.transcode.ejyhgetvipvalidityperiod.OutPacketgetVipValidityPeriodEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhlogoutforddf.InPacketlogoutForDDFEntity;
import com.gallatix.bank.entity.transcode.ejyhlogoutforddf.OutPacketlogoutForDDFEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.module.even.QueryExpActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.mainpage.adapter.SavingRateAdapter;
import com.gallatix.bank.module.mainpage.model.RateModel;
import com.gallatix.bank.module.more.ContactOursActivity;
import com.gallatix.bank.module.more.FocusActivity;
import com.gallatix.bank.module.more.IntelligentServiceActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.ShareDDFActivity;
import com.gallatix.bank.module.more.SuggestionActivity;
import com.gallatix.bank.module.more.UserAgreementActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.signcontract.SignContractInformationActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttSaveActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.tools.DownloadApkTools;
import com.gallatix.bank.utils.DeviceUtils;
import com.gallatix.bank.utils.DialogUtils;
import com.gallatix.bank.utils.PermissionChecker;
import com.gallatix.bank.utils.VerificationUtils;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.DeviceHelper;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.dialog.DiaLogShowForUpdateApk;
import com.gallatix.bank.widget.view.FormLineItemView;
import com.gallatix.bank.widget.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多页面
 *
 */
public class MainMoreFragment extends EnestBaseFragment implements View.OnClickListener {

    /**
     * Created afresh in each initUserInfo call and set back to null at the end of that call, so it
     * is non-null only while that call runs.
     */
    private ImageLoader mImageLoader;
    /**
     * Set in onAttach only when the host is an AbsContentActivity. Network requests, progress
     * dialogs and tip dialogs on this page go through it. getUserOcrState, requestapkUpgrade and
     * getVipLimitTime do nothing while it is null.
     */
    private AbsContentActivity mAbsContentActivity;
    private ImageView mIvHeadPortrait;
    /**
     * Snapshot of the shared user record taken by initUserInfo. changePoint reads it, so
     * initUserInfo must assign it before calling changePoint.
     */
    private InPacketloginBody mLoginUserInfo;
    private TextView mTvUserPhone;
    /**
     * Menu rows bound in onCreateView. The four fliv fields are bound separately by
     * bindVerificationItems, which onCreateView calls before anything uses them.
     */
    private FormLineItemView share, suggest,
            signContract, safetyCentre, attention, contactOur, userAgreement, customer_service, version,
            integral, flivJoinPartner, flivRealNameVertify, flivSuperVertify, flivExceptmentActivation, cash_card,
            profit, module_page_more_quota, module_page_more_user_privacy_policy, module_page_more_intelligent_service;
    private Button mBtLoginOut;
    /**
     * Status codes from the last successful getUserOcrState reply. All four stay null until that
     * reply arrives, so a tap on a verification row before then matches no branch and does
     * nothing.
     */
    private String smrzStatus, cxkStatus, psamStatus, xykStatus;
    /**
     * Holds the most recent prompt built by the verification click handlers; each new prompt
     * replaces the reference.
     */
    private DiaLogShow diaLogShow;

    /**
     * Set and cleared only inside initUserInfo.
     */
    private RequestQueue mNewRequestQueue;
    public TextView mTvUserTime;
    private RecyclerView recyclerView;

    /**
     * Rebuilt by initRecyclerView on each VIP reply. The item click handler reads this adapter's
     * data list, not the list that was passed in.
     */
    private SavingRateAdapter savingRateAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("MainMoreFragment", "" + (activity instanceof AbsContentActivity));
        // Any other kind of host leaves mAbsContentActivity null, which silences the guarded
        // requests and breaks the handlers that call it directly.
        if (activity instanceof AbsContentActivity) {
            mAbsContentActivity = (AbsContentActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_more, container, false);
        mIvHeadPortrait = (ImageView) v.findViewById(R.id.iv_head_portrait);
        mTvUserPhone = (TextView) v.findViewById(R.id.tv_user_phone);
        ViewGroup.LayoutParams layoutParams = mIvHeadPortrait.getLayoutParams();
        // The head image is a square one seventh of the window width. For example, a 1080 pixel
        // wide window gives 1080 / 7 = 154 pixels by integer division.
        int width = getWindowWidthSize() / 7;
        layoutParams.width = width;
        layoutParams.height = width;
        mIvHeadPortrait.setLayoutParams(layoutParams);
        signContract = (FormLineItemView) v.findViewById(R.id.module_page_more_sign_contract);
        safetyCentre = (FormLineItemView) v.findViewById(R.id.module_page_more_safety);
        attention = (FormLineItemView) v.findViewById(R.id.module_page_more_newhand_guide);
        contactOur = (FormLineItemView) v.findViewById(R.id.module_page_more_contact_ours);
        share = (FormLineItemView) v.findViewById(R.id.module_page_more_shareddf);
        suggest = (FormLineItemView) v.findViewById(R.id.module_page_more_suggest);
        version = (FormLineItemView) v.findViewById(R.id.module_page_more_version_information);
        integral = (FormLineItemView) v.findViewById(R.id.module_page_more_integral);
        cash_card = (FormLineItemView) v
                .findViewById(R.id.module_page_more_cash_card);
        module_page_more_quota = (FormLineItemView) v
                .findViewById(R.id.module_page_more_quota);

        module_page_more_user_privacy_policy = (FormLineItemView) v
                .findViewById(R.id.module_page_more_user_privacy_policy);

        customer_service = (FormLineItemView) v.findViewById(R.id.module_page_more_customer_service);
        //语音
        module_page_more_intelligent_service = (FormLineItemView) v.findViewById(R.id.module_page_more_intelligent_service);
        //返现记录
        integral.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mAbsContentActivity, QueryExpActivity.class);
                startActivity(intent);
            }
        });
        //隐私政策
        module_page_more_user_privacy_policy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeated tap on the same id that VerificationUtils treats as a fast double
                // click is ignored, so a burst of taps opens only one web page.
                if (!VerificationUtils.isFastDoubleClick(R.id.module_page_more_user_privacy_policy)) {
                    startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtra("title", "隐私政策").putExtra("url", "http://h5.payportal.example:8080/conceal/index.html"));
                }
            }
        });
        //我的额度
        module_page_more_quota.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!VerificationUtils.isFastDoubleClick(R.id.module_page_more_quota)) {
                    // Same pattern as the privacy row: CommonWebViewActivity receives a title
                    // extra and a fixed page address.
                    startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtra("title", "我的额度").putExtra("url", "  http://h5.payportal.example:8080/userQuota/index.html"));
                }
            }
        });
        //现金卡（绑卡接口）
        cash_card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUserOcrState writes "1", "0" or "2" into this same record from smrzStatus, so
                // a fresh status reply decides the branch here. For example, smrzStatus "02"
                // stores "2", and a tap then shows the under-review dialog instead of opening the
                // bank card page.
                if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("0") || BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("3")) {
                    DialogUtils.showCertificationDialog(mContext, true);
                } else if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("2")) {
                    // Both buttons do nothing; the dialog only informs the user.
                    new DiaLogShow(mContext, "提示", "实名认证审核中", "取消") {
                        @Override
                        public void rightBtDo() {
                        }
                        @Override
                        public void leftBtDo() {
                        }
                    }.show();
                } else {
                    Intent intent = new Intent(mContext, StoreBankCardNewActivitySecond.class);
                    startActivity(intent);
                }
            }
        });
        //语音服务
        module_page_more_intelligent_service.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mAbsContentActivity, IntelligentServiceActivity.class));
            }
        });
        customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!VerificationUtils.isFastDoubleClick(R.id.module_page_more_customer_service)) {
                    // The chat customer code is the login ID when a user is logged in. Otherwise
                    // it falls back to DeviceUtils.getUniqueID.
                    String uuid = null;
                    InPacketloginBody loginUserInfo = BusinessFactory.getUserInstance().getUserInformation();

                    if ((loginUserInfo != null)
                            && (loginUserInfo.getLoginID() != null)) {
                        uuid = loginUserInfo.getLoginID();
                    } else {
                        uuid = DeviceUtils.getUniqueID();
                    }

                    // If both sources give an empty value, the chat is not opened at all.
                    if (!TextUtils.isEmpty(uuid)) {
                        Log.d("uuid", "uuid=" + uuid);
                        Information info = new Information();
                        info.setCustomerCode(uuid);
                        ChatbotApi.startChatbotChat(mContext, info);
                    }
                }
            }
        });
        userAgreement = (FormLineItemView) v.findViewById(R.id.module_page_more_user_agreement);
        profit = (FormLineItemView) v.findViewById(R.id.module_page_wallet_profit);
        mBtLoginOut = (Button) v.findViewById(R.id.bt_module_page_more_loginout);
        mTvUserTime = (TextView) v.findViewById(R.id.tv_user_time);
        recyclerView = (RecyclerView) v.findViewById(R.id.rcv);
        List<FormLineItemView> data1 = new ArrayList<FormLineItemView>();
        data1.add(signContract);
        data1.add(safetyCentre);
        List<FormLineItemView> data2 = new ArrayList<FormLineItemView>();
        data2.add(userAgreement);
        data2.add(profit);
        List<FormLineItemView> data3 = new ArrayList<FormLineItemView>();
        // The follow and share rows are visible only when the build channel is OEM1001 and hidden
        // for any other channel. Their click listeners are still set further down either way.
        if (Contant.MOBILE_CHANNEL.equals("OEM1001")) {
            data3.add(attention);
            attention.setVisibility(View.VISIBLE);
        } else {
            attention.setVisibility(View.GONE);
        }
        data3.add(contactOur);
        if (Contant.MOBILE_CHANNEL.equals("OEM1001")) {
            data3.add(share);
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }
        data3.add(suggest);
        // The version row's right-hand text gets a leading "v", so version name 2.3.1 shows as
        // v2.3.1. If reading the package info throws, the exception is swallowed and the text is
        // left unset.
        try {
            getVersionName();
            version.setRightText("", "v" + getVersionName());
        } catch (Exception e) {
        }
        // Rows registered with this share the fragment's onClick. That method sends signed-out
        // users to the login screen before it routes the click.
        mIvHeadPortrait.setOnClickListener(this);
        share.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        contactOur.setOnClickListener(this);
        suggest.setOnClickListener(this);
        safetyCentre.setOnClickListener(this);
        attention.setOnClickListener(this);
        signContract.setOnClickListener(this);
        profit.setOnClickListener(this);
        version.setOnClickListener(this);
        mBtLoginOut.setOnClickListener(this);
        // Must run before hideItem is built, because this call assigns flivExceptmentActivation.
        // If it ran later, that list entry would be null when hideBottomView uses it.
        bindVerificationItems(v);
        // These three rows lose both their top and bottom divider lines.
        List<FormLineItemView> hideItem = new ArrayList<>();
        hideItem.add(cash_card);//现金卡
        hideItem.add(flivExceptmentActivation);//额度激活
        hideItem.add(module_page_more_user_privacy_policy);//隐私政策
        hideBottomView(hideItem);
        return v;
    }

    /**
     * An empty list changes nothing. Every listed item gets both lines set to GONE, so the list
     * must hold no null entries.
     */
    private void hideBottomView(List<FormLineItemView> hideItem) {
        if (hideItem.size() > 0) {
            for (FormLineItemView item : hideItem) {
                item.bottomAndTopLineVisiable(View.GONE, View.GONE);
            }
        }
    }

    /**
     * 初始化rcv
     */
    private void initRecyclerView(List<RateModel> as) {
        // An empty list hides the strip and returns before a GridLayoutManager is built, because
        // that class rejects a span count below one.
        if (as.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        Log.d("as.size", "as.size" + as.size());
        // The old adapter's list is emptied and the reference dropped. A new adapter is then built
        // over the list passed in.
        if (savingRateAdapter != null) {// 数据更新
            savingRateAdapter.getData().clear();
            savingRateAdapter = null;
        }
        // The span count equals the item count, so all cards sit in one row. Two descriptions give
        // two equal columns; one gives a single full-width column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), as.size());
        recyclerView.setLayoutManager(layoutManager);
        savingRateAdapter = new SavingRateAdapter(R.layout.item_saving_rate, as);
        recyclerView.setAdapter(savingRateAdapter);

        savingRateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String vipUrl = "";
                // The link is the card's vipUrl with session and device query parameters appended.
                // For a card whose vipUrl is V, the result is V?loginID=<login
                // id>&memberCode=<member code>&oemCode=<channel>&sessionId=<stored
                // session_id>&platformCode=9900&deviceType=1&appCode=<version
                // name>&terminalCode=IMEI:<device id>.
                if (null != savingRateAdapter && null != savingRateAdapter.getData() && savingRateAdapter.getData().size() >= position) {
                    vipUrl = savingRateAdapter.getData().get(position).getVipUrl() + "?loginID=" + BusinessFactory.getUserInstance().getUserInformation().getLoginID() + "&memberCode=" + BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "&oemCode=" + Contant.MOBILE_CHANNEL + "&sessionId=" + PreferenceManager.getValueByKey("session_id") + "&platformCode=9900&deviceType=1&appCode=" + PhoneUtil.getVersionName() + "&terminalCode=IMEI:" + DeviceHelper.getDeviceId();
                }
                // Both cards carry the same server vipUrl, so this suffix is the only thing that
                // tells the page which card was tapped. A description containing 鼓励金VIP gets
                // vipType=1; any other gets vipType=2.
                if (savingRateAdapter.getData().get(position).getDesc().contains("鼓励金VIP")) {
                    vipUrl = vipUrl + "&vipType=1";//鼓励金VIP
                } else {
                    vipUrl = vipUrl + "&vipType=2";//费率VIP
                }

                // Only the two go buttons in an item open the page; other child clicks build the
                // link and then drop it.
                switch (view.getId()) {
                    case R.id.tv_go:
                        go2Webview(vipUrl);
                        break;
                    case R.id.tv_go_single:
                        go2Webview(vipUrl);
                        break;
                    default:
                        break;
                }
            }

        });
        savingRateAdapter.notifyDataSetChanged();
    }

    private void go2Webview(String url) {
        // An empty link starts nothing. The link travels in an extra whose key is
        // WebViewActivity's simple class name, so the receiving activity must read that same key.
        if (!TextUtils.isEmpty(url)) {
            mContext.startActivity(new Intent(
                    mContext,
                    WebViewActivity.class).putExtra(
                    WebViewActivity.class.getSimpleName(),
                    url));

        }
    }

    /**
     * Reads versionName for this app's own package. getPackageInfo throws NameNotFoundException
     * for an unknown package, and the caller in onCreateView catches it.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the statuses as soon as the view exists, so the fliv rows assigned in
        // onCreateView are ready when the reply arrives.
        getUserOcrState();
    }

    /**
     * 获取OCR接口请求
     */
    public void getUserOcrState() {
        final OutPacketgetUserOcrStateEntity opde = new OutPacketgetUserOcrStateEntity();
        Requestsecurity q = new Requestsecurity();
        // No fields are set on the outgoing packet. PostRequest combines its function name, a
        // fresh Requestsecurity and the packet into the posted string.
        String request = PostRequest.getPostString(opde.getFunctionName(), q, opde);
        // Without a host activity, neither the progress dialog nor the request is started.
        if (mAbsContentActivity != null) {
            showProgress(null);
            mAbsContentActivity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            LogFactory.d("test",
                                    "OutPacketgetUserOcrStateEntity：" + response);
                            // The reply is parsed by the outgoing packet's function name, and the
                            // result is cast to the matching inbound entity type.
                            InPacketgetUserOcrStateEntity rp = (InPacketgetUserOcrStateEntity) mAbsContentActivity
                                    .getInPacketEntity(opde.getFunctionName(), response.toString());
                            if (mAbsContentActivity.praseResult(rp)) {
                                if (rp != null) {
                                    InPacketgetUserOcrStateBody body = rp.getResponsebody();
                                    // The four codes are kept in fields because the click handlers
                                    // set up in bindVerificationItems read them again on every
                                    // tap.
                                    cxkStatus = body.getCxkStatus();
                                    psamStatus = body.getPsamStatus();
                                    smrzStatus = body.getSmrzStatus();
                                    xykStatus = body.getXykStatus();
                                    // The shared user record is edited in place and written back
                                    // below, so the cash-card row sees the new certification
                                    // status.
                                    InPacketloginBody loginInfo = BusinessFactory.getUserInstance().getUserInformation();
                                    if (TextUtils.equals("00", smrzStatus))  // 00 - 已实名 01 - 未实名 02 -实名审核中
                                    {
                                        flivRealNameVertify.setRightText("已实名");
                                        loginInfo.setCertStatus("1");  // 认证完成

                                    } else if (TextUtils.equals("01", smrzStatus)) {
                                        flivRealNameVertify.setRightText("未实名");
                                        loginInfo.setCertStatus("0");
                                    } else if (TextUtils.equals("02", smrzStatus)) {
                                        flivRealNameVertify.setRightText("审核中");
                                        loginInfo.setCertStatus("2");
                                    }

                                    // Cash-card codes take priority over credit-card codes:
                                    // xykStatus is looked at only when cxkStatus is none of 01, 02
                                    // or 03. For example, cxk 00 with xyk 01 shows the
                                    // continue-verification text. Real-name codes other than 00,
                                    // 01 and 02 leave both the real-name row text and the stored
                                    // certification status unchanged.
                                    if (TextUtils.equals(cxkStatus, "01")) {
                                        flivSuperVertify.setRightText("审核失败");
                                    } else if (TextUtils.equals(cxkStatus, "02")) {
                                        flivSuperVertify.setRightText("审核中");
                                    } else if (TextUtils.equals(cxkStatus, "03")) {
                                        flivSuperVertify.setRightText("未认证");
                                    } else if (TextUtils.equals(xykStatus, "01")) {
                                        flivSuperVertify.setRightText("审核成功，请继续认证");
                                    } else if (TextUtils.equals(xykStatus, "00")) {
                                        flivSuperVertify.setRightText("已认证");
                                    }

                                    // Codes other than 00 and 01 keep the row's current text.
                                    if (TextUtils.equals(psamStatus, "00")) {
                                        flivExceptmentActivation.setRightText("已绑定");
                                    } else if (TextUtils.equals(psamStatus, "01")) {
                                        flivExceptmentActivation.setRightText("未绑定");
                                    }
                                    // Writes back the same object that was read above.
                                    BusinessFactory.getUserInstance().setUserInformation(loginInfo);

                                }
                            }
                        }
                    });
        }
    }

    /**
     * 查询userocr状态
     * 认证相关item处理
     * 加盟商认证，实名认证，超级认证，额度激活
     */
    private void bindVerificationItems(View v) {
        // All four rows must be bound here before hideBottomView and the getUserOcrState reply
        // touch them.
        flivJoinPartner = (FormLineItemView) v.findViewById(R.id.fliv_join_partner);
        flivRealNameVertify = (FormLineItemView) v.findViewById(R.id.fliv_real_name_vertify);
        flivSuperVertify = (FormLineItemView) v.findViewById(R.id.fliv_super_vertify);
        flivExceptmentActivation = (FormLineItemView) v.findViewById(R.id.fliv_exceptment_activation);

        // Opens the partner page with the current login ID appended. Unlike the rows handled by
        // onClick, this listener does no login check.
        flivJoinPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CommonWebViewActivity.class)
                        .putExtra("url", " http://h5.payportal.example:8080/partners/index.html?loginID=" + BusinessFactory.getUserInstance().getUserInformation().getLoginID()));
            }
        });
        //实名认证
        flivRealNameVertify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the not-verified code opens the real-name form. The verified and pending
                // codes show a tip, and a null or unknown code does nothing.
                if (TextUtils.equals("00", smrzStatus))  // 00 - 已实名 01 - 未实名 02 -实名审核中
                {
                    mAbsContentActivity.showDialogTip("实名认证成功");
                } else if (TextUtils.equals("01", smrzStatus)) {
                    startActivity(new Intent(getActivity(), StoreRealNameAttestatonNewActivity.class));
                } else if (TextUtils.equals("02", smrzStatus)) {
                    mAbsContentActivity.showDialogTip("实名认证审核中");
                }
            }
        });
        flivSuperVertify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same priority as the row text set in getUserOcrState: cash-card
                // codes first, then credit-card codes. A failed cash card and an unverified cash
                // card both lead to the same save screen. Anything other than real-name 00, 01 or
                // 02 ignores the tap.
                if (TextUtils.equals("00", smrzStatus)) {//超级认证完成时显示认证结果
                    if (TextUtils.equals(cxkStatus, "01"))//现金卡 审核失败，添加现金卡超级认证
                    {
                        startActivity(new Intent(getActivity(), StoreRNSuperAttSaveActivity.class));
                    } else if (TextUtils.equals(cxkStatus, "02"))//现金卡审核中，显示审核中
                    {
                        mAbsContentActivity.showDialogTip("审核中");
                    } else if (TextUtils.equals(cxkStatus, "03"))//现金卡未认证，添加现金卡超级认证
                    {
                        startActivity(new Intent(getActivity(), StoreRNSuperAttSaveActivity.class));
                    } else if (TextUtils.equals(xykStatus, "01"))//信用卡 审核成功，添加信用卡超级认证
                    {
                        startActivity(new Intent(getActivity(), StoreRNSuperAttNewActivity.class));
                    } else if (TextUtils.equals(xykStatus, "00"))//信用卡认证完成显示已认证
                    {
                        mAbsContentActivity.showDialogTip("已认证");
                    }
                } else if (TextUtils.equals("01", smrzStatus)) {
                    // Without real-name verification, the confirm button of this two-button prompt
                    // opens the real-name form and cancel does nothing. Touching outside the
                    // dialog does not close it.
                    diaLogShow = new DiaLogShow(mContext, "提示", "您未进行实名认证，请先进行实名认证", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm)) {
                        @Override
                        public void rightBtDo() {
                            startActivity(new Intent(getActivity(), StoreRealNameAttestatonNewActivity.class));
                        }

                        @Override
                        public void leftBtDo() {

                        }
                    };
                    diaLogShow.setCanceledOnTouchOutside(false);
                    diaLogShow.show();

                } else if (TextUtils.equals("02", smrzStatus)) {
                    mAbsContentActivity.showDialogTip("实名认证审核中");
                }
            }
        });
        //额度激活
        flivExceptmentActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nests one level deeper than the super-verification row. psamStatus is consulted
                // only when real-name is 00 and the credit card is verified (xyk 00 with no cxk
                // 01, 02 or 03 code). In that case an existing binding shows a tip, and no binding
                // opens MachineActiveActivity. Each earlier gap shows a prompt whose confirm
                // button opens the form for that step.
                if (TextUtils.equals("00", smrzStatus))  // 00 - 已实名 01 - 未实名 02 -实名审核中
                {
                    if (TextUtils.equals(cxkStatus, "01"))//现金卡 审核失败，添加现金卡超级认证
                    {
                        diaLogShow = new DiaLogShow(mContext, "提示", "您未进行超级认证，请先进行超级认证", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm)) {
                            @Override
                            public void rightBtDo() {
                                startActivity(new Intent(getActivity(), StoreRNSuperAttSaveActivity.class));
                            }

                            @Override
                            public void leftBtDo() {

                            }
                        };
                        diaLogShow.setCanceledOnTouchOutside(false);
                        diaLogShow.show();
                    } else if (TextUtils.equals(cxkStatus, "02"))//现金卡审核中，显示审核中
                    {
                        mAbsContentActivity.showDialogTip("审核中");
                    } else if (TextUtils.equals(cxkStatus, "03"))//现金卡未认证，添加现金卡超级认证
                    {
                        diaLogShow = new DiaLogShow(mContext, "提示", "您未进行超级认证，请先进行超级认证", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm)) {
                            @Override
                            public void rightBtDo() {
                                startActivity(new Intent(getActivity(), StoreRNSuperAttSaveActivity.class));
                            }

                            @Override
                            public void leftBtDo() {

                            }
                        };
                        diaLogShow.setCanceledOnTouchOutside(false);
                        diaLogShow.show();

                    } else if (TextUtils.equals(xykStatus, "01"))//信用卡 审核成功，添加信用卡超级认证
                    {
                        diaLogShow = new DiaLogShow(mContext, "提示", "您未进行超级认证，请先进行超级认证", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm)) {
                            @Override
                            public void rightBtDo() {
                                startActivity(new Intent(getActivity(), StoreRNSuperAttNewActivity.class));
                            }

                            @Override
                            public void leftBtDo() {

                            }
                        };
                        diaLogShow.setCanceledOnTouchOutside(false);
                        diaLogShow.show();

                    } else if (TextUtils.equals(xykStatus, "00"))//信用卡认证完成显示额度激活
                    {
                        if (TextUtils.equals(psamStatus, "00"))//已绑定显示已绑定，不做跳转
                        {
                            mAbsContentActivity.showDialogTip("已绑定");
                        } else if (TextUtils.equals(psamStatus, "01"))//未绑定，跳转机具激活页面
                        {
                            startActivity(new Intent(getActivity(), MachineActiveActivity.class));
                        }
                    }
                } else if (TextUtils.equals("01", smrzStatus)) {
                    diaLogShow = new DiaLogShow(mContext, "提示", "您未进行实名认证，请先进行实名认证", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm)) {
                        @Override
                        public void rightBtDo() {
                            startActivity(new Intent(getActivity(), StoreRealNameAttestatonNewActivity.class));
                        }

                        @Override
                        public void leftBtDo() {

                        }
                    };
                    diaLogShow.setCanceledOnTouchOutside(false);
                    diaLogShow.show();

                } else if (TextUtils.equals("02", smrzStatus)) {
                    mAbsContentActivity.showDialogTip("实名认证审核中");
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user record and VIP info, then the statuses, each time the page returns to
        // the foreground. Changes made on screens opened from here therefore show up on return.
        refreshView();
        getUserOcrState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshView() {
        initUserInfo();
        getVipLimitTime();
    }


    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Read fresh on every call, so a record replaced through setUserInformation elsewhere is
        // picked up. A null record skips the phone text but still reaches changePoint below.
        mLoginUserInfo = BusinessFactory.getUserInstance().getUserInformation();
        if (mLoginUserInfo != null) {
            if (!TextUtils.isEmpty(mLoginUserInfo.getMobile()) && mTvUserPhone != null) {
                mTvUserPhone.setText(mLoginUserInfo.getMobile());
            }
        }
        // Must follow the assignment above, because changePoint reads mLoginUserInfo.
        changePoint();//点数有显示,展示默认头像，如果服务器有存储头像就显示服务器上的
        int defalutImg = R.drawable.iv_user;
        mNewRequestQueue = NetRequest.getInstance(mAbsContentActivity);
        mImageLoader = new ImageLoader(mNewRequestQueue, BankApp.getApp().getImageCache()); // 声明图片加载器对象
        String userHeadUrl = BusinessFactory.getUserInstance().getUserInformation().getUserHeadUrl();
        // A non-null head URL is loaded through Volley with no placeholder (resource 0) and the
        // default avatar as the error image. A null URL shows the default avatar directly.
        if (userHeadUrl != null) {
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(
                    mIvHeadPortrait, 0, defalutImg); // 创建监听器对象
            mImageLoader.get(userHeadUrl, imageListener); // 加载图片
        } else {
            mIvHeadPortrait.setImageResource(defalutImg);
        }
        // Both fields are cleared once the load is queued. The listener from getImageListener
        // holds its own reference to the image view, so the load can still set the picture.
        if (null != mNewRequestQueue)// 释放队列引用
        {
            mNewRequestQueue = null;
            mImageLoader = null;
        }
    }

    /**
     * 如果点数有显示
     *
     */
    private void changePoint() {
        // With a non-empty level value, the integral row shows it in orange. An empty value leaves
        // whatever text the row already had.
        String levelValue = mLoginUserInfo.getNowLevelValue();
        if (!TextUtils.isEmpty(levelValue)) {
            integral.setRightTextColor("#FF6600");
            integral.setRightText(mLoginUserInfo.getNowLevelValue());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that a request still in flight may have left open when the
        // fragment is destroyed.
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        // A user counts as signed out when either the user record or its login ID is null. Every
        // click routed here then opens the login page instead of the tapped row.
        if ((BusinessFactory.getUserInstance().getUserInformation() == null)
                || (BusinessFactory.getUserInstance().getUserInformation().getLoginID() == null)) {
            //未登录
            Intent intent = new Intent(mContext, UserLoginActivity.class);
            startActivity(intent);
            Contant.mainPageActivityDestory();
        } else {
            Intent intent;
            switch (v.getId()) {
                case R.id.iv_head_portrait://换头像
                    clickHead();
                    break;
                case R.id.module_page_more_sign_contract://签约信息
                    intent = new Intent(mContext, SignContractInformationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.module_page_more_safety://安全中心
                    intent = new Intent(mContext, SafetyCentreActivity.class);
                    startActivity(intent);
                    break;
                case R.id.module_page_more_newhand_guide://关注
                    intent = new Intent(mContext, FocusActivity.class);
                    startActivity(intent);
                    break;
                case R.id.module_page_more_contact_ours:// 联系我们
                    intent = new Intent(mContext, ContactOursActivity.class);
                    startActivity(intent);
                    break;

                case R.id.module_page_more_shareddf://分享
                    Intent sharedDDFIntent = new Intent(mContext, ShareDDFActivity.class);
                    startActivity(sharedDDFIntent);
                    break;

                case R.id.module_page_more_suggest:// 建议
                    Intent sugggestIntent = new Intent(mContext, SuggestionActivity.class);
                    startActivity(sugggestIntent);
                    break;

                case R.id.module_page_more_sharetofriend: // 分享给朋友
                    requestInvite();
                    break;

                case R.id.module_page_more_user_agreement://用户协议
                    intent = new Intent(mContext, UserAgreementActivity.class);
                    startActivity(intent);
                    break;
                case R.id.module_page_wallet_profit://区域代理申请
                    startActivity(new Intent(mContext, ProfitApplyPageActivity.class));
                    break;
                case R.id.module_page_more_version_information: // 版本信息
                    //如果已经开始下载，就不调用请求
                    if (DownloadApkTools.getInstance().downloadStatus != null) {
                        // Only an ongoing download (DOWNLOAD) blocks a new check. Any other
                        // status, or no status at all, asks the server again.
                        switch (DownloadApkTools.getInstance().downloadStatus) {
                            case DOWNLOAD:
                                new DiaLogShow(mContext, "提示", "正在下载中", "取消") {
                                    @Override
                                    public void rightBtDo() {
                                    }

                                    @Override
                                    public void leftBtDo() {
                                    }
                                }.show();
                                break;
                            default:
                                requestapkUpgrade();
                                break;
                        }
                    } else {
                        requestapkUpgrade();
                    }
                    break;
                case R.id.bt_module_page_more_loginout: // 安全退出
                    // The server logout request runs first; the local sign-out happens only in its
                    // success callback.
                    requestLogoutForDDF();
                    break;
            }
        }
    }

    private void clickHead() {
        // Hands the head image view to the activity through its image field, then opens the
        // activity's pick dialog.
        mAbsContentActivity.image = mIvHeadPortrait;
        mAbsContentActivity.ShowPickDialog();
    }

    /**
     * Built by showUpdateDialog and reset to empty at the start of each call.
     */
    private String message1; // 检查版本更新返回信息

    /**
     * 检查版本更新
     */
    public void requestapkUpgrade() {
        // Sends system type 1 and the installed version name. Without a host activity nothing is
        // shown or sent.
        if (mAbsContentActivity != null) {
            mAbsContentActivity.showProgress(null);
            final OutPacketapkUpgradeEntity oplie = new OutPacketapkUpgradeEntity();
            oplie.setSysType("1");
            oplie.setVersion(PhoneUtil.getVersionName());
            Requestsecurity q = new Requestsecurity();
            String map = PostRequest.getPostString(oplie.getFunctionName(), q, oplie);
            mAbsContentActivity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The progress dialog is closed before the result tip or the update dialog
                    // opens.
                    mAbsContentActivity.dismissDialog();
                    InPacketapkUpgradeEntity ipack = (InPacketapkUpgradeEntity) mAbsContentActivity.getInPacketEntity(oplie.getFunctionName(), response.toString());
                    if (mAbsContentActivity.praseResult(ipack)) {
                        final String upgradeFlag = ipack.getResponsebody().getUpgradeFlag();// 是否强制更新 3-已经是最新版本
                        boolean isLastestVersion = false;

                        // Flag 3 marks the installed version as the latest. Below, flag 1 means a
                        // forced update, any other non-null value an optional one, and a missing
                        // flag counts as forced. For example, flag 2 gives the two-button dialog
                        // and flag 1 the single-button one.
                        if (null != upgradeFlag && upgradeFlag.equals("3")) {
                            isLastestVersion = true;
                        }
                        if (isLastestVersion) {
                            // The stored service version becomes the installed version when it is
                            // up to date; otherwise it becomes the server's apk version.
                            SettingManager.getInstance().setAppServiceVersion(PhoneUtil.getVersionName());
                            mAbsContentActivity.showDialogTip(getString(R.string.module_apkupdate_islast_version));
                        } else {
                            SettingManager.getInstance().setAppServiceVersion(
                                    ipack.getResponsebody().getApkVersion());
                            boolean isFouceUpdate = true;
                            if (null != upgradeFlag) {
                                isFouceUpdate = upgradeFlag.equals("1") ? true : false;
                            }
                            showUpdateDialog(isFouceUpdate, ipack.getResponsebody());
                        }
                    }
                }
            });

        }
    }

    /**
     * 提示APP更新dialog
     *
     * @param isFouce 是否强制更新
     */
    private void showUpdateDialog(boolean isFouce, final InPacketapkUpgradeBody inpacket) {
        // message1 is cleared first, so a null body leaves it empty and no dialog appears.
        message1 = "";
        if (inpacket != null) {
            //apk大小转换
            float apkSize = 0;
            try {
                // The server size is in bytes and is turned into megabytes. For example, "5242880"
                // gives 5.0 and "3670016" gives 3.5, which the int cast below shows as 3M. A size
                // that does not parse as a number leaves 0 and shows 0M.
                apkSize = Float.valueOf(inpacket.getApkSize()) / 1024f / 1024f;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The message is four labelled parts joined by newlines: new version, whole-megabyte
            // size, an update-info heading, and the server's tips text.
            message1 = getString(R.string.module_apkupdate_dialog_new_version) + inpacket.getApkVersion()
                    + "\n"
                    + getString(R.string.module_apkupdate_dialog_apk_size)
                    + (int) apkSize
                    + "M\n"
                    + getString(R.string.module_apkupdate_dialog_updateinfo)
                    + "\n" + inpacket.getApkTips();
            if (isFouce) {
                // Both paths pass appUpdateDialog the raw byte count from the body, not the
                // megabyte figure shown in the message, together with the new version.
                showUpdateDialogAPKMust(message1, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击后执行
                        appUpdateDialog(Integer.parseInt(inpacket.getApkSize()), inpacket.getApkVersion());
                    }
                });
            } else {
                showUpdateDialogAPK(message1, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //启动该服务执行下载，下载完成后安装
                        appUpdateDialog(Integer.parseInt(inpacket.getApkSize()), inpacket.getApkVersion());
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消按钮
                    }
                });
            }
        }
    }

    private int downloadSize;
    String apkVersion = "";

    /**
     * Size and version are stored in fields so that initDownload can read them either right away,
     * when permission is already held, or later from onRequestPermissionsResult.
     */
    private void appUpdateDialog(int size, String version) {
        downloadSize = size;
        apkVersion = version;
        // When requestReadWriteState returns false, no download starts here. It starts only if
        // onRequestPermissionsResult later reaches initDownload.
        boolean hasMorePermission = PermissionChecker.getInstance().requestReadWriteState(getActivity());
        if (hasMorePermission) {
            initDownload();
        }
    }

    private void initDownload() {
        // Configures the shared DownloadApkTools instance with the stored total size and version
        // and starts it. The version row reads the same instance's downloadStatus to avoid
        // starting a second check while a download runs.
        DownloadApkTools.getInstance()
                .with()
                .bindTotalSize(downloadSize)
                .bindVersion(apkVersion)
                .download();
    }

    /**
     * Two-button update dialog, kept so the next call can first close one that is still showing.
     */
    private DiaLogShowForUpdateApk dialogApk;

    /**
     * 提示版本更新(只有一个按钮)
     *
     * @param left 按钮事件
     */
    public void showUpdateDialogAPKMust(String message1
            , OnClickListener left) {
        // Closes a forced-update dialog that is still on screen, so repeated checks do not stack
        // dialogs.
        if (null != dialogApkMust && dialogApkMust.isShowing()) {
            dialogApkMust.dismiss();
        }

        dialogApkMust = new DiaLogShowForUpdateApk(mContext,
                getString(R.string.module_apkupdate_dialog_title),
                message1,
                getString(R.string.confirm)) {
            @Override
            public void rightBtDo() {
                // Both buttons run the same callback, so the dialog offers no way to decline.
                // setCancelable(false) also stops the back key from closing it.
                left.onClick(null);

            }

            @Override
            public void leftBtDo() {
                left.onClick(null);
            }
        };
        dialogApkMust.setCancelable(false);
        dialogApkMust.setCanceledOnTouchOutside(false);
        dialogApkMust.show();
    }

    /**
     * Single-button update dialog, kept so the next forced prompt can close one that is still
     * showing.
     */
    private DiaLogShowForUpdateApk dialogApkMust;

    /**
     * 提示版本更新(两个按钮)
     *
     * @param left  确认按钮事件
     * @param right 取消按钮事件
     */
    public void showUpdateDialogAPK(String message1, OnClickListener left,
                                    OnClickListener right) {
        // Closes an optional-update dialog still on screen before building the new one.
        if (null != dialogApk && dialogApk.isShowing()) {
            dialogApk.dismiss();
        }
        dialogApk = new DiaLogShowForUpdateApk(
                mContext,
                getString(R.string.module_apkupdate_dialog_title),
                message1,
                getString(R.string.cancel),
                getString(R.string.confirm)) {
            @Override
            public void rightBtDo() {
                // The parameter named left runs from rightBtDo and right runs from leftBtDo.
                // showUpdateDialog passes the download action as left and an empty action as
                // right.
                left.onClick(null);
            }

            @Override
            public void leftBtDo() {

                right.onClick(null);
            }
        };
        dialogApk.setCancelable(false);
        dialogApk.setCanceledOnTouchOutside(false);
        dialogApk.show();
    }

    /**
     * 请求邀请码
     */
    private void requestInvite() {
        // Sends the member code and login ID. A successful reply with a body opens the one-key
        // share panel, with the shared content customised from that body.
        mAbsContentActivity.showProgress(null);
        final OutPacketgetInviteRegCfgInfoEntity outPacket = new OutPacketgetInviteRegCfgInfoEntity();
        outPacket.setMemberCode(String.valueOf(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()));
        outPacket.setInitiatorPhone(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity q = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), q, outPacket);
        mAbsContentActivity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mAbsContentActivity.dismissDialog();
                InPacketgetInviteRegCfgInfoEntity rp = (InPacketgetInviteRegCfgInfoEntity) mAbsContentActivity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (mAbsContentActivity.praseResult(rp)) {
                    InPacketgetInviteRegCfgInfoBody body = rp.getResponsebody();
                    if (body != null) {
                        OnekeyShare oks = new OnekeyShare();
                        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(body));
                        oks.show(mContext);
                    }
                }
            }
        });
    }

    /**
     * 退出登录请求
     */
    private void requestLogoutForDDF() {
        // The member code is always sent; location fields are added only when the app has a
        // current address.
        mAbsContentActivity.showProgress(null);
        final OutPacketlogoutForDDFEntity oplie = new OutPacketlogoutForDDFEntity();
        oplie.setMemberCode(String.valueOf(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()));

        if (null != BankApp.getApp().getCurrentAddress()) {
            // Longitude and latitude are joined with a colon, so 116.4 and 39.9 give 116.4:39.9.
            oplie.setCoord(BankApp.getApp().getCurrentAddress().getLongitude() + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
            oplie.setCity(BankApp.getApp().getCurrentAddress().getCity());
            oplie.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
            oplie.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
            oplie.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());// 定位来源
            oplie.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
        }
        Requestsecurity q = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(), q, oplie);
        System.out.println(map.toString());
        mAbsContentActivity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mAbsContentActivity.dismissDialog();
                        System.out.println("退出" + response.toString());
                        InPacketlogoutForDDFEntity ipack = (InPacketlogoutForDDFEntity) mAbsContentActivity.getInPacketEntity(
                                oplie.getFunctionName(), response.toString());
                        if (mAbsContentActivity.praseResult(ipack)) {
                            // 接口请求成功
                            startActivity(new Intent(mContext, UserLoginActivity.class).putExtra("login page not show lockpage", true));
                            CommonUtils.showToast(mContext.getResources().getString(R.string.alert_loginout_success));
                            BusinessFactory.getUserInstance().loginOut();
                        }
                    }
                });
    }

    /**
     * Unlike getUserOcrState, this request shows no progress dialog and closes none. Without a
     * host activity it does nothing.
     */
    public void getVipLimitTime() {
        if (mAbsContentActivity != null) {
            final OutPacketgetVipValidityPeriodEntity oplie = new OutPacketgetVipValidityPeriodEntity();
            oplie.setMemberCode("" + BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
            Requestsecurity q = new Requestsecurity();
            String map = PostRequest.getPostString(oplie.getFunctionName(), q, oplie);
            mAbsContentActivity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogFactory.d("test", "InPacketgetVipValidityPeriodEntity" + response.toString());
                    InPacketgetVipValidityPeriodEntity ipack = (InPacketgetVipValidityPeriodEntity) mAbsContentActivity.getInPacketEntity(oplie.getFunctionName(), response.toString());
                    if (mAbsContentActivity.praseResult(ipack)) {
                        InPacketgetVipValidityPeriodBody responsebody = ipack.getResponsebody();
                        // The voice-service row is shown only for a switch value of exactly "1";
                        // an empty value or anything else hides it.
                        if (!TextUtils.isEmpty(responsebody.getSysIndustrySwitch()) && "1".equals(responsebody.getSysIndustrySwitch())) {
                            module_page_more_intelligent_service.setVisibility(View.VISIBLE);
                        } else {
                            module_page_more_intelligent_service.setVisibility(View.GONE);
                        }
                        // Holds at most two cards: the encouragement VIP card first, then the rate
                        // VIP card. Each is added only when its description is non-empty, and both
                        // use the reply's vipUrl. An empty list hides the strip in
                        // initRecyclerView.
                        List<RateModel> data = new ArrayList<com.gallatix.bank.module.mainpage.model.RateModel>();
                        if (!TextUtils.isEmpty(responsebody.getEncourageVIPDesc())) {
                            data.add(new com.gallatix.bank.module.mainpage.model.RateModel(responsebody.getVipUrl(), responsebody.getEncourageVIPDesc()));
                        }
                        if (!TextUtils.isEmpty(responsebody.getRateVIPDesc())) {
                            data.add(new com.gallatix.bank.module.mainpage.model.RateModel(responsebody.getVipUrl(), responsebody.getRateVIPDesc()));
                        }
                        initRecyclerView(data);
                    }
                }
            });

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager calls this when the page becomes visible, and it repeats the VIP and status
        // requests. onResume issues the same requests, so both may fire close together.
        if (isVisibleToUser) {
            Log.d("setUserVisibleHint", " isdoing:" + isVisibleToUser);
            getVipLimitTime();
            getUserOcrState();
        } else {
            Log.d("setUserVisibleHint", " isdoing" + isVisibleToUser);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Covers showing and hiding through a fragment transaction rather than a pager. Becoming
        // shown repeats the same two requests.
        if (hidden) {//consider hidden=true means !isVisibleToUser
            System.out.println("界面不可见");
        } else {
            System.out.println("界面可见");
            getVipLimitTime();
            getUserOcrState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("onRequest","requestCode:"+requestCode);
        switch (requestCode) {
        // On a grant this calls initDownload, which uses the downloadSize and apkVersion stored by
        // appUpdateDialog, so those fields must be set before this result arrives. A denial shows
        // a toast.
        case 100:
            // Android can deliver an empty result array when a permission request is interrupted;
            // in that case neither branch runs.
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDownload();
                } else {
                    ToastUtils.showToast(getActivity(),"权限获取失败");
                }
            }
            break;
        // On a grant this asks the host activity to show its camera dialog, provided the host is
        // still attached. A denial shows the same toast as above.
        case 4096:
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (null != mAbsContentActivity) {
                        mAbsContentActivity.showCameraDialogFromMain();
                    }
                } else {
                    ToastUtils.showToast(getActivity(),"权限获取失败");
                }
            }
            break;
        }
    }

}
