/*
 * Carries the body of the login reply: member identity, certification and VIP states, store
 * details, balances and limits, three-month payment counts, notices, merchant and advert lists,
 * and app update fields. Nearly every value is a String holding a code or text as received, and
 * most accessors store and return it without checks. The four amount getters differ: they return
 * the stored text passed through MoneyUtil.showMoneyWithPoint, while their setters keep the raw
 * text. memberCode is the only primitive field, so it reads 0 until set.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every field starts null (memberCode starts at
 * 0) until its setter is called.
 */
public class InPacketloginBody{
	/** 登录会员号 */
	private String loginID;

	/** 会员内部号 */
	private long memberCode;

	/** 会员类别:E企通A=0 E企通B=1*/
	private String memberType;

	/** 真实姓名 */
	private String realName;

	/** 手机号码 */
	private String mobile;

	/** 是否认证 Y：已认证 N：未认证  F：认证中*/
	private String ifCertification;

	/** 是否开店 Y：已开店 N：未开店  F：开店中*/
	private String ifHaveStore;

	/** 是否VIP: Y:是，N：不是 */
	private String ifVIP;

	/** VIP等级1-7 */
	private String VIPLevel;

	/** 会员等级, 1到29级*/
	private String userLevel;

	/** 当前等级1-9区间 */
	private String nowLevelValue;

	/** 当前等级10-9区间 */
	private String nowLevelGapValue;

	/** 头像的URL */
	private String userHeadUrl;

	/** 用户是否拥有勋章, Y:有，N：没有 */
	private String userHaveMedal;

	/** 商户ID */
	private String storeNumber;

	/** 店铺名称 */
	private String storeName;

	/** 店铺类型，1：线下 2： 线上 3:团购 */
	private String storeType;

	/** 商户地址 */
	private String storeAddr;

	/** 账户余额 */
	private String accBalance;

	/** 账户累计金额 */
	private String acctTotalAmount;

	/** 提现金额上限 */
	private String getMoneyLimit;

	/** 支付上限 */
	private String payMoneyLimit;

	/** 最近3个月，付款笔数 */
	private String threeMouthEncNum;

	/** 最近3个月，待付款笔数 */
	private String threeMouthNotPayNum;

	/** 最近3个月，账单金额 */
	private String threeMouthBillNum;

	/** 最近3个月，账单笔数 */
	private String threeMouthAllBillNum;

	/** 绑定银行卡数量 */
	private String bindingBankCardNum;
	/** 普通领积分分享码 */
	private String shareCode;
	/** 1：有积分的员工*/
	private String special_type;
	/** 性别，男：m 女：f  */
	private String sex;
	/**安全是否开启  Y：是 N:否**/
	private String isSecurity;

	/** 公告 */
	private SysMsg sysMsg;

	/** 商户列表 */
	private List<MchtListEntity> mchtList;
	/** 邮箱 */
	private String email;
	/** 淘物信息 */
	private String hasGoods;
	/**
	 * 贵宾会员状态
	 * 0：未认证
	 * 1：对接人已确定
	 * 2：流程对接中
	 * 3：合同已发送
	 * 4：合同已签
	 * 5：合同未通过
	 */
	private String acctStatus;
	/** 贵宾会员状态描述
	 * 0：未认证
	 * 1：对接人已确定
	 * 2：流程对接中
	 * 3：合同已发送
	 * 4：合同已签
	 * 5：合同未通过
	 * */
	private String acctStatusDesc;
	/**
	 * 贵宾升级状态
	 * N  非贵宾-未提交/申请未通过
	 * V  非贵宾-未确定客户经理
	 * Y  贵宾
	 * F  贵宾中-电子合同已签发
	 * K  贵宾中-电子合同已签确认待生效
	 * S  贵宾升级待审核
	 * B  贵宾V升级S
	 * R  贵宾S降级V 贵宾V未确定客户经理
	 * P  贵宾S被驳回
	 *
	 */
	private String enabledCode;
	/**提额描述信息**/
	private String limitApplyDesc;
	/**
	 * 超级认证的状态
	 * N非超级会员-未认证
	 * HS进行中
	 * HF失败
	 * HC撤消
	 * HR降级
	 * DY待补充材料
	 * CN同意-以现场会议形式
	 * CF失败
	 * CT成功
	 *
	 **/
	private String superCertStatus;
	/**达到认证贵宾条件说明**/
	private String prossShow;

