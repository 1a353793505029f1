/*
 * Builds the field 55 IC-card data for an online request. It asks the EMV transaction record for a
 * fixed tag list, then turns the returned hex text into bytes.
 */
package com.newland.youen.device;

import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.util.ISOUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 联机请求的IC卡数据（55域）打包
 */
public class OnlinePacker {
    // 55域所需的tag
    private static final List<Integer> L_55TAGS = Arrays.asList(0x9F26, 0x9F27, 0x9F10, 0x9F37, 0x9F36, 0x95, 0x9A,
            0x9C, 0x9F02, 0x5F2A, 0x82, 0x9F1A, 0x9F03, 0x9F33, 0x9F74, 0x9F34, 0x9F35, 0x9F1E, 0x84, 0x9F09, 0x9F41);
    private final EmvTransInfo transInfo;

    private OnlinePacker(EmvTransInfo transInfo) {
        this.transInfo = transInfo;
    }

    public static OnlinePacker build(EmvTransInfo transInfo) {
        return new OnlinePacker(transInfo);
    }

    public byte[] pack() {
        String hex = transInfo.setExternalInfoPackage(L_55TAGS).toHexString();
        // A null or empty hex string yields an empty array rather than null, so callers can read
        // its length without a null check.
        return hex == null || hex.isEmpty() ? new byte[0] : ISOUtils.hex2byte(hex);
    }
}
