/*
 * Turns a tap on one settings row into the action fixed for that row's position. Each branch
 * either opens a screen, link or email intent, finishes the activity, or opens a dialog seeded
 * from the activity's preferences. Dialogs from activity.dialogHelper get a SettingsChangeListener
 * or SubtitleSettingsCallback with a number that tells the receiver which setting came back. The
 * language picker is the only dialog built here: its list is paired by index with a code array,
 * and a pick stores the code and restarts the app. Nothing is kept between clicks except the
 * preferences written along the way.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.w_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.GenericModel
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.example.videoplayer.views.activities.SettingsActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.adapters.LanguageListAdapter
import app.ui.PlaybackState
import app.ui.media.ScanListFragment
import utils.AppUtils
import app.ui.decoder
import app.ui.forwardRewindDialog
import app.ui.subtitleCustomizationDialog
import app.ui.theme
import java.util.ArrayList

/**
 * The position is fixed when the listener is built and alone picks the branch; the clicked view is
 * never read, so one instance acts the same whatever view it is attached to.
 */
class SettingsClickListener(val activity: SettingsActivity, val position:  Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(position){
            0 -> {
                val fragment = ScanListFragment()
                // The fragment replaces whatever is in the activity's container, and because the
                // transaction goes on the back stack, Back returns to the previous content.
                activity.supportFragmentManager.beginTransaction()
                    .replace(
                        activity.binding.fragmentContainer.id,
                        fragment
                    )
                    .addToBackStack(null)
                    .commit()
            }
            1 -> {
                AppUtils.showFeedbackDialog(
                    activity, activity.getPreferences(),false,
                    activity.resources.getString(R.string.feedbackMail), activity)
            }
            2 -> {
                AppUtils.openUrl(activity, activity.resources.getString(R.string.privacyUrl))
            }
            3 -> {
                activity.finish()
            }
            4 -> {
                // The dialog opens on the stored skip time, or on EnumsInt.DEFAULT_FORWARD_REWIND
                // when the key was never written; the chosen value goes to SettingsChangeListener
                // with number 1.
                activity.dialogHelper.forwardRewindDialog(
                    activity,
                    activity.getPreferences().prefs.getInt(EnumsString.FORWARD_REWIND_TIME.getValue(), EnumsInt.DEFAULT_FORWARD_REWIND.getValue()),
                    activity.resources.getString(R.string.timeToFastForwardAndRewind),
                    SettingsChangeListener(activity, 1))
            }
            5 -> AppUtils.showToast(activity, activity.resources.getString(R.string.workInProgress))
            6 -> {
                // The current DARKMODE integer marks the preselected choice, and the result goes
                // to SettingsChangeListener with number 2.
                activity.dialogHelper.theme(activity,
                    activity.resources.getString(R.string.chooseTheme),
                    activity.getPreferences().getIntValue(EnumsString.DARKMODE.getValue()) ,
                    SettingsChangeListener(activity, 2)
                )
            }
            7 -> {
                // The chosen code is saved first, then the app restarts, so the new locale is in
                // place when the app comes back.
                val onLanguageSelected: (String) -> Unit = { languageCode ->
                    LocaleHelper.persistLocalePreference(activity, languageCode)
                    AppUtils.restartApp(activity)
                }
                val dialog = Dialog(activity, R.style.ThemeDialog)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Back and outside taps do nothing, so the dialog closes only through the cancel
                // text view or an item click.
                dialog.setCancelable(false)
                val dialogBinding = w_2.l(LayoutInflater.from(activity))
                dialog.setContentView(dialogBinding.b as CardView)
                (dialogBinding.e as AppCompatTextView).text = activity.getString(R.string.cancel)
                val languages = activity.resources.getStringArray(R.array.appLanguages)
                val languageCodes = activity.resources.getStringArray(R.array.appLanguageCodes)
                // When the current language is not among the codes, indexOf gives -1 and no row
                // starts selected.
                val selectedIndex = languageCodes.indexOf(LocaleHelper.getLanguage(activity))
                val list = ArrayList<GenericModel>()
                // Names and codes are matched by index, so both arrays must have the same length
                // and order; with fewer codes than names, languageCodes[index] throws.
                languages.forEachIndexed { index, language ->
                    list.add(GenericModel(language, languageCodes[index], index == selectedIndex))
                }
                val recyclerView = dialogBinding.c as RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(activity)
                // The adapter reports a row index, which maps straight back to the code at that
                // index because the list was built in array order.
                val onItemClick: (Int) -> Unit = { itemIndex ->
                    onLanguageSelected(languageCodes[itemIndex])
                    dialog.dismiss()
                }
                recyclerView.adapter = LanguageListAdapter(list, onItemClick, 1)
                (dialogBinding.e as AppCompatTextView).setOnClickListener { dialog.dismiss() }
                dialog.show()
                // The background is set after show() and made transparent, so only the card shows
                // and not the dialog's default frame.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
            8 ->{
                // The dialog starts on the stored decoder, or on EnumsInt.HW_DECODER when none is
                // stored; the choice goes to SettingsChangeListener with number 0.
                activity.dialogHelper.decoder(activity,
                    activity.getPreferences().prefs.getInt(EnumsString.DECODER_VALUE.getValue(), EnumsInt.HW_DECODER.getValue()),
                    activity.resources.getString(R.string.decoder), SettingsChangeListener(activity,
                        0))
            }
            9 -> {
                // Without remembered customization, start from the default subtitle style
                if (!PlaybackState.subtitlesEnabled && !activity.getPreferences().getBooleanValue(EnumsString.REMEMBER_SUBS_CUSTOMIZATION.getValue())) {
                    // The reset runs only when subtitles are off and remembering is off, and then
                    // it happens on every opening: background on, size 50, white as the color
                    // value and R.color.sub1 as the color to show.
                    activity.getPreferences().setBooleanValue(EnumsString.CUSTOM_SUBTITLE_BACKGROUND.getValue(), true)
                    activity.getPreferences().setIntValue(EnumsString.CUSTOM_SUBTITLE_SIZE.getValue(), 50)
                    activity.getPreferences().setIntValue( EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.getValue(), Color.WHITE)
                    activity.getPreferences().setIntValue(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SHOW.getValue(), R.color.sub1)
                }
                // Each argument is read back from the preferences just written or kept, and the
                // size default of 50 matches the reset above.
                activity.dialogHelper.subtitleCustomizationDialog(
                    activity,
                    isFromSettings = true,
                    title = activity.resources.getString(R.string.subtitleCustomization),
                    size = activity.getPreferences().prefs.getInt(
                        EnumsString.CUSTOM_SUBTITLE_SIZE.getValue(),
                        50
                    ),
                    color = activity.getPreferences().getColorValue(
                        EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SHOW.getValue(),
                        true
                    ),
                    colorToSet = activity.getPreferences().getColorValue(
                        EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.getValue(),
                        false
                    ),
                    background = activity.getPreferences().prefs.getBoolean(
                        EnumsString.CUSTOM_SUBTITLE_BACKGROUND.getValue(),
                        true
                    ),
                    clickListener = SubtitleSettingsCallback(activity, 1)
                )
            }
            10 -> {
                AppUtils.showToast(activity, activity.resources.getString(R.string.workInProgress))
            }
            else -> {
                // Position 11 and above, and any negative position, end up here and open a
                // feedback email.
                val recipients = arrayOf<String>(activity.resources.getString(R.string.feedbackMail))
                try {
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT, "Feedback: " + activity.applicationContext.resources.getString(R.string.app_name)
                    )
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Write feedback:\n")
                    emailIntent.type = "text/plain"
                    // The intent is limited to one package, and any exception thrown while
                    // building or starting it is only printed, so a failed attempt shows nothing
                    // to the user.
                    emailIntent.setPackage("com.google.android.gm")
                    activity.startActivity(Intent.createChooser(emailIntent, "Send mail"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
