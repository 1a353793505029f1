// Stand-in for the mobile.pos MP100 card reader, not bundled with the app: the reader is not rebuilt.
// It takes the frames the bundled PosBlueManager builds (STX, length, command, sub-command, TLV
// data, ETX, XOR check) and answers as the reader does: an encrypted reply (random number, its
// check value under the check key, then STX, status "00", the command and TLV data) in the same
// framing. The answers come from the stand-in card data (standin.reader.StandInCard): device
// information, a swiped magnetic card, PIN blocks and MAC; other commands get status "00" alone.
package com.mobile.pos.lib.Socket;

import com.mobile.pos.lib.Global.CryptoUtils;
import com.mobile.pos.lib.Global.PinFormatter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.reader.StandInCard;

public class MobilePosStandInReader {
    private static final byte[] RANDOM = {1, 2, 3, 4, 5, 6, 7, 8};

    /** The reply frame to one request frame; null for a frame that is not a request. */
    public static byte[] answer(byte[] frame) {
        if (frame == null || frame.length < 7 || frame[0] != 0x02) {
            return null;
        }
        int len = (frame[1] & 0xff) << 8 | frame[2] & 0xff;
        int cmd = frame[3] & 0xff;
        int sub = frame[4] & 0xff;
        Map<String, byte[]> req = tlv(frame, 5, Math.min(frame.length - 2, 3 + len));
        Map<String, byte[]> rsp = new LinkedHashMap<>();
        String pan = StandInCard.get("pan");
        if (cmd == 0x83 && sub == 0x02) {
            rsp.put("01", ascii(StandInCard.get("serial")));
            rsp.put("02", ascii("MP100-03-V1.3"));
            rsp.put("03", ascii(StandInCard.get("serial")));
            rsp.put("04", ascii("1.0"));
            rsp.put("06", ascii(StandInCard.get("serial")));
            rsp.put("09", ascii("20190101"));
        } else if (cmd == 0x81 && sub == 0x00) {
            rsp.put("01", new byte[]{1});
        } else if (cmd == 0x81 && sub == 0x01) {
            rsp.put("01", new byte[]{0});
            rsp.put("04", RANDOM);
            rsp.put("05", ascii(pan));
            rsp.put("06", StandInCard.hex(StandInCard.get("expiry")));
            rsp.put("08", new byte[]{1});
            rsp.put("09", new byte[]{1});
            rsp.put("0A", StandInCard.hex(bcd(StandInCard.get("track2"))));
            if (!StandInCard.get("track3").isEmpty()) {
                rsp.put("0B", StandInCard.hex(bcd(StandInCard.get("track3"))));
            }
        } else if (cmd == 0x82 && sub == 0x03) {
            rsp.put("01", new byte[]{1});
            rsp.put("02", StandInCard.pinBlock(StandInCard.get("pin"), pan));
            rsp.put("03", new byte[8]);
        } else if (cmd == 0x82 && sub == 0x04) {
            // "01" the key source, "02" the PIN field (length digits, PIN, F padding)
            String field = StandInCard.hex(req.containsKey("02") ? req.get("02") : new byte[0]);
            int n = field.length() >= 2 ? Integer.parseInt(field.substring(0, 2)) : 0;
            rsp.put("01", StandInCard.pinBlock(field.substring(2, 2 + n), pan));
        } else if (cmd == 0x82 && sub == 0x02) {
            rsp.put("01", StandInCard.mac(req.containsKey("01") ? req.get("01") : new byte[0]));
        }
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(0x02);
        payload.write('0');
        payload.write('0');
        payload.write(cmd);
        payload.write(sub);
        for (Map.Entry<String, byte[]> e : rsp.entrySet()) {
            payload.write(Integer.parseInt(e.getKey(), 16));
            payload.write(e.getValue().length);
            payload.write(e.getValue(), 0, e.getValue().length);
        }
        return frame(payload.toByteArray());
    }

    /**
     * Encrypted under the data key: random, its check value, the payload, then a filler element
     * (tag 00) that brings the length to a multiple of 8.
     */
    private static byte[] frame(byte[] payload) {
        byte[] check = CryptoUtils.encrypt(StandInCard.hex(PinFormatter.checkKey), RANDOM);
        int pad = (8 - (12 + payload.length) % 8) % 8;
        if (pad == 1) {
            pad = 9;
        }
        byte[] plain = new byte[12 + payload.length + pad];
        System.arraycopy(RANDOM, 0, plain, 0, 8);
        System.arraycopy(check, 0, plain, 8, 4);
        System.arraycopy(payload, 0, plain, 12, payload.length);
        if (pad >= 2) {
            plain[12 + payload.length + 1] = (byte) (pad - 2);
        }
        byte[] enc = CryptoUtils.encrypt(StandInCard.hex(PinFormatter.dataKey), plain);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x02);
        int x = 0;
        int[] len = {enc.length >> 8 & 0xff, enc.length & 0xff};
        for (int b : len) {
            out.write(b);
            x ^= b;
        }
        for (byte b : enc) {
            out.write(b);
            x ^= b & 0xff;
        }
        out.write(0x03);
        x ^= 0x03;
        out.write(x);
        return out.toByteArray();
    }

    private static Map<String, byte[]> tlv(byte[] b, int from, int to) {
        Map<String, byte[]> m = new LinkedHashMap<>();
        int i = from;
        while (i + 1 < to) {
            String tag = String.format("%02X", b[i++] & 0xff);
            int len = b[i++] & 0xff;
            if (len == 0x81 || len == 0x82) {
                int k = len & 0x7f;
                len = 0;
                while (k-- > 0 && i < to) {
                    len = len << 8 | b[i++] & 0xff;
                }
            }
            if (i + len > to) {
                break;
            }
            m.put(tag, java.util.Arrays.copyOfRange(b, i, i + len));
            i += len;
        }
        return m;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** Track digits as BCD nibbles, '=' as D, padded with F. */
    private static String bcd(String track) {
        String h = track.replace('=', 'D');
        return h.length() % 2 == 0 ? h : h + "F";
    }
}
