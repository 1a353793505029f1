// Stand-in for the face liveness detector engine's interface (see DetectorFactory). Not the real engine.
package cn.welvarex;

import java.util.ArrayList;

import cn.welvarex.liveness.bean.FrameImage;
import cn.welvarex.liveness.enums.LFLivenessMotion;
import cn.welvarex.liveness.listener.LFDetectProgressListener;

public interface ILivenessDetector {
    void setLfDetectProgressListener(LFDetectProgressListener listener);

    void initDetection(ArrayList<LFLivenessMotion> motions);

    void detectLiveness(FrameImage clipImage, FrameImage originImage);

    void close();
}
