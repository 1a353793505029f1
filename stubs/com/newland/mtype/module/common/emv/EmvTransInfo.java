// Stand-in for the Newland ME reader SDK, not bundled with the app: the IC card read by EMV.
package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TLVPackage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.reader.StandInCard;

public class EmvTransInfo {
    public String getCardNo() {
        return StandInCard.get("pan");
    }

    public String getCardSequenceNumber() {
        return StandInCard.get("cardSeq");
    }

    public String getCardExpirationDate() {
        return StandInCard.get("expiry");
    }

    /** The tags asked for (Integers, e.g. 0x9F26), in that order, as found in the card's IC data. */
    public TLVPackage setExternalInfoPackage(List tags) {
        Map<Integer, String> found = new HashMap<>();
        String data = StandInCard.get("icData").toUpperCase();
        int i = 0;
        while (i + 4 <= data.length()) {
            int start = i;
            int tag = Integer.parseInt(data.substring(i, i + 2), 16);
            i += 2;
            if ((tag & 0x1F) == 0x1F) {
                int b;
                do {
                    b = Integer.parseInt(data.substring(i, i + 2), 16);
                    tag = (tag << 8) | b;
                    i += 2;
                } while ((b & 0x80) != 0);
            }
            int len = Integer.parseInt(data.substring(i, i + 2), 16);
            i += 2;
            if (len > 0x80) {
                int n = len - 0x80;
                len = Integer.parseInt(data.substring(i, i + 2 * n), 16);
                i += 2 * n;
            }
            i += 2 * len;
            found.put(tag, data.substring(start, i));
        }
        StringBuilder out = new StringBuilder();
        for (Object tag : tags) {
            String tlv = found.get(tag);
            if (tlv != null) {
                out.append(tlv);
            }
        }
        return new TLVPackage(out.toString());
    }
}
