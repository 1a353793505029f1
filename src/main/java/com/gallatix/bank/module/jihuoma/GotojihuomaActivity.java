package com.gallatix.bank.module.jihuoma;

import com.gallatix.bank.module.mypay.MyPayActivateActivity;

/**
 * 去激活：输入激活码开通功能
 */
public class GotojihuomaActivity extends MyPayActivateActivity {
}
