package com.gallatix.bank.base;

import android.content.Intent;
import android.os.Bundle;

import com.gallatix.bank.utils.nfc.NFCUtil;

/**
 * NFC 基类：mOpenForegroundPushTag 为 true 时，界面在前台期间接收 NFC 推送过来的内容
 */
public abstract class AbsNFCBaseActivity extends AbsBaseActivity {

    /** 是否在前台时接收 NFC 推送 */
    protected boolean mOpenForegroundPushTag = false;

    private NFCUtil mNFCUtil;

    /** 通过规则验证的 NFC 信息 */
    private String mValidateNfcMSG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (mOpenForegroundPushTag) {
            mNFCUtil = new NFCUtil(this);
            mValidateNfcMSG = mNFCUtil.updateNfcMSG(getIntent());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNFCUtil != null) {
            mNFCUtil.enableForegroundDispatch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNFCUtil != null) {
            mNFCUtil.disableForegroundDispatch();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNFCUtil != null) {
            setIntent(intent);
            mValidateNfcMSG = mNFCUtil.updateNfcMSG(intent);
        }
    }

    /**
     * 返回通过规则验证的 NFC 信息，不合法时为 null
     */
    protected String getValidateNfcMSG() {
        return mValidateNfcMSG;
    }
}
