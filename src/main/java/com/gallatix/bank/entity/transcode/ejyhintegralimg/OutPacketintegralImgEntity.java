/*
 * Builds the request body for the voucher image call, extending Requestbody. Its constructor fixes
 * functionName to "integralImg", and no setter can change it afterwards.
 */
package com.gallatix.bank.entity.transcode.ejyhintegralimg;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketintegralImgEntity extends Requestbody {
    private final String functionName;
    public OutPacketintegralImgEntity() {
        this.functionName="integralImg";
    }
    public String getFunctionName() {
        return functionName;
    }
}
