/*
 * Reads swiped card track data with code FF8A and class 4. cipherMode sets the instruction byte (1
 * or 0) when the request is built and also decides how the reply is read. In cipher mode tracks
 * FF23 to FF25 and the random code FF40 come back as hex; otherwise tracks FF0B to FF0D are read
 * as US-ASCII text. Expiry date 5F24 is text in both modes. The plain and TrackData listeners are
 * called in both modes, the two cipher listeners only in cipher mode.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.TrackData;
import com.landicorp.mpos.model.TrackDataParam;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * <p/>
 * FF8A 获取刷卡数据 Command
 */
public class TrackDataCommand extends BaseCommandCell {
    /**
     * Read in both readData and onSuccess, so it must not change between sending the request and
     * handling its reply.
     */
    public boolean cipherMode = false;
    /**
     * readData calls methods on this object without a null check, so it must be set before the
     * request is built.
     */
    public TrackDataParam cipherParams = null;
    public BasicReaderListeners.GetTrackDataListener trackDataListener = null;
    public BasicReaderListeners.GetTrackDataPlainListener plainTrackDataListener = null;
    public BasicReaderListeners.GetTrackDataCipherListener cipherTrackDataListener = null;
    /**
     * Has no initializer but, as a field, starts null like the other listeners.
     */
    public BasicReaderListeners.GetTrackDataCipherRandomCodeListener cipherRandomCodeListener;

    public TrackDataCommand() {
        super("FF8A");
        // The instruction byte is not fixed here; readData sets it from cipherMode on each call.
        cla = (byte) 4;
    }

    @Override
    public byte[] readData() {
        if (cipherMode) {
            ins = (byte) 1;
        } else {
            ins = (byte) 0;
        }
        params.put("FF1C", "01");
        // A null or empty random code leaves FF40 out of the request.
        if (cipherParams.getRandomCode() != null && cipherParams.getRandomCode().length > 0) {
            params.put("FF40", StringUtil.byte2HexStr(cipherParams.getRandomCode()));
        }
        if (cipherParams.getTagFF44() != null) {
            // byteValue keeps only the low eight bits: 300 (0x12C) is sent as the hex of 0x2C.
            params.put("FF44", StringUtil.byte2HexStr(new byte[]{cipherParams.getTagFF44().byteValue()}));
        }
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> ht = parseTlv();


        String expiryDate = null, track1 = null, track2 = null, track3 = null;
        Response2 response;
        // Starts as an empty string, so cipherRandomCodeListener gets "" rather than null when
        // FF40 is missing.
        String random = "";
        if (cipherMode) {
            response = ht.get("5F24");
            if (response != null) {
                try {
                    expiryDate = new String(response.getValue(), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            response = ht.get("FF23");
            if (response != null) {
                // In cipher mode each track is passed on as hex text of its raw bytes rather than
                // decoded.
                track1 = StringUtil.byte2HexStr(response.getValue());
            }

            response = ht.get("FF24");
            if (response != null) {
                track2 = StringUtil.byte2HexStr(response.getValue());
            }

            response = ht.get("FF25");
            if (response != null) {
                track3 = StringUtil.byte2HexStr(response.getValue());
            }

            response = ht.get("FF40");
            if (response != null) {
                random = StringUtil.byte2HexStr(response.getValue());
            }
            if (cipherTrackDataListener != null) {
                cipherTrackDataListener.onGetTrackDataCipherSucc(track1, track2, track3, expiryDate);
            }
            if (cipherRandomCodeListener != null) {
                cipherRandomCodeListener.onGetTrackDataCipherSucc(track1, track2, track3, expiryDate, random);
            }
        } else {
            try {
                response = ht.get("5F24");
                if (response != null) {
                    expiryDate = new String(response.getValue(), "US-ASCII");
                }

                response = ht.get("FF0B");
                if (response != null) {
                    track1 = new String(response.getValue(), "US-ASCII");
                }

                response = ht.get("FF0C");
                if (response != null) {
                    track2 = new String(response.getValue(), "US-ASCII");
                }

                response = ht.get("FF0D");
                if (response != null) {
                    track3 = new String(response.getValue(), "US-ASCII");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Called in both modes, so in cipher mode this listener receives the hex track strings.
        if (plainTrackDataListener != null) {
            plainTrackDataListener.onGetTrackDataPlainSucc(track1, track2, track3);
        }
        // The TrackData object is only built when a listener is present to receive it.
        if (trackDataListener != null) {
            TrackData trackData = new TrackData();
            trackData.setTrack1(track1);
            trackData.setTrack2(track2);
            trackData.setTrack3(track3);
            trackData.setExpiryDate(expiryDate);
            trackDataListener.onGetTrackDataSucc(trackData);
        }
    }
}
