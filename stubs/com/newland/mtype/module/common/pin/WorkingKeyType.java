// Stand-in for the Newland ME reader SDK, not bundled with the app.
package com.newland.mtype.module.common.pin;

public enum WorkingKeyType {
}
