package com.gallatix.bank.entity.transcode.ejyhwkcardpay;

public class InPacketwkCardPayBody {
}
