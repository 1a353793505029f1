/*
 * Lists the network tasks of the communication framework, each constant holding a code string and
 * three Boolean flags: needs a session, updates the session, and is account-changing. The number
 * of arguments in a declaration decides the flags: a code alone gives session true and the other
 * two false; three arguments set the first two and leave account-change false; four arguments also
 * set account-change. Codes are not unique, e.g. 010203 appears under three names, so a lookup
 * from code to constant would be ambiguous. Public setters let the flags change at run time.
 */
package com.gallatix.bank.framework.task;

/**
 *
 * 通信框架的通信任务
 *
 */
public enum NetCommonTaskType {
    // -------枚举的所有任务类型-----------

    // 用户登入
    USER_LOGIN("0710001", false, false),
    // 用户登出
    USER_LOGOUT("0720001", false, false),
    // 获取系统时间
    SYSTIME_FROM_SERVER("0730002", false, false),
    // 登录用户激活
    LOGIN_USER_ACTIVATE("011003"),
    // 用户登入信息查询
    USER_LOGIN_INFO("011004"),
    // 登录用户授权
    LOGIN_USER_AUTHORIZE("011005"),
    // 不在提醒密码
    USER_NOTPROMPT_PWD("020211"),
    // 银行卡公告修改
    BANK_BULLETIN_QUERY("010203"),
    // 渠道/限额查询
    CHANNEL_LIMIT_INQUIRY("018004"),
    // 账户临时挂失申报
    TYPE_MANAGEMENT_ACCOUNT_TEMP_REPORT("027003"),
    // 账户设置默认账户
    TYPE_MANAGEMENT_ACCOUNT_SET_DEFAULT_ACCOUNT("031002"),
    // 快捷转账汇款签约银行卡配置
    TYPE_TRANSFER_SPAN_QUICK_TRANSFER_BANK_NUM_QUERY("010201", false, false),
    // 渠道/限额修改
    CHANNEL_LIMIT_MODIFY("027006"),
    // 常用信息配置列表查询
    TYPE_COMMON_INFO_MANAGEMENT_PAY_NUM_INQUIRY("014002"),
    /**
     * Declared with a code alone, like every one-argument constant, so it needs a session, does
     * not update it and is not account-changing.
     */
    TYPE_COMMON_INFO_MANAGEMENT_PAY_NUM_MODIFY("020203"),
    // 信用卡信息查询
    CREDIT_CARD_INFO_INQUIRY("015001"),
    // 转账汇款前校验码
    TYPE_ASSISTED_TRANSACTIONS_VERIFICATION_CODE("020208"),
    // 行内账户转账
    INTRA_BANK_TRANSFER("021001"),
    // 常用收款人列表查询
    PAYEES_MANAGEMENT_INQUIRY("014001"),
    // 银行码对照表查询
    CARD_TYPE("020213"),
    // 信用卡还款
    CREDIT_CARD_REPAY("026004"),
    // 同行跨行实时
    TYPE_TRANSFER_SPAN_REALTIME("010205"),
    // 网银大额转账
    SUPER_NET_BANK_TRANSFER("021004"),
    // 行外快捷转账
    EXTERNAL_BANK_FAST_TRANSFER("021003"),
    // 代付业务账单选择
    BILLS_PAYMENT_CHOOSE("020105"),
    // 账单拒绝代付
    BILLS_PAYMENT_REFUSE("020106"),
    // 转账汇款手续费
    PROCESS_FEE_CALC("020201"),
    // 发起代付
    BILLS_LAUNCH("020104"),
    // 账单查询
    PAYMENT_UNPAID_BILLS_INQUIRY("010202"),
    // 常用收款人修改
    PAYEES_MANAGEMENT_MODIFY("020202"),
    // 密码修改修改
    PASSWORD_MODIFY("027002"),
    // 账户保护开关设置
    ACCOUNT_PROTECT_SWITCH("020207"),
    // 设备信息查询
    BINDING_DEVICE_INQUIRY("091001"),
    // 个人化信息设置
    PERSONALIZED_INFO_SETTING("091003"),
    // 获取验证码
    VERIFICATION_CODE_OBTAIN("100002"),
    // 短信验证渠道查询
    SMS_CHANNEL_INQUIRY("027007"),
    // 短信验证码设置
    SMS_VERIFY_SETTING("027008"),
    // 活期存款转定期
    DEPOSIT_CURRENT_2_FIXED("024002"),
    // 定期存款转活期
    DEPOSIT_FIXED_2_CURRENT("024003"),
    // 功能暂停
    FUNCTION_PAUSE("100001"),
    // 账户信息验证
    ACCOUNT_VERIFY("012130", false, true),
    // 查询基础秘钥
    BASE_ENCRYPT_KEY("021114", false, true),

