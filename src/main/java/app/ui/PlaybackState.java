package app.ui;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.CountDownTimer;

import java.util.ArrayList;

/**
 * Process-wide playback settings shared by all screens. Every field is static and keeps its value
 * until the process ends.
 */
public abstract class PlaybackState {
    public static boolean enabled = false;
    public static Equalizer equalizer = null;
    public static boolean loopEnabled = false;
    public static BassBoost bassBoost = null;
    public static PresetReverb presetReverb = null;
    // The audio session of the player and of the equalizer's effects (utils.AppUtils.getAudioSessionId).
    public static int audioSessionId = 0;
    public static CountDownTimer sleepTimer = null;
    public static boolean subtitlesEnabled = false;

    public static boolean shuffleEnabled = false;

    public static final ArrayList sessionLog = new ArrayList();
    /** The player's queue and playlist: other names of sessionLog. */
    public static final ArrayList videoQueue = sessionLog;
    public static final ArrayList<com.example.videoplayer.data.appDb.VideosInfo> playlist = sessionLog;
    public static final ArrayList<com.example.videoplayer.data.appDb.VideosInfo> playbackList = sessionLog;
    /** Whether the background play service is up (set by the service itself). */
    public static boolean isServiceRunning = false;
    public static final boolean debugMode;

    static {
        // Set once when the class loads. The field is final, so nothing can change it later.
        debugMode = true;
    }
}
