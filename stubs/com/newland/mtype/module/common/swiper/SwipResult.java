// Stand-in for the Newland ME reader SDK, not bundled with the app: what a swipe read.
package com.newland.mtype.module.common.swiper;

import com.newland.mtype.ModuleType;

public class SwipResult {
    private final ModuleType moduleType;
    private final byte[] secondTrackData;
    private final byte[] thirdTrackData;
    private final byte[] extInfo;

    public SwipResult(ModuleType moduleType, byte[] secondTrackData, byte[] thirdTrackData, byte[] extInfo) {
        this.moduleType = moduleType;
        this.secondTrackData = secondTrackData;
        this.thirdTrackData = thirdTrackData;
        this.extInfo = extInfo;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    public byte[] getSecondTrackData() {
        return secondTrackData;
    }

    public byte[] getExtInfo() {
        return extInfo;
    }
}
