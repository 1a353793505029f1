/*
 * Decides whether a firmware sub-file's version text fits a set of conditions. setFilter stores
 * platform, model, file type and version, and matches tests each non-null one as a substring.
 * filterType starts as COMMON, and only getFilterType reads it.
 */
package com.landicorp.download;

/**
 * 固件子文件筛选条件：平台、型号、文件类型（CTRL/USER）、版本；为 null 的条件不参与比较
 */
public class FileFilter {
    public enum FilterType {
        LD_PlatformFilterType_COMMON,
        LD_PlatformFilterType_M3X
    }

    private String platform;
    private String model;
    private String fileType;
    private String version;
    private FilterType filterType = FilterType.LD_PlatformFilterType_COMMON;

    public void setFilter(String platform, String model, String fileType, String version) {
        this.platform = platform;
        this.model = model;
        this.fileType = fileType;
        this.version = version;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    /** A sub-file matches when its version text contains every condition that is set. */
    public boolean matches(String versionInfo) {
        // Null text never matches, even when no condition is set.
        if (versionInfo == null) {
            return false;
        }
        // The test is containment, not equality: with model "A8" set, the text "A80 V1.2" still
        // matches. When all four conditions are null the loop checks nothing, and any non-null
        // text matches.
        for (String part : new String[]{platform, model, fileType, version}) {
            if (part != null && !versionInfo.contains(part)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "FileFilter{" + platform + "," + model + "," + fileType + "," + version + "," + filterType + "}";
    }
}
