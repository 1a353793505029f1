/*
 * Immutable holder for one parsed TLV from a reader reply: a tag of one or two chars, a length,
 * and the value as hex text.
 */
package com.mobile.pos.lib.manager;

/**
 * 读卡器应答中的一个TLV：标签（1或2字节）、长度、十六进制值
 */
public class TlvEntry {
    /**
     * Tells how many of tag1 and tag2 form the tag, 1 or 2.
     */
    private final int tagLength;
    private final char tag1;
    private final char tag2;
    /**
     * Stored as given; nothing here checks it against the length of the value text.
     */
    private final int length;
    private final String value;

    public TlvEntry(int tagLength, char tag1, char tag2, int length, String value) {
        this.tagLength = tagLength;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.length = length;
        this.value = value;
    }

    public int getTagLength() {
        return tagLength;
    }

    public char getTag1() {
        return tag1;
    }

    public char getTag2() {
        return tag2;
    }

    public int getLength() {
        return length;
    }

    public String getValue() {
        return value;
    }
}
