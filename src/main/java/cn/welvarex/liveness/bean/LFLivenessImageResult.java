package cn.welvarex.liveness.bean;

import java.io.Serializable;

import cn.welvarex.liveness.enums.LFLivenessMotion;

/**
 * 活体检测中某个动作的结果图（jpg）
 */
public class LFLivenessImageResult implements Serializable {
    private byte[] image;
    private LFLivenessMotion motion;

    public LFLivenessImageResult(byte[] image, LFLivenessMotion motion) {
        this.image = image;
        this.motion = motion;
    }

    public byte[] getImage() {
        return image;
    }

}
