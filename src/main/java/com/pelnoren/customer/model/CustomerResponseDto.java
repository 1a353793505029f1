/*
 * Serializable bean for a customer record: ids for the customer, its channel link and company,
 * plus code, names, contact fields, avatar, sourceChannelId, thirdId and consultId. It has no
 * logic. Every field is a reference type that starts null, and each getter returns what was set.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * 客户信息（创建客户的返回）
 */
public class CustomerResponseDto implements Serializable {
    /**
     * Unboxing a null id, as in long id = dto.getCustomerId(), throws NullPointerException, so
     * check for null first.
     */
    private Long customerId;
    private Long customerChannelId;
    private Long companyId;
    private String customerCode;
    private String nickName;
    private String name;
    /**
     * Tel and email are stored as given; nothing here checks their format.
     */
    private String tel;
    private String email;
    private String avatar;
    private Long sourceChannelId;
    private String thirdId;
    /**
     * This is a String here, while ConsultTypeResponseDto keeps consultId as a Long, so matching
     * the two needs a conversion such as Long.valueOf, which throws on non-numeric text.
     */
    private String consultId;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerChannelId() {
        return customerChannelId;
    }

    public void setCustomerChannelId(Long customerChannelId) {
        this.customerChannelId = customerChannelId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getSourceChannelId() {
        return sourceChannelId;
    }

    public void setSourceChannelId(Long sourceChannelId) {
        this.sourceChannelId = sourceChannelId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }
}
