/*
 * Lists the app's business screens, pairing each business id string with a display title and,
 * where there is one, the activity class that shows that screen.
 * BusinessHelpInfoManager.getHelpInfo scans these constants by class to find the id and title used
 * for help lookups. Most titles come from ValueUtil.getString with a string resource at enum
 * initialization; the later entries pass literal strings. Several constants have a null class and
 * some ids repeat, and nothing here requires ids or classes to be unique.
 */
package com.gallatix.bank.constant.ebmenu;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.module.baidumap.BaiduMapActivity;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.even.QueryExpActivity;
import com.gallatix.bank.module.even.QueryLevelActivity;
import com.gallatix.bank.module.incrementservice.AliPayRechargeActivity;
import com.gallatix.bank.module.incrementservice.GRZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.JDorSuNingRechargeActivity;
import com.gallatix.bank.module.incrementservice.NewHandWebViewActivity;
import com.gallatix.bank.module.incrementservice.QQRechargeActivity;
import com.gallatix.bank.module.incrementservice.QYZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.SQXYKCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.SuNingRechargeActivity;
import com.gallatix.bank.module.incrementservice.TianMaoRechargeActivity;
import com.gallatix.bank.module.incrementservice.XieChRechargeActivity;
import com.gallatix.bank.module.incrementservice.YiHaoDianRechargeActivity;
import com.gallatix.bank.module.incrementservice.ZhongShiHuaRechargeActivity;
import com.gallatix.bank.module.incrementservice.balance.BalanceQueryActivity;
import com.gallatix.bank.module.integral.IntegralExchangeActivity;
import com.gallatix.bank.module.more.ContactOursActivity;
import com.gallatix.bank.module.more.MyEmailActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.ShareDDFActivity;
import com.gallatix.bank.module.more.SuggestionActivity;
import com.gallatix.bank.module.more.UserAgreementActivity;
import com.gallatix.bank.module.mypay.MyPayActivateActivity;
import com.gallatix.bank.module.mypay.MyPayActivity;
import com.gallatix.bank.module.phonerecharge.PhoneDianXinRechargeActivity;
import com.gallatix.bank.module.phonerecharge.PhoneLianTongRechargeActivity;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity;
import com.gallatix.bank.module.phonerecharge.PhoneYiDongRechargeActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.profit.ProfitBackActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchOneActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchOneNextActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchThreeActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchTwoActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.module.store.CloudFlashActivity;
import com.gallatix.bank.module.store.MyStoreAddGoodsActivity;
import com.gallatix.bank.module.store.StoreAddBankCardActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreCreditCardAuthOpenActivity;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreNameActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.store.StoreTypeActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenterActivity;
import com.gallatix.bank.module.user.UserRegisterActivity;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.UserSetProblemsActivity;
import com.gallatix.bank.module.user.UserUpdatePasswordActivity;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletBillHisteryActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.module.weizhang.WeiZhangAddCarActivity;
import com.gallatix.bank.module.weizhang.WeiZhangOrderListActivity;
import com.gallatix.bank.module.weizhang.WeiZhangReplacePayActivity;
import com.gallatix.bank.utils.common.ValueUtil;

public enum BusinessNameWithId {

