package com.garrator.ocrsdk;

/**
 * 通用扫描界面（银行卡、营业执照、身份证），与 OcrIDActivity 同一流程
 */
public class OcrActivity extends OcrIDActivity {
}
