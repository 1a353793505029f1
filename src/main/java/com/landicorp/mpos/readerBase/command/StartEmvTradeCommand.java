/*
 * Starts an EMV transaction on the reader and collects the card data it returns. readData copies
 * the non-null fields of emvParams into TLV entries. When FF71 begins with 0xA0, onSuccess fills a
 * StartEmvTradeResult from the optional card tags and notifies the listener. Every card field is
 * optional and decoding failures are swallowed, so a field that cannot be read is left unset. Any
 * other result code goes to the error listener with 65535.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.StartEmvTradeParams;
import com.landicorp.mpos.model.StartEmvTradeResult;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

/***
 * 指令作用：EMV处理开始
 */
public class StartEmvTradeCommand extends BaseCommandCell {


    public BasicReaderListeners.StartEmvTradeListener startEmvTradeListener = null;

    /**
     * Must be set before readData, which dereferences it without a null check.
     */
    public StartEmvTradeParams emvParams = null;

    public StartEmvTradeCommand() {
        super("FF81");
        this.cla = (byte) 0x10;
        this.ins = (byte) 0x00;
    }

    @Override
    public byte[] readData() {

        if (emvParams.getOptionFlag() != null)
            params.put("FF49", emvParams.getOptionFlag()? "01" : "00");

        if (emvParams.getTransType() != null)
            params.put("9C", String.format("%02X", emvParams.getTransType()));

        if (emvParams.getAmount() != null)
            params.put("9F02", emvParams.getAmount());

        if (emvParams.getOtherAmount() != null)
            params.put("9F03", emvParams.getOtherAmount());

        if (emvParams.getTransDate() != null)
            params.put("9A", emvParams.getTransDate());

        if (emvParams.getTransTime() != null)
            params.put("9F21", emvParams.getTransTime());

        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> responses = parseTlv();

        StartEmvTradeResult emvResult = new StartEmvTradeResult();
        Response2 rsp = responses.get("FF71");
        // Only the first byte of FF71 is checked, so a longer value that starts with 0xA0 still
        // counts as success.
        if (rsp != null && rsp.getValue()[0] == (byte) 0xA0) {
            rsp = responses.get("FF03");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String cardNo = new String(rsp.getValue(), "gbk");
                    emvResult.setCardNo(cardNo);
                } catch (Exception e) {}
            }
            rsp = responses.get("57");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String track2 = new String(rsp.getValue(), "gbk");
                    emvResult.setTrack2(track2);
                } catch (Exception e) {}
            }
            // The IC sequence comes from FF24, while the card serial number is read separately
            // from 5F34. Both are decoded as GBK.
            rsp = responses.get("FF24");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String icSeq = new String(rsp.getValue(), "gbk");
                    emvResult.setIcSeq(icSeq);
                } catch (Exception e) {}
            }
            rsp = responses.get("5F20");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String cardHolderName = new String(rsp.getValue(), "gbk");
                    emvResult.setCardHolderName(cardHolderName);
                } catch (Exception e) {}
            }
            rsp = responses.get("5F24");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String cardExpire = new String(rsp.getValue(), "gbk");
                    // Only the first four characters of the expiry are kept. A shorter value
                    // throws, and the field stays unset.
                    emvResult.setExpiryDate(cardExpire != null ? cardExpire.substring(0, 4) : cardExpire);
                } catch (Exception e) {}
            }
            rsp = responses.get("5F34");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    String icIndex = new String(rsp.getValue(), "gbk");
                    emvResult.setCardSerialNumber(icIndex);
                } catch (Exception e) {}
            }

            rsp = responses.get("FF40");
            if (rsp != null && rsp.getValue() != null) {
                try {
                    // The check value is kept as hex rather than decoded as text.
                    String checkCode = StringUtil.byte2HexStr(rsp.getValue());
                    emvResult.setCheckCode(checkCode);
                } catch (Exception e) {}
            }


            if (startEmvTradeListener != null)
                startEmvTradeListener.onStartEmvTradeSucc(emvResult);
        } else {
            errorListener.onError(65535, "EMV处理失败");
        }
    }

}
