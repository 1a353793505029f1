package cn.welvarex.liveness.listener;

import cn.welvarex.liveness.enums.DetectError;

public interface DetectErrorCallBack {
    void onError(DetectError error, String errorMessage);
}
