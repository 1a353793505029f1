package cn.welvarex.liveness.enums;

/**
 * 结果图输出方式：只要最后一张，或每个动作一张
 */
public enum LFLivenessOutputType {
    SINGLE_IMAGE, MULTI_IMAGE
}
