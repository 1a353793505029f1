package com.gallatix.bank.entity.transcode.ejyhwktransrecord;

public class TransRecordBean {
}
