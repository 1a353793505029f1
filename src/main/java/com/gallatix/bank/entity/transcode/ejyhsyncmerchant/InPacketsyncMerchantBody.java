package com.gallatix.bank.entity.transcode.ejyhsyncmerchant;

public class InPacketsyncMerchantBody {
}
