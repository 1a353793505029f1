/*
 * Request packet for the getYKHUserInf call, carrying a fixed, final function name and one
 * settable login id, stored as given without checks.
 */
package com.gallatix.bank.entity.transcode.ejyhgetykhuserinf;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetYKHUserInfEntity extends Requestbody{

    /**
     * functionName : getYKHUserInf
     */

    private final String functionName= "getYKHUserInf";


    public String getFunctionName() {
        return functionName;
    }

    private String loginId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

}
