package com.gallatix.bank.module.incrementservice;

/**
 * 豆腐借款页面：按 Intent 中的 "url"、"title" 打开网页
 */
public class CommonWebViewActivity_DouFu extends CommonWebViewActivity {
}
