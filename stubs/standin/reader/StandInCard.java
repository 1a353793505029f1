// Stand-in data for the card readers (Landi, Newland, mobile.pos, Cylalix, Zaldalia SDK stand-ins):
// the devices a search finds and the card a reader hands to the app's own reader flow. Values come
// from the properties file named by the system property "reader.standin" (or the environment
// variable READER_STANDIN), else the defaults below; tests and the run command may set them.
package standin.reader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StandInCard {
    private static final Properties values = new Properties();

    static {
        values.setProperty("devices", "M35-JF0001=00:11:22:33:44:55;DLJF0001=00:11:22:33:44:56;SDJF0001=00:11:22:33:44:57;MP46-0001=00:11:22:33:44:58");
        values.setProperty("pan", "6222021234567890123");
        values.setProperty("expiry", "2812");
        values.setProperty("track2", "6222021234567890123D28122201234567");
        values.setProperty("track3", "");
        values.setProperty("cardType", "magnetic");
        values.setProperty("icData", "");
        values.setProperty("cardSeq", "");
        values.setProperty("serial", "STANDIN0000000001");
        values.setProperty("pinKey", "11111111111111112222222222222222");
        values.setProperty("macKey", "33333333333333334444444444444444");
        values.setProperty("pin", "123456");
        String file = System.getProperty("reader.standin", System.getenv("READER_STANDIN"));
        if (file != null && !file.isEmpty()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("reader stand-in settings not readable: " + file, e);
            }
        }
    }

    private StandInCard() {
    }

    public static String get(String key) {
        return values.getProperty(key, "");
    }

    public static void set(String key, String value) {
        values.setProperty(key, value);
    }

    public static boolean isIcCard() {
        return "ic".equalsIgnoreCase(get("cardType"));
    }

    /** Devices a search finds: {name, address} pairs from "name=address;name=address". */
    public static List<String[]> devices() {
        List<String[]> out = new ArrayList<>();
        for (String item : get("devices").split(";")) {
            int eq = item.indexOf('=');
            if (eq > 0) {
                out.add(new String[]{item.substring(0, eq).trim(), item.substring(eq + 1).trim()});
            }
        }
        return out;
    }

    public static boolean knows(String address) {
        for (String[] d : devices()) {
            if (d[1].equalsIgnoreCase(address)) {
                return true;
            }
        }
        return false;
    }

    /** ISO 9564 format 0 PIN block of the PIN and PAN, encrypted (3DES ECB) under the PIN key. */
    public static byte[] pinBlock(String pin, String pan) {
        String p = String.format("%02d", pin.length()) + pin;
        while (p.length() < 16) {
            p += "F";
        }
        String digits = pan.length() > 1 ? pan.substring(0, pan.length() - 1) : pan;
        while (digits.length() < 12) {
            digits = "0" + digits;
        }
        String a = "0000" + digits.substring(digits.length() - 12);
        byte[] block = xor(hex(p), hex(a));
        return tdes(hex(get("pinKey")), block);
    }

    /** MAC: the data XORed in 8-byte blocks (zero-padded), then 3DES ECB under the MAC key. */
    public static byte[] mac(byte[] data) {
        byte[] acc = new byte[8];
        for (int i = 0; i < data.length; i++) {
            acc[i % 8] ^= data[i];
        }
        return tdes(hex(get("macKey")), acc);
    }

    private static byte[] tdes(byte[] key16, byte[] block) {
        try {
            byte[] key = new byte[24];
            System.arraycopy(key16, 0, key, 0, 16);
            System.arraycopy(key16, 0, key, 16, 8);
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return c.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    public static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }
}
