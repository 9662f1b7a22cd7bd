package interfaces

import app.player.PlayerControls

/**
 * The network-stream player's controls as its dialogs reach them: volume, brightness, position,
 * and the layout refresh after a rotation.
 */
interface PlayerControlListener : PlayerControls {
    fun updateOrientation()

    fun getCurrentPosition(): Long

    override fun currentPosition(): Long = getCurrentPosition()
}
