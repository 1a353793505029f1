/*
 * Groups evaluation tags under one tagItem label. tagList starts empty and its getter returns the
 * live list, so callers can add SetEvaluateTagsDto entries to it directly.
 */
package com.pelnoren.customer.model;

import java.util.ArrayList;
import java.util.List;

public class SetEvaluateTagItemDto {

    private String tagItem;
    private List<SetEvaluateTagsDto> tagList=new ArrayList<>();

    public String getTagItem() {
        return tagItem;
    }

    public void setTagItem(String tagItem) {
        this.tagItem = tagItem;
    }

    public List<SetEvaluateTagsDto> getTagList() {
        return tagList;
    }

    public void setTagList(List<SetEvaluateTagsDto> tagList) {
        this.tagList = tagList;
    }
}
