package cn.welvarex.liveness.enums;

public enum DetectError {
    DETECTOR_CREATE_ERROR,
    CAMERA_ERROR
}
