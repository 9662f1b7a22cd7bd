package audio

import android.content.Context
import android.media.AudioManager

object AudioSessionHelper {
    /** A new audio session id, for a player and the effects that attach to its output. */
    @JvmStatic
    fun newSessionId(context: Context): Int =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()
}
