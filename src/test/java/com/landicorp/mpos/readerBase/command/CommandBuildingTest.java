/*
 * Builds WaitingCardCommand and TrackDataCommand frames and parses their TLV data into maps, then
 * feeds replies through flush and dispatchMessage to see what the listeners receive. The params
 * helper strips the six header bytes and the closing Le byte, and value turns one tag's bytes into
 * upper-case hex, so each check reads a single field.
 */
package com.landicorp.mpos.readerBase.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.landicorp.mpos.model.TrackData;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/** What the collection commands put into their frames and read back from the reader's reply. */
@RunWith(RobolectricTestRunner.class)
public class CommandBuildingTest {

    /** The TLV data of a frame: after cell id, CLA, INS and Lc, before Le. */
    private static Hashtable<String, Response2> params(byte[] frame) {
        // Offset 6 skips cell id (2), CLA, INS and the two-byte Lc; the last byte, Le, is left
        // out.
        return TlvUtil.parseTlvMap(Arrays.copyOfRange(frame, 6, frame.length - 1));
    }

    private static String value(Hashtable<String, Response2> map, String tag) {
        // map.get returns null for a missing tag, so an absent tag fails the test with
        // NullPointerException.
        return HexUtil.bytesToHexUpper(map.get(tag).getValue());
    }

    @Test
    public void waitingCardSendsTimeoutLowByteAmountAndCardTypes() {
        WaitingCardCommand cmd = new WaitingCardCommand();
        // 300 = 0x012C, and only the low byte 2C goes into FF06.
        cmd.waitCardTimeout = 300;
        cmd.amount = "000000001234";
        cmd.cardType = BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD;
        Hashtable<String, Response2> p = params(cmd.readData());
        assertEquals("2C", value(p, "FF06"));
        assertEquals("000000001234", value(p, "9F02"));
        // The same amount is sent twice, under 9F02 and under FF15.
        assertEquals("000000001234", value(p, "FF15"));
        // MAGNETIC_IC_CARD goes out as 03.
        assertEquals("03", value(p, "FF4E"));

        WaitingCardCommand any = new WaitingCardCommand();
        // Only the amount is set; the card type left at its default goes out as FF.
        any.amount = "000000000000";
        assertEquals("FF", value(params(any.readData()), "FF4E"));
    }

    @Test
    public void waitingCardReplyNamesTheCardOrFails() {
        final List<String> seen = new ArrayList<>();
        BasicReaderListeners.WaitingCardListener listener = new BasicReaderListeners.WaitingCardListener() {
            @Override
            public void onWaitingCardSucc(BasicReaderListeners.CardType cardType) {
                seen.add(cardType.name());
            }

            @Override
            public void onProgressMsg(String msg) {
                seen.add(msg);
            }

            @Override
            public void onError(int errCode, String errMessage) {
                seen.add(errCode + " " + errMessage);
            }
        };
        // Replies FF4E with 02, 01 and 04 give IC, magnetic and RF cards; a two-byte value, the
        // value 09 and a reply holding only CE11 and no FF4E each fail with 65534 (0xFFFE) and the
        // parse-error text.
        for (String reply : new String[]{"FF4E0102", "FF4E0101", "FF4E0104", "FF4E020101", "FF4E0109", "CE11"}) {
            WaitingCardCommand cmd = new WaitingCardCommand();
            cmd.listener = listener;
            // Each reply ends in 9000 so flush takes the success path and decodes the data.
            cmd.setResponseData(HexUtil.hexToBytes(reply + "9000"));
            cmd.flush();
        }
        WaitingCardCommand prompt = new WaitingCardCommand();
        prompt.listener = listener;
        // Sent as a progress code, the same CE11 reaches onProgressMsg as a prompt instead of an
        // error.
        prompt.dispatchMessage(HexUtil.hexToBytes("CE11"));
        assertEquals("[IC_CARD, MAGNETIC_CARD, RF_CARD, 65534 解析终端应答数据错, 65534 解析终端应答数据错, "
                + "65534 解析终端应答数据错, 请刷卡或插入IC卡]", seen.toString());
    }

    @Test
    public void trackDataModeSetsInsAndPlainReplyFillsTracks() {
        TrackDataCommand cmd = new TrackDataCommand();
        cmd.cipherParams = new com.landicorp.mpos.model.TrackDataParam();
        cmd.cipherParams.setKeyIndex((byte) 1);
        cmd.cipherMode = true;
        byte[] frame = cmd.readData();
        // Byte 3 of the frame is INS: 1 in cipher mode, 0 in plain mode.
        assertEquals(1, frame[3]);
        // With key index 1 set, both FF44 and FF1C carry 01.
        assertEquals("01", value(params(frame), "FF44"));
        assertEquals("01", value(params(frame), "FF1C"));

        TrackDataCommand plain = new TrackDataCommand();
        plain.cipherParams = new com.landicorp.mpos.model.TrackDataParam();
        assertEquals(0, plain.readData()[3]);
        // Plain mode leaves FF44 out of the frame.
        assertFalse(params(plain.readData()).containsKey("FF44"));
        final TrackData[] got = new TrackData[1];
        plain.trackDataListener = new BasicReaderListeners.GetTrackDataListener() {
            @Override
            public void onGetTrackDataSucc(com.landicorp.mpos.data.TrackData tracks) {
                got[0] = (TrackData) tracks;
            }

            @Override
            public void onError(int errCode, String errMessage) {
            }
        };
        // 5F24 "2812", FF0C track 2 "622202=2812"
        plain.setResponseData(HexUtil.hexToBytes("5F240432383132" + "FF0C0B3632323230323D32383132" + "9000"));
        // flush drops the 9000 status, then fills the expiry date from 5F24 and track 2 from FF0C.
        plain.flush();
        assertEquals("2812", got[0].getExpDate());
        assertEquals("622202=2812", got[0].getTrack2());
    }
}