    // 账户关联查询列表
    ACCOUNT_INQUIRY_RELATIVE("012010"),
    // 添加一个认领虚账户
    VINDICATE_ADD_ACCOUNT("012131"),
    // 添加一个认领虚账户
    VINDICATE_ADD_ACCOUNT_ID("012110"),
    // 删除虚拟账户
    VINDICATE_DELETE_ACCOUNT_ID("012120"),
    // 账户信息明细
    ACCOUNT_INQUIRY_DETAIL("012002"),
    // 账户交易查询
    CHANNEL_TRANSACTIONS_INQUIRY("012005"),
    // 账户交易详细查询
    CHANNEL_TRANSACTIONS_DETAIL_INQUIRY("012006"),

    // 银行卡公告
    BANK_BULLETIN_QUERYT("010203", false, true),


    // 企业代发工资业务订单查询
    AGENCY_BUSINESS_BILLS_PAY("022003"),
    // 代付业务账单交纳
    AGENCY_BUSINESS_UNPAID_BILLS_INQUIRY("022002"),
    // 支付宝转账对等接口
    PAYMENT_MANAGEMENT_ALIPAY_PAYMENT("020102"),
    // 轨迹下载
    TRACK_DOWNLOAD_TRACK_DOWNLOAD("029101"),
    // 服务地图所在的省市列表查询
    MAP_SERVICE_CITY_LIST("010210"),
    // 服务地图列表查询
    MAP_SERVICE_LIST("010207"),
    // 电信代缴费账单交纳
    SERVICE_FEE_PAY("020107"),
    // 账户手续费试算
    SERVICE_FEE_COUNT("020206"),
    //登录信息查询
    LOGIN_LOGIN_INFO("011004"),
    // 消息提醒
    LOGIN_NOT_PROMPT("020211"),
    // 注册
    USER_REGISTER("010001", false, true),
    // 发送验证码
    REGISTER_VERIFICATION_CODE("100004", false, false),
    // 登录后的设置，获取所有
    LOGIN_SETTING_ALL("020210"),
    // 基础信息检查
    INFO_VERSION_CHECK("010212", false, false),
    // 版本更新
    UPDATE_APP_VERSION("081001", false, false),
    // 参数查询
    UPDATE_PARAMETER("010211", false, false),
    // 开户行名称列表
    STARTING_BANK_NAME_LIST_INQUIRY("010209", false, false),
    // 开户地
    STARTING_ADMINISTRATIVE_REGIONS_LIST_INQUIRY("010208", false, false),
    // 网格信息查询
    UPDATE_GRID("081003", false, false),
    // 添加信息查询
    ADD_INFO_QUERY("010213", false, false),
    // 系统公告查询
    SYSTEM_NOTICE_INFO_QUERY("010203", false, false),
    // 系统消息查询
    SYSTEM_MESSAGE_QUERY("0510001", false, false),
    // 消息设置为已读
    SYSTEM_MESSAGE_STATUS("0510002", false, false),
    // 账户归集详细查询
    ACCOUNT_DETIAL_QUERY("0320001", false, false),
    // 账户归集查询
    ACCOUNT_QUERY("0310001", false, false),
    // 账户归集余额明细查询
    ACCOUNT_DETAILS_QUERY("0310002", false, false),
    // 内部账户间转账
    UNDER_LINKED_TRANSFER_ACCOUNT("0330001", false, false),
    // 手续费试算
    TO_OUT_PAY_TRANSFER_ACCOUNT("0330002", false, false),
    // 对公指令详情查询
    BATCH_TRANSFER_ACCOUNT_DETAIL("0330008", false, false),
    // 批量付款
    BATCH_TRANSFER_ACCOUNT("0330003", false, false),
    // 预约付款
    ORDER_TRANSFER_ACCOUNT("0330004", false, false),
    // 付款预约取消
    ORDER_TRANSFER_DELETE("0330005", false, false),
    // 行外快捷付款
    OUT_QUICK_TRANSFER("0330006", false, false),
    // 行外快捷付款详情查询
    OUT_QUICK_TRANSFER_DETAIL("0337002", false, false),
    // 预约付款查询
    ORDER_TRANSFER_SCH_QUERY("0330007", false, false),
    // 预约付款查询详情
    ORDER_TRANSFER_SCH_QUERY_DETAIL("0330017", false, false),
    // 本行账户转账
    SELF_BANK_ACCOUNT_TRANSFER("0337001", false, false),
    // 归集代付对公查询
    FINANCIAL_PAYMENT_QUERY("0341001", false, false),
    // 归集代付对公查询详情
    FINANCIAL_PAYMENT_QUERY_DETAIL("0342001", false, false),
    // 对公账户开户资料
    HISBANK_ACCOUNT_INQUIRY("0351001", false, false),
    // 资金监管协议查询
    HISBANK_ACCOUNT_AGREEMENT_QUERY_LIST("0352001", false, false),
    // 账户余额查询
    HISBANK_ACCOUNT_BALANCE_DETAIL("0353002", false, false),
    // 账户授权额度查询
    HISBANK_BALANCE_CHARGE_FEE_QUERY("0355001", false, false),
    // 账户余额历史查询
    HISBANK_BALANCE_HISTORY_QUERY("0355002", false, false),
    // 账户交易授权额度查询申请
    HISBANK_DETAIL_CHARGE_FEE_QUERY("0357001", false, false),
    // 账户交易历史查询
    HISBANK_DETAIL_HISTORY_QUERY("0357002", false, false),
    // 对公账户流水详情查询
    HISBANK_ACCOUNT_PAYMENT_DETAIL("0357003", false, false),
    // "微助手"定期账户查询
    CURRENT_TO_TIME_DEPOSIT("0411001", false, false),
    // "微助手"定期存款开户
    CURRENT_TO_TIME_ACTION("0411002", false, false, true),
    // "微助手"定期账户取款申报
    TIME_TO_CURRENT_ACTION("0412001", false, false),
    // "微助手"定期账户提款申报详情查询
    TIME_TO_CURRENT_QUERY_DETIAL("0412002", false, false),
    // "微助手"定期账户提款
    TIME_TO_CURRENT_SUBMIT("0412003", false, false, true),

