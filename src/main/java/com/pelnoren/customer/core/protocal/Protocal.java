/*
 * Serializable message envelope holding a type, an optional recipient, content and a retry count.
 * When QoS is on, it also gets a fingerprint built from the recipient and a random UUID. toString
 * renders the object as JSON through FastJsonUtil.
 */
package com.pelnoren.customer.core.protocal;

import com.pelnoren.customer.utils.FastJsonUtil;

import java.io.Serializable;
import java.util.UUID;

/**
 * 协议数据存储类
 *
 */
public class Protocal implements Serializable {

    private static final long serialVersionUID = 7081488847898031446L;
    private String fp;//消息指纹
    private String msgType;//消息类型
    private Boolean qos;//qosFlag
    private Long to;//接收方
    private String messageContent;//消息内容
    /**
     * Because this field is transient, it is left out of serialized form and comes back as zero
     * after deserialization; increaseRetryCount adds one each time.
     */
    protected transient int retryCount = 0;

    private Protocal() {
    }

    /**
     * 构造函数，开启 qos 时生成消息指纹
     */
    public Protocal(Boolean qos, Long to, String msgType,
                    String messageContent) {
        // The Boolean is unboxed here, so a null qos throws NullPointerException. Only qos=true
        // sets fp; otherwise fp stays null.
        if (qos) {
            // Example: to=42 gives "42-" followed by a random UUID, and a null to gives the prefix
            // "null-".
            this.fp = to + "-" + UUID.randomUUID().toString();
        }
        this.msgType = msgType;
        this.qos = qos;
        this.to = to;
        this.messageContent = messageContent;
    }

    public Protocal(String msgType,
                    String messageContent) {
        // QoS is off and there is no recipient, so fp remains null.
        this(false, null, msgType, messageContent);
    }

    public Protocal(String msgType, Long to,
                    String messageContent) {
        // QoS is forced on, so each message built this way gets a new fingerprint.
        this(true, to, msgType, messageContent);
    }

    public String getFp() {
        return fp;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String path) {
        this.msgType = path;
    }

    public Boolean getQos() {
        return qos;
    }

    public void setQos(Boolean qos) {
        this.qos = qos;
    }

    public Long getTo() {
        return to;
    }

    public void setTo(Long to) {
        this.to = to;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String toString() {
        return FastJsonUtil.fastJsonToString(this);
    }

    public void increaseRetryCount() {
        this.retryCount++;
    }

    public Object clone() {
        // Going through the main constructor gives a QoS copy a new fingerprint rather than this
        // one, and resets retryCount to zero.
        Protocal cloneP = new Protocal(this.qos, this.to, this.msgType, this.messageContent);
        return cloneP;
    }

    public static void main(String[] args) {
        System.out.println(UUID.randomUUID().toString());
    }
}
