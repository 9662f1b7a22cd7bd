package app.player

/**
 * What the player dialogs (brightness, volume, A-B repeat) change or read on a player screen.
 */
interface PlayerControls {
    fun setVolume(position: Double)

    fun setBrightness(position: Double)

    /** The playback position in ms. */
    fun currentPosition(): Long

    /** Stops playback [time] ms from now (the sleep timer). */
    fun setSleepTimer(time: Long) {}

    fun cancelSleepTimer() {}

    /** Stops playback when the current video ends. */
    fun setSleepTimerEnd() {}
}
