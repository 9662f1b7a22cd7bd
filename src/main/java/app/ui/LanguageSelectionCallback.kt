/*
 * Handles a pick in the settings language dialog. The chosen index picks a code from
 * languageCodes, LocaleHelper applies that locale, the applied action runs, and the dialog closes,
 * in that order.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import app.settings.LanguageAppliedAction
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.example.videoplayer.views.activities.SettingsActivity
import kotlin.jvm.internal.Lambda

class LanguageSelectionCallback(
    activity: SettingsActivity,
    val languageCodes: Array<String>,
    onLanguageApplied: LanguageAppliedAction,
    val dialog: Dialog
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    val context: Context = activity
    val onSelected: Function0<Any?> = onLanguageApplied

    override fun invoke(p1: Any?): Any? {
        // Any Number is accepted and truncated, so 1.7 becomes 1. An index outside languageCodes
        // throws before the locale changes.
        val index = (p1 as Number).toInt()
        val selectedLanguageCode = languageCodes[index]

        LocaleHelper.setLocale(context, selectedLanguageCode)
        onSelected()
        dialog.dismiss()
        return Unit
    }
}
