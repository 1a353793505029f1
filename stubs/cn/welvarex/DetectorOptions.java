// Stand-in for the face liveness detector engine's options (see DetectorFactory). Not the real engine.
package cn.welvarex;

import android.content.Context;

import java.util.ArrayList;

import cn.welvarex.liveness.enums.LFLivenessComplexity;
import cn.welvarex.liveness.enums.LFLivenessMotion;
import cn.welvarex.liveness.enums.LFLivenessOutputType;

public class DetectorOptions {
    Context context;
    int type;
    LFLivenessComplexity complexity;
    ArrayList<LFLivenessMotion> motions;
    int timeout;
    LFLivenessOutputType outputType;
    float blurThreshold;
    int eyeLowDistance;
    int eyeHighDistance;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setComplexity(LFLivenessComplexity complexity) {
        this.complexity = complexity;
    }

    public void setMotions(ArrayList<LFLivenessMotion> motions) {
        this.motions = motions;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setOutputType(LFLivenessOutputType outputType) {
        this.outputType = outputType;
    }

    public void setBlurThreshold(float blurThreshold) {
        this.blurThreshold = blurThreshold;
    }

    public void setEyeLowDistance(int eyeLowDistance) {
        this.eyeLowDistance = eyeLowDistance;
    }

    public void setEyeHighDistance(int eyeHighDistance) {
        this.eyeHighDistance = eyeHighDistance;
    }
}
