/*
 * Holds the result of an order-list query as three separately typed lists: process, success and
 * unsuccess entries. The three nested classes declare the same ten fields with the same types, yet
 * they share no parent type, so an entry cannot be moved between lists or handled by one shared
 * method without copying field by field. Each list is null until its setter runs, and every getter
 * returns the stored reference unchanged, so callers see and share the same list objects.
 */
package com.gallatix.bank.entity.transcode.ejyhgetorderlist;

import java.util.List;

public class InPacketgetOrderListBody {

	/**
	 * Any of the three lists may be null or empty independently of the others, so code reading
	 * them has to check each one on its own.
	 */
	private List<ProcessListBean> processList;
	private List<SuccessListBean> successList;
	private List<UnSuccessListBean> unSuccessList;

	public List<ProcessListBean> getProcessList() {
		return processList;
	}

	public void setProcessList(List<ProcessListBean> processList) {
		this.processList = processList;
	}

	public List<SuccessListBean> getSuccessList() {
		return successList;
	}

	public void setSuccessList(List<SuccessListBean> successList) {
		this.successList = successList;
	}

	public List<UnSuccessListBean> getUnSuccessList() {
		return unSuccessList;
	}

	public void setUnSuccessList(List<UnSuccessListBean> unSuccessList) {
		this.unSuccessList = unSuccessList;
	}

	/**
	 * Static nested, so entries are built without an outer instance; unlike the order-detail
	 * types, none of these three classes implements Serializable.
	 */
	public static class ProcessListBean {

		/**
		 * A long here while the getOrderInf request takes billNo as a String, so passing an entry
		 * on needs a conversion: billNo 1234 becomes "1234" through String.valueOf.
		 */
		private long billNo;//	账单编号
		private long licencePlateId;//	车辆主键
		/**
		 * Stored as given and never checked against the list the entry sits in, so an entry's
		 * status and its list can disagree.
		 */
		private int orderStatus;//	订单状态
		private long orderNo;//	订单编号
		private int totalAmount;//	总金额
		/**
		 * Violation ids travel as one String here, while the order-detail entries hold a single
		 * long violationDetailId each; this class does not parse or split the text.
		 */
		private String violationDetailIdStr;//	子单号
		private String plateNumber;//	车牌号
		/**
		 * Kept apart from violationDetailIdStr and not derived from it, so the count and the ids
		 * can disagree.
		 */
		private int itemCount;//	条数
		private String memberCode;//	车主编号
		/**
		 * Kept as text with no parsing, so sorting entries by this field compares characters, not
		 * times.
		 */
		private String updateTime;//	更新时间

		public long getBillNo() {
			return billNo;
		}

		public void setBillNo(long billNo) {
			this.billNo = billNo;
		}

		public long getLicencePlateId() {
			return licencePlateId;
		}

		public void setLicencePlateId(long licencePlateId) {
			this.licencePlateId = licencePlateId;
		}

		public int getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}

		public long getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(long orderNo) {
			this.orderNo = orderNo;
		}

		public int getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(int totalAmount) {
			this.totalAmount = totalAmount;
		}

		public String getViolationDetailIdStr() {
			return violationDetailIdStr;
		}

		public void setViolationDetailIdStr(String violationDetailIdStr) {
			this.violationDetailIdStr = violationDetailIdStr;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public int getItemCount() {
			return itemCount;
		}

		public void setItemCount(int itemCount) {
			this.itemCount = itemCount;
		}

		public String getMemberCode() {
			return memberCode;
		}

		public void setMemberCode(String memberCode) {
			this.memberCode = memberCode;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
	}

	/**
	 * Same fields and types as ProcessListBean; a field added or changed in one of the three
	 * classes has to be repeated in the other two to keep the lists alike.
	 */
	public static class SuccessListBean {

		private long billNo;//	账单编号
		private long licencePlateId;//	车辆主键
		private int orderStatus;//	订单状态
		private long orderNo;//	订单编号
		private int totalAmount;//	总金额
		private String violationDetailIdStr;//	子单号
		private String plateNumber;//	车牌号
		private int itemCount;//	条数
		private String memberCode;//	车主编号
		private String updateTime;//	更新时间

		public long getBillNo() {
			return billNo;
		}

		public void setBillNo(long billNo) {
			this.billNo = billNo;
		}

		public long getLicencePlateId() {
			return licencePlateId;
		}

		public void setLicencePlateId(long licencePlateId) {
			this.licencePlateId = licencePlateId;
		}

		public int getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}

		public long getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(long orderNo) {
			this.orderNo = orderNo;
		}

		public int getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(int totalAmount) {
			this.totalAmount = totalAmount;
		}

		public String getViolationDetailIdStr() {
			return violationDetailIdStr;
		}

		public void setViolationDetailIdStr(String violationDetailIdStr) {
			this.violationDetailIdStr = violationDetailIdStr;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public int getItemCount() {
			return itemCount;
		}

		public void setItemCount(int itemCount) {
			this.itemCount = itemCount;
		}

		public String getMemberCode() {
			return memberCode;
		}

		public void setMemberCode(String memberCode) {
			this.memberCode = memberCode;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
	}

	/**
	 * Third copy of the same ten fields, kept as its own type so the unsuccessful list cannot hold
	 * process or success entries.
	 */
	public static class UnSuccessListBean {
		private long billNo;//	账单编号
		private long licencePlateId;//	车辆主键
		private int orderStatus;//	订单状态
		private long orderNo;//	订单编号
		private int totalAmount;//	总金额
		private String violationDetailIdStr;//	子单号
		private String plateNumber;//	车牌号
		private int itemCount;//	条数
		private String memberCode;//	车主编号
		private String updateTime;//	更新时间

		public long getBillNo() {
			return billNo;
		}

		public void setBillNo(long billNo) {
			this.billNo = billNo;
		}

		public long getLicencePlateId() {
			return licencePlateId;
		}

		public void setLicencePlateId(long licencePlateId) {
			this.licencePlateId = licencePlateId;
		}

		public int getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}

		public long getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(long orderNo) {
			this.orderNo = orderNo;
		}

		public int getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(int totalAmount) {
			this.totalAmount = totalAmount;
		}

		public String getViolationDetailIdStr() {
			return violationDetailIdStr;
		}

		public void setViolationDetailIdStr(String violationDetailIdStr) {
			this.violationDetailIdStr = violationDetailIdStr;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public int getItemCount() {
			return itemCount;
		}

		public void setItemCount(int itemCount) {
			this.itemCount = itemCount;
		}

		public String getMemberCode() {
			return memberCode;
		}

		public void setMemberCode(String memberCode) {
			this.memberCode = memberCode;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
	}
}
