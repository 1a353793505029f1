package cn.welvarex.liveness.enums;

/**
 * 单帧检测未通过的原因及提示
 */
public enum LFLivenessDetectorError {
    NO_FACE("未检测到人脸"),
    FACE_TOO_FAR("请靠近一点"),
    FACE_TOO_CLOSE("请离远一点"),
    FACE_BLUR("请保持手机稳定"),
    LIGHT_TOO_DARK("光线太暗");

    private final String errorTip;

    LFLivenessDetectorError(String errorTip) {
        this.errorTip = errorTip;
    }

    public String getErrorTip() {
        return errorTip;
    }
}