    // 根据基础账户查询存款账户信息列表
    TIME_DEPOSIT_QUERY("0413001", false, false),
    // 通知服务活期账户信息列表查询
    TIME_AND_CURRENT_LIST_QUERY("0414001", false, false),
    // 通知服务账户信息列表查询
    TIME_AND_CURRENT_DETIAL_QUERY("0414002", false, false),

    // 通知服务账户信息查询
    NOTIF_ACCOUNT_INFO_QUERY("0439001", false, false),
    // 账户开通状态查询
    NOTIF_ACCOUNT_COMMOND_QUERY_0439003("0439003", false, false),
    // 账户金额查询
    NOTIF_ACCOUNT_COMMOND_QUERY_0439004("0439004", false, false),
    // 账户签约变更申请
    NOTIF_ACCOUNT_COMMOND_QUERY_0439005("0439005", false, false),
    // 存款开户利率查询
    AGREEMENT_OPEN_RATE_QUERY("0421001", false, false),
    // 存款开户利率开户申请
    AGREEMENT_OPEN_RATE_COMFIRM("0421002", false, false, true),
    // 存款利率开户查询
    AGREEMENT_DEPOSIT_QUERY("0422001", false, false),
    // 存款利率开户申请
    AGREEMENT_CLOSE_RATE_COMFIRM("0422002", false, false, true),

    // 账户资金归集子账号信息查询
    AGREEMENT_ACCOUNT_INFO_QUERY("0423001", false, false),
    // 账户归集子账号余额信息查询
    AGREEMENT_ACCOUNT_INTEREST_QUERY("0424001", false, false),
    // 账户余额详细查询
    ACCOUNT_INFO_QUERY("0425001", false, false),

    // 存款指令查询
    AGREEMENT_DEPOSIT_COMMAND_QUERY("0426001", false, false),
    // 存款指令申报详情查询
    AGREEMENT_DEPOSIT_OPEN_COMMAND_DETIAL_QUERY("0427001", false, false),
    // 取款指令申报详情查询
    AGREEMENT_DEPOSIT_CLOSE_COMMAND_DETIAL_QUERY("0428001", false, false),
    // 签约账户列表查询
    AGREEMENT_DEPOSIT_ACCOUNT_QUERY("0429001", false, false),

    // 签约子账户资金归集详细查询
    SMART_NOTIFY_DEPOSIT_ACCOUNT_QUERY("0433001", false, false),
    // 签约子账户签约信息列表查询
    SMART_NOTIFY_DEPOSIT_ACCOUNT_LIST_QUERY("0435001", false, false),
    // 签约账户修改协议签约查询
    SMART_NOTIFY_DEPOSIT_MODIFY_AGREEMENT_QUERY("0436001", false, false, true),

