/*
 * Exercises TlvUtil's length encoding and decoding, its tag-keyed map parsing, and reading
 * elements from a stream and encoding them back, all on hex literals and without an Android
 * runner.
 */
package com.landicorp.mpos.readerBase.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** The reader's BER-TLV rules: length forms, multi-byte tags, map parsing and re-encoding. */
public class TlvUtilTest {

    private static byte[] hex(String s) {
        return HexUtil.hexToBytes(s);
    }

    @Test
    public void lengthsUseShortFormBelow128AndCountedBytesAbove() throws Exception {
        assertArrayEquals(hex("05"), TlvUtil.encodeLength(5));
        // 128 is the first length that needs the long form: 81 says one length byte follows, then
        // 80.
        assertArrayEquals(hex("8180"), TlvUtil.encodeLength(128));
        assertArrayEquals(hex("82012C"), TlvUtil.encodeLength(300));

        // 82 means two length bytes follow: 0x012C = 300.
        assertEquals(300, TlvUtil.decodeLength(new ByteArrayInputStream(hex("82012C"))));
        // A single 80 decodes as the plain value 128.
        assertEquals(128, TlvUtil.decodeLength(new ByteArrayInputStream(hex("80"))));
        try {
            // 82 promises two length bytes but only one follows, so TlvException is expected.
            TlvUtil.decodeLength(new ByteArrayInputStream(hex("8201")));
            fail("a cut length must be rejected");
        } catch (TlvUtil.TlvException expected) {
        }
    }

    @Test
    public void mapHasUpperCaseTagsKeepsLastRepeatAndStopsAtCutData() {
        // 9F02 (two-byte tag), 5A, 5A again, then an element claiming 5 bytes with 1 left
        Hashtable<String, Response2> map = TlvUtil.parseTlvMap(hex("9f0206000000001234" + "5A0111" + "5A0122" + "570501"));
        // Lower-case 9f02 becomes key 9F02, the second 5A replaces the first, and the cut 57
        // element is dropped, leaving two entries.
        assertEquals(2, map.size());
        assertArrayEquals(hex("000000001234"), map.get("9F02").getValue());
        assertArrayEquals(hex("22"), map.get("5A").getValue());
        // A null input gives an empty map rather than an exception.
        assertTrue(TlvUtil.parseTlvMap(null).isEmpty());
    }

    @Test
    public void parsedElementsEncodeBackToTheSameBytes() throws Exception {
        // Second element: tag FF0E, length 08, then eight value bytes.
        byte[] data = hex("9F0206000000001234" + "FF0E08" + "0102030405060708");
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        List<Response2> list = new ArrayList<>();
        list.add(TlvUtil.readTlv(in));
        list.add(TlvUtil.readTlv(in));
        // Two readTlv calls consume the stream one element at a time; encoding the list must give
        // back exactly the input bytes.
        assertArrayEquals(data, TlvUtil.encodeTlvList(list));
    }
}
