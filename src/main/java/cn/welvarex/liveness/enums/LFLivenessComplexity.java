package cn.welvarex.liveness.enums;

/**
 * 活体检测难度
 */
public enum LFLivenessComplexity {
    EASY, NORMAL, HARD, HELL
}