    // "微通知"指令查询
    SMART_NOTIFY_DEPOSIT_ORDER_QUERY("0437001", false, false),
    // "微通知"账户签约申报指令详情查询
    SMART_NOTIFY_DEPOSIT_ORDER_DETAIL_OPEN("0438001", false, false),
    // "微通知"账户解约申报指令详情查询
    SMART_NOTIFY_DEPOSIT_ORDER_DETAIL_CLOSE("0438002", false, false),
    // "微通知"账户签约变更申报指令详情查询
    SMART_NOTIFY_DEPOSIT_ORDER_DETAIL_EDIT("0438003", false, false),

    // 理财产品信息查询
    FINANCE_PROCUCT_INFO_QUERY("0441001", false, false),
    // 理财产品认购
    FINANCE_PROCUCT_BUY_QUERY("0442001", false, false, true),
    // 投资理财产品明细查询
    FINANCE_PROCUCT_QUERY_BY_ID("0443001", false, false),
    // 理财产品撤单
    FINANCE_PROCUCT_CANCEL("0444001", false, false, true),
    // 理财指令查询
    FINANCE_PROCUCT_COMMAND_LIST_QUERY("0445001", false, false),
    // 理财指令申报详情查询
    FINANCE_PROCUCT_COMMAND_DETAIL_QUERY("0445002", false, false),
    // 批量查询权限业务
    AUTHORIZATION_BUSINESS_QUERY("0611001", false, false),
    // 投资理财产品账户信息查询
    FINANCE_PROCUCT_ACCOUNTMANAGER_QUERY("0446001", false, false),
    // 投资理财产品交易记录查询
    FINANCE_PROCUCT_TRADED_LIST_QUERY("0447001", false, false),
    // 预约购买理财产品
    FINANCE_PROCUCT_BOOK("0442002", false, false),
    // 获取系统消息
    SYSTEM_INFO("0510001", false, false),
    // 修改系统消息状态
    SYSTEM_INFO_READ("0510002", false, false),
    // 权限业务查询详情
    AUTHORIZATION_BUSINESS_DETAILS("0612001", false, false),

    // 批量权限业务签约申报
    AUTHORIZATION_BUSINESS_COMMAND("0613001", false, false),
    // 权限业务申请
    AUTHORIZATION_COMMAND_ACTION("0614001", false, false, true),
    // 特殊权限业务申请
    AUTHORIZATION_COMMAND_ACTION_SPECIAL("0614002", false, false, true),
    // 权限业务强制登录交易查询
    AUTHORIZATION_FORCE_QUERY("0621001", false, false),
    // 权限强制登录交易申请
    AUTHORIZATION_FORCE_COMMAND_ACTION("0624001", false, false, true),
    // 特权预授权强制登录交易申请 三种业务权限申报
    AUTHORIZATION_FORCE_COMMAND_ACTION_SPECIAL("0624002", false, false, true),
    // 变更微通知额度查询
    SMART_NOTIFY_RATE("0431001", false, false),
    // 存款开户申请
    SMART_NOTIFY_OPEN("0432001", false, false, true),
    // 存款解约申请
    SMART_NOTIFY_CLOSE("0434001", false, false, true),

    // 动态秘钥申请
    TOKEN_OBTAIN("071001", false, false),
    // app用户更改昵称
    CHANGE_USER_NICK("0710002", false, false),
    // app用户更改昵称,绑定设备和验证通讯密码前
    CHANGE_USER_NICK_NO_VERCODE("0710003", false, false),
    // 获取电子印章津贴
    GET_ELECTIC_NUMBER("0730001", false, false),
    // 查询外币汇率
    GET_FOREIGN_EXCHANGE("0730003", false, false),
    // 动态秘钥刷新
    GET_DYNAMIC_PASSWORD("0741001", false, false),
    // 查询授权历史记录
    GET_AUTH_HISTORY("0742001", false, false),
    // app认证
    AUTH_DYNAMIC_PASSWORD("0741002", false, false),
    // 绑定设备
    DEVICE_BIND("0741004", false, false),
    // 用户认证密码校验
    USER_PASS_VERIFY("0741003", false, false),
    // _0741005 设备信息查询列表(所有)
    USER_INFO_LISTS_COUNTS("0741005", false, false),
    // 账户安全设置
    ACCOUNT_PROTECT_SETTING("0710004", false, false);

    // ---------枚举的最终方法-----------
    private String jymString;

