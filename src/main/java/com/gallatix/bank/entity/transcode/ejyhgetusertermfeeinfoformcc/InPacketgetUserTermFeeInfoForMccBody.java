/*
 * Body of the terminal fee reply, nested three levels deep. termList holds TermListMccBean
 * terminals, each terminal holds TermRateListBean rate groups, and each group holds MccListBean
 * entries. A reader walks termList, then termRateList, then mccList, and any level may be null
 * when the reply leaves it out, so each one needs a check. Unlike several other bodies here, none
 * of these classes implements Serializable.
 */
package com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc;

import java.util.List;

public class InPacketgetUserTermFeeInfoForMccBody {

	private List<TermListMccBean> termList;

	public List<TermListMccBean> getTermList() {
		return termList;
	}

	public void setTermList(List<TermListMccBean> termList) {
		this.termList = termList;
	}

	/**
	 * One terminal: termNo, termType and termVersion as strings, plus its list of rate groups. It
	 * is static nested, so it can be created without an outer instance.
	 */
	public static class TermListMccBean {
		private String termNo;
		private List<TermRateListBean> termRateList;
		private String termType;
		private String termVersion;

		public String getTermNo() {
			return termNo;
		}

		public void setTermNo(String termNo) {
			this.termNo = termNo;
		}

		public List<TermRateListBean> getTermRateList() {
			return termRateList;
		}

		public void setTermRateList(List<TermRateListBean> termRateList) {
			this.termRateList = termRateList;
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


		/**
		 * A rate group labelled by a type string, holding the MCC entries for that type.
		 */
		public static class TermRateListBean {
			private List<MccListBean> mccList;
			private String type;

			public List<MccListBean> getMccList() {
				return mccList;
			}

			public void setMccList(List<MccListBean> mccList) {
				this.mccList = mccList;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}


			/**
			 * Leaf entry pairing mccName with rateDesc, a rate kept as text rather than a number.
			 */
			public static class MccListBean {
				private String mccName;
				private String rateDesc;

				public String getMccName() {
					return mccName;
				}

				public void setMccName(String mccName) {
					this.mccName = mccName;
				}

				public String getRateDesc() {
					return rateDesc;
				}

				public void setRateDesc(String rateDesc) {
					this.rateDesc = rateDesc;
				}

			}
		}
	}
}
