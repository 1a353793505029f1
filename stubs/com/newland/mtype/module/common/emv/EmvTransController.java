// Stand-in for the Newland ME reader SDK, not bundled with the app: runs an EMV trade.
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;

public interface EmvTransController {
    void startEmv(int transType, int flag, BigDecimal amount, boolean forceOnline);
}
