package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.BusinessNameWithId;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.InPacketgetMemberVipInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.InPacketgetMemberVipInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.OutPacketgetMemberVipInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetninetyuserinfo.InPacketgetNinetyUserInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetninetyuserinfo.InPacketgetNinetyUserInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetninetyuserinfo.OutPacketgetNinetyUserInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatBody;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatEntity;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.OutPacketgetPlateViolationStatEntity;
import com.gallatix.bank.entity.transcode.ejyhgetusercurriculum.InPacketgetUserCurriculumBody;
import com.gallatix.bank.entity.transcode.ejyhgetusercurriculum.InPacketgetUserCurriculumEntity;
import com.gallatix.bank.entity.transcode.ejyhgetusercurriculum.OutPacketgetUserCurriculumEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.InPacketgetUserOcrStateBody;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.InPacketgetUserOcrStateEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.OutPacketgetUserOcrStateEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity_DouFu;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity_YuRenDai;
import com.gallatix.bank.module.incrementservice.GRZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.QYZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.balance.BalanceQueryActivity;
import com.gallatix.bank.module.integral.IntegralExchangeActivity;
import com.gallatix.bank.module.jihuoma.GotojihuomaActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.popularctive.PopularActiveActivity;
import com.gallatix.bank.module.quickstart.QuickStartActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity_modulefour;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.module.store.CloudFlashActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewAuthActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenterActivity;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyHisteryActivity;
import com.gallatix.bank.module.wealth.WealthActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.module.weizhang.WeiZhangAddCarActivity;
import com.gallatix.bank.module.weizhang.WeiZhangReplacePayActivity;
import com.gallatix.bank.utils.DialogUtils;
import com.gallatix.bank.utils.common.DeviceHelper;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.dialog.NoHaveDoWell;
import com.gallatix.bank.widget.view.ToastUtils;

import java.util.List;

