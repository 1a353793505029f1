/*
 * Holds one TLV item from IC card transaction data as three hex strings: tag, length and value.
 * toByteArray() decodes each part with Util.hexStringToByteArray and lays them end to end, and
 * valueToByteArray() decodes only the value. toString() gives the same three strings joined as
 * text. The other two string forms are for display. The setters change each part on its own, so
 * nothing keeps len in step with value.
 */
package com.elvotro.protol.android.icdata;

import com.elvotro.android.ftf.Util;

/**
 * IC卡交易的过程中的 emvData  50 82 9C  9F02 9F03 9F1A 95 5F2A 9A 9F21
 * emvData 主要包括 根据  tag , len , value 构成的数据。
 */
public class TlvData {
    /**
     * Tlv 数据的三个部分 Tag，Len，Value
     */
    private String tag;
    /**
     * Length part, stored exactly as passed in; nothing here recomputes it from value or checks it
     * against value.
     */
    private String len;
    private String value;

    public TlvData(String tag, String len, String value) {
        this.tag = tag;
        this.len = len;
        this.value = value;
    }

    /**
     * 将 TLV 转化为 Byte[] 数组的形式
     */
    public byte[] toByteArray() {
        byte[] bytesTag = Util.hexStringToByteArray(tag);
        byte[] bytesLen = Util.hexStringToByteArray(len);
        byte[] bytesValue = Util.hexStringToByteArray(value);

        // The output is sized to the three decoded parts, and each copy starts where the previous
        // one ended, so with a 2-byte tag and a 1-byte length the value begins at offset 3.
        byte[] bytes = new byte[bytesTag.length + bytesLen.length + bytesValue.length];
        System.arraycopy(bytesTag, 0, bytes, 0, bytesTag.length);
        System.arraycopy(bytesLen, 0, bytes, bytesTag.length, bytesLen.length);
        System.arraycopy(bytesValue, 0, bytes, bytesTag.length + bytesLen.length, bytesValue.length);
        return bytes;
    }

    /**
     * Decodes the value alone, leaving out tag and length.
     */
    public byte[] valueToByteArray() {
        return Util.hexStringToByteArray(value);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getValue(){
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * tag+Len+value
     */
    @Override
    public String toString(){
        // Joins the hex strings with no separator, e.g. tag 9F02, len 06 and value 000000001000
        // give 9F0206000000001000; a null field is appended as the text null.
        StringBuilder build = new StringBuilder();
        build.append(this.tag);
        build.append(this.len);
        build.append(this.value);

        return build.toString();
    }

    /**
     * 只有Tag  和value
     */
    public String tagAndValueString() {
        // Puts a fixed run of spaces between tag and value and leaves the length out.
        StringBuilder build = new StringBuilder();
        build.append(this.tag);
        build.append("       ");
        build.append(this.value);

        return build.toString();
    }

    public String testToString() {
        StringBuilder build = new StringBuilder();
        build.append("tag: ");
        build.append(this.tag);
        build.append(", len: ");
        build.append(this.len);
        build.append(", value: ");
        build.append(this.value);

        return build.toString();
    }
}
