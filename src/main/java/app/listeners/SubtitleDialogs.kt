package app.listeners

import app.ui.DialogHelper
import com.example.videoplayer.views.activities.PlayerActivityVp

/** Opens the subtitle results list on the player's own helper instance (its playback store). */
fun DialogHelper.Companion.showAvailableListSubtitleDialog(activity: PlayerActivityVp, title: String, callback: (Any?) -> Unit) =
    activity.getPlaybackStore().showAvailableListSubtitleDialog(activity, title, callback)
