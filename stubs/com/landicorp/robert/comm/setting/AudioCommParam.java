// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// audio-jack link parameters (the stand-in reader needs none).
package com.landicorp.robert.comm.setting;

public class AudioCommParam {
}
