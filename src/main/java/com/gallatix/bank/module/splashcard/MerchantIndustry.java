/*
 * Mutable bean for one merchant industry whose fields start null or 0 until set; the string
 * industryId identifies the industry, and the int id is kept separately from it.
 */
package com.gallatix.bank.module.splashcard;

/**
 * 商户行业：行业编号、名称与图标资源
 */
public class MerchantIndustry {

    private String industryId;
    private String name;
    /** 图标资源 id */
    private int id;

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
