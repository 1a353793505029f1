// Stand-in for the Newland ME reader SDK, not bundled with the app: the reader modules.
package com.newland.mtype;

public enum ModuleType {
    COMMON_SWIPER, COMMON_ICCARD, COMMON_CARDREADER, COMMON_PININPUT, COMMON_EMV
}
