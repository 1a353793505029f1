package cn.welvarex.liveness.listener;

import cn.welvarex.liveness.bean.LFLivenessHackResult;
import cn.welvarex.liveness.bean.LFLivenessImageResult;
import cn.welvarex.liveness.enums.LFLivenessDetectorError;
import cn.welvarex.liveness.enums.LFLivenessMotion;

/**
 * 活体检测进度，可能在检测线程上回调
 */
public interface LFDetectProgressListener {
    void detectStart(LFLivenessMotion motion);

    void detectSuccess(LFLivenessMotion nextMotion, float faceProportion);

    void detectFail(LFLivenessMotion motion, LFLivenessDetectorError error, float faceProportion);

    void detectTimeout();

    /**
     * @param type 0 人脸丢失，1 多张人脸
     */
    void detectInterrupt(int type);

    void livenessFinishAndStartHackRequest(LFLivenessImageResult[] imageResults);

    void hackLiveSuccess(LFLivenessImageResult[] imageResults, LFLivenessHackResult result);

    void hackLiveFail(LFLivenessImageResult[] imageResults, String errorMessage);
}
