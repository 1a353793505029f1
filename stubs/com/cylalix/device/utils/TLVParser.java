// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app: splits BER-TLV data
// into the elements whose tags it was given.
package com.cylalix.device.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TLVParser {
    private final List<String> tags = new ArrayList<>();

    public TLVParser(String[] tags) {
        for (String t : tags) {
            this.tags.add(t.toLowerCase());
        }
    }

    /** Elements in order; tags not asked for are skipped; parsing stops at data cut short. */
    public TLV[] getTLVs(byte[] data) {
        List<TLV> out = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            int start = i;
            if ((data[i++] & 0x1f) == 0x1f) {
                while (i < data.length && (data[i++] & 0x80) != 0) {
                }
            }
            if (i >= data.length) {
                break;
            }
            String tag = GPMethods.bytesToHexString(Arrays.copyOfRange(data, start, i));
            int len = data[i++] & 0xff;
            if (len > 0x80) {
                int n = len & 0x7f;
                len = 0;
                while (n-- > 0 && i < data.length) {
                    len = (len << 8) | (data[i++] & 0xff);
                }
            }
            if (i + len > data.length) {
                break;
            }
            if (tags.contains(tag)) {
                out.add(new TLV(tag, len, Arrays.copyOfRange(data, i, i + len)));
            }
            i += len;
        }
        return out.toArray(new TLV[0]);
    }
}
