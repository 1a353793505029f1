package com.gallatix.bank.constant;

import android.content.res.Resources;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.PreferenceManager;

public class appConfig {
    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getOemLogoUrl() {
        return oemLogoUrl;
    }

    public void setOemLogoUrl(String oemLogoUrl) {
        this.oemLogoUrl = oemLogoUrl;
    }

    /**
     * Fields without an initializer start as null, so getFontColor, getBackgroundImageUrl and
     * getOemLogoUrl return null until their setters run.
     */
    private static appConfig config = null;
    private String companyName = "";//公司名称
    private String copyright = "";//版权方名称
    private String fontColor;//字体颜色
    private String backgroundImageUrl;//背景图URL
    private String oemLogoUrl;// 厂商Logo URL
    private String financialProductName;//金融产品名称
    private String customerServiceHotline = "";//客服热线
    private String customerServiceEmail = "";//客服邮箱
    private String websiteUrl = "";//移动网站URL
    private String navigationPageTitle;//导航页标题
    private String firstPageImageUrl = "";//首屏图URL

    /**
     * Synchronized so that two threads making the first call cannot each construct an instance.
     */
    public static synchronized appConfig getInstance() {
        if (null == config) {
            config = new appConfig();
        }
        return config;
    }

    /**
     * Captured once when the singleton is built; every later fallback lookup reuses these
     * Resources.
     */
    private Resources res = BankApp.getApp().getResources();

    public String getCompanyName() {

        // Reads preference key oem_company_name, not the companyName field written by the setter
        // below.
        return PreferenceManager.getValueByKeyNull("oem_company_name");
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCopyright() {

        return PreferenceManager.getValueByKeyNull("oem_copyright_name");
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getFinancialProductName() {
        // Null and the empty string both select the resource title; any other value, even
        // whitespace, is returned as it is.
        if (null == financialProductName || financialProductName.equals("")) {
            return res.getString(R.string.module_page_wallet_ddbinformation_title);
        } else
            return financialProductName;
    }

    public void setFinancialProductName(String financialProductName) {
        this.financialProductName = financialProductName;
    }

    public String getCustomerServiceHotline() {
        return customerServiceHotline;
    }

    public void setCustomerServiceHotline(String customerServiceHotline) {
        this.customerServiceHotline = customerServiceHotline;
    }

    public String getCustomerServiceEmail() {
        return customerServiceEmail;
    }

    public void setCustomerServiceEmail(String customerServiceEmail) {
        this.customerServiceEmail = customerServiceEmail;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getNavigationPageTitle() {

        if (null == navigationPageTitle || navigationPageTitle.equals("")) {
            return res.getString(R.string.navigation_page_tile_ddf);
        } else
            return navigationPageTitle;
    }

    public void setNavigationPageTitle(String navigationPageTitle) {
        this.navigationPageTitle = navigationPageTitle;
    }

    public String getFirstPageImageUrl() {
        // Uses getValueByKey, unlike the getValueByKeyNull calls above, with key
        // oem_page_url_name; the firstPageImageUrl field is not read here.
        String url = PreferenceManager.getValueByKey("oem_page_url_name");
        return url;
    }

    public void setFirstPageImageUrl(String firstPageImageUrl) {
        this.firstPageImageUrl = firstPageImageUrl;
    }
}
