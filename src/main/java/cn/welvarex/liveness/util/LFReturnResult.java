package cn.welvarex.liveness.util;

import java.io.Serializable;

import cn.welvarex.liveness.bean.LFLivenessImageResult;

/**
 * 返回给调用方的活体结果（intent extra "key_detect_result"）
 */
public class LFReturnResult implements Serializable {
    private LFLivenessImageResult[] imageResults;

    public LFLivenessImageResult[] getImageResults() {
        return imageResults;
    }

    public void setImageResults(LFLivenessImageResult[] imageResults) {
        this.imageResults = imageResults;
    }
}
