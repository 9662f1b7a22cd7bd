package app.ui.media

import android.content.Context
import app.ui.DialogHelper

/**
 * The dialogs in the form the tabs' helpers call them: the create-playlist dialog with a hint,
 * and the cancelable confirm dialog. [onCompleted] gets the typed name, or whether the user
 * confirmed.
 */
fun DialogHelper.showCreatePlaylistHintDialog(
    context: Context,
    title: String,
    content: String,
    positiveAction: String,
    negativeAction: String,
    onCompleted: (Any?) -> Unit
) = DialogHelper.showCreatePlaylistHintDialog(this, context, title, content, positiveAction, negativeAction, onCompleted)

fun DialogHelper.showCancelableAlertDialog(
    context: Context,
    title: String,
    content: String,
    positiveAction: String,
    negativeAction: String,
    onCompleted: (Any?) -> Unit
) = DialogHelper.showCancelableAlertDialog(this, context, title, content, positiveAction, negativeAction, onCompleted)
