/*
 * A display group of app functions. The group carries its own names, icon, target URL, sort index
 * and style, plus a list of FunctionDetailBean entries that belong to it. Both levels are plain
 * holders, and grouping or ordering is left to the code that reads them.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.util.List;

public class FunctionModel {

    private String displayName;
    private String secondDisplayName;
    private String iconUrl;
    private String webviewUrl;
    /**
     * The group's sort index is a string, while each entry's index is an int, so the two cannot be
     * compared without parsing.
     */
    private String defaultIndex;
    private String style;
    /**
     * Null until it is set. The getter returns this list itself, so changes made through it change
     * the model.
     */
    private List<FunctionDetailBean> functionDetail;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSecondDisplayName() {
        return secondDisplayName;
    }

    public void setSecondDisplayName(String secondDisplayName) {
        this.secondDisplayName = secondDisplayName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public List<FunctionDetailBean> getFunctionDetail() {
        return functionDetail;
    }

    public void setFunctionDetail(List<FunctionDetailBean> functionDetail) {
        this.functionDetail = functionDetail;
    }

    /**
     * Declared static, so entries can be created without an enclosing FunctionModel.
     */
    public static class FunctionDetailBean {

        private String displayName;
        private String secondDisplayName;
        private String iconUrl;
        private String webviewUrl;
        /**
         * Defaults to 0 when never set.
         */
        private int defaultIndex;

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getSecondDisplayName() {
            return secondDisplayName;
        }

        public void setSecondDisplayName(String secondDisplayName) {
            this.secondDisplayName = secondDisplayName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getWebviewUrl() {
            return webviewUrl;
        }

        public void setWebviewUrl(String webviewUrl) {
            this.webviewUrl = webviewUrl;
        }
    }
}
