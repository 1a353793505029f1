package com.newland.youen.device;

import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.util.ISOUtils;

import java.util.ArrayList;

/**
 * 联机请求的IC卡数据（55域）打包
 */
public class OnlinePacker {
    private final EmvTransInfo transInfo;

    private OnlinePacker(EmvTransInfo transInfo) {
        this.transInfo = transInfo;
    }

    public static OnlinePacker build(EmvTransInfo transInfo) {
        return new OnlinePacker(transInfo);
    }

    public byte[] pack() {
        String hex = transInfo.setExternalInfoPackage(new ArrayList()).toHexString();
        return hex == null || hex.isEmpty() ? new byte[0] : ISOUtils.hex2byte(hex);
    }
}
