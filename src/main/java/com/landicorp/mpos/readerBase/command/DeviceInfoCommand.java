/*
 * Builds a DeviceInfo from the tagged reply to the FF00 request sent with class byte 4 and
 * instruction 0, then hands it to deviceInfoListener. onSuccess takes the tag-to-value table from
 * parseTlv and copies each known tag into the DeviceInfo field of the same name. Most tags become
 * US-ASCII text, FF53 and DF01 become upper-case hex, FF1C and FF30 come from a single byte, FF69
 * and FF6A stay raw bytes, and FF2F is wrapped in a DeviceInfoExtra. A tag missing from the reply
 * leaves its field at whatever DeviceInfo starts with.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.DeviceInfo;
import com.landicorp.mpos.model.DeviceInfoExtra;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * <p/>
 * FF00Command - 获取pos基本信息
 */
public class DeviceInfoCommand extends BaseCommandCell {
    /**
     * Must be set before the reply is handled; while it is null the parsed DeviceInfo is built and
     * then not delivered to anyone.
     */
    public BasicReaderListeners.GetDeviceInfoListener deviceInfoListener = null;

    public DeviceInfoCommand() {
        // TerminalInfoCommand uses the same FF00 code, so only the class and instruction bytes set
        // here (4 and 0, against 5 and 1) tell the two requests apart.
        super("FF00");
        this.setCla((byte) 4);
        this.setIns((byte) 0);
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> ht = parseTlv();

        Response2 response;
        DeviceInfo info = new DeviceInfo();
        response = ht.get("FF1C");
        // FF1C is taken only when its value is exactly one byte; an empty or longer value leaves
        // tagFF1C unset.
        if (response != null && response.getValue() != null && response.getValue().length == 1) {
            info.tagFF1C = response.getValue()[0];
        }
        response = ht.get("FF21");
        if (response != null) {
            try {
                // US-ASCII is a charset every Java runtime must support, so this catch, and the
                // matching ones below, do not run in practice.
                info.tagFF21 = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF22");
        if (response != null) {
            try {
                info.tagFF22 = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF26");
        if (response != null) {
            try {
                if(response.getValue() != null ){
                    info.tagFF26 = new String(response.getValue(), "US-ASCII");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF27");
        if (response != null) {
            try {
                info.tagFF27 = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF28");
        if (response != null) {
            try {
                info.tagFF28 = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF2A");
        if (response != null) {
            try {
                info.tagFF2A = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF53");
        if (response != null) {
            try {
                // FF53 is kept as upper-case hex of the raw bytes rather than decoded as text.
                info.tagFF53 = HexUtil.bytesToHexUpper(response.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF76");
        if (response != null) {
            try {
                info.tagFF76 = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF29");
        if (response != null) {
            try {
                info.tagFF29 = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF1E");
        if (response != null) {
            try {
                info.tagFF1E = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF69");
        if (response != null) {
            // FF69 is stored as the raw byte array, with no decoding.
            info.tagFF69 = response.getValue();
        }
        Response2 mValue = ht.get("DF01");
        Response2 openSpdCodeValue;

        // Hashtable holds no null values, so this containsKey test gives the same result as a
        // plain get.
        if (ht.containsKey("DF35")){
            openSpdCodeValue = ht.get("DF35");
        }else {
            openSpdCodeValue = null;
        }
        // DF35, when present, overrides DF01
        if (mValue != null) {
            // Example: with only DF01 = {0x0A}, tagDF01 becomes "0A"; if DF35 = {0x1B} also
            // arrives, the next branch replaces it with "1B".
            info.tagDF01 = HexUtil.bytesToHexUpper(mValue.getValue());
        }
        if (openSpdCodeValue != null) {
            info.tagDF01 = HexUtil.bytesToHexUpper(openSpdCodeValue.getValue());
        }

        response = ht.get("FF6A");
        if (response != null) {
            info.tagFF6A = response.getValue();
        }

        response = ht.get("FF2F");
        if (response != null
                && response.getValue() != null
                && response.getValue().length > 0) {
            // Only a non-empty FF2F value reaches the DeviceInfoExtra constructor, which does its
            // own decoding of those bytes.
            info.tagFF2F = new DeviceInfoExtra(response.getValue());
        }

        response = ht.get("FF30");
        if (response != null
                && response.getValue() != null
                && response.getValue().length > 0) {
            // Only the first byte is used, and String.valueOf turns it into signed decimal: 0x05
            // gives "5", while 0x85 gives "-123".
            info.tagFF30 = String.valueOf(response.getValue()[0]);
        }

        response = ht.get("FF1F");
        if (response != null) {
            try {
                info.tagFF1F = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        response = ht.get("FF3D");
        if (response != null) {
            try {
                info.tagFF3D = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Runs only after every tag has been read, so the listener gets one fully filled object.
        if (deviceInfoListener != null) {
            deviceInfoListener.onGetDeviceInfoSucc(info);
        }
    }
}
