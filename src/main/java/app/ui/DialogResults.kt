package app.ui

import app.listeners.MixedCallback
import callbacks.Callback

/** The results the dialogs report beside the entered text. */
object ConstantsStrings {
    const val DIALOG_OKAY = "okay"
    const val DIALOG_CANCEL = "cancel"
}

/**
 * The dialogs report (text, result); their callers take one value: true or false for a confirm
 * or a cancel, else the name that was entered (the generated name when it was left empty).
 */
fun Callback.run(text: Any?, result: Any?) = invoke(
    when (result) {
        ConstantsStrings.DIALOG_OKAY -> true
        ConstantsStrings.DIALOG_CANCEL -> false
        else -> if (text == "EmptyEditText") result else text
    }
)

/** The simple alert under the name the player calls it. */
fun DialogHelper.showConfirmationDialog(
    context: android.content.Context, title: String?, subTitle: String?, negativeBtn: String?, positiveBtn: String?,
    cancellable: Boolean, callback: Callback
) = DialogHelper.showSimpleAlertDialog(context, title, subTitle, negativeBtn, positiveBtn, cancellable, callback)

/** The sorting dialog's choice (field, order, result) goes to the sort as (field, order). */
fun MixedCallback.run(sortType: Int, order: Int, result: String) = invoke(sortType, order)
