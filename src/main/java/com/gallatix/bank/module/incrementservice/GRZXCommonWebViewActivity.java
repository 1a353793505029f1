package com.gallatix.bank.module.incrementservice;

/**
 * 个人征信查询页面：按 Intent 中的 "url"、"title" 打开网页
 */
public class GRZXCommonWebViewActivity extends CommonWebViewActivity {
}
