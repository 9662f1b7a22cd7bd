package app.settings

import com.example.videoplayer.views.activities.SettingsActivity
import utils.AppUtils

/**
 * Runs once a language is applied from the settings screen: restarts the app, so every screen
 * starts again in the new language.
 */
class LanguageAppliedAction(private val activity: SettingsActivity) : () -> Any? {
    override fun invoke(): Any? {
        AppUtils.restartApp(activity)
        return Unit
    }
}
