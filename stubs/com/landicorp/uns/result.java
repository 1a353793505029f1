// Stand-in for the Landi UNS firmware-package library (com.landicorp.uns), not bundled with the
// app: its result codes.
package com.landicorp.uns;

public class result {
    public static final int SUCCESS_UNS_FILE = 0;
    public static final int ERROR_NOT_UNS_FILE = -1;
}
