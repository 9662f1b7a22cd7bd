package interfaces

import callbacks.DataPasser
import com.example.videoplayer.others.models.OptionButtons

/**
 * The host of the options sheet: told of the chosen option and of the sheet closing
 * (onOptionsSheetClosed arrives at onDialogDismiss).
 */
interface OptionsClickListener : DataPasser {
    fun onDialogDismiss()

    fun onDialogShow()

    fun onOptionClick(optionButtons: OptionButtons)

    override fun onOptionsSheetClosed() = onDialogDismiss()
}