    /**
     * Returns the code as declared, as a string, so leading zeros survive: USER_LOGIN gives
     * "0710001" and LOGIN_USER_ACTIVATE gives "011003". Codes have six or seven characters, so
     * callers cannot assume a fixed length.
     */
    public String getJYM() {
        return jymString;
    }

    /**
     *
     * TODO: 构造函数
     *
     * @param noString
     */
    private NetCommonTaskType(String noString) {
        // Used by declarations that pass only a code; it fixes isNeedSession true and both other
        // flags false, so these tasks need a session without changing it. The assignments reach
        // fields declared further down, which Java allows because the fields exist before any
        // constructor runs.
        this.jymString = noString;
        // 是否需要Session
        isNeedSession = true;
        // 是否需要更新Session
        isNeedUpdateSession = false;
        // 账户交易jy
        isAccountChangeJy = false;
    }

    /**
     *
     * TODO: 构造函数
     *
     * @param noString
     * @param isNeedSession
     * @param isNeedUpdateSession
     */
    private NetCommonTaskType(String noString, Boolean isNeedSession, Boolean isNeedUpdateSession) {
        // Used by declarations with three arguments. Each such declaration passes autoboxed
        // literals, so no flag starts out null, and each passes false for isNeedSession; only four
        // of them pass true for isNeedUpdateSession.
        this.jymString = noString;
        // 是否需要Session
        this.isNeedSession = isNeedSession;
        // 是否需要更新Session
        this.isNeedUpdateSession = isNeedUpdateSession;
        // Set explicitly so three-argument constants get a defined value; the four-argument
        // constructor also passes through here and then replaces it.
        this.isAccountChangeJy = false;
    }

    /**
     * Each four-argument declaration passes false, false, true, for example CURRENT_TO_TIME_ACTION
     * with 0411002, so isAccountChangeJy starts true only on those constants. The last parameter
     * is a primitive boolean, unlike the other two, so null cannot reach it.
     */
    private NetCommonTaskType(String noString, Boolean isNeedSession, Boolean isNeedUpdateSession, boolean isAccountChangeJy) {
        // Java requires this delegation to be the first statement, so the code and both session
        // flags are set and isAccountChangeJy is briefly false before the next line replaces it.
        this(noString, isNeedSession, isNeedUpdateSession);
        this.isAccountChangeJy = isAccountChangeJy;
    }

    /**
     * Starts true on every constant declared with a code alone and false on every one declared
     * with three or four arguments, e.g. USER_LOGIN is false and CREDIT_CARD_INFO_INQUIRY is true.
     */
    private Boolean isNeedSession;

    /**
     * Returns the boxed value; if setIsNeedSession was given null, using the result in a boolean
     * condition throws NullPointerException on unboxing.
     */
    public Boolean getIsNeedSession() {
        return isNeedSession;
    }

    /**
     * Changes the field on the enum constant itself, and each constant exists once per class
     * loader, so the new value is seen by every later reader of that constant in the process;
     * nothing in this enum restores the declared value.
     */
    public void setIsNeedSession(Boolean isNeedSession) {
        this.isNeedSession = isNeedSession;
    }

    /**
     * Starts true on exactly four constants, ACCOUNT_VERIFY, BASE_ENCRYPT_KEY,
     * BANK_BULLETIN_QUERYT and USER_REGISTER, each of which has isNeedSession false, so at
     * declaration no constant has both session flags true.
     */
    private Boolean isNeedUpdateSession;

    /**
     * Same boxed rules as getIsNeedSession: a stored null makes unboxing throw.
     */
    public Boolean getIsNeedUpdateSession() {
        return isNeedUpdateSession;
    }

    /**
     * As with setIsNeedSession, the change applies to the constant everywhere and lasts until set
     * again.
     */
    public void setIsNeedUpdateSession(Boolean isNeedUpdateSession) {
        this.isNeedUpdateSession = isNeedUpdateSession;
    }

    /**
     * Starts true only on the thirteen four-argument constants, all declared with both session
     * flags false, and false on every other constant.
     */
    private Boolean isAccountChangeJy;

    /**
     * Never null unless the setter stored null, since each constructor path assigns it.
     */
    public Boolean getIsAccountChangeJy() {
        return isAccountChangeJy;
    }

    /**
     * Takes a boxed Boolean, so unlike the four-argument constructor it accepts null; the change
     * applies to the constant throughout the process.
     */
    public void setIsAccountChangeJy(Boolean isAccountChangeJy) {
        this.isAccountChangeJy = isAccountChangeJy;
    }
}
