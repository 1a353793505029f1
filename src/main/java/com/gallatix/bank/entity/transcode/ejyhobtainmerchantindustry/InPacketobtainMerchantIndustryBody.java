package com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry;

public class InPacketobtainMerchantIndustryBody {
}
