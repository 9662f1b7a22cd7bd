/*
 * A single click listener whose behaviour is chosen by action. Action 0 opens a language list
 * dialog, 1 passes non-empty text to a callback, 2 passes the chosen sort and order to a callback,
 * and any other value passes a valid URL to a callback. The four constructor slots are untyped and
 * are cast on each click according to action, so the caller must pass matching types or the click
 * throws ClassCastException. Branches 1 and the default keep their dialog open on bad input, while
 * branch 2 always dismisses it.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.w_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.models.GenericModel
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlin.jvm.internal.Ref
import app.playlist.ActionLambda
import app.adapters.LanguageListAdapter
import utils.AppUtils

/**
 * thirdArg is typed KeyEvent.Callback so that it can hold either a Dialog or a View such as a
 * TextView, since both implement that interface.
 */
class DialogActionClickListener(
    private val firstArg: Any,
    private val contextOrCallback: Any,
    private val secondArg: Any,
    private val thirdArg: KeyEvent.Callback,
    private val action: Int
) : View.OnClickListener {
    /**
     * Builds action 1 with the arguments reordered. The context goes into contextOrCallback and
     * the callback into secondArg, which is the reverse of the default branch, where the callback
     * is read from contextOrCallback.
     */
    constructor(editText: EditText, callback: (String) -> Unit, dialog: Dialog, context: Context) : this(
        editText,
        context,
        callback,
        dialog,
        1
    )

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val context = contextOrCallback as Context
                // The ObjectRef is read when the click happens, so a selection stored in it after
                // this listener was built is the one used here.
                val genericModel = secondArg as Ref.ObjectRef<GenericModel?>
                val selectedLanguage = thirdArg as TextView
                val currentModel = genericModel.element
                val actionLambda = ActionLambda(2, genericModel, selectedLanguage)
                val dialog = Dialog(context, R.style.ThemeDialog)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Because the dialog cannot be cancelled, back presses and outside taps leave it
                // open. It is handed to actionLambda3 and to the cancel view's listener.
                dialog.setCancelable(false)
                val bindingLanguages = w_2.l(
                    LayoutInflater.from(context)
                )
                // set the custom layout
                dialog.setContentView(bindingLanguages.b as CardView)
                (bindingLanguages.e as AppCompatTextView).text = context.getString(R.string.cancel)
                val language_entries: Array<String> =
                    context.resources.getStringArray(R.array.languageEntriesCaptions)
                val language_values: Array<String> =
                    context.resources.getStringArray(R.array.languagevaluesCaptions)
                // falls back to 15 when no language code is set
                val code: Any = currentModel?.code ?: 15
                // indexOf returns -1 when code is not among language_values, and then no entry is
                // marked selected.
                val checkedItem = language_values.indexOf(code)
                val languagesList = ArrayList<GenericModel>()

                // Entries and values are paired by index, so language_values needs at least as
                // many items as language_entries, or the lookup throws.
                language_entries.forEachIndexed { allVideosIndex, s ->
                    val language_value = language_values[allVideosIndex]
                    val isSelected = allVideosIndex == checkedItem
                    val languageObject = GenericModel(s, language_value, isSelected)
                    languagesList.add(languageObject)
                }
                val rv = bindingLanguages.c as RecyclerView

                rv.layoutManager = LinearLayoutManager(rv.context)

                val actionLambda3 = ActionLambda(
                    3,
                    actionLambda,
                    dialog
                )
                rv.adapter = LanguageListAdapter(languagesList, actionLambda3, 0)

                (bindingLanguages.e as AppCompatTextView).setOnClickListener(
                    DialogDismissListener(
                        dialog,
                        8
                    )
                )




                dialog.show()
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }

            1 -> {
                val editText = firstArg as EditText
                val callback = secondArg as (String) -> Unit
                val dialog = thirdArg as Dialog
                val context = contextOrCallback as Context
                // Empty text shows the emptyNme string as a toast and leaves the dialog open.
                // Whitespace-only text counts as non-empty and is passed on.
                if (editText.text.length > 0) {
                    callback.invoke(editText.text.toString())
                    dialog.dismiss()
                } else {
                    val errorString =
                        context.resources.getString(R.string.emptyNme)
                    AppUtils.showToast(context, errorString)
                }
            }

            2 -> {
                val sortingResult = firstArg as Ref.IntRef
                val orderingResult = contextOrCallback as Ref.IntRef
                val sortingCallback = secondArg as (Int, Int) -> Unit
                val dialog = thirdArg as Dialog
                // With no sort chosen, the callback is skipped but the dialog still closes. An
                // unset order is written back as ascending, so choosing date alone calls back with
                // (BY_DATE, BY_ASCENDING).
                if (sortingResult.element != EnumsInt.ERROR.value) {
                    if (orderingResult.element == EnumsInt.ERROR.value) {
                        orderingResult.element = EnumsInt.BY_ASCENDING.value
                    }
                    sortingCallback.invoke(sortingResult.element, orderingResult.element)
                }
                // Dismissal sits outside the check, so this button closes the dialog whether or
                // not a sort was chosen.
                dialog.dismiss()
            }

            else -> {
                val editText = firstArg as EditText
                val callback = contextOrCallback as (String) -> Unit
                val dialog = secondArg as Dialog
                val errorTextView = thirdArg as TextView
                // An invalid URL keeps the dialog open and shows the error view; this branch only
                // ever makes that view visible.
                if (URLUtil.isValidUrl(editText.text.toString())) {
                    callback.invoke(editText.text.toString())
                    dialog.dismiss()
                } else {
                    errorTextView.visibility = View.VISIBLE
                }
            }
        }
    }
}
