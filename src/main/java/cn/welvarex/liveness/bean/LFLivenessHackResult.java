package cn.welvarex.liveness.bean;

/**
 * 防攻击（hack）检测结果，score 越低越像真人
 */
public class LFLivenessHackResult {
    private final double score;

    public LFLivenessHackResult(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "LFLivenessHackResult{score=" + score + "}";
    }
}
