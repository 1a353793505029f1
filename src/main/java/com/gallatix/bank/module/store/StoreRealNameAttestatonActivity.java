package com.gallatix.bank.module.store;

/**
 * 实名认证未通过后重新申请：与新版实名认证页相同的表单和提交
 */
public class StoreRealNameAttestatonActivity extends StoreRealNameAttestatonNewActivity {
}
