package com.gallatix.bank.entity.transcode.ejyhwkpaycardlist;

public class TransBankCardListEntity {
}
