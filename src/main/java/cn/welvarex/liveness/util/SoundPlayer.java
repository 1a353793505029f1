package cn.welvarex.liveness.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 动作提示音，同一时间只放一个
 */
public class SoundPlayer {
    private static MediaPlayer player;

    public static void play(Context context, int soundId) {
        release();
        if (soundId == 0) {
            return;
        }
        player = MediaPlayer.create(context, soundId);
        if (player != null) {
            player.start();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
