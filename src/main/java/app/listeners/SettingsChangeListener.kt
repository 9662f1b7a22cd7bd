/*
 * Writes the chosen list position to preferences under the key picked by kind, and for kinds other
 * than 0 refreshes the matching part of the settings screen. Kind 0 only stores the decoder value.
 */
package app.listeners

import androidx.appcompat.app.AppCompatDelegate
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.SettingsActivity

/**
 * Stores a value picked on the settings screen; [kind] selects the decoder,
 * the forward/rewind time or the dark mode setting.
 */
class SettingsChangeListener(
    val activity: SettingsActivity,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(position: Int) {
        when (kind) {
            0 -> {
                activity.preferences.putInt2(EnumsString.DECODER_VALUE.value, position)
            }
            1 -> {
                activity.preferences.putInt2(EnumsString.FORWARD_REWIND_TIME.value, position)
                activity.updateForwardRewindTime()
            }
            else -> {
                activity.preferences.putInt2(EnumsString.DARKMODE.value, position)
                // The values 2, 1 and -1 are AppCompatDelegate's MODE_NIGHT_YES, MODE_NIGHT_NO and
                // MODE_NIGHT_FOLLOW_SYSTEM. Any position other than DARK or LIGHT follows the
                // system setting.
                if (position == EnumsInt.DARK.value) {
                    AppCompatDelegate.setDefaultNightMode(2)
                } else if (position == EnumsInt.LIGHT.value) {
                    AppCompatDelegate.setDefaultNightMode(1)
                } else {
                    AppCompatDelegate.setDefaultNightMode(-1)
                }
                activity.updateDarkMode()
            }
        }
    }
}
