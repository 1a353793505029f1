/*
 * Carries the details of one order as plain values: order-level fields such as amount, status and
 * vehicle, plus a list of per-violation entries held in the nested DetailListBean. Every getter
 * returns the stored value and every setter replaces it, with no checks or derived values, so
 * bean-style tools can read and write each field by name. Both classes implement Serializable, so
 * an order and its entries can be serialized together when the list implementation is serializable
 * too.
 */
package com.gallatix.bank.entity.transcode.ejyhgetorderinf;

import java.io.Serializable;
import java.util.List;

public class InPacketgetOrderInfBody implements Serializable {

	private String payerDesc;//	缴款人描述
	private String concatName;//	联系人姓名
	/**
	 * Primitive int, so an amount that was never set reads as 0 rather than null; it is stored as
	 * given and not derived from the entries' forfeit, late fee and service fee.
	 */
	private int totalAmount;//	总金额
	private String plateNumber;//	车牌号
	private String memberCode;//	车主编号
	/**
	 * Primitive long, so an unset key reads as 0; each detail entry keeps its own copy of this
	 * key, and nothing here keeps the two in agreement.
	 */
	private long licencePlateId;//	车辆主键
	private String createTime;//	交易时间
	private String finishDateDesc;//	过期日期
	private int orderStatus;//	订单状态
	private long orderNo;//	订单编号
	private String concatMobile;//	联系人电话
	/**
	 * Stored apart from detailList: an order given itemCount 3 and a list of two entries keeps
	 * both values, so code needing the real number of entries should use the list's size.
	 */
	private int itemCount;//	条数
	/**
	 * Null until setDetailList runs; the getter returns the same list reference, so changes made
	 * through it are seen by this object.
	 */
	private List<DetailListBean> detailList;//	违法明细

	public String getPayerDesc() {
		return payerDesc;
	}

	public void setPayerDesc(String payerDesc) {
		this.payerDesc = payerDesc;
	}

	public String getConcatName() {
		return concatName;
	}

	public void setConcatName(String concatName) {
		this.concatName = concatName;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public long getLicencePlateId() {
		return licencePlateId;
	}

	public void setLicencePlateId(long licencePlateId) {
		this.licencePlateId = licencePlateId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFinishDateDesc() {
		return finishDateDesc;
	}

	public void setFinishDateDesc(String finishDateDesc) {
		this.finishDateDesc = finishDateDesc;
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

	public String getConcatMobile() {
		return concatMobile;
	}

	public void setConcatMobile(String concatMobile) {
		this.concatMobile = concatMobile;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public List<DetailListBean> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<DetailListBean> detailList) {
		this.detailList = detailList;
	}

	/**
	 * Static nested, so entries are created without an order instance, and it implements
	 * Serializable so entries can be serialized inside the order's list.
	 */
	public static class DetailListBean implements Serializable {

		private int serviceFee;//	服务费
		private long licencePlateId;//	车辆主键(id)
		private int deductionPoints;//	扣分
		private String regionName;//	分区名称
		/**
		 * A single long id per entry, whereas the order-list entries carry violation ids as one
		 * String.
		 */
		private long violationDetailId;//	违法明细编号
		private String locality;//	区域
		/**
		 * Fine, late fee and service fee are separate ints with no total kept here; forfeit 200,
		 * lateFee 20 and serviceFee 5 would sum to 225, which this class neither computes nor
		 * checks.
		 */
		private int forfeit;//	罚款金额
		private int lateFee;//	滞纳金金额
		private String violationDesc;//	违章描述
		private String triggeringTime;//	时间
		/**
		 * The numeric status and processDesc are set independently, so nothing keeps a code and
		 * its description consistent.
		 */
		private int processStatus;//	处理状态
		private String processDesc;//	处理状态描述
		private String archiveId;//	档案编号

		public int getServiceFee() {
			return serviceFee;
		}

		public void setServiceFee(int serviceFee) {
			this.serviceFee = serviceFee;
		}

		public long getLicencePlateId() {
			return licencePlateId;
		}

		public void setLicencePlateId(long licencePlateId) {
			this.licencePlateId = licencePlateId;
		}

		public int getDeductionPoints() {
			return deductionPoints;
		}

		public void setDeductionPoints(int deductionPoints) {
			this.deductionPoints = deductionPoints;
		}

		public String getRegionName() {
			return regionName;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}

		public long getViolationDetailId() {
			return violationDetailId;
		}

		public void setViolationDetailId(long violationDetailId) {
			this.violationDetailId = violationDetailId;
		}

		public String getLocality() {
			return locality;
		}

		public void setLocality(String locality) {
			this.locality = locality;
		}

		public int getForfeit() {
			return forfeit;
		}

		public void setForfeit(int forfeit) {
			this.forfeit = forfeit;
		}

		public int getLateFee() {
			return lateFee;
		}

		public void setLateFee(int lateFee) {
			this.lateFee = lateFee;
		}

		public String getViolationDesc() {
			return violationDesc;
		}

		public void setViolationDesc(String violationDesc) {
			this.violationDesc = violationDesc;
		}

		public String getTriggeringTime() {
			return triggeringTime;
		}

		public void setTriggeringTime(String triggeringTime) {
			this.triggeringTime = triggeringTime;
		}

		public int getProcessStatus() {
			return processStatus;
		}

		public void setProcessStatus(int processStatus) {
			this.processStatus = processStatus;
		}

		public String getProcessDesc() {
			return processDesc;
		}

		public void setProcessDesc(String processDesc) {
			this.processDesc = processDesc;
		}

		public String getArchiveId() {
			return archiveId;
		}

		public void setArchiveId(String archiveId) {
			this.archiveId = archiveId;
		}
	}
}
