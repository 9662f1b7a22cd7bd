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

    // Screen callbacks a player screen may take; the wrapper sends none of them.
    fun onPlayerReady() {}
    fun onPlaybackStopped() {}
    fun showLoadingView() {}
    fun onVideoLayoutChanged() {}
    fun onAction() {}
    fun onSelectionDismissed() {}

    // The background service's callbacks; the wrapper sends none of them either.
    fun onSkipNext() {}
    fun onPlaybackStarted() {}
    fun onEndReached() {}
    fun onPlayerError() {}
    fun onBufferingStart() {}
    fun onBufferingEnd() {}
    fun onSeekComplete() {}
    fun onVideoSizeChanged() {}
    fun enableLoudness() {}
}
