/*
 * Holds two strings, tokenValid and auth, as a plain mutable bean; each field has a getter and a
 * setter, and neither checks nor converts its value.
 */
package com.gallatix.bank.entity.transcode.ejyhvalidtoken;

public class InPacketValidTokenBody {
    private String tokenValid;

    private String auth;


    public String getTokenValid() {
        return tokenValid;
    }

    public void setTokenValid(String tokenValid) {
        this.tokenValid = tokenValid;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
