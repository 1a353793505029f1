/*
 * Handles the reader's reply to the EMV processing step; the request sends no parameters of its
 * own. onSuccess accepts only result code 0xA0 under FF71. It then fills an EmvProcessResult with
 * the verification method, card number, track 2 data, cardholder name, expiry, card sequence
 * number and check value, in that order. If a required field is missing or fails to decode, it
 * sends 65535 and a message to the error listener and stops. The success listener is therefore
 * called only when every step passes.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.EmvProcessResult;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * EMV processing
 */
public class EmvProcessCommand extends BaseCommandCell {

    public BasicReaderListeners.EMVProcessListener emvProcessListener = null;

    public EmvProcessCommand() {
        super("FF81");
        this.cla = (byte) 0x12;
        this.ins = (byte) 0x00;
    }

    @Override
    protected void onSuccess() {
        EmvProcessResult emvResult = new EmvProcessResult();
        Hashtable<String, Response2> tlvRet = parseTlv();
        Response2 rsp = tlvRet.get("FF71");
        // FF71 must hold exactly one byte, or a parse error is reported before any field is read.
        if (rsp == null || rsp.getValue() == null || rsp.getValue().length != 1) {
            errorListener.onError(65535, "解析EMV结果数据错");
            return;
        }
        byte[] ret = rsp.getValue();
        if (ret[0] == (byte) 0xA0) {
            //读取FF6C判断持卡人验证方法
            rsp = tlvRet.get("FF6C");
            EmvProcessResult.VerifyMode verifyHoldMode = null;
            // A one-byte FF6C selects the method. The values 0x00, 0x01, 0x02 and 0x05 are
            // accepted, and any other value is reported as an error.
            if (rsp != null && rsp.getValue() != null && rsp.getValue().length == 1) {
                if (rsp.getValue()[0] == 0x00) {
                    verifyHoldMode = EmvProcessResult.VerifyMode.WITHOUT_ONLINE_PIN;
                } else if (rsp.getValue()[0] == 0x01) {
                    verifyHoldMode = EmvProcessResult.VerifyMode.ONLINE_PIN_AUTH;
                } else if (rsp.getValue()[0] == 0x02) {
                    verifyHoldMode = EmvProcessResult.VerifyMode.OFFLINE_PIN_AUTH;
                } else if (rsp.getValue()[0] == 0x05) {
                    verifyHoldMode = EmvProcessResult.VerifyMode.CREDENTIAL_AUTH;
                } else {
                    errorListener.onError(65535, "持卡人验证方法错");
                    return;
                }
            } else {
                // If FF6C is missing or not one byte long, the method falls back to online PIN
                // instead of failing.
                verifyHoldMode = EmvProcessResult.VerifyMode.ONLINE_PIN_AUTH;
            }

            emvResult.setVerifyMode(verifyHoldMode);
            //读取FF03卡号
            rsp = tlvRet.get("FF03");
            String cardNo;
            // The card number is the only field whose absence is an error. It is decoded as ASCII.
            if (rsp == null) {
                errorListener.onError(65535, "未找到卡号");
                return;
            } else {
                try {
                    cardNo = new String(rsp.getValue(), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    errorListener.onError(65535, "解析卡号出错");
                    return;
                }
                emvResult.setCardNo(cardNo);
            }

            //获取2磁道或者等效数据
            rsp = tlvRet.get("57");
            String track2;
            // Track 2 is stored twice: as a GBK-decoded string and as upper-case hex of the same
            // bytes. If the tag is absent, both stay unset.
            if (rsp != null && rsp.getValue() != null) {
                try {
                    track2 = new String(rsp.getValue(), "gbk");
                    String track2New = HexUtil.bytesToHexUpper(rsp.getValue());
                    emvResult.setTrack2(track2);
                    emvResult.setTrack2Hex(track2New);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onError(65535, "解析2磁道等效数据错");
                    return;
                }
            }
            //获取持卡人姓名
            rsp = tlvRet.get("5F20");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String cardHolder = new String(rsp.getValue(), "gbk");
                    emvResult.setCardHolderName(cardHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onError(65535, "解析持卡人姓名出错");
                    return;
                }
            }
            //获取有效期
            rsp = tlvRet.get("5F24");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String expiryDate = new String(rsp.getValue(), "gbk");
                    // Keeps the first four characters of the expiry value. A value shorter than
                    // four characters throws inside the try and is reported as a parse error.
                    emvResult.setExpiryDate(expiryDate != null ? expiryDate.substring(0, 4) : expiryDate);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onError(65535, "解析有效期出错");
                    return;
                }
            }
            //获取卡片序列号
            rsp = tlvRet.get("5F34");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String cardSerialNumber = new String(rsp.getValue(), "gbk");
                    emvResult.setCardSerialNumber(cardSerialNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onError(65535, "解析卡片序列号出错");
                    return;
                }
            } else {
                // With no 5F34 in the reply, the serial number defaults to "000".
                emvResult.setCardSerialNumber("000");
            }
            //读取FF40
            rsp = tlvRet.get("FF40");
            // The check value is optional and is stored as hex. Any failure here is ignored rather
            // than reported.
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String trackCrc = StringUtil.byte2HexStr(rsp.getValue());
                    emvResult.setTrackCrc(trackCrc);
                } catch (Exception e) {
                }
            }

            // emvProcessListener must be set, because it is called without a null check.
            emvProcessListener.onEMVProcessSucc(emvResult);
        } else {
            // Any FF71 code other than 0xA0 is reported as a processing failure.
            errorListener.onError(65535, "EMV处理失败");
        }
    }
}
