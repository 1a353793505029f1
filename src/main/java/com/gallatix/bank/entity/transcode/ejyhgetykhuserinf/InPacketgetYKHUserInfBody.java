/*
 * Response body for the getYKHUserInf call, holding login id, id, status, URL and point values as
 * plain fields with getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhgetykhuserinf;

import java.io.Serializable;

public class InPacketgetYKHUserInfBody implements Serializable{

    private String loginId;//登录id 即手机号
    private String ykhId;//远卡汇id
    /**
     * An int that defaults to 0 when never set, the same value listed for a successful
     * registration, so an absent status reads as success.
     */
    private int status;//状态  注册成功：status 0 注册失败：-1 升级成功：1；升级失败：2
    private String ykhUrl;//注册url
    private String point;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getYkhId() {
        return ykhId;
    }

    public void setYkhId(String ykhId) {
        this.ykhId = ykhId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getYkhUrl() {
        return ykhUrl;
    }

    public void setYkhUrl(String ykhUrl) {
        this.ykhUrl = ykhUrl;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
