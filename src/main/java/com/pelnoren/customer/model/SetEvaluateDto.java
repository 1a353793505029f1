/*
 * Holds a company's evaluation settings: the mode, whether evaluation is open, the user, the
 * session close type, and a list of tag groups. Each group is a SetEvaluateTagItemDto holding its
 * own SetEvaluateTagsDto tags. itemList starts as an empty ArrayList, so getItemList returns a
 * non-null list until setItemList is given null.
 */
package com.pelnoren.customer.model;

import java.util.ArrayList;
import java.util.List;

public class SetEvaluateDto {

    private Long setEvaluateId;
    private Long companyId;
    private Integer model;
    private Integer openEvaluateFlag;
    private List<SetEvaluateTagItemDto> itemList=new ArrayList<>();
    private Long userId;
    /**
     * 会话关闭方式
     */
    private String closeType;
    public String getCloseType() {
        return closeType;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }
    public Long getSetEvaluateId() {
        return setEvaluateId;
    }

    public void setSetEvaluateId(Long setEvaluateId) {
        this.setEvaluateId = setEvaluateId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public Integer getOpenEvaluateFlag() {
        return openEvaluateFlag;
    }

    public void setOpenEvaluateFlag(Integer openEvaluateFlag) {
        this.openEvaluateFlag = openEvaluateFlag;
    }

    /**
     * Returns the live list rather than a copy, so adding groups through it edits these settings
     * in place.
     */
    public List<SetEvaluateTagItemDto> getItemList() {
        return itemList;
    }

    /**
     * Replaces the list reference with the caller's own list. A null argument is stored as is.
     */
    public void setItemList(List<SetEvaluateTagItemDto> itemList) {
        this.itemList = itemList;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
