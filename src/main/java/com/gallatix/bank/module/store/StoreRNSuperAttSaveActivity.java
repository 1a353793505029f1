package com.gallatix.bank.module.store;

/**
 * 高级实名认证：资料保存页（页面实现见 StoreRNSuperAttSaveActivity1）
 */
public class StoreRNSuperAttSaveActivity extends StoreRNSuperAttSaveActivity1 {
}
