/*
 * Encodes and decodes BER-style TLV data. readTlv reads one element: readTagBytes takes the tag,
 * decodeLength takes the length, and the value bytes follow, all wrapped in a Response2.
 * parseTlvMap calls readTlv repeatedly until it throws, and stores each element under its
 * uppercase hex tag. The encode methods join each element's toBytes output.
 */
package com.landicorp.mpos.readerBase.command;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * TLV工具类
 *
 */

public class TlvUtil {
    /**
     * 编码TLV的长度
     *
     * @param len 实际数据的长度
     * @return
     */
    public static byte[] encodeLength(int len) {
        byte[] ret;

        if (len < 0x80) {// 实际长度按1个字节编码
            ret = new byte[1];
            ret[0] = (byte) len;
        } else {
            // 实际长度按>1个字节（0<N<128，N为表示实际长度的字节个数）编码[，后面的一组字节为实际长度值]
            // 转换为16进制，就可以得到[后面的一组字节]
            String strLen = Integer.toHexString(len);
            if (strLen.length() % 2 != 0) { // 确保是偶数字符，如果是奇数，则在前面补位‘0’
                strLen = "0" + strLen;
            }

            byte[] lenBytes = HexUtil.hexToBytes(strLen);
            // 7位实际长度字节个数+1位标识符(最高位)
            ret = new byte[lenBytes.length + 1];
            ret[0] = (byte) ((byte) lenBytes.length | 0x80);// 保证第一个字节的最高位为1，表示该字节为标识符
            System.arraycopy(lenBytes, 0, ret, 1, lenBytes.length);
        }
        return ret;
    }

    /**
     * Length中过滤无效位(最高位为标识，对于>1个字节的Length，低7位为实际长度的字节个数)
     *
     * @param lenBAIS
     * @return
     * @throws TlvException 读取长度过程中异常
     */
    public static int decodeLength(ByteArrayInputStream lenBAIS) throws TlvException {
        int ret = 0;

        int unsignedByte = lenBAIS.read(); // 要把byte转换为int,因为Byte.MAX_VALUE:127,而存在Length大于127的情况,比如130,java把它转换为-126
        if (-1 == unsignedByte) {
            throw new TlvException("Error parsing LENGTH. Available bytes < 1 . Length="+lenBAIS.available());
        }

        // Because 0x80 returns 128 as is, readTlv then expects 128 value bytes after it.
        if (unsignedByte <= 0x7F || unsignedByte == 0x80) {
            // 最高位==0：表示该字节为实际长度值（只要1个字节就可以表示实际长度）
            // Indefinite Length Form: 最高位为1，且该字节其它位为0: 1000 0000(0x80)，直接返回该字节值

            return unsignedByte;
        } else {// 最高位为1，表示该字节为标识符，实际长度需要多个字节（后面根据实际字节数一起表示实际Length）

            // For example, 0x82 0x01 0x2C means two length bytes, giving (0x01 << 8) | 0x2C = 300.
            int lenByteCnt = unsignedByte & 0x7F; // 实际长度的字节个数

            // 每次读取一个字节,已读的length左移8个位后与该字节合并
            int currLByte;
            for (int i = 0; i < lenByteCnt; i++) {
                currLByte = lenBAIS.read();
                if (-1 == currLByte) {
                    throw new TlvException("Error parsing LENGTH. LENGTH is incomplete.");
                }

                ret = (ret << 8) | currLByte;
            }

            return ret;
        }
    }

