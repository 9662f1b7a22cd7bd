package common

import app.ui.PlayerHelper
import app.ui.SharedPrefsStore

/** The player's sleep timer, kept by PlayerHelper. */
object SleepMode {
    fun cancelSleepTimer(preferences: SharedPrefsStore) = PlayerHelper.cancelSleepTimer(preferences)
}
