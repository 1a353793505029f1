package com.gallatix.bank.module.weizhang;

/**
 * One province for the plate region picker.
 */
public class ProvinceBean {
	private long id;
	private String province;
	private String description;
	private String others;

	public ProvinceBean(long id, String province, String description, String others) {
		this.id = id;
		this.province = province;
		this.description = description;
		this.others = others;
	}

	public String getProvince() {
		return province;
	}

	/** The picker shows this text. */
	@Override
	public String toString() {
		return province;
	}
}
