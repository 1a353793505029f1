/*
 * Serializable bean pairing a consultation type id with its name; consultId is a boxed Long, so an
 * absent id stays null, not 0.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * 渠道咨询类型
 */
public class ConsultTypeResponseDto implements Serializable {
    private Long consultId;
    private String consultName;

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getConsultName() {
        return consultName;
    }

    public void setConsultName(String consultName) {
        this.consultName = consultName;
    }
}
