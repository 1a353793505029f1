/*
 * Asks the reader to wait for a card with an FF01 command, class 0x01, carrying the timeout, the
 * amount, an optional display line and the accepted card-type code. The constructor registers the
 * command as its own ErrorCallback, so progress text arrives through onMessage. On success, the
 * one-byte FF4E reply is mapped to a CardType, or reported as error 65534.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.mpos.readerBase.ErrorCallback;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 等待刷卡指令和response
 *
 *
 */
public class WaitingCardCommand extends BaseCommandCell implements ErrorCallback{
    /**
     * Registers itself as response listener so onMessage forwards progress text to the listener.
     */
    public String message;
    public String amount;
    public BasicReaderListeners.WaitingCardListener listener = null;
    public BasicReaderListeners.WaitCardType cardType;
    public int waitCardTimeout;

    public WaitingCardCommand(){
        super("FF01");
        cla = (byte)0x01;
        ins =  (byte)0x00;
        setResponseListener(this);
    }

    @Override
    public byte[] readData() {
        // Only the low 8 bits of waitCardTimeout are sent, e.g. 300 becomes 0x2C, "2C".
        this.params.put("FF06",String.format("%02X", (byte)(waitCardTimeout & 0xff)));
        this.params.put("9F02", amount);
        // FF15 first holds the amount; when message is set it is replaced by the encoded print
        // line.
        this.params.put("FF15", amount);

        if(message != null){
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The message is sent as one centered PrintLine, hex-encoded into FF15.
            PrintLine printLine = new PrintLine((byte)0x01, PrintLine.Alignment.MID, message);

            try {
                byteArrayOutputStream.write(printLine.toBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            this.params.put("FF15", StringUtil.byte2HexStr(byteArrayOutputStream.toByteArray()));
        }

        // A null or unmatched cardType keeps 0xff; codes are sent as lowercase hex, e.g. RF_CARD
        // gives "04" and the default gives "ff".
        int cardTypeCode = 0xff;
        if(cardType == BasicReaderListeners.WaitCardType.MAGNETIC_CARD){
            cardTypeCode = 1;
        }else if(cardType == BasicReaderListeners.WaitCardType.IC_CARD){
            cardTypeCode = 2;
        }else if(cardType == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD){
            cardTypeCode = 3;
        }else if(cardType == BasicReaderListeners.WaitCardType.RF_CARD) {
            cardTypeCode = 4;
        }else if(cardType == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD_RFCARD){
            cardTypeCode = 7;
        }
        this.params.put("FF4E", String.format("%02x", (byte)(cardTypeCode & 0xff)));


        return super.readData();
    }

    @Override
    protected void onSuccess(){
        Hashtable<String, Response2> tlvMap = parseTlv();
        // A missing FF4E tag, a length other than 1, or a value other than 1, 2 or 4 each report
        // error 65534.
        Response2 ffTypeResponse = tlvMap.get("FF4E");
        if (ffTypeResponse != null) {
            if (ffTypeResponse.getLength() != 1) {
                listener.onError(65534, "解析终端应答数据错");
                return;
            }
            BasicReaderListeners.CardType type = null;
            // Only the single types 1, 2 and 4 are accepted back, although the request can ask for
            // the combined codes 3 and 7.
            if (ffTypeResponse.getValue()[0] == (byte) 2) {// IC卡
                type = BasicReaderListeners.CardType.IC_CARD;
            } else if (ffTypeResponse.getValue()[0] == (byte) 1) {// 磁条卡
                type = BasicReaderListeners.CardType.MAGNETIC_CARD;
            } else if (ffTypeResponse.getValue()[0] == (byte) 4) {
                type = BasicReaderListeners.CardType.RF_CARD;
            } else {
                listener.onError(65534, "解析终端应答数据错");
                return;
            }

            if(listener != null)
                listener.onWaitingCardSucc(type);
        } else {
            listener.onError(65534, "解析终端应答数据错");
            return;
        }
    }

    @Override
    public void onMessage(int errorCode, String msg) {
        if(listener != null){
            listener.onProgressMsg(msg);
        }
    }
}
