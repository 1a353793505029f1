// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

public class EmvCompleteResult extends com.landicorp.mpos.data.EmvCompleteResult {
    public enum ResultType {
        AC_APPROVE, AC_DENIAL, IC_TRADE_FAILED
    }

    public void setResultType(ResultType type) {
        this.outcome = Outcome.valueOf(type.name());
    }
}