    /**
     * Each constant holds an id, a title and an activity class. The title stored is whatever
     * ValueUtil.getString returned when the enum class was initialized, and it is not read again
     * afterwards unless setTitle replaces it.
     */
    LoginPage("1100", ValueUtil.getString(R.string.string_bussnessId_LoginPage), UserLoginActivity.class),
    /**
     * With a null class this entry can never be picked by getHelpInfo, which matches on a non-null
     * class. Its id stays available to code that calls getId directly.
     */
    FindBackByMobileIdCard("1120", ValueUtil.getString(R.string.string_bussnessId_FindBackByMobileIdCard), null),
    RegisterPage("1200", ValueUtil.getString(R.string.string_bussnessId_RegisterPage), UserRegisterActivity.class),
    UserLevel("2120", ValueUtil.getString(R.string.string_bussnessId_UserLevel), QueryLevelActivity.class),
    UserExp("2130", ValueUtil.getString(R.string.string_bussnessId_UserExp), QueryExpActivity.class),
    UserVip("2160", ValueUtil.getString(R.string.string_bussnessId_UserVip), null),
    ShopType("2410", ValueUtil.getString(R.string.string_bussnessId_ShopType), StoreTypeActivity.class),//经营类型
    ShopName("2420", ValueUtil.getString(R.string.string_bussnessId_ShopName), StoreNameActivity.class),//经营名称
    /**
     * No other constant uses BaiduMapActivity, so any help lookup for that activity resolves to id
     * 2430, whatever the reason the map was opened.
     */
    ShopAddress("2430", ValueUtil.getString(R.string.string_bussnessId_ShopAddress), BaiduMapActivity.class),//经营地址
    ShopAddGoods("2440", ValueUtil.getString(R.string.string_bussnessId_ShopAddGoods), MyStoreAddGoodsActivity.class),
    ShopHistoryQuery("2460", ValueUtil.getString(R.string.string_bussnessId_ShopHistoryQuery), null),
    MessageCenter("2500", ValueUtil.getString(R.string.string_bussnessId_MessageCenter), UserMessageCenterActivity.class),
    /**
     * DDF20 below also uses id 3110. Help content is keyed by id alone, so both constants would
     * read the same help entry.
     */
    DDFMobileUpTop("3110", ValueUtil.getString(R.string.string_bussnessId_DDFMobileUpTop), null),
    DDFTransfer("3130", ValueUtil.getString(R.string.string_bussnessId_DDFTransfer), null),
    GetCash("4110", ValueUtil.getString(R.string.string_bussnessId_GetCash), WalletGetMoneyActivity.class),
    Bills("4120", ValueUtil.getString(R.string.string_bussnessId_Bills), WalletBillActivity.class),
    GetAndPayHistory("4130", ValueUtil.getString(R.string.string_bussnessId_GetAndPayHistory), WalletBillHisteryActivity.class),
    RealNameCertif("4140", ValueUtil.getString(R.string.string_bussnessId_RealNameCertif), StoreRealNameAttestatonNewActivity.class),
    SuperCertif("4150", ValueUtil.getString(R.string.string_bussnessId_SuperCertif), StoreRNSuperAttNewActivity.class),
    MYBANKCARD("4160", ValueUtil.getString(R.string.string_bussnessId_BankCardList), StoreBankCardNewActivitySecond.class),

    ContactUs("5110", ValueUtil.getString(R.string.string_bussnessId_ContactUs), ContactOursActivity.class),
    Advice("5120", ValueUtil.getString(R.string.string_bussnessId_Advice), SuggestionActivity.class),
    ShareUs("5130", ValueUtil.getString(R.string.string_bussnessId_ShareUs), ShareDDFActivity.class),
    SecurityCenter("5150", ValueUtil.getString(R.string.string_bussnessId_SecurityCenter), SafetyCentreActivity.class),

    /**
     * Ids 5151 to 5154 follow SecurityCenter's 5150, but ids are compared as whole strings with no
     * prefix matching, so each needs its own help entry.
     */
    Email("5151", ValueUtil.getString(R.string.string_bussnessId_Email), MyEmailActivity.class),
    FingerPass("5152", ValueUtil.getString(R.string.string_bussnessId_FingerPass), UserSetLock.class),
    MySecurityQuestion("5153", ValueUtil.getString(R.string.string_bussnessId_MySecurityQuestion), UserSetProblemsActivity.class),
    ChangeLoginPass("5154", ValueUtil.getString(R.string.string_bussnessId_ChangeLoginPass), UserUpdatePasswordActivity.class),

