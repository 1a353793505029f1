package com.bbpos.decoder;

/**
 * 音频信号解码：帧的界定方式（静音分隔或按长度）
 */
public class SignalDecoder {
    public enum EncodingMode {
        SILENCE,
        LENGTH
    }
}
