/*
 * Mutable holder for the display data of one quick-start row: two texts, an int image id and an
 * image URI string, an intent string, a background id and two visibility flags. There are no
 * constructor arguments, so every field keeps its Java default (null, 0 or false) until its setter
 * is called.
 */
package com.gallatix.bank.module.quickstart;

/**
 * 快速开始列表中一行的显示内容
 */
public class QuickStartItemInfo {

    private String title;
    private String content;
    private int imageId;
    /**
     * Kept as a plain string, not an Intent object, and this class does not interpret it.
     */
    private String intent;
    private String imgUri;
    private boolean showRbtn;
    private int bgId;
    private boolean showArrow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public boolean isShowRbtn() {
        return showRbtn;
    }

    public void setShowRbtn(boolean showRbtn) {
        this.showRbtn = showRbtn;
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}