// 首页功能菜单按钮的点击事件处理
public class GridMenuNewClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Used to start every activity and, through casts to AbsContentActivity, to show progress,
     * tips and send requests, so it must be an AbsContentActivity for the certification, card, VIP
     * and violation paths or those casts throw ClassCastException.
     */
    private Context mContext;
    /**
     * Set only by the four- and five-argument constructors; onClick reads functionList at this
     * index, so when it stays -1 the List lookup throws IndexOutOfBoundsException.
     */
    private int clickPosition = -1; // listview的点击位置
    /**
     * Holds the xykStatus of the latest reply to either provider overload; "01" raises the
     * super-certification prompt, "00" lets the terminal check go on, and each reply overwrites
     * it.
     */
    private String xykStatus;
    /**
     * Holds the psamStatus of the latest provider reply; it is only consulted after xykStatus is
     * "00", where "00" dispatches by fid and "01" prompts device binding.
     */
    private String psamStatus;
    /**
     * Prompt built by provider (super-certification or device binding); each reply assigns a new
     * dialog here and shows it, and the reference is not read anywhere else.
     */
    private DiaLogShow diaLogShow;
    /**
     * Tip built by dialog(); dismissTipDialog closes it before a replacement is built and when its
     * callback runs, so this listener shows at most one such tip.
     */
    private DiaLogShow dialog;
    private Fragment fragment;
    /**
     * Menu entries indexed by click position; null when the one- or two-argument constructor was
     * used, in which case both click handlers fail on get.
     */
    private List<FunctionList> functionList;
    private String openMode;
    /**
     * Compared with FunctionList.getOpenMode(): a null mode keeps the native default, "1" keeps
     * it, and any other non-null mode makes the entry web-based.
     */
    private static String NATIVE = "1"; // 表示开启方式为原生
    private static String WEBVIEW = "2";


    public static final int REQUEST_CODE_ADDICON = 2635;
    public static final String ADD_ICON_INTENT_KEY = "add icon intent key";

    /**
     * Constructors differ only in how many of context, fragment, list, position and open mode they
     * store; fields left unset stay null, and clickPosition stays -1.
     */
    public GridMenuNewClickListener(Context context) {
        this.mContext = context;
    }
    public GridMenuNewClickListener(Context context, Fragment fg) {
        this.mContext = context;
        fragment = fg;
    }
    /**
     * Enough for onItemClick, which supplies the position itself.
     */
    public GridMenuNewClickListener(Context context, Fragment fg, List<FunctionList> functionList) {
        this.mContext = context;
        fragment = fg;
        this.functionList = functionList;
    }
    /**
     * Needed for onClick, which relies on the stored position because a plain view click carries
     * no index.
     */
    public GridMenuNewClickListener(Context context, Fragment fg, List<FunctionList> functionList,int position) {
        this.mContext = context;
        fragment = fg;
        this.functionList = functionList;
        this.clickPosition = position;
    }
    /**
     * goInFunction reads the open mode from each FunctionList, not from the value stored here.
     */
    public GridMenuNewClickListener(Context context, Fragment fg,List<FunctionList>functionList, int position, String openMode) {
        this.mContext = context;
        fragment = fg;
        this.functionList = functionList;
        this.clickPosition= position;
        this.openMode = openMode;
    }


    /**
     * Handles a click on one view bound to a single menu entry: the entry at the constructor's
     * position is looked up and dispatched.
     */
    @Override
    public void onClick(View view) {
        // The lock is this listener object, so two clicks on the same listener cannot interleave
        // their lookup and dispatch; server replies started inside are handled later in callbacks,
        // outside the lock.
        synchronized (this) {
            FunctionList functionInfo = functionList.get(clickPosition);
            goInFunction(functionInfo);
        }
    }

    /**
     * Grid or list variant: the adapter position, not clickPosition, picks the entry, so one
     * listener instance can serve the whole menu.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        synchronized (this) {

            FunctionList functionInfo = functionList.get(position);
            goInFunction(functionInfo);
        }
    }

    /**
     * Order of checks: signed-in user, device requirement, then fids 5300 and 5400, then the
     * open-mode split. Each branch either starts an activity at once or starts a server request
     * whose callback decides later what the user sees.
     */
    private void goInFunction(final FunctionList functionInfo) {
        Log.d("goInFunction","-------------------->"+functionInfo.getFid());
        // Without user information or a login ID the user is sent to UserLoginActivity and
        // Contant.mainPageActivityDestory is called, so every branch below can assume a loaded
        // user with a login ID.
        if (BusinessFactory.getUserInstance().getUserInformation() != null
                && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
            if (functionInfo != null) {
                // Entries flagged with isDeviceCheck 1 are blocked while MainPageActivity reports
                // no bound device; the dialog offers the customer hotline instead of running the
                // entry, and its left callback does nothing.
                if (functionInfo.getIsDeviceCheck() == 1 && !MainPageActivity.isHasDevie()) {
                    DiaLogShow dialog = new DiaLogShow(mContext, "提示",
                            "您还未有绑定的设备，请先进行设备绑定。如需购买请拨打客服热线" + appConfig.getInstance().getCustomerServiceHotline(),
                            "取消", "拨打") {

                        @Override
                        public void rightBtDo() {
                            // ACTION_DIAL only opens the dialer prefilled with the hotline number
                            // from appConfig; the user still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline()));
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void leftBtDo() {
                        }
                    };
                    dialog.show();
                }else{
                    // Example: open mode null or "1" leaves isNative true, "2" makes it false; the
                    // value then drives both the branch choice at the default label and the
                    // per-fid split inside it.
                    boolean isNative = true;//1表示开启方式为原生
                    if(functionInfo.getOpenMode()!=null){
                        isNative = functionInfo.getOpenMode().equals(NATIVE);
                    }
                    // An empty fid maps to 0, which matches no case and reaches the default label;
                    // a fid that is not a number makes Integer.parseInt throw
                    // NumberFormatException before any case runs.
                    switch (TextUtils.isEmpty(functionInfo.getFid()) ? 0 : Integer.parseInt(functionInfo.getFid())) {
                        // Fids 5300 and 5400 are handled before open mode is consulted; 5300
                        // starts the membership query in go2VIP, whose reply decides between
                        // certification, the card check and a web page.
                        case 5300:
                            go2VIP(functionInfo);
                            break;
                        case 5400:
                            // The login ID is appended as the only query parameter, for example
                            // web URL "u" with ID "42" opens "u?loginID=42"; unlike the other web
                            // paths no title extra is passed.
                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("url",functionInfo.getWebviewUrl()+"?loginID="+BusinessFactory.getUserInstance().getUserInformation().getLoginID()));
                            break;

                        // A native entry, or any entry with no web URL, goes through the per-fid
                        // switch below; a web-mode entry with a URL takes the else branch further
                        // down instead.
                        default:
                            if (isNative||TextUtils.isEmpty(functionInfo.getWebviewUrl())) {
                                // The fid is parsed again for the inner switch. Inside most cases
                                // isNative chooses the native screen, while a false value opens
                                // CommonWebViewActivity with the entry's URL and display name as
                                // title.
                                switch (TextUtils.isEmpty(functionInfo.getFid()) ? 0 : Integer.parseInt(functionInfo.getFid())) {
                                    case 1008://"快速启动"
                                        // Started for every open mode; this case has no isNative
                                        // split.
                                        mContext.startActivity(new Intent(mContext, QuickStartActivity.class));
                                        break;
                                    case 1045://"我的储蓄卡";
                                        if(isNative){
                                            // The card screen opens directly, without
                                            // certification or card checks.
                                            mContext.startActivity(new Intent(mContext,StoreBankCardNewActivitySecond.class));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                            .putExtra("url",functionInfo.getWebviewUrl())
                                            .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Certified users (certStatus "1") go to the card check, which
                                    // can end in provider opening QuickCollectionActivity for this
                                    // fid; others get the real-name audit query with isNeedAudit
                                    // true.
                                    case 1038:
                                        if(isNative){
                                            // 没有实名认证成功,进行实名认证---1-成功
                                            if(BusinessFactory.getUserInstance().getUserInformation()
                                                    .getCertStatus().equals("1")){
                                                requestEnchashment(
                                                        (AbsContentActivity) mContext, functionInfo);
                                            }else{
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        false);
                                            }

                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Opens the collection-record screen natively with no checks.
                                    case 1048: // 快捷收款收款记录
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,QuickCollectionRecodeActivity_modulefour.class));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Only reports status: a certified user sees a success tip;
                                    // otherwise checkRealName runs with isNeedAudit false, so an
                                    // audit result of "0011" opens
                                    // StoreRealNameAttestatonNewActivity directly instead of the
                                    // certification dialog.
                                    case 1044:
                                        if(isNative){
                                            // Repeats the sign-in test that goInFunction already
                                            // passed at its top, so the login branch below is
                                            // taken only if that state changed in between.
                                            if (BusinessFactory.getUserInstance().getUserInformation() != null
                                                    && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
                                                if(BusinessFactory.getUserInstance().getUserInformation()
                                                        .getCertStatus().equals("1")){
                                                    ((AbsContentActivity) mContext).showDialogTip("认证", "实名认证成功。");
                                                }else{
                                                    checkRealName(
                                                            (AbsContentActivity) mContext, false,
                                                            false);
                                                }
                                            } else {
                                                mContext.startActivity(new Intent(mContext,UserLoginActivity.class));
                                                Contant.mainPageActivityDestory();
                                            }

                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Opens the message centre natively with no checks.
                                    case 1047: // 消息中心 原生
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,UserMessageCenterActivity.class));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // The native branch opens WalletBillActivity directly;
                                    // provider also has a 5100 branch to the same screen.
                                    case 5100: // "我的资产"------
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,WalletBillActivity.class));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Certified users pass through the card check; provider then
                                    // opens SplashCardActivity with fid and display name when the
                                    // terminal and super-certification states are both "00".
                                    case 5000:
                                        if(isNative){
                                            if(BusinessFactory.getUserInstance().getUserInformation()
                                                    .getCertStatus().equals("1")){
                                                requestEnchashment((AbsContentActivity) mContext, functionInfo);
                                            }else{
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        false);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // The native screen receives the entry's display name under
                                    // the title extra.
                                    case 1061:
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext, WalletGetMoneyHisteryActivity.class).putExtra("title",functionInfo.getDisplayName()));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Opens ProfitApplyPageActivity natively with no checks.
                                    case 1049:
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,ProfitApplyPageActivity.class));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;

                                    // Opens CreditApply_newActivity natively with no checks.
                                    case 1060:
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,CreditApply_newActivity.class));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Opens PopularActiveActivity natively with no checks.
                                    case 1062:
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,PopularActiveActivity.class));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    case 1046:// "安全中心";
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,SafetyCentreActivity.class));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;

                                    // Natively only an uncertified user triggers anything, the
                                    // audit query with isNeedAudit true; for a certified user this
                                    // branch starts nothing.
                                    case 1050:
                                        if(isNative){
                                            if(!BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")){
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        true);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // After certification and the card and terminal checks,
                                    // provider opens IntegralExchangeActivity for fid 3000.
                                    case 3000:// "积分兑换";
                                        if(isNative){
                                            if("1".equals(BusinessFactory.getUserInstance().getUserInformation()
                                                    .getCertStatus())){
                                                requestEnchashment(
                                                        (AbsContentActivity) mContext, functionInfo);
                                            }else{
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        false);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    case 5500:// "鼓励金提现";
                                        // Opens EncouragementActivity with no open-mode,
                                        // certification or card check.
                                        mContext.startActivity(new Intent(mContext,EncouragementActivity.class));
                                        break;
                                    case 1015: case 1016: case 1017: case 1018: case 1019: case 1020:
                                    case 1021: case 1022: case 1023: case 1024: case 1026: case 1027:// recharges: the screen of the service of that name, the fid as its KEY
                                        // Scans BusinessNameWithId for the first constant with a
                                        // non-null class whose title equals IconNum's title for
                                        // this fid, and starts it with the fid under KEY. The
                                        // inner break leaves only the loop; if no constant
                                        // matches, nothing is started.
                                        for (BusinessNameWithId service : BusinessNameWithId.values()) {
                                            if (service.getCla() != null && service.getTitle().equals(IconNum.getTitleName(functionInfo.getFid()))) {
                                                mContext.startActivity(new Intent(mContext, service.getCla()).putExtra("KEY", functionInfo.getFid()));
                                                break;
                                            }
                                        }
                                        break;

                                    // Certified users go to requestWZCarDate, which picks the
                                    // add-car or replace-pay screen from the server's
                                    // isFirstAppend flag; the card check is not involved.
                                    case 1070:// "违章业务";
                                        if(isNative){
                                            String ifCertification = BusinessFactory.getUserInstance()
                                                    .getUserInformation().getCertStatus();
                                            if ("1".equals(ifCertification)) {
                                                requestWZCarDate((AbsContentActivity) mContext);
                                            } else {
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        true);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }

                                        break;
                                    // Gated like the cases above; when the card and terminal
                                    // checks pass, provider opens CommonWebViewActivity_YuRenDai
                                    // at a fixed address with the entry's title.
                                    case 1071:
                                        if(isNative){
                                            if(BusinessFactory.getUserInstance().getUserInformation()
                                                    .getCertStatus().equals("1")){
                                                requestEnchashment(
                                                        (AbsContentActivity) mContext, functionInfo);
                                            }else{
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        true);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // The native branch opens CommonWebViewActivity_DouFu with
                                    // only a title extra and no URL, and without certification.
                                    case 1072:
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity_DouFu.class)
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // After the card check, requestEnchashment branches on the
                                    // cached superCertStatus for this fid instead of calling
                                    // provider.
                                    case 1080:
                                        if(isNative){
                                            if(BusinessFactory.getUserInstance().getUserInformation()
                                                    .getCertStatus().equals("1")){
                                                requestEnchashment(
                                                        (AbsContentActivity) mContext, functionInfo);
                                            }else{
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        true);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // When a card of type "01" exists, requestEnchashment opens
                                    // StoreRNSuperAttNewAuthActivity for this fid without calling
                                    // provider.
                                    case 1081:
                                        if(isNative){
                                            if(BusinessFactory.getUserInstance().getUserInformation()
                                                    .getCertStatus().equals("1")){
                                                requestEnchashment(
                                                        (AbsContentActivity) mContext, functionInfo);
                                            }else{
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        true);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Uncertified users get the audit query with isNeedAudit true;
                                    // certified ones reach provider, which opens
                                    // CloudFlashActivity with fid and name.
                                    case 1082:
                                        if(isNative){
                                            if(BusinessFactory.getUserInstance().getUserInformation()
                                                    .getCertStatus().equals("1")){
                                                requestEnchashment(
                                                        (AbsContentActivity) mContext, functionInfo);
                                            }else{
                                                checkRealName(
                                                        (AbsContentActivity) mContext, true,
                                                        false);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Certified users on channel "OEM1001" get a one-button notice
                                    // whose callbacks do nothing; other channels continue to the
                                    // card check.
                                    case 1063:
                                        if(isNative){
                                            if(BusinessFactory.getUserInstance().getUserInformation()
                                                    .getCertStatus().equals("1")){
                                                if(Contant.MOBILE_CHANNEL.equals("OEM1001")){
                                                    DiaLogShow dialogShow=new DiaLogShow(mContext, "提示","敬请期待", "确定") {
                                                        @Override
                                                        public void rightBtDo() {

                                                        }

                                                        @Override
                                                        public void leftBtDo() {

                                                        }
                                                    };
                                                    dialogShow.show();
                                                }else{
                                                    requestEnchashment((AbsContentActivity) mContext, functionInfo);
                                                }
                                            }else{
                                                checkRealName((AbsContentActivity) mContext, true, true);
                                            }
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Native mode ignores the entry's URL and opens
                                    // GRZXCommonWebViewActivity at a fixed address, titled from a
                                    // string resource.
                                    case 1033:
                                        if(isNative){
                                            String grzx = "http://keepcalm.cn/login.action";
                                            mContext.startActivity(new Intent(mContext,GRZXCommonWebViewActivity.class)
                                                    .putExtra("url",grzx)
                                                    .putExtra("title",mContext.getString(R.string.module_page_me_grid_MyGRZX)));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // Native mode ignores the entry's URL and opens
                                    // QYZXCommonWebViewActivity at a fixed address, titled from a
                                    // string resource.
                                    case 1032:
                                        if(isNative){

                                            String qyzx = "http://gsxt.saic.gov.cn/";
                                            mContext.startActivity(new Intent(mContext,QYZXCommonWebViewActivity.class)
                                                    .putExtra("url",qyzx)
                                                    .putExtra("title",mContext.getString(R.string.module_page_me_grid_MyQYZX)));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // The native screen gets the display name as title; provider
                                    // also opens WealthActivity for 5200, but without a title.
                                    case 5200:
                                        if(isNative){
                                            mContext.startActivity(new Intent(mContext,WealthActivity.class)
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }else{
                                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                    .putExtra("url",functionInfo.getWebviewUrl())
                                                    .putExtra("title",functionInfo.getDisplayName()));
                                        }
                                        break;
                                    // No isNative split here: both fids always need certification
                                    // and the card and terminal checks, after which provider hands
                                    // them to getNinetyUserInfo or onlineClassroom.
                                    case 5600:
                                    case 5700:
                                        if(BusinessFactory.getUserInstance().getUserInformation()
                                                .getCertStatus().equals("1")){
                                            requestEnchashment((AbsContentActivity) mContext, functionInfo);
                                        }else{
                                            checkRealName((AbsContentActivity) mContext, true, true);
                                        }
                                        break;
                                    // Fids with no case above, including 0 from an empty fid, are
                                    // handed to NoHaveDoWell.
                                    default:
                                        new NoHaveDoWell(mContext, true);
                                        break;
                                }
                            }else{
                                // Web mode with a URL: most fids open that URL directly, but 5700,
                                // 5600 and 5301 still need certification and the card and terminal
                                // checks, because provider builds their final URL from a further
                                // reply or from user data.
                                if (!TextUtils.isEmpty(functionInfo.getFid())) {
                                    if ("5700".equals(functionInfo.getFid())||"5600".equals(functionInfo.getFid())||"5301".equals(functionInfo.getFid())) {
                                        String ifCertification = BusinessFactory.getUserInstance()
                                                .getUserInformation().getCertStatus();
                                        if ("1".equals(ifCertification)) {
                                            requestEnchashment((AbsContentActivity) mContext, functionInfo);
                                        } else {
                                            checkRealName(
                                                    (AbsContentActivity) mContext, true,
                                                    false);
                                        }
                                    } else {
                                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                                .putExtra("url",functionInfo.getWebviewUrl())
                                                .putExtra("title",functionInfo.getDisplayName()));
                                    }
                                } else {
                                    // An empty fid with a URL simply opens that URL in
                                    // CommonWebViewActivity.
                                    mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                            .putExtra("url",functionInfo.getWebviewUrl())
                                            .putExtra("title",functionInfo.getDisplayName()));
                                }
                            }
                            break;
                    }
                }
            }
        } else {
            // Reached when the top sign-in test fails; the main page is torn down so the login
            // screen replaces it.
            mContext.startActivity(new Intent(mContext,UserLoginActivity.class));
            Contant.mainPageActivityDestory();
        }
    }

    // 在线教育
    private void onlineClassroom(final AbsContentActivity activity, final FunctionList functionInfo) {
        // Fetches the user's curriculum record by member code, then, depending on isActiveFirst,
        // shows the splash-card tip, shows the server message, or opens a course URL.
        if (BusinessFactory.getUserInstance().getUserInformation() != null
                && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
            ((AbsContentActivity)mContext).showProgress(null);

            final OutPacketgetUserCurriculumEntity outPacket = new OutPacketgetUserCurriculumEntity();
            // The empty-string prefix turns getMemberCode() into a String whatever its type; a
            // null code becomes the text "null".
            outPacket.setMemberCode(""+BusinessFactory.getUserInstance().getUserInformation()
                    .getMemberCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                    outPacket);
            ((AbsContentActivity)mContext).startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            ((AbsContentActivity)mContext).dismissDialog();
                            // The reply is parsed under the same function name that built the
                            // request, which tells getInPacketEntity which entity type to produce.
                            InPacketgetUserCurriculumEntity rp = (InPacketgetUserCurriculumEntity) (((AbsContentActivity)mContext)
                                    .getInPacketEntity(outPacket.getFunctionName(),
                                            response.toString()));
                            if (((AbsContentActivity)mContext).praseResult(rp)) {
                                InPacketgetUserCurriculumBody responsebody = rp.getResponsebody();
                                // An empty or null isActiveFirst ends the flow with nothing shown
                                // once the progress dialog is closed.
                                if (!TextUtils.isEmpty(responsebody.getIsActiveFirst())) {
                                    if (responsebody.getIsActiveFirst().equals("1")) {
                                        // isActiveFirst "1" shows the server's errMsg in the
                                        // delayed tip, whose callback opens SplashCardActivity for
                                        // this entry.
                                        showDialogTip(activity, responsebody.getErrMsg(),functionInfo,true) ;

                                    } else {
                                        if (responsebody.getIsActiveFirst().equals("2")) {
                                            ((AbsContentActivity)mContext).showDialogTip("在线教育",
                                                    responsebody.getErrMsg());
                                        } else {
                                            // Any other value opens the curriculum URL from the
                                            // reply, falling back to the entry's own web URL;
                                            // go2Webview ignores an empty result.
                                            String url = functionInfo.getWebviewUrl();
                                            if (!TextUtils.isEmpty(responsebody.getCurriculumUrl())) {
                                                url = responsebody.getCurriculumUrl();
                                            }
                                            go2Webview(url);
                                        }
                                    }
                                }

                            }
                        }
                    });
        } else {
            mContext.startActivity(new Intent(mContext,UserLoginActivity.class));
            Contant.mainPageActivityDestory();
        }
    }


    /**
     * Shows the tip 200 ms later on the activity's UI thread. new Handler() binds to the calling
     * thread's Looper, so the caller's thread needs one.
     */
    public void showDialogTip(final Activity mActivity, final String message, final FunctionList functionInfo, final boolean isOnlineClassroom) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog(message,mActivity,functionInfo,isOnlineClassroom);
                    }
                });
            }
        }, 200);
    }

    /**
     * Builds a one-button tip with the given message. Any exception while building or showing it
     * is caught and ignored, so a failure leaves no dialog and does not crash.
     */
    private void dialog(String message, final Activity mActivity, final FunctionList functionInfo, final boolean isOnlineClassroom){
        try{
            // Closing the previous tip first keeps the dialog field pointing at the only tip on
            // screen.
            dismissTipDialog();
            dialog = new DiaLogShow(mContext, mActivity.getResources().getString(R.string.tip), message, mActivity.getResources().getString(R.string.confirm)) {
                @Override
                public void rightBtDo() {
                }
                @Override
                public void leftBtDo() {
                    // The leftBtDo callback closes this tip and opens SplashCardActivity with the
                    // entry's fid and display name; rightBtDo does nothing.
                    dismissTipDialog();
                    mContext.startActivity(new Intent(mContext, SplashCardActivity.class)
                            .putExtra("fid", functionInfo.getFid())
                            .putExtra("fname", functionInfo.getDisplayName()));
                }
            };
            dialog.show();
        }catch (Exception e){

        }
    }

    /**
     * Does nothing when no tip was built or it is already hidden.
     */
    private void dismissTipDialog(){
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Fetches the ninety-user record by member code, then opens the entry's web URL with
     * payByMoney and surplusDate appended as query parameters.
     */
    private void getNinetyUserInfo(final AbsContentActivity activity, final FunctionList functionInfo) {
        if (BusinessFactory.getUserInstance().getUserInformation() != null
                && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
            ((AbsContentActivity)mContext).showProgress(null);

            final OutPacketgetNinetyUserInfoEntity outPacket = new OutPacketgetNinetyUserInfoEntity();
            outPacket.setMemberCode(""+BusinessFactory.getUserInstance().getUserInformation()
                    .getMemberCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                    outPacket);
            ((AbsContentActivity)mContext).startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            ((AbsContentActivity)mContext).dismissDialog();
                            InPacketgetNinetyUserInfoEntity rp = (InPacketgetNinetyUserInfoEntity) (((AbsContentActivity)mContext)
                                    .getInPacketEntity(outPacket.getFunctionName(),
                                            response.toString()));
                            if (((AbsContentActivity)mContext).praseResult(rp)) {
                                InPacketgetNinetyUserInfoBody responsebody = rp.getResponsebody();
                                String url = functionInfo.getWebviewUrl();
                                // Example: URL "u", payByMoney "100" and surplusDate "30" give
                                // exactly "u?payByMoney=100&&surplusDate=30".
                                url=  url+"?payByMoney="+responsebody.getPayByMoney()+"&&surplusDate="+responsebody.getSurplusDate();
                                Log.d("url", "tag-n debug url:"+ url);
                                go2Webview(url);
                            }
                        }
                    });
        } else {
            mContext.startActivity(new Intent(mContext,UserLoginActivity.class));
            Contant.mainPageActivityDestory();
        }
    }
    // 查询会员信息
    private void go2VIP(final FunctionList functionInfo) {
        // Queries membership by member code and branches on isVip: "0" or "-1" goes through
        // certification and the card check with the VIP flag so provider can show the server
        // message; "1" or "2" opens the entry's URL with the membership details.
        if (BusinessFactory.getUserInstance().getUserInformation() != null
                && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
            ((AbsContentActivity)mContext).showProgress(null);

            final OutPacketgetMemberVipInfoEntity outPacket = new OutPacketgetMemberVipInfoEntity();
            outPacket.setMemberCode(""+BusinessFactory.getUserInstance().getUserInformation()
                    .getMemberCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                    outPacket);
            ((AbsContentActivity)mContext).startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            ((AbsContentActivity)mContext).dismissDialog();
                            InPacketgetMemberVipInfoEntity rp = (InPacketgetMemberVipInfoEntity) (((AbsContentActivity)mContext)
                                    .getInPacketEntity(outPacket.getFunctionName(),
                                            response.toString()));
                            if (((AbsContentActivity)mContext).praseResult(rp)) {
                                InPacketgetMemberVipInfoBody responsebody = rp.getResponsebody();
                                String isVip =responsebody.getIsVip();
                                List<InPacketgetMemberVipInfoBody.ListBean>list =responsebody.getList();
                                // A switch on a String throws NullPointerException when isVip is
                                // null; any value other than the four listed does nothing.
                                switch (isVip) {
                                    case "0":
                                    case "-1":
                                        //------------------实名认证---------------------
                                        String ifCertification = BusinessFactory.getUserInstance()
                                                .getUserInformation().getCertStatus();
                                        // The raw certification status is shown in a toast and
                                        // written to the log before branching.
                                        ToastUtils.showToast(mContext,"ifCertification:"+ifCertification);
                                        Log.d("go2VIP", "ifCertification:"+ifCertification);
                                        // equals is called on the status, so it must be non-null
                                        // here.
                                        if (ifCertification.equals("1")) {
                                            // With an empty BankApp.fristMenuList, a certified
                                            // non-member's tap ends here with nothing shown.
                                            if(BankApp.fristMenuList.size() > 0){
                                                // The four-argument overload carries the server's
                                                // errMsg down to provider, which shows it for fid
                                                // 5300 in the delayed tip.
                                                requestEnchashment((AbsContentActivity) mContext, functionInfo,true, responsebody.getErrMsg());
                                            }

                                        } else {
                                            checkRealName(
                                                    (AbsContentActivity) mContext, true,
                                                    false);
                                        }
                                        break;
                                    case "1":
                                    case "2":
                                        // Members with no web URL on the entry get nothing.
                                        if (!TextUtils.isEmpty(functionInfo.getWebviewUrl())) {
                                            String webviewUrl = functionInfo.getWebviewUrl();
                                            webviewUrl = webviewUrl + "?isVipType="
                                                    + responsebody.getIsVipType();
                                            // Example: URL "u", isVipType "A", isVip "1", rates
                                            // "0.5" and "0.6" build
                                            // "u?isVipType=A&isVip=1&rate=0.5,0.6,", and the
                                            // trailing comma is cut below; with no rates the URL
                                            // ends in "rate=" and is left as is.
                                            webviewUrl = webviewUrl + "&isVip=" + isVip + "&rate=";
                                            if (list != null) {
                                                for (int j = 0; j < list.size(); j++) {
                                                    // Null list entries are skipped, so they add no
                                                    // empty item between commas.
                                                    if(list.get(j)!=null){
                                                        webviewUrl = webviewUrl + list.get(j).getRateDesc() + ",";
                                                    }

                                                }
                                            }
                                            // 去掉末尾多余的一个字符
                                            String substring = webviewUrl.endsWith(",") ? webviewUrl.substring(0, webviewUrl.length()-1) : webviewUrl;
                                            go2Webview(substring);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });
        } else {
            mContext.startActivity(new Intent(mContext,UserLoginActivity.class));
            Contant.mainPageActivityDestory();
        }
    }

    /**
     * Opens WebViewActivity with the URL stored under that activity's simple class name as extra
     * key; a null or empty URL opens nothing.
     */
    private void go2Webview(String url) {
        if(!TextUtils.isEmpty(url)){
            mContext.startActivity(new Intent(mContext,
                    WebViewActivity.class).putExtra(
                    WebViewActivity.class.getSimpleName(), url));
        }
    }

    // 实名认证
    public void checkRealName(final AbsContentActivity activity,final boolean isNeedAudit, final boolean isNoNeedSuperAudit) {

        // Asks the server for the logged-in user's real-name audit result and hands the result
        // code, refusal message and isNeedAudit to showRealNameDialog, which decides what the user
        // sees.
        activity.showProgress(null);

        final OutPacketgetAuditResultEntity outPacket = new OutPacketgetAuditResultEntity();
        // getUserInformation() must be non-null here; unlike go2VIP this method does not check
        // sign-in itself.
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                LogFactory.d("test", "getAuditResultResponse" + response);
                InPacketgetAuditResultEntity rp = (InPacketgetAuditResultEntity) activity
                        .getInPacketEntity(outPacket.getFunctionName(),
                                response.toString());
                if (activity.praseResult(rp)) {

                    // Only a reply that praseResult accepts reaches the dialog logic; otherwise
                    // nothing more is done here.
                    showRealNameDialog(activity,rp.getResponsebody().getResult(), rp
                                    .getResponsebody().getRefuseMsg(),
                            isNeedAudit);

                }

            }
        });

    }
    /*
超级认证结果
 */
    public void checkSuperAuthNew(final AbsContentActivity activity) {
        // Fetches the super-certification result and reacts by code: "0011" opens
        // StoreRNSuperAttNewActivity, "0101" shows a pending tip, "9999" shows the refusal reason
        // with an apply button; other codes show nothing.
        final OutPacketsuperAuthResultEntity outPacket = new OutPacketsuperAuthResultEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);

        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                LogFactory.d("test", "getSuperAuthResultResponse" + response);
                // The progress dialog is closed on every reply, before parsing.
                activity.dismissDialog();
                InPacketsuperAuthResultEntity rp = (InPacketsuperAuthResultEntity) activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (activity.praseResult(rp)) {
                    String superResult = rp.getResponsebody().getResult();
                    String superMsg = rp.getResponsebody().getRefuseMsg();
                    if ("0011".equals(superResult)) { // 直接超级认证申请
                        activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));
                    } else if ("0101".equals(superResult)) {
                        ((AbsContentActivity)mContext).showDialogTip("认证", "超级认证审核中");
                    }
                    else if ("9999".equals(superResult)) {
                        // Any earlier refusal dialog is dismissed and dropped first, so the null
                        // test below always builds a fresh dialog carrying the current reason.
                        if (diaLogShowSuper != null) {
                            diaLogShowSuper.dismiss();
                            diaLogShowSuper = null;
                        }
                        if (diaLogShowSuper == null) {
                            diaLogShowSuper = new DiaLogShow(activity, "认证",
                                    "超级认证未通过，原因：" + superMsg + "。请点击立即申请。", "取消",
                                    "立即申请") {
                                @Override
                                public void rightBtDo() {
                                    activity.startActivity(new Intent(activity,
                                            StoreRNSuperAttNewActivity.class));
                                }

                                @Override
                                public void leftBtDo() {

                                }
                            };
                        }
                        if (!diaLogShowSuper.isShowing()) {
                            diaLogShowSuper.show();
                        }
                    }
                }
            }
        });
    }
    /**
     * Dialogs kept between checkRealName replies: the pending-audit notice, the refusal with its
     * reason, and the super-certification refusal.
     */
    private DiaLogShow diaLogShowAudit;
    private DiaLogShow diaLogShowRefuse;
    private DiaLogShow diaLogShowSuper;

    // 已成功,审核中,已拒绝原因,未申请
    // 实名认证结果
    private void showRealNameDialog(final AbsContentActivity activity, String auditResult, String auditMsg,
                                    boolean isNeedAudit) {
        // Both earlier dialogs are dismissed and nulled first, so this listener shows at most one
        // real-name dialog and each one carries the current message.
        if (diaLogShowRefuse != null) {
            diaLogShowRefuse.dismiss();
            diaLogShowRefuse = null;
        }
        if (diaLogShowAudit != null) {
            diaLogShowAudit.dismiss();
            diaLogShowAudit = null;
        }
        // auditResult must be non-null, since equals is called on it. "0011" with isNeedAudit true
        // shows DialogUtils' certification dialog; with false it opens
        // StoreRealNameAttestatonNewActivity directly.
        if (auditResult.equals("0011")) {

            if(isNeedAudit)
            {
                DialogUtils.showCertificationDialog(mContext, true);
            }else{
                activity.startActivity(new Intent(activity,
                        StoreRealNameAttestatonNewActivity.class));
            }

        } else if (auditResult.equals("0101")) {
            // Always true after the reset above; the pending-audit dialog has one button and both
            // callbacks do nothing.
            if (diaLogShowAudit == null) {
                diaLogShowAudit = new DiaLogShow(activity, "认证", "实名认证审核中",
                        "取消") {

                    @Override
                    public void rightBtDo() {

                    }

                    @Override
                    public void leftBtDo() {

                    }
                };
            }


            if (!diaLogShowAudit.isShowing()) {
                diaLogShowAudit.show();
            }
        } else if (auditResult.equals("9999")) {
            // The refusal text embeds auditMsg; the apply callback opens
            // StoreRealNameAttestatonNewActivity.
            if (diaLogShowRefuse == null) {
                diaLogShowRefuse = new DiaLogShow(activity, "认证",
                        "实名认证未通过，原因：" + auditMsg + "。请点击立即申请。", "取消", "立即申请") {
                    @Override
                    public void rightBtDo() {
                        activity.startActivity(new Intent(activity,
                                StoreRealNameAttestatonNewActivity.class));
                    }

                    @Override
                    public void leftBtDo() {

                    }
                };
            }
            if (!diaLogShowRefuse.isShowing()) {
                diaLogShowRefuse.show();
            }
        }
        else if (auditResult.equals("0000")) {
            // "0000" shows nothing and only marks the cached user as certified, so the next tap on
            // the entry takes the certified branch in goInFunction.
            BusinessFactory.getUserInstance().getUserInformation().setCertStatus("1");
        }
    }

    // 请求判断是否有银行卡
    private void requestEnchashment(final AbsContentActivity activity, final FunctionList functionInfo) {

        // Fetches the user's bank cards and cards under audit, then routes by fid: with a card of
        // type "01" to super-certification handling, balance query or provider; without one to the
        // pending-card dialog or an add-card prompt.
        activity.showProgress(ValueUtil.getString(R.string.string_requesting));
        final OutPacketuserBankCardListEntity outPacket = new OutPacketuserBankCardListEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                activity.dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketuserBankCardListEntity rp = (InPacketuserBankCardListEntity) activity
                        .getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (activity.praseResult(rp)) {

                    boolean isHaveCard = false;

                    // 判断是否有银行卡
                    List<BankCardListEntity> bankCardList = rp.getResponsebody()
                            .getBankCardList();
                    int i = 0;
                    // Example: cards typed "02" then "01" stop the scan at index 1 with isHaveCard
                    // true; an empty list leaves it false. Each scanned card needs a non-null card
                    // type.
                    for (i = 0; i < bankCardList.size(); i++) {
                        if (bankCardList.get(i).getCardType().equals("01")) {
                            isHaveCard = true;
                            break;
                        }
                    }
                    // -----------------------------------------

                    // 判断是否有自己审核中的银行卡
                    List<BankCardListEntity> auditBankCardList = rp.getResponsebody()
                            .getAuditBankCardList();
                    boolean isHaveAuditCard = false;
                    // The same index variable is reused; this scan looks only at cards still under
                    // audit.
                    for (i = 0; i < auditBankCardList.size(); i++) {
                        if (auditBankCardList.get(i).getCardType().equals("01")) {
                            isHaveAuditCard = true;
                            break;
                        }
                    }
                    Log.d("本人审核中的银行卡", "isHaveAuditCard:" + isHaveAuditCard);
                    System.err.println("isHaveAuditCard:" + isHaveAuditCard);
                    // ------------------------------------
                    if (isHaveCard) {
                        // Fid 1080 never reaches provider: the cached superCertStatus picks the
                        // super-certification screen, a tip, or checkSuperAuthNew; an empty status
                        // opens the screen, and a value outside 0 to 3 shows nothing.
                        if (functionInfo.getFid().equals("1080"))
                        {
                            String superCertStatus = BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus();
                            if (!TextUtils.isEmpty(superCertStatus)) {
                                if (superCertStatus.equals("0")) { // 0表示未做超认,需做超级认证
                                    mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class)
                                            .putExtra("fname", functionInfo.getDisplayName()));
                                } else if (superCertStatus.equals("1")) { //1表示超认通过
                                    ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证已成功");
                                } else if (superCertStatus.equals("2")) { //2表示超认审批中
                                    //超级认证审批中
                                    ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证审核中");
                                } else if (superCertStatus.equals("3")) { // 3表示超认被拒绝
                                    //超级认证审批拒绝
                                    checkSuperAuthNew((AbsContentActivity) mContext);
                                }
                            } else {
                                mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class).putExtra("fname", functionInfo.getDisplayName()));
                            }
                        } else if (functionInfo.getFid().equals("1081"))
                        {
                            mContext.startActivity(new Intent(mContext,
                                    StoreRNSuperAttNewAuthActivity.class).putExtra("fname", functionInfo.getDisplayName()));
                        } else if (functionInfo.getFid().equals("1011")) { // 余额查询
                            // BalanceQueryActivity receives the device-bound flag from
                            // MainPageActivity.
                            mContext.startActivity(new Intent(mContext,
                                    BalanceQueryActivity.class).putExtra("has_device", MainPageActivity.isHasDevie()));
                        } else {
                            // isSuper "1" stops the flow with DialogUtils' super dialog; any other
                            // value, including empty, moves on to provider.
                            String isSuper = rp.getResponsebody().getIsSuper();
                            if(!TextUtils.isEmpty(isSuper) && isSuper.equals("1")){
                                DialogUtils.showSuperDialog(mContext,true);
                            }else{
                                provider(activity,functionInfo);
                            }

                        }
                    } else {
                        // Without a type "01" card, a pending one leads to the dialog that offers
                        // the card screen; otherwise the add-card prompt, whose third argument is
                        // 2 for fid 1011 and 1 for every other fid.
                        if (isHaveAuditCard) {
                            // 跳转到审核中的银行卡页面
                            gotobankCardShow((AbsContentActivity) mContext);
                        } else {
                            if (functionInfo.getFid().equals("1011"))
                                DialogUtils.showAddBankCardDialog(mContext,true,2);
                            else
                                DialogUtils.showAddBankCardDialog(mContext,true,1);
                        }
                    }
                }

            }
        });
    }

    // 请求判断是否有银行卡
    private void requestEnchashment(final AbsContentActivity activity, final FunctionList functionInfo, final boolean isVip,final String msg) {

        // Same card check as the two-argument overload; for routing, the only difference is that
        // isVip and msg are forwarded to the four-argument provider, which shows msg for fid 5300.
        activity.showProgress(ValueUtil.getString(R.string.string_requesting));
        final OutPacketuserBankCardListEntity outPacket = new OutPacketuserBankCardListEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                activity.dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketuserBankCardListEntity rp = (InPacketuserBankCardListEntity) activity
                        .getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (activity.praseResult(rp)) {

                    boolean isHaveCard = false;

                    // 判断是否有储蓄卡
                    List<BankCardListEntity> bankCardList = rp.getResponsebody()
                            .getBankCardList();
                    int i = 0;
                    for (i = 0; i < bankCardList.size(); i++) {
                        if (bankCardList.get(i).getCardType().equals("01")) {
                            isHaveCard = true;
                            break;
                        }
                    }
                    // -----------------------------------------

                    // 判断是否有自己审核中的银行卡
                    List<BankCardListEntity> auditBankCardList = rp.getResponsebody()
                            .getAuditBankCardList();
                    boolean isHaveAuditCard = false;
                    for (i = 0; i < auditBankCardList.size(); i++) {
                        if (auditBankCardList.get(i).getCardType().equals("01")) {
                            isHaveAuditCard = true;
                            break;
                        }
                    }
                    // ------------------------------------
                    if (isHaveCard) {
                        if (functionInfo.getFid().equals("1080"))
                        {
                            String superCertStatus = BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus();
                            if (!TextUtils.isEmpty(superCertStatus)) {
                                if (superCertStatus.equals("0")) { // 0表示未做超认,需做超级认证
                                    mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class)
                                            .putExtra("fname", functionInfo.getDisplayName()));
                                } else if (superCertStatus.equals("1")) { //1表示超认通过
                                    ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证已成功");
                                } else if (superCertStatus.equals("2")) { //2表示超认审批中
                                    //超级认证审批中
                                    ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证审核中");
                                } else if (superCertStatus.equals("3")) { // 3表示超认被拒绝
                                    //超级认证审批拒绝
                                    checkSuperAuthNew((AbsContentActivity) mContext);
                                }
                            } else {
                                mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class)
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            }
                        } else if (functionInfo.getFid().equals("1081"))
                        {
                            mContext.startActivity(new Intent(mContext,
                                    StoreRNSuperAttNewAuthActivity.class)
                                    .putExtra("fname", functionInfo.getDisplayName()));
                        } else if (functionInfo.getFid().equals("1011")) { // 余额查询
                            mContext.startActivity(new Intent(mContext,
                                    BalanceQueryActivity.class)
                                    .putExtra("has_device", MainPageActivity.isHasDevie()));
                        }else {
                            String isSuper = rp.getResponsebody().getIsSuper();
                            if(!TextUtils.isEmpty(isSuper) && isSuper.equals("1")){
                                DialogUtils.showSuperDialog(mContext,true);
                            }else{
                                provider(activity,functionInfo,isVip,msg);
                            }
                        }
                    } else {
                        if (isHaveAuditCard) {
                            // 跳转到审核中的银行卡页面
                            gotobankCardShow((AbsContentActivity) mContext);
                        } else {
                            if (functionInfo.getFid().equals("1011"))
                                DialogUtils.showAddBankCardDialog(mContext,true,2);
                            else
                                DialogUtils.showAddBankCardDialog(mContext,true,1);
                        }
                    }
                }

            }
        });
    }

    /**
     * Created once by gotobankCardShow and reused for the life of this listener.
     */
    private DiaLogShow mDialogGoBankCard;

    /**
     * Fetches terminal-binding and super-certification state; when both are "00" it starts the
     * screen or follow-up request for the entry's fid. xykStatus "01" prompts super-certification,
     * psamStatus "01" prompts device binding, and other combinations show nothing.
     */
    public void provider(final AbsContentActivity activity, final FunctionList functionInfo) {
        final OutPacketgetUserOcrStateEntity opde = new OutPacketgetUserOcrStateEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        activity.showProgress(null);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                activity.dismissDialog();
                LogFactory.d("test", "OutPacketgetUserOcrStateEntity：" + response);
                InPacketgetUserOcrStateEntity rp = (InPacketgetUserOcrStateEntity) activity
                        .getInPacketEntity(opde.getFunctionName(),
                                response.toString());
                // Both the result check and a non-null entity are required before the body is
                // read.
                if (activity.praseResult(rp) && rp != null) {

                    InPacketgetUserOcrStateBody body = rp.getResponsebody();
                    // 终端绑定状态(00:成功01:不成功)
                    psamStatus = body.getPsamStatus();
                    // 超级认证(00:成功  01:未成功)
                    xykStatus = body.getXykStatus();
                    // xykStatus is tested before psamStatus, so a user lacking both sees only the
                    // super-certification prompt, and the device prompt appears on a later tap.
                    if (TextUtils.equals(xykStatus, "01")) {
                        diaLogShow = new DiaLogShow(mContext, "提示", "您未进行超级认证，请先进行超级认证", activity.getResources().getString(R.string.cancel), activity.getResources()
                                .getString(R.string.confirm)) {
                            @Override
                            public void rightBtDo() {
                                activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));
                            }

                            @Override
                            public void leftBtDo() {


                            }
                        };
                        diaLogShow.setCanceledOnTouchOutside(false);
                        diaLogShow.show();
                    } else if (TextUtils.equals(xykStatus, "00")) {
                        if (TextUtils.equals(psamStatus, "00")) {
                            // Fids with no branch in this chain start nothing even when both
                            // states are "00".
                            if (functionInfo.getFid().equals("1002")) {
                                mContext.startActivity(new Intent(mContext,
                                        StoreGetMoneyActivity.class).putExtra("fid", functionInfo.getFid())
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("1038")) { // 快捷收款初始化
                                mContext.startActivity(new Intent(mContext,
                                        QuickCollectionActivity.class).putExtra("fid", functionInfo.getFid())
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("5100")) { //我的资产
                                mContext.startActivity(new Intent(mContext,WalletBillActivity.class));
                            } else if (functionInfo.getFid().equals("1082")) { // 云闪付
                                mContext.startActivity(new Intent(mContext,
                                        CloudFlashActivity.class).putExtra("fid", functionInfo.getFid())
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("5000")) {
                                mContext.startActivity(new Intent(mContext,
                                        SplashCardActivity.class).putExtra("fid", functionInfo.getFid())
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            }else if (functionInfo.getFid().equals("5700")) { //在线教育
                                // 5700 and 5600 each start one more request, whose reply opens the
                                // final web page.
                                onlineClassroom(activity,functionInfo);
                            } else if (functionInfo.getFid().equals("5600")) {
                                getNinetyUserInfo(activity,functionInfo);
                            } else if (functionInfo.getFid().equals("5301")) { //跳转到h5页面
                                // The query adds login ID, member code, channel, stored session
                                // ID, fixed platform and device type values, the app's version
                                // name, and the device ID prefixed with "IMEI:"; the log line
                                // below prints the web URL without them.
                                String vipUrl = functionInfo.getWebviewUrl();
                                    vipUrl = vipUrl + "?loginID=" + BusinessFactory.getUserInstance().getUserInformation().getLoginID()
                                            + "&memberCode=" + BusinessFactory.getUserInstance().getUserInformation()
                                            .getMemberCode()
                                            + "&oemCode=" + Contant.MOBILE_CHANNEL
                                            + "&sessionId=" + PreferenceManager.getValueByKey("session_id")
                                            + "&platformCode=" + "9900" + "&deviceType=" + "1" + "&appCode=" + PhoneUtil.getVersionName() + "&terminalCode=IMEI:" + DeviceHelper.getDeviceId();
                                Log.d("5301", "tag-n debug 5301:"+functionInfo.getWebviewUrl());
                                go2Webview(vipUrl);
                            } else if (functionInfo.getFid().equals("1071")) { //育人贷
                                String url = "https://loan.example/index.html#/user";
                                mContext.startActivity(new Intent(mContext,
                                        CommonWebViewActivity_YuRenDai.class)
                                        .putExtra("url",url)
                                        .putExtra("title", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("1074")) { //激活码
                                // getEnabledCode() must be non-null; "01" shows the activation
                                // prompt, whose right callback opens GotojihuomaActivity, and any
                                // other value leaves the tap without effect.
                                if(BusinessFactory.getUserInstance().getUserInformation().getEnabledCode().equals("01")){
                                    new DiaLogShow(mContext, "激活", "此功能激活后才能使用", "取消", "去激活") {
                                        @Override
                                        public void rightBtDo() {
                                            mContext.startActivity(new Intent(mContext,GotojihuomaActivity.class));
                                        }

                                        @Override
                                        public void leftBtDo() {
                                        }
                                    }.show();
                                }
                            } else if (functionInfo.getFid().equals("3000")) { //积分兑换
                                mContext.startActivity(new Intent(mContext,
                                        IntegralExchangeActivity.class));
                            } else if (functionInfo.getFid().equals("5200")) { //理财行
                                mContext.startActivity(new Intent(mContext,
                                        WealthActivity.class));
                            }
                        } else if (TextUtils.equals(psamStatus, "01")) {
                            // psamStatus "01" offers MachineActiveActivity through the right
                            // callback; other psamStatus values show nothing.
                            diaLogShow = new DiaLogShow(mContext, "提示", "您未绑定设备，请先绑定设备", activity.getResources().getString(R.string.cancel), activity.getResources()
                                    .getString(R.string.confirm)) {
                                @Override
                                public void rightBtDo() {
                                    activity.startActivity(new Intent(activity, MachineActiveActivity.class));
                                }

                                @Override
                                public void leftBtDo() {

                                }
                            };
                            diaLogShow.setCanceledOnTouchOutside(false);
                            diaLogShow.show();

                        }
                    }
                }
            }
        });
    }


    /**
     * Same terminal-state flow as the two-argument provider, but fid 5300 takes the place of 5301:
     * it shows msg in the delayed tip instead of building a URL.
     */
    public void provider(final AbsContentActivity activity, final FunctionList functionInfo, final boolean isVip, final String msg) {
        final OutPacketgetUserOcrStateEntity opde = new OutPacketgetUserOcrStateEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        activity.showProgress(null);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                activity.dismissDialog();
                LogFactory.d("test", "OutPacketgetUserOcrStateEntity：" + response);
                InPacketgetUserOcrStateEntity rp = (InPacketgetUserOcrStateEntity) activity
                        .getInPacketEntity(opde.getFunctionName(),
                                response.toString());
                if (activity.praseResult(rp) && rp != null) {
                    InPacketgetUserOcrStateBody body = rp.getResponsebody();
                    // 终端绑定状态(00:成功01:不成功)
                    psamStatus = body.getPsamStatus();
                    // 超级认证(00:成功  01:未成功)
                    xykStatus = body.getXykStatus();
                    if (TextUtils.equals(xykStatus, "01")) {
                        diaLogShow = new DiaLogShow(mContext, "提示", "您未进行超级认证，请先进行超级认证", activity.getResources().getString(R.string.cancel), activity.getResources()
                                .getString(R.string.confirm)) {
                            @Override
                            public void rightBtDo() {
                                activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));
                            }

                            @Override
                            public void leftBtDo() {


                            }
                        };
                        diaLogShow.setCanceledOnTouchOutside(false);
                        diaLogShow.show();
                    } else if (TextUtils.equals(xykStatus, "00")) {
                        if (TextUtils.equals(psamStatus, "00")) {
                            if (functionInfo.getFid().equals("1002")) {
                                mContext.startActivity(new Intent(mContext,
                                        StoreGetMoneyActivity.class).putExtra("fid", functionInfo.getFid())
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("1038")) { // 快捷收款初始化
                                mContext.startActivity(new Intent(mContext,
                                        QuickCollectionActivity.class).putExtra("fid", functionInfo.getFid())
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("5100")) { //我的资产
                                mContext.startActivity(new Intent(mContext, WalletBillActivity.class));
                            } else if (functionInfo.getFid().equals("1082")) { // 云闪付
                                mContext.startActivity(new Intent(mContext, CloudFlashActivity.class)
                                        .putExtra("fid", functionInfo.getFid())
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("5000")) {
                                mContext.startActivity(new Intent(mContext, SplashCardActivity.class)
                                        .putExtra("fid", functionInfo.getFid())
                                        .putExtra("fname", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("5700")) { //在线教育
                                onlineClassroom(activity, functionInfo);
                            } else if (functionInfo.getFid().equals("5600")) {
                                getNinetyUserInfo(activity, functionInfo);
                            } else if (functionInfo.getFid().equals("5300")) {
                                    // msg is the errMsg from go2VIP's membership reply; the tip's
                                    // callback opens SplashCardActivity for this entry.
                                    showDialogTip(activity, msg, functionInfo, false);
                            } else if (functionInfo.getFid().equals("1071")) { //育人贷
                                String url = "https://loan.example/index.html#/user";
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity_YuRenDai.class)
                                        .putExtra("url", url)
                                        .putExtra("title", functionInfo.getDisplayName()));
                            } else if (functionInfo.getFid().equals("1074")) { //激活码
                                if (BusinessFactory.getUserInstance().getUserInformation().getEnabledCode().equals("01")) {
                                    new DiaLogShow(mContext, "激活", "此功能激活后才能使用", "取消", "去激活") {
                                        @Override
                                        public void rightBtDo() {
                                            mContext.startActivity(new Intent(mContext, GotojihuomaActivity.class));
                                        }

                                        @Override
                                        public void leftBtDo() {
                                        }
                                    }.show();
                                }
                            } else if (functionInfo.getFid().equals("3000")) { //积分兑换
                                mContext.startActivity(new Intent(mContext,
                                        IntegralExchangeActivity.class));
                            } else if (functionInfo.getFid().equals("5200")) { //理财行

                                mContext.startActivity(new Intent(mContext,
                                        WealthActivity.class));
                            }
                        } else if (TextUtils.equals(psamStatus, "01")) {
                            diaLogShow = new DiaLogShow(mContext, "提示", "您未绑定设备，请先绑定设备", activity.getResources().getString(R.string.cancel), activity.getResources()
                                    .getString(R.string.confirm)) {
                                @Override
                                public void rightBtDo() {
                                    activity.startActivity(new Intent(activity, MachineActiveActivity.class));
                                }

                                @Override
                                public void leftBtDo() {

                                }
                            };
                            diaLogShow.setCanceledOnTouchOutside(false);
                            diaLogShow.show();

                        }
                    }
                }
            }
        });
    }

    // --------------------------------------------------------
    private void gotobankCardShow(final AbsContentActivity activity) {
        // Built on first use and kept; later calls only show it again when hidden, so its text and
        // callbacks never change.
        if (mDialogGoBankCard == null) {
            mDialogGoBankCard = new DiaLogShow(mContext, activity.getResources().getString(R.string.tip),
                    "您的储蓄卡正在审核中，请稍后再试！", "去查看") {

                @Override
                public void rightBtDo() {
                }

                @Override
                public void leftBtDo() {
                    // 跳转到银行卡页面
                    mContext.startActivity(new Intent(mContext,
                            StoreBankCardNewActivitySecond.class).putExtra("start_page", 2));
                }
            };
        }
        if (!mDialogGoBankCard.isShowing())
            mDialogGoBankCard.show();
    }
    // 违章业务
    private void requestWZCarDate(AbsContentActivity activity) {

        // Fetches the plate violation status by member code; the reply alone decides which
        // violation screen opens.
        activity.showProgress(null);
        final OutPacketgetPlateViolationStatEntity outPacket = new OutPacketgetPlateViolationStatEntity();
        outPacket.setMemberCode(""+BusinessFactory.getUserInstance().getUserInformation()
                .getMemberCode());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);

        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                activity.dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetPlateViolationStatEntity rp = (InPacketgetPlateViolationStatEntity) activity
                        .getInPacketEntity(
                                outPacket.getFunctionName(),
                                response.toString());
                if (activity.praseResult(rp)) {

                    InPacketgetPlateViolationStatBody body = rp.getResponsebody();
                    // getIsFirstAppend() must be non-null. "1" opens the add-car screen with
                    // main_to_add_car 1; any other value passes the whole reply body to
                    // WeiZhangReplacePayActivity as a Serializable extra, so the body type must
                    // stay Serializable.
                    if (body.getIsFirstAppend().equals("1")) {
                        Intent intent = new Intent(mContext,
                                WeiZhangAddCarActivity.class);
                        intent.putExtra("main_to_add_car", 1);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext,
                                WeiZhangReplacePayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("main_to_wz_car", body);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                }

            }
        });
    }
}
