/*
 * Has the reader prompt for an amount and returns what was typed, using command code FF09 with cla
 * and ins 2. readData sends the input length in FF06, the value 01 in FF17 and FF32, and a prompt
 * line in FF15. onSuccess decodes tag FF31 as GBK text and hands it to the amount listener, or
 * reports error -4.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Hashtable;

public class ReadAmountCommand extends BaseCommandCell {

    private byte length;

    public byte getLength() {
        return length;
    }

    public void setLength(byte length) {
        this.length = length;
    }

    private BasicReaderListeners.ReadAmountListener readAmountListener;

    public BasicReaderListeners.ReadAmountListener getReadAmountListener() {
        return readAmountListener;
    }

    public void setReadAmountListener(BasicReaderListeners.ReadAmountListener readAmountListener) {
        this.readAmountListener = readAmountListener;
    }

    public ReadAmountCommand() {
        super("FF09");
        this.cla = 0x02;
        this.ins = 0x02;
    }

    @Override
    public byte[] readData() {

        // The timeout is raised only when length exceeds it, and then becomes length plus 10. For
        // example, length 60 with timeout 30 gives 70, while length 20 leaves 30 unchanged.
        if (length > timeout) {
            timeout = length + 10;
        }

        byte[] lengthBytes = new byte[]{length};
        params.put(TagCodes.TAG_FF06, StringUtil.byte2HexStr(lengthBytes));

        params.put(TagCodes.TAG_FF32, StringUtil.byte2HexStr(new byte[]{0x01}));

        params.put(TagCodes.TAG_FF17, StringUtil.byte2HexStr(new byte[]{0x01}));

        // 提示行：1B02 + 行号 + 对齐方式，再接长度和GBK文本
        byte[] header = StringUtil.hexStr2Bytes(String.format("1B02%02x%02x", 1, 1));
        byte[] prompt = null;
        try {
            prompt = "请输入金额:".getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The prompt is five Chinese characters at two GBK bytes each plus a one-byte colon, so
        // promptLength is 11. The buffer then holds 4 header bytes + 1 length byte + 11 text bytes
        // = 16 bytes.
        byte promptLength = (byte) (prompt.length & 0xFF);
        ByteBuffer buffer = ByteBuffer.allocate(promptLength + 1 + header.length);
        buffer.put(header);
        buffer.put(promptLength);
        buffer.put(prompt);
        params.put(TagCodes.TAG_FF15, StringUtil.byte2HexStr(buffer.array()));

        return super.readData();
    }


    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> responseTlvs = parseTlv();
        // FF31 is looked up by its literal string. A missing tag and a failed GBK decode both lead
        // to error -4 with the same message.
        Response2 re = responseTlvs.get("FF31");
        if (re == null) {
            if (readAmountListener != null) {
                readAmountListener.onError(-4, "解析终端应答数据错");
            }
        } else {
            byte[] bytes = re.getValue();
            String value = null;
            try {
                value = new String(bytes,"GBK");
            } catch (UnsupportedEncodingException e) {
            }
            if (value == null) {
                if (readAmountListener != null) {
                    readAmountListener.onError(-4, "解析终端应答数据错");
                }
            } else {
                if (readAmountListener != null) {
                    readAmountListener.onReadAmount(value);
                }
            }

        }
    }

}
