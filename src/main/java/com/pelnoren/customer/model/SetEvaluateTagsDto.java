/*
 * Pairs one evaluation tag's name with its numeric id. Both are nullable and set without checks,
 * and instances sit inside SetEvaluateTagItemDto's tagList.
 */
package com.pelnoren.customer.model;

public class SetEvaluateTagsDto {

    private Long setEvaluateTagId;
    private String tagName;

    public Long getSetEvaluateTagId() {
        return setEvaluateTagId;
    }

    public void setSetEvaluateTagId(Long setEvaluateTagId) {
        this.setEvaluateTagId = setEvaluateTagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