	/**超级会员邮箱是否填写**/
	private String emailFlg;
	/**认证贵宾时客服邮箱**/
	private String customerMail;
	/**认证贵宾时客服电话**/
	private String customerPhone;

	/** 风控指令，是否显示余额警报提示*/
	private String hasBalanceAlertTip;
	//余额警报提示语
	private String balanceAlertTip;
	//是否显示勋章
	private String hasMoneyBadge;
	//显示勋章名称
	private String moneyBadge;
	/**
	 * 广告链接
	 */
	private List<adverList> adverList;
	/** 认证状态 */
	private String certStatus;

	/**
	 * The field shares its name with its element type adverList. In the type argument the name
	 * resolves to the imported class; in the method body it resolves to the field.
	 */
	public List<adverList> getAdverList() {
		return adverList;
	}

	/**
	 * Keeps the caller's list reference as is, so later changes to that list show through
	 * getAdverList.
	 */
	public void setAdverList(List<adverList> adverList) {
		this.adverList = adverList;
	}

	/**
	 * Returns the VIP upgrade code unchecked. Nothing here limits it to the letters listed on the
	 * field, so an unknown code reaches the caller unchanged.
	 */
	public String getEnabledCode() {
		return enabledCode;
	}

	public void setEnabledCode(String enabledCode) {
		this.enabledCode = enabledCode;
	}

