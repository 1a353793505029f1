/*
 * Activity that, on creation, asks the base class for a validated NFC message; when
 * getValidateNfcMSG returns null it shows a tip toast and closes itself. Its refresh, event and
 * view hooks do nothing.
 */
package com.gallatix.bank.utils.nfc;

import android.content.Context;
import android.os.Bundle;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsNFCBaseActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * NFC 入口Activity，仅用于显示 NFC　传递过来的内容
 */

public class NFCEntranceActivity extends AbsNFCBaseActivity {

    private static final String TAG = NFCEntranceActivity.class.getSimpleName();
    private Context mContext ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 因为获取Action包含的关键字是在前台推送过来时所以在这个地方设置这个Activity　需要获取焦点
        mOpenForegroundPushTag = true;
        // The flag is set before super.onCreate, so it is already true while the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState);
        mContext = this;
        // 验证从Action　获取的内容是否合法
        boolean validate = getValidateNfcMSG() != null ;

        // 下面是一旦判断收到的内容不合法就关闭当前界面
        if (!validate){
            CommonUtils.showToast(ValueUtil.getString(R.string.string_NFC_Entrance_tip01));
            // onCreate still runs to its end after finish(); the activity only closes afterwards.
            finish();
        }
    }

    @Override
    public void refresh(Object... param) {

    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void installViews() {

    }
}
