package cn.welvarex.liveness.enums;

/**
 * 活体动作，带提示语和提示音
 */
public enum LFLivenessMotion {
    NO_POSE, BLINK, OPEN_MOUTH, SHAKE_HEAD, NOD_HEAD;

    private int soundID;
    private String tip;

    public LFLivenessMotion setSoundID(int soundID) {
        this.soundID = soundID;
        return this;
    }

    public int getSoundID() {
        return soundID;
    }

    public LFLivenessMotion setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public String getTip() {
        return tip;
    }
}
