// Stand-in for the Newland ME reader SDK, not bundled with the app: the EMV module.
package com.newland.mtype.module.common.emv;

public interface EmvModule {
    EmvTransController getEmvTransController(EmvControllerListener listener);
}
