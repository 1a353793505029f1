/*
 * Base for an outgoing request: it carries a parameter map and an optional HeadPacket, and
 * subclasses turn them into the request string in buildOutPacketData.
 */
package com.gallatix.bank.network.packet;

import java.util.HashMap;

/**
 * uipnay协议文档
 *
 *
 */
public abstract class OutPacket extends AbsPacket {
    public static final String OUT_PACKAGE_TAG = "OutPacket";
    public static final int TYPE_MAP = 1;
    public static final int TYPE_ENTITY = 2;

    /**
     * The map is stored by reference, not copied, so later changes to the caller's map show up in
     * the built request.
     */
    protected HashMap<String, Object> taskParam;
    /**
     * Stays null for the constructors that take no HeadPacket; CommonOutPacket then sends the body
     * without a header.
     */
    protected HeadPacket headPacket;

    public OutPacket(HashMap<String, Object> taskParam) {
        this.taskParam = taskParam;
    }

    public OutPacket(HeadPacket headP, HashMap<String, Object> taskParam) {
        this.headPacket = headP;
        this.taskParam = taskParam;
    }

    public OutPacket(int pageId, long seqNo, HashMap<String, Object> taskParam) {
        this.pageId = pageId;
        this.seqNo = seqNo;
        this.taskParam = taskParam;
    }

    public OutPacket(int pageId, long seqNo, HeadPacket headP,
                     HashMap<String, Object> taskParam) {
        this.pageId = pageId;
        this.seqNo = seqNo;
        this.taskParam = taskParam;
        this.headPacket = headP;
    }

    public abstract String buildOutPacketData();
}
