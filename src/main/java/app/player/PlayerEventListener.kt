package app.player

/**
 * Player events that MediaPlayerWrapper hands on from LibVLC. Every method has an empty body, so a
 * listener overrides only the events it acts on.
 */
interface PlayerEventListener {
    fun onMediaOpening() {}
    fun onMediaPlaying() {}
    fun onPlaybackPaused() {}
    fun onPlayerStopped() {}
    fun onPlaybackEnded() {}
}
