package com.bbpos.decoder;

/**
 * 按长度界定的帧的识别规则；BitStreamDecoder 只按个数遍历它们
 */
public class PatternDetector {
}
