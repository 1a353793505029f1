/*
 * Request packet for the getViolationDetailList call: a fixed, final function name plus one
 * settable plate number, stored as given with no check.
 */
package com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetViolationDetailListEntity extends Requestbody{

    /**
     * functionName : getViolationDetailList
     */

    private final String functionName= "getViolationDetailList";

    public String getFunctionName() {
        return functionName;
    }

    private String plateNumber;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
