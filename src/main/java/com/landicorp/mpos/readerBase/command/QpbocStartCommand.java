/*
 * Starts a qPBOC transaction with an FF81 command, class 0x20, whose TLV parameters come from the
 * non-null fields of transactionInfo. The reply is parsed into a tag map, and the one-byte FF71
 * code selects a QpbocStartTrade value. Tags FF56, FF03, 57, 5F34, 5F24, FF24 and FF40 become
 * strings with defaults. The result goes to randomCodeListener when it is set, otherwise to
 * startListener. A malformed or unknown FF71 goes to errorListener with code 65535 instead.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

/**
 * Builds the qPBOC start request from transactionInfo and reports the one-byte result in tag FF71
 * to one of two optional listeners.
 */
public class QpbocStartCommand  extends BaseCommandCell {
    public TransactionInfo transactionInfo = null;
    public BasicReaderListeners.QpbocStartListener startListener = null;
    /**
     * When both listeners are set, only this one is called, and it alone also receives the FF40
     * data.
     */
    public BasicReaderListeners.QpbocStartRandomCodeListener randomCodeListener = null;

    public QpbocStartCommand(){
        super("FF81");
        cla = (byte)0x20;
        ins = (byte)0x00;
    }

    /**
     * transactionInfo must be set before this is called. Each field goes into the request only when
     * it is non-null, so unset fields are left out rather than sent empty.
     */
    @Override
    public byte[] readData() {
        if(transactionInfo.getData() != null)
            this.params.put("DF03",StringUtil.byte2HexStr(transactionInfo.getData()));
        if(transactionInfo.getCode() != null)
            this.params.put("9C",String.format("%02X", transactionInfo.getCode()));
        if(transactionInfo.getSerialNumber() != null)
            this.params.put("9F02",transactionInfo.getSerialNumber());
        if(transactionInfo.getModel() != null)
            this.params.put("9F03",transactionInfo.getModel());
        if(transactionInfo.getVersion() != null)
            this.params.put("9A",transactionInfo.getVersion());
        if(transactionInfo.getDate() != null)
            this.params.put("9F21",transactionInfo.getDate());
        if(transactionInfo.getHardwareId() != null)
            this.params.put("FF03",transactionInfo.getHardwareId());
        if(transactionInfo.getMode() != null)
            this.params.put("FF49",String.format("%02X",transactionInfo.getMode()));

        return super.readData();
    }

    @Override
    protected void onSuccess(){
        // 解析TLV数据
        Hashtable<String, Response2> tlvMap = parseTlv();
        Response2 tlvFF71Response2 = tlvMap.get("FF71");//交易结果
        Response2 tlvFF56Response2 = tlvMap.get("FF56");
        Response2 tlvFF03Response2 = tlvMap.get("FF03");
        Response2 tlv57Response2 = tlvMap.get("57");//磁道信息
        Response2 tlvFF24Response2 = tlvMap.get("FF24");
        Response2 tlv5f34Response2 = tlvMap.get("5F34");//序列号
        Response2 tlv5f24Response2 = tlvMap.get("5F24");//有效期
        // FF71 must hold exactly one byte; a missing tag, null value or any other length reports
        // error 65535 and no listener is called.
        if (tlvFF71Response2 == null || tlvFF71Response2.getValue() == null
                || tlvFF71Response2.getValue().length != 1) {
            errorListener.onError(65535, "解析Q交易应答码失败");
            return;
        }

        // The FAILURE default is overwritten or confirmed by every branch that does not return.
        BasicReaderListeners.QpbocStartTrade tradeResult = BasicReaderListeners.QpbocStartTrade.FAILURE;
        if (tlvFF71Response2.getValue()[0] == (byte) 0) {// 脱机接受
            tradeResult = BasicReaderListeners.QpbocStartTrade.OFFLINE_APPROVE;
        } else if (tlvFF71Response2.getValue()[0] == (byte) 1) {// 脱机拒绝
            tradeResult = BasicReaderListeners.QpbocStartTrade.OFFLINE_REFUSE;
        } else if (tlvFF71Response2.getValue()[0] == (byte) 2) { // 请求联机
            tradeResult = BasicReaderListeners.QpbocStartTrade.TURN_ONLINE;
        } else if (tlvFF71Response2.getValue()[0] == (byte) 0xfd) {
            tradeResult = BasicReaderListeners.QpbocStartTrade.TURN_PAYOFF;
        } else if (tlvFF71Response2.getValue()[0] == (byte) 0xff) { // 交易失败
            tradeResult = BasicReaderListeners.QpbocStartTrade.FAILURE;
        } else {
            errorListener.onError(65535, "终端应答Q交易应答码错");
            return;
        }
        String tlvFF56Data = "";
        if (tlvFF56Response2 != null && tlvFF56Response2.getValue() != null) {
            // FF56 is passed on as uppercase hex, while FF03, 57, 5F34, 5F24 and FF24 are decoded
            // as text with the platform default charset.
            tlvFF56Data = HexUtil.bytesToHexUpper(tlvFF56Response2.getValue());
        }
        String tlvFF03Data = "";
        if (tlvFF03Response2 != null && tlvFF03Response2.getValue() != null) {
            tlvFF03Data = new String(tlvFF03Response2.getValue());
        }
        String tlv57Data = "";
        if (tlv57Response2 != null && tlv57Response2.getValue() != null) {
            tlv57Data = new String(tlv57Response2.getValue());
        }
        // 5F34 defaults to "000" when absent, while the other strings default to empty.
        String tlv5f34Data = "000";
        if (tlv5f34Response2 != null && tlv5f34Response2.getValue() != null) {
            tlv5f34Data = new String(tlv5f34Response2.getValue());
        }
        String tlv5f24Data = "";
        if (tlv5f24Response2 != null && tlv5f24Response2.getValue() != null) {
            tlv5f24Data = new String(tlv5f24Response2.getValue());
        }
        String tlvFF24Data = "";
        if (tlvFF24Response2 != null && tlvFF24Response2.getValue() != null) {
            tlvFF24Data = new String(tlvFF24Response2.getValue());
        }
        String track2 = "";
        Response2 tlvFF40Response = tlvMap.get("FF40");
        if (tlvFF40Response != null && tlvFF40Response.getValue() != null) {
            // Any exception while converting FF40 leaves track2 empty instead of failing the
            // callback.
            try {
                track2 = StringUtil.byte2HexStr(tlvFF40Response.getValue());
            } catch (Exception e) {
            }
        }
        // If neither listener is set, a successful reply is parsed but reported to nobody.
        if (randomCodeListener != null) {
            randomCodeListener.onQpbocStartSucc(tradeResult, tlvFF56Data,tlvFF03Data,tlv57Data,tlv5f34Data,tlv5f24Data,tlvFF24Data,track2);
        } else {
            if (startListener != null) {
                startListener.onQpbocStartSucc(tradeResult, tlvFF56Data,tlvFF03Data,tlv57Data,tlv5f34Data,tlv5f24Data,tlvFF24Data);
            }
        }
    }
}