    public static byte[] readTagBytes(ByteArrayInputStream bais) throws TlvException {

        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        // An empty stream throws with an empty message; parseTlvMap relies on this to stop at the
        // end of data.
        if (bais.available() < 1) {
            throw new TlvException("");
        }
        byte tb = (byte)bais.read();
        bout.write(tb);

        //只有低5位全为1才表示TAG有多个字节
        if ((tb & (byte) 0x1F) == (byte) 0x1F) {// TAG的最后5位全是1，表明TAG有多个字节;且后面每个字节的第8位是标识,如果为1则说明后面还有TAG字节
            int unsignedByte;
            byte remainingTagByte;
            do {
                unsignedByte = bais.read();
                remainingTagByte = (byte) unsignedByte;
                if (-1 == unsignedByte) {
                    throw new TlvException("Error parsing TAG. TAG is incomplete.");
                }
                bout.write(remainingTagByte);
            } while (HexUtil.isBitSet(remainingTagByte, 8));


        }
        return bout.toByteArray();
    }

    /**
     * Checked exception that signals both malformed data and the end of input to the parsing loop.
     */
    public static class TlvException extends Exception {
        private static final long serialVersionUID = -5338216933203693041L;

        public TlvException(String msg) {
            super(msg);
        }

        public TlvException(Throwable e) {
            super(e);
        }

        public TlvException(String message, Throwable cause)
        {
            super(message, cause);
        }
    }


    /**
     * 从BAIS流中读取一个TLV数据，构造成TLV对象并返回
     *
     * @param bais
     * @return TLV对象
     * @throws TlvException
     */
    public static Response2 readTlv(ByteArrayInputStream bais) throws TlvException {

        // Fewer than two bytes left throws, so a stray trailing byte is silently dropped by
        // parseTlvMap.
        if (bais.available() < 2) {
            throw new TlvException("");
        }

        byte[] tagBytes = readTagBytes(bais);

        // mark and reset measure how many bytes decodeLength consumed, so the raw length bytes can
        // be reread and kept unchanged in the Response2.
        bais.mark(0);
        int oldLength = bais.available();
        int tagLen = decodeLength(bais);
        int newLength = bais.available();
        bais.reset();

        byte[] lenBytes = new byte[oldLength - newLength];
        bais.read(lenBytes, 0, lenBytes.length);

        // A declared length larger than the remaining bytes throws before any value is read.
        if (tagLen < 0 || tagLen > bais.available()) {
            throw new TlvException("Error parsing VALUE. Length=" + tagLen + ", available bytes=" + bais.available());
        }

        byte[] value = new byte[tagLen];
        bais.read(value, 0, value.length);

        Response2 tlv = new Response2(tagBytes, tagLen, lenBytes, value);
        return tlv;

    }


    /**
     * 通过TLV格式列表的字节数组转换到Map类型
     *
     * @param tlv
     * @return
     */
    public static Hashtable<String, Response2> parseTlvMap(byte[] tlv) {
        Hashtable<String, Response2> tlvMap = new Hashtable<String, Response2>();
        if (tlv == null) {
            return tlvMap;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(tlv);
        Response2 currTlv = null;
        String hexTag = null;
        try {
            // 每循环一次就会有一个完整的数据
            while ((currTlv = readTlv(bais)) != null) {// 因为有流结束异常，所以这里不会返回NULL
                hexTag = HexUtil.bytesToHex(currTlv.getTag());
                hexTag = hexTag.toUpperCase();
                tlvMap.put(hexTag, currTlv);
            }
        } catch (TlvException e) {
        }

        return tlvMap;
    }

    /**
     * 通过TLV列表得到字节数据
     *
     * @param tlvList
     * @return
     */
    public static byte[] encodeTlvList(List<Response2> tlvList) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (Response2 tlv : tlvList) {
            try {
                baos.write(tlv.toBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return baos.toByteArray();
    }

    /**
     * 通过TLVMap得到字节数据
     *
     * @param tlvMap
     * @return
     */
    public static byte[] encodeTlvMap(Hashtable<String, Response2> tlvMap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Enumeration<Response2> tlvElements = tlvMap.elements();
        while (tlvElements.hasMoreElements()) {
            try {
                baos.write(tlvElements.nextElement().toBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return baos.toByteArray();
    }
}
