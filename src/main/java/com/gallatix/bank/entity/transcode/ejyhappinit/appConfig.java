/*
 * Groups nine independent text settings used for branding and page display; each field has one
 * plain getter and setter pair, no field depends on another, and any of them may be null when
 * never set.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

/**
 * appInit 返回的渠道个性化配置
 */
public class appConfig implements Serializable {
	/**
	 * Fixed at 1L; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String companyName;
	private String copyright;
	private String financialProductName;
	private String navigationPageTitle;
	/**
	 * websiteUrl and the image URL fields below are kept as raw text; nothing here parses or
	 * validates them, so callers must handle malformed, empty or null values themselves.
	 */
	private String websiteUrl;
	private String firstPageImageUrl;
	private String oemLogoUrl;
	private String backgroundImageUrl;
	/**
	 * fontColor is stored as given; no color syntax is enforced in this class.
	 */
	private String fontColor;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getFinancialProductName() {
		return financialProductName;
	}

	public void setFinancialProductName(String financialProductName) {
		this.financialProductName = financialProductName;
	}

	public String getNavigationPageTitle() {
		return navigationPageTitle;
	}

	public void setNavigationPageTitle(String navigationPageTitle) {
		this.navigationPageTitle = navigationPageTitle;
	}

	public String getWebsiteUrl() {
		return websiteUrl;
	}

	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}

	public String getFirstPageImageUrl() {
		return firstPageImageUrl;
	}

	public void setFirstPageImageUrl(String firstPageImageUrl) {
		this.firstPageImageUrl = firstPageImageUrl;
	}

	public String getOemLogoUrl() {
		return oemLogoUrl;
	}

	public void setOemLogoUrl(String oemLogoUrl) {
		this.oemLogoUrl = oemLogoUrl;
	}

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
}
