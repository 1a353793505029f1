/*
 * Builds BaseCommandCell frames and feeds replies to it, checking the bytes readData produces and
 * which listener flush and dispatchMessage call. The Cell subclass fixes cell id FF8A, CLA 02 and
 * INS 00, and records the success payload and every listener call as formatted text, so each test
 * reads its outcome from those two fields.
 */
package com.landicorp.mpos.readerBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.landicorp.mpos.readerBase.command.HexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Command framing (cell id, CLA, INS, two-byte Lc, TLV data, Le 00) and how a reply's status word
 * and progress codes reach the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCommandCellTest {

    /** A command that keeps what reaches it. */
    private static class Cell extends BaseCommandCell {
        /**
         * Set only by onSuccess, so it stays null when the reply ends in an error.
         */
        byte[] payload;
        final List<String> events = new ArrayList<>();

        Cell() {
            super("FF8A");
            setCla((byte) 0x02);
            setIns((byte) 0x00);
            // Codes print as four upper-case hex digits, so 0x8E10 gives 8E10 and 7 gives 0007.
            setErrorListener((code, msg) -> events.add(String.format("error %04X %s", code, msg)));
            setResponseListener((code, msg) -> events.add(String.format("message %04X %s", code, msg)));
        }

        @Override
        protected void onSuccess() {
            // Receives the reply without its trailing status word, as the first status test shows.
            payload = responseData;
        }
    }

    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    @Test
    public void frameCarriesHeaderLcTlvAndLe() {
        Cell cell = new Cell();
        cell.setParam("FF19", "0102");
        // Lc 0005 counts the TLV bytes: tag FF19 (2) + length 02 (1) + value 0102 (2) = 5.
        assertArrayEquals(HexUtil.hexToBytes("FF8A0200" + "0005" + "FF19020102" + "00"), cell.readData());

        Cell longValue = new Cell();
        longValue.setParam("FF19", repeat("AB", 200));
        // 200 value bytes need the long length form 81 C8; Lc = 2 + 2 + 200 = 204 = 0x00CC.
        assertArrayEquals(HexUtil.hexToBytes("FF8A0200" + "00CC" + "FF1981C8" + repeat("AB", 200) + "00"), longValue.readData());

        Cell longer = new Cell();
        longer.setParam("FF19", repeat("CD", 300));
        // 300 = 0x012C needs two length bytes, 82 01 2C; Lc = 2 + 3 + 300 = 305 = 0x0131.
        assertArrayEquals(HexUtil.hexToBytes("FF8A0200" + "0131" + "FF1982012C" + repeat("CD", 300) + "00"), longer.readData());

        Cell raw = new Cell();
        // Under RAW_SEND_DATA_KEY the value goes out as is, with no tag or length, so Lc is just
        // its two bytes.
        raw.setParam(BaseCommandCell.RAW_SEND_DATA_KEY, "A1B2");
        assertArrayEquals(HexUtil.hexToBytes("FF8A0200" + "0002" + "A1B2" + "00"), raw.readData());
    }

    @Test
    public void statusWordDecidesSuccessOrError() {
        Cell ok = new Cell();
        // Status 9000 means success: the four bytes before it reach onSuccess and no listener
        // fires.
        ok.setResponseData(HexUtil.hexToBytes("FF0E0101" + "9000"));
        ok.flush();
        assertArrayEquals(HexUtil.hexToBytes("FF0E0101"), ok.payload);
        assertEquals(0, ok.events.size());

        Cell timeout = new Cell();
        // A reply holding only a status word other than 9000 goes to the error listener with that
        // word as the code and a fixed message text, and onSuccess is not called.
        timeout.setResponseData(HexUtil.hexToBytes("8E10"));
        timeout.flush();
        assertNull(timeout.payload);
        assertEquals("[error 8E10 用户操作超时]", timeout.events.toString());

        Cell unknown = new Cell();
        unknown.setResponseData(HexUtil.hexToBytes("6A80"));
        unknown.flush();
        // A status word with no mapped text keeps its code and comes with a null message.
        assertEquals("[error 6A80 null]", unknown.events.toString());

        Cell tooShort = new Cell();
        // One byte cannot hold a status word, so the error listener gets code FFFF.
        tooShort.setResponseData(HexUtil.hexToBytes("90"));
        tooShort.flush();
        assertEquals("[error FFFF 应答数据过短]", tooShort.events.toString());
    }

    @Test
    public void progressCodesBecomePrompts() {
        Cell cell = new Cell();
        // dispatchMessage sends progress codes to the response listener: CE01 and CE0A map to
        // prompt texts, while the single byte 07 comes out as code 0007 with the unknown-message
        // text.
        cell.dispatchMessage(HexUtil.hexToBytes("CE01"));
        cell.dispatchMessage(HexUtil.hexToBytes("CE0A"));
        cell.dispatchMessage(HexUtil.hexToBytes("07"));
        assertEquals("[message CE01 请刷卡, message CE0A 请重刷, message 0007 Unknow msg data]", cell.events.toString());
    }
}
