package com.gallatix.bank.module.incrementservice;

/**
 * 育人贷页面：按 Intent 中的 "url"、"title" 打开网页
 */
public class CommonWebViewActivity_YuRenDai extends CommonWebViewActivity {
}
