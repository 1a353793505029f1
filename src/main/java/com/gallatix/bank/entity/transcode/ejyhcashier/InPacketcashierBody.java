/*
 * Carries cashier bill data as a serializable bean. It holds the bill's identity and status, payer
 * and payee details, and merchant category, plus lists of pay types, rates, cards, device info and
 * bill details. Most fields are stored and returned unchanged. The two amounts pass through
 * MoneyUtil: each setter stores MoneyUtil.toRequest(value).toString(), and each getter returns
 * MoneyUtil.toShow(field).toString(). So the field holds one form while callers of the getter see
 * another.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import com.gallatix.bank.entity.transcode.ejyhorder.BillDetails;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.io.Serializable;
import java.util.List;

/**
 * b2c收银台
 */
public class InPacketcashierBody implements Serializable {

	private String transId;

	private String billNo;

	/**
	 * Each list field and its getter share one reference. The setter keeps the list it is given
	 * and the getter hands back that same list, so changes made by a caller show up here; a list
	 * that was never set is null.
	 */
	private List<PayByType> payTypeList;

	/**
	 * This field is public, so code that reads or writes it directly sees or sets the stored
	 * request form and skips the MoneyUtil conversion that the getter and setter apply.
	 */
	public String totalAmount;

	/**
	 * Public like totalAmount, so direct access bypasses the conversion in getPayAmount and
	 * setPayAmount.
	 */
	public String payAmount;

	private String billStatus;

	private String payeeName;

	private List<QuickPayRateListBean> quickPayRateList;

	private List<TransRateList> transRateList;

	/**
	 * Uses the BillDetails type from the order package, so changes to that class also change what
	 * this body carries.
	 */
	private List<BillDetails> billDetails;

	private List<QuickPayCardListBean> quickPayCardList;

	private List<DeviceInfo> deviceInfo;

	private String vaildity;

	private List<DrawCardListBean> drawCardList;

	private String billType;

	private String payee;

	private String createTime;

	private String receiptBtn;

	private String payerMarker;

	private String payer;

	private String payeeId;

	private String payeeMarker;

	private String mccId;

	private String typeDesc;

	private String mccName;

	private String transType;

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	public String getVaildity() {
		return vaildity;
	}

	public void setVaildity(String vaildity) {
		this.vaildity = vaildity;
	}

	public String getPayerMarker() {
		return payerMarker;
	}

	public void setPayerMarker(String payerMarker) {
		this.payerMarker = payerMarker;
	}

	public String getPayeeMarker() {
		return payeeMarker;
	}

	public void setPayeeMarker(String payeeMarker) {
		this.payeeMarker = payeeMarker;
	}

	public String getMccName() {
		return mccName;
	}

	public void setMccName(String mccName) {
		this.mccName = mccName;
	}

	public String getMccId() {
		return mccId;
	}

	public void setMccId(String mccId) {
		this.mccId = mccId;
	}

	public List<QuickPayRateListBean> getQuickPayRateList() {
		return quickPayRateList;
	}

	public void setQuickPayRateList(List<QuickPayRateListBean> quickPayRateList) {
		this.quickPayRateList = quickPayRateList;
	}

	public List<QuickPayCardListBean> getQuickPayCardList() {
		return quickPayCardList;
	}

	public void setQuickPayCardList(List<QuickPayCardListBean> quickPayCardList) {
		this.quickPayCardList = quickPayCardList;
	}

	public List<DrawCardListBean> getDrawCardList() {
		return drawCardList;
	}

	public void setDrawCardList(List<DrawCardListBean> drawCardList) {
		this.drawCardList = drawCardList;
	}

	public List<DeviceInfo> getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(List<DeviceInfo> deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public List<TransRateList> getTransRateList() {
		return transRateList;
	}

	public void setTransRateList(List<TransRateList> transRateList) {
		this.transRateList = transRateList;
	}

	public List<BillDetails> getBillDetails() {
		return billDetails;
	}

	public void setBillDetails(List<BillDetails> billDetails) {
		this.billDetails = billDetails;
	}

	public List<PayByType> getPayTypeList() {
		return payTypeList;
	}

	public void setPayTypeList(List<PayByType> payTypeList) {
		this.payTypeList = payTypeList;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getPayeeId() {
		return payeeId;
	}

	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}

	/**
	 * Reads the stored request form and returns MoneyUtil.toShow of it as text. A value set
	 * through setTotalAmount therefore comes back after passing through toRequest and then toShow,
	 * not as the original string.
	 */
	public String getTotalAmount() {
		return MoneyUtil.toShow(totalAmount).toString();
	}

	/**
	 * Stores MoneyUtil.toRequest of the input as text rather than the input itself, so the field
	 * and the getter hold different forms of the amount.
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = MoneyUtil.toRequest(totalAmount).toString();
	}

	/**
	 * Applies the same conversion as getTotalAmount, here to payAmount.
	 */
	public String getPayAmount() {
		return MoneyUtil.toShow(payAmount).toString();
	}

	/**
	 * Applies the same conversion as setTotalAmount; the field keeps the request form.
	 */
	public void setPayAmount(String payAmount) {
		this.payAmount = MoneyUtil.toRequest(payAmount).toString();
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBillStatus() {
		return billStatus;
	}

	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}

	public String getReceiptBtn() {
		return receiptBtn;
	}

	public void setReceiptBtn(String receiptBtn) {
		this.receiptBtn = receiptBtn;
	}


}
