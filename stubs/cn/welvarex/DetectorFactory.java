// Stand-in for the face liveness detector engine: it does no face analysis. It reports what the
// setting (system property) "liveness.result" says: "pass" (default; each motion passes after
// FRAMES_PER_MOTION frames, then the anti-hack check passes), "hack_fail" (motions pass, the
// anti-hack check fails), "timeout", "face_lost" or "multi_face". The frames it was given come back
// as the result images (the last one, or one per motion for MULTI_IMAGE). Not the real engine.
package cn.welvarex;

import java.util.ArrayList;
import java.util.Collections;

import cn.welvarex.liveness.bean.FrameImage;
import cn.welvarex.liveness.bean.LFLivenessHackResult;
import cn.welvarex.liveness.bean.LFLivenessImageResult;
import cn.welvarex.liveness.enums.LFLivenessMotion;
import cn.welvarex.liveness.enums.LFLivenessOutputType;
import cn.welvarex.liveness.listener.LFDetectProgressListener;

public class DetectorFactory {
    public static final String SETTING_RESULT = "liveness.result";
    static final int FRAMES_PER_MOTION = 3;

    public static ILivenessDetector getDetector(DetectorOptions options) {
        if (options.context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return new StandInDetector(options);
    }

    private static class StandInDetector implements ILivenessDetector {
        private final DetectorOptions options;
        private LFDetectProgressListener listener;
        private ArrayList<LFLivenessMotion> motions;
        private final ArrayList<LFLivenessImageResult> images = new ArrayList<>();
        private int motionIndex;
        private int frames;
        private long startTime;
        private boolean running;

        StandInDetector(DetectorOptions options) {
            this.options = options;
        }

        @Override
        public void setLfDetectProgressListener(LFDetectProgressListener listener) {
            this.listener = listener;
        }

        @Override
        public synchronized void initDetection(ArrayList<LFLivenessMotion> motions) {
            this.motions = motions == null || motions.isEmpty()
                    ? new ArrayList<>(Collections.singletonList(LFLivenessMotion.BLINK)) : motions;
            images.clear();
            motionIndex = 0;
            frames = 0;
            startTime = System.currentTimeMillis();
            running = true;
            listener.detectStart(this.motions.get(0));
        }

        @Override
        public synchronized void detectLiveness(FrameImage clipImage, FrameImage originImage) {
            if (!running) {
                return;
            }
            String result = System.getProperty(SETTING_RESULT, "pass");
            boolean timedOut = options.timeout > 0 && System.currentTimeMillis() - startTime > options.timeout * 1000L;
            if ("timeout".equals(result) || timedOut) {
                running = false;
                listener.detectTimeout();
                return;
            }
            if ("face_lost".equals(result) || "multi_face".equals(result)) {
                running = false;
                listener.detectInterrupt("face_lost".equals(result) ? 0 : 1);
                return;
            }
            if (++frames < FRAMES_PER_MOTION) {
                return;
            }
            frames = 0;
            LFLivenessMotion done = motions.get(motionIndex);
            if (options.outputType == LFLivenessOutputType.MULTI_IMAGE || images.isEmpty()) {
                images.add(new LFLivenessImageResult(clipImage.getImage(), done));
            } else {
                images.set(0, new LFLivenessImageResult(clipImage.getImage(), done));
            }
            motionIndex++;
            if (motionIndex < motions.size()) {
                listener.detectSuccess(motions.get(motionIndex), 0.5f);
                return;
            }
            running = false;
            LFLivenessImageResult[] results = images.toArray(new LFLivenessImageResult[0]);
            listener.livenessFinishAndStartHackRequest(results);
            if ("hack_fail".equals(result)) {
                listener.hackLiveFail(results, "疑似翻拍，请本人实时检测");
            } else {
                listener.hackLiveSuccess(results, new LFLivenessHackResult(0.12));
            }
        }

        @Override
        public synchronized void close() {
            running = false;
        }
    }
}
