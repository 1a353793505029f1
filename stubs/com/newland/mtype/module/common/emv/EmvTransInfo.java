// Stand-in for the Newland ME reader SDK, not bundled with the app: the IC card read by EMV.
package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TLVPackage;

import java.util.List;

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

    public TLVPackage setExternalInfoPackage(List tags) {
        return new TLVPackage(StandInCard.get("icData"));
    }
}
