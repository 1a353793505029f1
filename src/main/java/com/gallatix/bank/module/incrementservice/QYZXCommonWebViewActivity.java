package com.gallatix.bank.module.incrementservice;

/**
 * 企业征信查询页面：按 Intent 中的 "url"、"title" 打开网页
 */
public class QYZXCommonWebViewActivity extends CommonWebViewActivity {
}
