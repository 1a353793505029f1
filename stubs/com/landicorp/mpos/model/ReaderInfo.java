// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

/** The reader's model ("M35-H5S2") and version text, used to pick firmware files. */
public class ReaderInfo {
    public String productModel;
    public String versionInfo;
}
