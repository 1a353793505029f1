// Stand-in for the Newland ME reader SDK, not bundled with the app: audio-jack link parameters.
package com.newland.mtypex.audioport;

public class AudioPortV100ConnParams {
}
