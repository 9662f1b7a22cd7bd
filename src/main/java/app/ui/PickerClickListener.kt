package app.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.NumberPicker
import com.example.videoplayer.others.enums.EnumsString

/**
 * The sleep dialog's OK on the custom tab: saves the picked hours, minutes and seconds, marks the
 * custom choice (6) and sets the timer to that time.
 */
class PickerClickListener(
    private val settings: SharedPrefsStore,
    private val hourNumPicker: NumberPicker,
    private val minNumPicker: NumberPicker,
    private val secNumPicker: NumberPicker,
    private val context: Context,
    private val dialog: Dialog,
    private val buttonType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        settings.putInt2(EnumsString.CUSTOM_HOUR.value, hourNumPicker.value)
        settings.putInt2(EnumsString.CUSTOM_MINS.value, minNumPicker.value)
        settings.putInt2(EnumsString.CUSTOM_SECS.value, secNumPicker.value)
        settings.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value, 6)
        val time = ((hourNumPicker.value * 60L + minNumPicker.value) * 60L + secNumPicker.value) * 1000L
        PlayerHelper.setSleepTimer(time, settings, context)
        dialog.dismiss()
    }
}
