/*
 * Holds a list of terminals. Each TermListBean carries a number, type and version string plus its
 * own list of TermFeeListBean entries, and each entry pairs a display name with a fee text. Fee
 * values are Strings like the sample in the class comment, with a unit after the slash, so they
 * cannot be summed without parsing.
 */
package com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfo;

import java.util.List;

/**
 * 获取用户设备
 *
 */
public class InPacketgetUserTermFeeInfoBody {

	/**
	 * termNo termType termVersion
	 * termFeeList : [{"appShowName":"本行贷记卡","transFeeValue":"0.0060 / 笔"}]
	 */

	private List<TermListBean> termList;

	/**
	 * Returns the stored list itself, which is null until setTermList is called, so callers that
	 * iterate it must check for null first.
	 */
	public List<TermListBean> getTermList() {
		return termList;
	}

	public void setTermList(List<TermListBean> termList) {
		this.termList = termList;
	}

	/**
	 * Static, so terminal entries can be created without an outer body instance.
	 */
	public static class TermListBean {
		private String termNo;
		private String termType;
		private String termVersion;
		/**
		 * appShowName : 本行贷记卡 transFeeValue : 0.0060 / 笔
		 */

		private List<TermFeeListBean> termFeeList;

		public String getTermNo() {
			return termNo;
		}

		public void setTermNo(String termNo) {
			this.termNo = termNo;
		}

		public String getTermType() {
			return termType;
		}

		public void setTermType(String termType) {
			this.termType = termType;
		}

		public String getTermVersion() {
			return termVersion;
		}

		public void setTermVersion(String termVersion) {
			this.termVersion = termVersion;
		}

		public List<TermFeeListBean> getTermFeeList() {
			return termFeeList;
		}

		public void setTermFeeList(List<TermFeeListBean> termFeeList) {
			this.termFeeList = termFeeList;
		}

		/**
		 * Nested two levels deep and static, so a fee entry can be built on its own and then added
		 * to a terminal's termFeeList.
		 */
		public static class TermFeeListBean {
			private String appShowName;
			private String transFeeValue;

			public String getAppShowName() {
				return appShowName;
			}

			public void setAppShowName(String appShowName) {
				this.appShowName = appShowName;
			}

			/**
			 * transFeeValue stays a String; getting a number needs the text before the slash, for
			 * example "0.0060" from the sample.
			 */
			public String getTransFeeValue() {
				return transFeeValue;
			}

			public void setTransFeeValue(String transFeeValue) {
				this.transFeeValue = transFeeValue;
			}
		}
	}
}
