/*
 * Body listing the supported regions: a list of nested DataBean entries, each with a province id,
 * a name and a short name. Both classes implement Serializable. DataBean is a static nested class,
 * so it holds no hidden reference to an outer instance and can be created on its own.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsupportregion;

import java.io.Serializable;
import java.util.List;

/**
 * Regions whose plates the fines query supports.
 */
public class InPacketgetSupportRegionBody implements Serializable {
	/**
	 * Null when unset; the setter stores the caller's list itself rather than a copy.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * One region entry; every field is a plain string, with no check on format or length.
	 */
	public static class DataBean implements Serializable {
		private String provinceId;
		private String provinceName;
		/** The plate prefix, e.g. 粤. */
		private String provinceShortName;

		public String getProvinceId() {
			return provinceId;
		}

		public void setProvinceId(String provinceId) {
			this.provinceId = provinceId;
		}

		public String getProvinceName() {
			return provinceName;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		public String getProvinceShortName() {
			return provinceShortName;
		}

		public void setProvinceShortName(String provinceShortName) {
			this.provinceShortName = provinceShortName;
		}
	}
}
