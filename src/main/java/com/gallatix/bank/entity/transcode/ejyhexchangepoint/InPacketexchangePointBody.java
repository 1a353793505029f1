/*
 * Holds two strings, status and point, set and read as is. point stays text, so no numeric parsing
 * or range check happens here.
 */
package com.gallatix.bank.entity.transcode.ejyhexchangepoint;

/**
 * 积分兑换应答报文体。
 */
public class InPacketexchangePointBody {
    private String status;
    private String point;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
