/*
 * Frames one reader command and interprets the reply to it. Callers fill tag/value parameters with
 * setParam, set cla and ins, and call readData to get the frame bytes. The reply is stored with
 * setResponseData. Then flush splits off the trailing two-byte status word and either calls the
 * subclass hook onSuccess or sends a text message through reportError. Unsolicited reader prompts
 * go through dispatchMessage to the response listener. Subclasses read the stripped payload from
 * responseData, or through parseTlv.
 */
package com.landicorp.mpos.readerBase;

import android.util.Log;

import com.landicorp.mpos.readerBase.command.Response2;
import com.landicorp.mpos.readerBase.command.TlvUtil;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public abstract class BaseCommandCell implements ReaderLink {
    protected String cellId;
    public static final String TAG = "BaseCommandCell";
    /**
     * Starts at 120 in the constructor and is replaced by setTimeout.
     */
    protected int timeout;//总发命令与收后包的超时
    public OnErrorListener errorListener = null;
    protected ErrorCallback responseListener = null;
    protected Byte cla;
    protected Byte ins;
    protected String charset = "GBK";

    /**
     * Keys are hex tag strings and values are hex data. The reserved key RAW_SEND_DATA instead
     * carries a ready-made data field.
     */
    protected HashMap<String, String> params;

    /**
     * Holds the raw reply until flush succeeds. After that it holds only the payload, without the
     * status word.
     */
    protected byte[] responseData;
    protected Hashtable<String, Response2> tlvMap;

    public static final String RAW_SEND_DATA_KEY = "RAW_SEND_DATA";

    public BaseCommandCell(String cellId) {
        this.cellId = cellId;
        this.timeout = 120;
        params = new HashMap<>();
    }

    @Override
    public void setErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setResponseListener(ErrorCallback responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * 读取命令数据流
     */
    @Override
    public byte[] readData() {
        byte[] lenBytes = new byte[2];
        String data  = encodeParams();
        // The length counts bytes, so it is half the hex string length, written as two big-endian
        // bytes. For example, 18 hex chars give 9 bytes, which is 00 09.
        lenBytes[0] = (byte) (data.length() / 2 / 256 % 256);
        lenBytes[1] = (byte) (data.length() / 2 % 256);
        // The frame is cellId, then cla and ins as two hex digits each, then the two length bytes,
        // then the data field, then a trailing 00 byte.
        data = this.cellId + String.format("%02x%02x", cla, ins) + StringUtil.byte2HexStr(lenBytes) + data + "00";
        return StringUtil.hexStr2Bytes(data);
    }

    public void setCla(Byte cla) {
        this.cla = cla;
    }

    public void setIns(Byte ins) {
        this.ins = ins;
    }

    /**
     * 将参数编码为TLV十六进制串；RAW_SEND_DATA 参数原样返回
     */
    private String encodeParams() {
        String encoded = "";

        // HashMap iteration order is not defined, so the order of tags in the output is not fixed
        // either.
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            String tag = entry.getKey();
            String value = entry.getValue();
            if (tag.equalsIgnoreCase(RAW_SEND_DATA_KEY)) {
                // The raw value replaces whatever was encoded so far and ends the loop. TLVs
                // already appended are dropped, and later entries are never visited.
                encoded = value;
                break;
            }
            encoded += tag;
            // Value byte counts up to 127 use a single length byte. For example, 100 bytes is
            // written as 64.
            if (value.length() / 2 < 128) {
                String lenStr = String.format("%02X", value.length() / 2);
                encoded += lenStr;
            } else if (value.length() / 2 < 255) {
                encoded += "81";
                String lenStr = String.format("%02X", value.length() / 2);
                encoded += lenStr;
            } else if (value.length() / 2 < 65535) {
                encoded += "82";
                String lenStr = String.format("%02X%02X", value.length() / 2 / 256 % 256, value.length() / 2 % 256);
                encoded += lenStr;
            }
            encoded += value;
        }

        return encoded;
    }

    protected void onMessage(String message) {

    }

    @Override
    public void close() {
    }

    /**
     * 向上报告错误信息
     *
     * @param errcode 错误代码
     */
    @Override
    public void reportError(int errcode, String msg) {
        if (errorListener != null) {
            switch (errcode) {
                case 0x8E00:
                    msg = "读卡器错误";
                    break;
                case 0x8E01:
                    msg = "指令长度小于7";
                    break;
                case 0x8E02:
                    msg = "数据域和Lc不相符";
                    break;
                case 0x8E03:
                    msg = "不支持的指令";
                    break;
                case 0x8E04:
                    msg = "非法参数";
                    break;
                case 0x8E05:
                    msg = "Data域内容有误";
                    break;
                case 0x8E06:
                    msg = "Le不为0";
                    break;
                case 0x8E10:
                    msg = "用户操作超时";
                    break;
                case 0x8E11:
                    msg = "用户取消操作";
                    break;
                case 0x8E12:
                    msg = "APP取消操作";
                    break;
                case 0x8E13:
                    msg = "不支持的功能";
                    break;
                case 0x8E20:
                    msg = "文件系统出错";
                    break;
                case 0x8E21:
                    msg = "存取记录超限";
                    break;
                case 0x8E22:
                    msg = "不存在该文件(记录、流水)";
                    break;
                case 0x8E23:
                    msg = "存储满";
                    break;
                case 0x8E30:
                    msg = "打印机出错";
                    break;
                case 0x8E31:
                    msg = "打印机缺纸";
                    break;
                case 0x8E40:
                    msg = "磁条卡数据有误";
                    break;
                case 0x8E50:
                    msg = "卡片不在位";
                    break;
                case 0x8E51:
                    msg = "卡片上电失败";
                    break;
                case 0x8E52:
                    msg = "卡片下电失败";
                    break;
                case 0x8E53:
                    msg = "卡片未上电";
                    break;
                case 0xC100:
                    msg = "必须的EMV数据缺失";
                    break;
                case 0xC101:
                    msg = "EMV存储满";
                    break;
                case 0xC102:
                    msg = "无AID参数";
                    break;
                case 0xC103:
                    msg = "无匹配的卡片应用";
                    break;
                case 0xC105:
                    msg = "DOL未配置";
                    break;
                case 0xCA01:
                    msg = "密码键盘出错";
                    break;
                case 0xCA02:
                    msg = "密钥校验错";
                    break;
                case 0xCA03:
                    msg = "下装密钥失败";
                    break;
                case 0xCA04:
                    msg = "密钥不存在";
                    break;
                // flush uses this code when the reply is null or shorter than two bytes.
                case 0xFFFF:
                    msg = "应答数据过短";
                    break;
            }
            errorListener.onError(errcode, msg);
        }
    }

    @Override
    public void dispatchMessage(byte[] err) {
        int errCode;
        String errmsg = null;
        if (responseListener != null) {
            if(err!=null && err.length!=0){
                if(err.length<2){
                    // A one-byte message is reported with that byte as the code and placeholder
                    // text.
                    responseListener.onMessage((err[0]&0xff),"Unknow msg data");
                }else {
                    // The first two bytes form a big-endian code, and any further bytes are
                    // ignored. For example, CE 03 gives 0xCE03.
                    errCode=((err[0]&0xff)<<8)+(err[1]&0xff);
                    switch (errCode){
                        case 0xCE01:
                            errmsg = "请刷卡";
                            break;
                        case 0xCE02:
                            errmsg = "请确认卡号";
                            break;
                        case 0xCE03:
                            errmsg = "请输入密码";
                            break;
                        case 0xCE04:
                            errmsg = "不支持的指令";
                            break;
                        case 0xCE05:
                            errmsg = "非法参数";
                            break;
                        case 0xCE06:
                            errmsg = "Data域内容有误";
                            break;
                        case 0xCE07:
                            errmsg = "Le不为0";
                            break;
                        case 0xCE08:
                            errmsg = "用户操作超时";
                            break;
                        case 0xCE09:
                            errmsg = "用户取消操作";
                            break;
                        case 0xCE0A:
                            errmsg = "请重刷";
                            break;
                        case 0xCE10:
                            errmsg = "请插卡";
                            break;
                        case 0xCE11:
                            errmsg = "请刷卡或插入IC卡";
                            break;
                        case 0xCE12:
                            errmsg = "请插入IC卡";
                            break;
                        case 0xCE13:
                            errmsg = "请刷卡或插入IC卡,设备电量低,请及时充电!";
                            break;
                    }
                    // Codes that are not listed reach the listener with a null message.
                    responseListener.onMessage(errCode,errmsg);
                }
            }else{
                Log.e(TAG, "msg data is null!");
            }
        }
    }

    @Override
    public void setParam(String key, String value) {
        // Setting a key again overwrites its earlier value, so each tag appears at most once in
        // the frame.
        params.put(key, value);
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns the timeout field, the same value set by setTimeout.
     */
    @Override
    public int getStatus() {
        return timeout;
    }

    @Override
    public void reset() {

    }

    @Override
    public void disconnect() {

    }

    /**
     * Called by flush only after a 0x9000 status, when responseData already holds the payload
     * without the status bytes.
     */
    protected abstract void onSuccess();

    /**
     * 设置数据
     */
    @Override
    public void setResponseData(byte[] data) {
        this.responseData = data;
    }


    /**
     * 数据flush
     * 解析出返回的errcode
     */
    @Override
    public void flush() {
        if (responseData != null && responseData.length >= 2) {
            int errCode;
            errCode = ((responseData[responseData.length - 2] & 0xff) * 256) + ((responseData[responseData.length - 1]) & 0xff);
            // Any status other than 0x9000 is reported as an error, and responseData keeps its
            // full length.
            if (errCode != 0x9000) {
                reportError(errCode, null);
            } else {
                // For example, a reply of 01 02 90 00 leaves responseData as 01 02 before
                // onSuccess runs.
                byte[] tmp = new byte[responseData.length - 2];
                System.arraycopy(responseData, 0, tmp, 0, responseData.length - 2);
                responseData = tmp;
                onSuccess();
            }
        } else {
            reportError(0xffff, null);
        }
    }

    /**
     * This is meant to run after a successful flush, so the status bytes are not parsed as TLV.
     * The result is also cached in tlvMap.
     */
    protected Hashtable<String, Response2> parseTlv() {
        tlvMap = TlvUtil.parseTlvMap(responseData);
        return tlvMap;
    }
}
