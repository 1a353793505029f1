package com.gallatix.bank.module.store;

/**
 * 实名认证被拒后重新认证（页面实现见 StoreRNSuperAttNewActivity）
 */
public class StoreRealNameAttestatonActivity extends StoreRNSuperAttNewActivity {
}