	public String getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}

	/**
	 * Super certification codes mix lengths: N is one letter while HS or CT are two. Matching on
	 * the first character alone would confuse HS, HF, HC and HR, so compare the whole string.
	 */
	public String getSuperCertStatus() {
		return superCertStatus;
	}

	public void setSuperCertStatus(String superCertStatus) {
		this.superCertStatus = superCertStatus;
	}

	/**
	 * This accessor pair sits above its field. In Java, field declaration order inside a class
	 * does not affect accessors, so moving the field changes nothing.
	 */
	public String getThreeMouthPayerCount() {
		return threeMouthPayerCount;
	}

	public void setThreeMouthPayerCount(String threeMouthPayerCount) {
		this.threeMouthPayerCount = threeMouthPayerCount;
	}

	/**最近3个月,付款人数 **/
	private String threeMouthPayerCount;

	/**
	 * Returns the count as text. Any arithmetic needs the caller to parse it, and null comes back
	 * if it was never set.
	 */
	public String getThreeMouthPayeeCount() {
		return threeMouthPayeeCount;
	}

	public void setThreeMouthPayeeCount(String threeMouthPayeeCount) {
		this.threeMouthPayeeCount = threeMouthPayeeCount;
	}
    /**最近3个月,收款人次 */
	private String threeMouthPayeeCount;
	/** 协议确认 Y:确认   N:没有*/
	private String confirmAgreement;

	/**
	 * The flag is kept as the raw string Y or N. When it was never set it reads null, not N.
	 */
	public String getConfirmAgreement() {
		return confirmAgreement;
	}

	public void setConfirmAgreement(String confirmAgreement) {
		this.confirmAgreement = confirmAgreement;
	}

	/** 合作方id */
	private String cooperator;

	public String getCooperator() {
		return cooperator;
	}

	public void setCooperator(String cooperator) {
		this.cooperator = cooperator;
	}
	/** 新版本APK下载地址  */
	private String apkUrl;
	/**
	 * A.立即更新   B.升级提示开关(默认显示)
	 */
	private String updVersionFlag;

	/**
	 * Returns the download address as stored; no URL parsing or checking happens here.
	 */
	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	/**
	 * Returns A or B as received. The documented default of showing the prompt is not applied
	 * here, so an unset flag reads null.
	 */
	public String getUpdVersionFlag() {
		return updVersionFlag;
	}

	public void setUpdVersionFlag(String updVersionFlag) {
		this.updVersionFlag = updVersionFlag;
	}

	public String getIsSecurity() {
		return isSecurity;
	}

	public void setIsSecurity(String isSecurity) {
		this.isSecurity = isSecurity;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAcctStatus() {
		return acctStatus;
	}

	public void setAcctStatus(String acctStatus) {
		this.acctStatus = acctStatus;
	}

	public String getAcctStatusDesc() {
		return acctStatusDesc;
	}

	public void setAcctStatusDesc(String acctStatusDesc) {
		this.acctStatusDesc = acctStatusDesc;
	}

	/**
	 * Returns the stored notice object itself, so changes made through it alter this body's
	 * notice.
	 */
	public SysMsg getSysMsg() {
		return sysMsg;
	}

	public void setSysMsg(SysMsg sysMsg) {
		this.sysMsg = sysMsg;
	}

	/**
	 * Returns the stored list reference, which is null when no list was set.
	 */
	public List<MchtListEntity> getMchtList() {
		return mchtList;
	}

	public void setMchtList(List<MchtListEntity> mchtList) {
		this.mchtList = mchtList;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHasGoods() {
		return hasGoods;
	}

	public void setHasGoods(String hasGoods) {
		this.hasGoods = hasGoods;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	/**
	 * Because memberCode is a primitive long, an unset value reads 0 rather than null, and that
	 * cannot be told apart from a real code of 0.
	 */
	public long getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(long memberCode) {
		this.memberCode = memberCode;
	}

	/**
	 * The member type is text such as "0" or "1", not a number, so compare it with string
	 * equality.
	 */
	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIfCertification() {
		return ifCertification;
	}

	public void setIfCertification(String ifCertification) {
		this.ifCertification = ifCertification;
	}

	public String getIfHaveStore() {
		return ifHaveStore;
	}

	public void setIfHaveStore(String ifHaveStore) {
		this.ifHaveStore = ifHaveStore;
	}

	public String getIfVIP() {
		return ifVIP;
	}

	public void setIfVIP(String ifVIP) {
		this.ifVIP = ifVIP;
	}

	/**
	 * The VIP level, documented as 1 to 7, has no range check, so values outside that range are
	 * returned unchanged.
	 */
	public String getVIPLevel() {
		return VIPLevel;
	}

	public void setVIPLevel(String VIPLevel) {
		this.VIPLevel = VIPLevel;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getNowLevelValue() {
		return nowLevelValue;
	}

	public void setNowLevelValue(String nowLevelValue) {
		this.nowLevelValue = nowLevelValue;
	}

	public String getNowLevelGapValue() {
		return nowLevelGapValue;
	}

	public void setNowLevelGapValue(String nowLevelGapValue) {
		this.nowLevelGapValue = nowLevelGapValue;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}

	public String getUserHaveMedal() {
		return userHaveMedal;
	}

	public void setUserHaveMedal(String userHaveMedal) {
		this.userHaveMedal = userHaveMedal;
	}

	public String getStoreNumber() {
		return storeNumber;
	}

	public void setStoreNumber(String storeNumber) {
		this.storeNumber = storeNumber;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * Store type codes 1, 2 and 3 are strings, and nothing here rejects other values.
	 */
	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	public String getStoreAddr() {
		return storeAddr;
	}

	public void setStoreAddr(String storeAddr) {
		this.storeAddr = storeAddr;
	}

	/**
	 * Returns the balance through MoneyUtil.showMoneyWithPoint, not the raw field. A value read
	 * here and passed back to setAccBalance is therefore stored as the helper's output rather than
	 * the original text.
	 */
	public String getAccBalance() {
		return MoneyUtil.showMoneyWithPoint(accBalance);
	}

	/**
	 * Keeps the raw text. Formatting happens only on read, so each call to getAccBalance runs the
	 * helper again.
	 */
	public void setAccBalance(String accBalance) {
		this.accBalance = accBalance;
	}

	/**
	 * Like getAccBalance, returns the running total through the money helper while the field keeps
	 * the raw text.
	 */
	public String getAcctTotalAmount() {
		return MoneyUtil.showMoneyWithPoint(acctTotalAmount);
	}

	public void setAcctTotalAmount(String acctTotalAmount) {
		this.acctTotalAmount = acctTotalAmount;
	}

	/**
	 * The name repeats "get" because the field itself is named getMoneyLimit. The withdrawal limit
	 * is also formatted on read.
	 */
	public String getGetMoneyLimit() {
		return MoneyUtil.showMoneyWithPoint(getMoneyLimit);
	}

	public void setGetMoneyLimit(String getMoneyLimit) {
		this.getMoneyLimit = getMoneyLimit;
	}

	/**
	 * The payment limit is formatted on read in the same way as the other three amounts.
	 */
	public String getPayMoneyLimit() {
		return MoneyUtil.showMoneyWithPoint(payMoneyLimit);
	}

	public void setPayMoneyLimit(String payMoneyLimit) {
		this.payMoneyLimit = payMoneyLimit;
	}

	/**
	 * Unlike the amounts above, these three-month counts are returned raw, with no money
	 * formatting.
	 */
	public String getThreeMouthEncNum() {
		return threeMouthEncNum;
	}

	public void setThreeMouthEncNum(String threeMouthEncNum) {
		this.threeMouthEncNum = threeMouthEncNum;
	}

	public String getThreeMouthNotPayNum() {
		return threeMouthNotPayNum;
	}

	public void setThreeMouthNotPayNum(String threeMouthNotPayNum) {
		this.threeMouthNotPayNum = threeMouthNotPayNum;
	}

	public String getThreeMouthBillNum() {
		return threeMouthBillNum;
	}

	public void setThreeMouthBillNum(String threeMouthBillNum) {
		this.threeMouthBillNum = threeMouthBillNum;
	}

	public String getThreeMouthAllBillNum() {
		return threeMouthAllBillNum;
	}

	public void setThreeMouthAllBillNum(String threeMouthAllBillNum) {
		this.threeMouthAllBillNum = threeMouthAllBillNum;
	}

	public String getBindingBankCardNum() {
		return bindingBankCardNum;
	}

	public void setBindingBankCardNum(String bindingBankCardNum) {
		this.bindingBankCardNum = bindingBankCardNum;
	}

	public String getShareCode() {
		return shareCode;
	}

	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}
	/**
	 * Only the value 1 is documented for this flag; any other value, or null, passes through
	 * unchanged.
	 */
	public String getSpecial_type() {
		return special_type;
	}

	public void setSpecial_type(String special_type) {
		this.special_type = special_type;
	}

	/**
	 * ifSuperAuth is declared after these accessors and holds Y or N as received.
	 */
	public String getIfSuperAuth() {
		return ifSuperAuth;
	}

	public void setIfSuperAuth(String ifSuperAuth) {
		this.ifSuperAuth = ifSuperAuth;
	}

	/**超级会员资格Y:有资格 N 没有*/
	private String ifSuperAuth;

	public String getEmailFlg() {
		return emailFlg;
	}

	public void setEmailFlg(String emailFlg) {
		this.emailFlg = emailFlg;
	}

	public String getLimitApplyDesc() {
		return limitApplyDesc;
	}

	public void setLimitApplyDesc(String limitApplyDesc) {
		this.limitApplyDesc = limitApplyDesc;
	}

	public String getProssShow() {
		return prossShow;
	}

	public void setProssShow(String prossShow) {
		this.prossShow = prossShow;
	}

	public String getCustomerMail() {
		return customerMail;
	}

	public void setCustomerMail(String customerMail) {
		this.customerMail = customerMail;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	/**
	 * hasBalanceAlertTip only flags whether balanceAlertTip applies. The two are set separately,
	 * and nothing here keeps them consistent.
	 */
	public String getHasBalanceAlertTip() {
		return hasBalanceAlertTip;
	}

	public void setHasBalanceAlertTip(String hasBalanceAlertTip) {
		this.hasBalanceAlertTip = hasBalanceAlertTip;
	}

	public String getBalanceAlertTip() {
		return balanceAlertTip;
	}

	public void setBalanceAlertTip(String balanceAlertTip) {
		this.balanceAlertTip = balanceAlertTip;
	}

    /**
     * hasMoneyBadge and moneyBadge are also independent fields; setting one leaves the other as it
     * was.
     */
    public String getHasMoneyBadge() {
        return hasMoneyBadge;
    }

    public void setHasMoneyBadge(String hasMoneyBadge) {
        this.hasMoneyBadge = hasMoneyBadge;
    }

    public String getMoneyBadge() {
        return moneyBadge;
    }

    public void setMoneyBadge(String moneyBadge) {
        this.moneyBadge = moneyBadge;
    }
}
