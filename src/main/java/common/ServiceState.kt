package common

import app.ui.PlaybackState

/** Whether a player service owns playback: the flag PlaybackState keeps as enabled. */
object ServiceState {
    var active: Boolean
        get() = PlaybackState.enabled
        set(value) {
            PlaybackState.enabled = value
        }
}