    UserProtecl("5160", ValueUtil.getString(R.string.string_bussnessId_UserProtecl), UserAgreementActivity.class),
    VersionInfo("5170", ValueUtil.getString(R.string.string_bussnessId_VersionInfo), null),
    CooperatorEnter("5180", ValueUtil.getString(R.string.string_bussnessId_CooperatorEnter), ProfitApplyPageActivity.class),
    BackManage("5181", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_BackManage), ProfitBackActivity.class),
    /**
     * Six-digit ids such as 518103 extend BackManage's 5181 but are looked up as whole strings, so
     * help for 5181 does not carry over to them. Declaration order (518103, 518104, 518101,
     * 518102) is not id order, and values() returns declaration order.
     */
    Myprofit("518103", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Myprofit), ProfitDetailSearchOneActivity.class),
    Profitdetail("518104", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Profitdetail), ProfitDetailSearchOneNextActivity.class),
    Myproduct("518101", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Myproduct), ProfitDetailSearchTwoActivity.class),
    Myactive("518102", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Myactive), ProfitDetailSearchThreeActivity.class),


    /**
     * These three open web-view activities. Their ids, 3290, 3280 and 3300, are not in sorted
     * order, and nothing here depends on id order.
     */
    Compaysincerity("3290", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Compaysincerity), QYZXCommonWebViewActivity.class),
    Applycard("3280", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Applycard), SQXYKCommonWebViewActivity.class),
    Persionalsincerity("3300", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Persionalsincerity), GRZXCommonWebViewActivity.class),


    /**
     * Neither payment entry has a class, so getHelpInfo never returns help for them.
     */
    PayByElcAccount("7200", ValueUtil.getString(R.string.string_bussnessId_PayByElcAccount), null),
    PayByQuick("7300", ValueUtil.getString(R.string.string_bussnessId_PayByQuick), null),
    /**
     * For these four entries the constant name repeats the id, while the titles use tip resources
     * numbered separately (tip01, tip02, tip03, then tip07).
     */
    BussnessId418010("418010", ValueUtil.getString(R.string.string_bussnessId_tip01), MyPayActivity.class),
    BussnessId418020("418020", ValueUtil.getString(R.string.string_bussnessId_tip02), MyPayActivateActivity.class),
    BussnessId416010("416010", ValueUtil.getString(R.string.string_bussnessId_tip03), StoreAddBankCardActivity.class),
    BussnessId416050("416050", ValueUtil.getString(R.string.string_bussnessId_tip07), StoreCreditCardAuthOpenActivity.class),
    /**
     * DDF00 and DDF16 pass the same title resource, so both constants carry the same title even
     * though their ids, 2900 and 3140, differ.
     */
    DDF00("2900", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf16), NewHandWebViewActivity.class),
    DDF16("3140", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf16), BalanceQueryActivity.class),
    DDF19("3160", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf19), null),
    /**
     * Same id as DDFMobileUpTop. A help lookup for PhoneRechargeActivity returns the content
     * stored under 3110 together with this constant's own title.
     */
    DDF20("3110", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf20), PhoneRechargeActivity.class),
    DDF21("3170", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf21), PhoneDianXinRechargeActivity.class),
    DDF22("3180", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf22), PhoneYiDongRechargeActivity.class),
    DDF23("3190", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf23), PhoneLianTongRechargeActivity.class),
    DDF24("3200", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf24), QQRechargeActivity.class),
    DDF25("3210", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf25), JDorSuNingRechargeActivity.class),
    DDF26("3220", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf26), SuNingRechargeActivity.class),
    DDF27("3230", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf27), AliPayRechargeActivity.class),
    DDF29("3240", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf29), YiHaoDianRechargeActivity.class),
    DDF30("3250", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf30), XieChRechargeActivity.class),
    DDF32("3260", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf32), TianMaoRechargeActivity.class),
    DDF33("3270", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf33), ZhongShiHuaRechargeActivity.class),
    /**
     * The title resource here comes from the me-grid set rather than the ddf-grid set used by the
     * entries above.
     */
    DDFNewShop("2920", ValueUtil.getString(R.string.module_page_me_grid_MyIncome), StoreGetMoneyActivity.class),



    /**
     * From here on, titles are literal strings passed straight to the constructor, so they skip
     * the resource lookup and read the same in every locale.
     */
    CREDIT_APPLAY("4170","额度申请", CreditApply_newActivity.class),

    /**
     * The constant has the same name as its activity class. A class literal needs a type name, so
     * QuickCollectionActivity.class still refers to the imported activity and not to this
     * constant.
     */
    QuickCollectionActivity("2970","秒刷", QuickCollectionActivity.class),


    /**
     * WZAddPay and WZShowPay share id 1070 and its title, so both screens show help from the same
     * key. WZPay uses 10701 and gets its own entry.
     */
    WZAddPay("1070","违章代缴", WeiZhangAddCarActivity.class),
    WZShowPay("1070","违章代缴", WeiZhangReplacePayActivity.class),


    IntegralExchange("3000","积分兑换", IntegralExchangeActivity.class),

    CloudFlash("2850","云闪付", CloudFlashActivity.class),

    Splash("5000","刷卡收款", SplashCardActivity.class),

    WZPay("10701","违章代缴", WeiZhangOrderListActivity.class);



    /**
     * The fields are public and can be changed. Each constant is one shared instance, so any write
     * through these fields or the setters changes the value for every caller for the rest of the
     * process, including later getHelpInfo lookups.
     */
    public String id;
    public String title;
    public Class cla;

    /**
     * Runs once per constant when the enum class is initialized. cla may be null, and id and title
     * are stored as given.
     */
    BusinessNameWithId(String id, String title, Class cla) {
        this.id = id;
        this.title = title;
        this.cla = cla;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Raw Class type. getHelpInfo compares it with equals, which for Class objects means the same
     * class, so a subclass of a listed activity does not match.
     */
    public Class getCla() {
        return cla;
    }

    /**
     * Setting this to null takes the constant out of getHelpInfo's matches, and setting another
     * class makes that class resolve to this id.
     */
    public void setCla(Class cla) {
        this.cla = cla;
    }
}
