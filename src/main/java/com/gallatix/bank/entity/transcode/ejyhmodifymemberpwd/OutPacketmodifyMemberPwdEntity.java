package com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 修改登录密码请求，functionName 固定为 modifyMemberPwd。
 */
public class OutPacketmodifyMemberPwdEntity extends Requestbody {
    private final String functionName = "modifyMemberPwd";
    private String loginID;
    private String oldPwd;
    private String pwd;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
