// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

public class EmvContinueTradeResult extends com.landicorp.mpos.data.EmvContinueResult {
    public enum ResultType {
        APPROVE, DENIAL, ONLINE_REQUEST
    }

    public void setResultType(ResultType type) {
        this.status = Status.valueOf(type.name());
    }
}
