package app.utils

import app.ui.PlaybackState

/** The play queue under the name ActionLambda uses: PlaybackState.sessionLog. */
object VideoSelection {
    @JvmStatic
    val items: java.util.ArrayList<Any?>
        @Suppress("UNCHECKED_CAST")
        get() = PlaybackState.sessionLog as java.util.ArrayList<Any?>
}
