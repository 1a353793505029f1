// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.param;

public class PinDataParam extends com.landicorp.mpos.model.PinDataParam {
}
