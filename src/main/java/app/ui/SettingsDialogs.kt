/*
 * Every call builds a new Dialog in the ThemeDialog style, sets its layout and title, marks the
 * option that matches the current value, gives each choice a listener and only then shows the
 * dialog. The seek-time and decoder dialogs give each choice's listener the callback, the dialog
 * and a fixed number. The theme dialog instead keeps the pending choice in one IntRef, which the
 * row listeners change and the OK listener reads. The last function only passes its arguments on
 * to DialogHelper.showSubtitleStyleDialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.listeners.SubtitleSettingsCallback
import app.listeners.ThemeSelectionCallback
import com.bumptech.glide.Glide
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.views.activities.SettingsActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlin.jvm.internal.Ref

/*
 * The settings screen's dialogs, in the form SettingsClickListener calls them on its dialogHelper.
 * Each reports the picked value to the callback (SettingsChangeListener), which stores it.
 */

/** Seek-time choices (DialogChoiceClickListener 0..4 send 10, 15, 20, 30 and 45 s); [current] is checked. */
fun DialogHelper.forwardRewindDialog(activity: SettingsActivity, current: Int, title: String, callback: (Int) -> Unit) {
    val dialog = Dialog(activity, R.style.ThemeDialog)
    dialog.setContentView(R.layout.dialog_forward_rewind)
    dialog.findViewById<TextView>(R.id.dialogTitle).text = title
    // values and options are matched by index, so both lists must keep the same order and length.
    // The index given to DialogChoiceClickListener is that shared position, so a current equal to
    // FORWARD_REWIND_TIMER_2's value checks time20 at index 2.
    val values = listOf(
        EnumsInt.DEFAULT_FORWARD_REWIND, EnumsInt.FORWARD_REWIND_TIMER_1, EnumsInt.FORWARD_REWIND_TIMER_2,
        EnumsInt.FORWARD_REWIND_TIMER_3, EnumsInt.FORWARD_REWIND_TIMER_4
    )
    val options = listOf(R.id.time10, R.id.time15, R.id.time20, R.id.time30, R.id.time45)
    options.forEachIndexed { index, id ->
        val option = dialog.findViewById<RadioButton>(id)
        // If current matches none of the five values, the dialog opens with no button checked.
        option.isChecked = values[index].value == current
        option.setOnClickListener(DialogChoiceClickListener(callback, dialog, index))
    }
    dialog.show()
}

/** Hardware or software decoding (DialogChoiceClickListener 12 and 14); [current] is checked. */
fun DialogHelper.decoder(activity: SettingsActivity, current: Int, title: String, callback: (Int) -> Unit) {
    val dialog = Dialog(activity, R.style.ThemeDialog)
    dialog.setContentView(R.layout.dialog_decoder)
    dialog.findViewById<TextView>(R.id.dialogTitle).text = title
    val hardware = dialog.findViewById<RadioButton>(R.id.hwDecoder)
    val software = dialog.findViewById<RadioButton>(R.id.swDecoder)
    // A current value that is neither HW_DECODER nor SW_DECODER leaves both buttons unchecked.
    hardware.isChecked = current == EnumsInt.HW_DECODER.value
    software.isChecked = current == EnumsInt.SW_DECODER.value
    hardware.setOnClickListener(DialogChoiceClickListener(callback, dialog, 12))
    software.setOnClickListener(DialogChoiceClickListener(callback, dialog, 14))
    dialog.show()
}

/**
 * System default, light or dark: the rows and their radio icons pick a theme (ThemeOptionClickListener),
 * and OK reports it when it differs from [current] (ItemClickListener, kind 0).
 */
fun DialogHelper.theme(activity: SettingsActivity, title: String, current: Int, callback: ThemeSelectionCallback) {
    val dialog = Dialog(activity, R.style.ThemeDialog)
    dialog.setContentView(R.layout.dialog_theme)
    dialog.findViewById<TextView>(R.id.dialogTitle).text = title
    // The pending choice is held in an IntRef so that the six row listeners can change it and the
    // OK listener can read it later. It starts at current.
    val selectedTheme = Ref.IntRef()
    selectedTheme.element = current
    val systemDefaultButton = dialog.findViewById<ImageView>(R.id.systemDefaultButton)
    val lightButton = dialog.findViewById<ImageView>(R.id.lightButton)
    val darkButton = dialog.findViewById<ImageView>(R.id.darkButton)
    val rows = listOf(
        dialog.findViewById<View>(R.id.systemDefaultView), systemDefaultButton,
        dialog.findViewById<View>(R.id.lightView), lightButton,
        dialog.findViewById<View>(R.id.darkView), darkButton
    )
    // A view's position in rows is the kind its ThemeOptionClickListener gets: 0 and 1 are the
    // system default row and its icon, 2 and 3 light, and 4 and 5 dark. Reordering the list
    // changes what each click does.
    rows.forEachIndexed { kind, view ->
        view.setOnClickListener(ThemeOptionClickListener(selectedTheme, activity, systemDefaultButton, lightButton, darkButton, kind))
    }
    // Any other value, including an unknown one, shows system default as checked.
    val checked = when (current) {
        EnumsInt.DARK.value -> darkButton
        EnumsInt.LIGHT.value -> lightButton
        else -> systemDefaultButton
    }
    // An identity check picks the single checked icon, and the other two get the unchecked
    // drawable.
    for (button in listOf(systemDefaultButton, lightButton, darkButton)) {
        Glide.with(activity).load(if (button === checked) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked).into(button)
    }
    dialog.findViewById<View>(R.id.okBtn).setOnClickListener(ItemClickListener(selectedTheme, current, callback, dialog))
    // Cancel only dismisses the dialog, so the pending choice is dropped and the callback is not
    // called.
    dialog.findViewById<View>(R.id.cancelBtn).setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/** The subtitle style dialog, opened from the settings screen. */
fun DialogHelper.subtitleCustomizationDialog(
    context: Context,
    isFromSettings: Boolean,
    title: String,
    size: Int,
    color: Int,
    colorToSet: Int,
    background: Boolean,
    clickListener: SubtitleSettingsCallback
) = DialogHelper.showSubtitleStyleDialog(context, isFromSettings, title, size, color, colorToSet, background, clickListener)
