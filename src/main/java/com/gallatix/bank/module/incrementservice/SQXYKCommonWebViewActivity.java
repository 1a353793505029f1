package com.gallatix.bank.module.incrementservice;

/**
 * 申请信用卡的网页
 */
public class SQXYKCommonWebViewActivity extends CommonWebViewActivity {
}
