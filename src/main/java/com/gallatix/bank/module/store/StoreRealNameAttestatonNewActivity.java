package com.gallatix.bank.module.store;

/**
 * 实名认证：填写姓名、身份证号并提交（页面实现见 StoreRNSuperAttNewActivity）
 */
public class StoreRealNameAttestatonNewActivity extends StoreRNSuperAttNewActivity {
}
