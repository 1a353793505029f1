/*
 * Holds one tag-length-value element and re-encodes it. toBytes writes the tag, then the length
 * bytes as received or a fresh encoding of length, then the value.
 */
package com.landicorp.mpos.readerBase.command;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 一个TLV数据元：标签、长度字节、值
 */
public class Response2 {
    private final byte[] tag;
    /**
     * Length and lengthBytes are stored separately; nothing here checks that they agree or that
     * length equals value.length.
     */
    private final int length;
    private final byte[] lengthBytes;
    private final byte[] value;

    public Response2(byte[] tag, int length, byte[] lengthBytes, byte[] value) {
        this.tag = tag;
        this.length = length;
        this.lengthBytes = lengthBytes;
        this.value = value;
    }

    public byte[] getTag() {
        return tag;
    }

    public int getLength() {
        return length;
    }

    public byte[] getValue() {
        return value;
    }

    /**
     * 按 标签+长度+值 编码
     */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Tag and value are written as given. A null array makes OutputStream.write(byte[]) throw
        // NullPointerException.
        out.write(tag);
        // Reusing the received length bytes keeps an element's original length form through parse
        // and re-encode. Only when they are null is length encoded by TlvUtil.
        out.write(lengthBytes != null ? lengthBytes : TlvUtil.encodeLength(length));
        out.write(value);
        return out.toByteArray();
    }
}
