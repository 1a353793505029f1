package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

public class ShortcutMageListBean {
}
