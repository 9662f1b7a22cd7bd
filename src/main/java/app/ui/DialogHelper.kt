/*
 * Builds and shows the player's custom dialogs: subtitle search and results, playlist naming, A-B
 * repeat, brightness and volume, subtitle style, video details, permission and alert prompts,
 * sorting and playback speed. Each builder follows the same path: it creates a titleless Dialog,
 * inflates a layout, looks up its views, fills them from the arguments, wires click listeners that
 * report to a callback and then dismiss, and finally calls show(). The instance part holds state
 * for the subtitle flow only. showAvailableListSubtitleDialog stores its views in fields, and
 * updateSubtitles later reads them to swap the loader for results. The companion builders keep no
 * shared state; each dialog's choices live in local variables or Ref boxes captured by its own
 * listeners.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DialogCallback
import com.example.videoplayer.others.enums.EnumsString
import callbacks.Callback
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.models.SubtitleColorModel
import com.example.videoplayer.others.videoSpeed.PickerLayoutManagerCycle
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.adapters.MultiTypeListAdapter
import app.adapters.SubtitleColorAdapter
import app.data.videos.PlaylistRepository
import app.listeners.MixedCallback
import app.listeners.SeekRangeListener
import app.listeners.SubtitleSettingsCallback
import androidx.core.content.ContextCompat
import utils.AppUtils
import app.player.PlayerControls
import picker.PickerAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The repository parameter is not stored or read anywhere in this class, so building a helper
 * needs only a PlaylistRepository instance to pass in.
 */
class DialogHelper(repository: PlaylistRepository) {
    @JvmField var subtitlesRecycler: RecyclerView? = null
    @JvmField var noSubsFound: TextView? = null
    @JvmField var subsAdapter: MultiTypeListAdapter? = null
    @JvmField var progressLoader: ProgressBar? = null
    @JvmField var cancelBtn: TextView? = null
    @JvmField var downloadBtn: TextView? = null

    /**
     * Replaces the loader of the open results dialog with either the result list or the "no
     * subtitles" message. It must run after showAvailableListSubtitleDialog. If any of the six
     * view fields is still null, it only logs and returns without changing anything.
     */
    fun updateSubtitles(subtitles:List<Any>) {
        AppUtils.log(
            "CHECK_IT",
            "NULL CASES" + "subtitlesRecycler: " + subtitlesRecycler + "\n" + "noSubsFound: " + noSubsFound + "\n" + "availableSubsAdapter: " + subsAdapter + "\n" + "progressLoader: " + progressLoader + "\n" + "cancelBtn: " + cancelBtn + "\n" + "downloadBtn: " + downloadBtn + "\n"
        )
        // Copies the mutable fields into local vals so that the single null check below lets
        // Kotlin smart-cast them. The fields are var properties and cannot be smart-cast directly.
        val safeSubtitlesRecycler = subtitlesRecycler
        val safeNoSubsFound = noSubsFound
        val safeAvailableSubsAdapter = subsAdapter
        val safeProgressLoader = progressLoader
        val safeCancelBtn = cancelBtn
        val safeDownloadBtn = downloadBtn
        if (safeSubtitlesRecycler == null || safeNoSubsFound == null || safeAvailableSubsAdapter == null || safeProgressLoader == null || safeCancelBtn == null || safeDownloadBtn == null
        ) return
        // The two branches set the same five views to opposite visibilities. The loader is hidden
        // in both, because either outcome means the search has finished.
        val subtitlesEmpty = subtitles.isEmpty()
        // With no results, only the message stays visible; the list and both buttons are hidden.
        if (subtitlesEmpty) {
            AppUtils.log("CHECK_IT", "Subtitles Empty")
            safeNoSubsFound.visibility = View.VISIBLE
            safeSubtitlesRecycler.visibility = View.GONE
            safeProgressLoader.visibility = View.GONE
            safeDownloadBtn.visibility = View.GONE
            safeCancelBtn.visibility = View.GONE
        } else {
            AppUtils.log("CHECK_IT", "Subtitles Not Empty")
            safeNoSubsFound.visibility = View.GONE
            safeSubtitlesRecycler.visibility = View.VISIBLE
            safeCancelBtn.visibility = View.VISIBLE
            safeDownloadBtn.visibility = View.VISIBLE
            safeProgressLoader.visibility = View.GONE
            AppUtils.log("CHECK_IT", "Subtitles List: " + subtitles.size)
            // Clears the adapter's data and adds the new items, so the list always shows just the
            // latest batch. A full notifyDataSetChanged then redraws every row, because no
            // item-level changes are tracked.
            safeAvailableSubsAdapter.dataList.clear()
            safeAvailableSubsAdapter.dataList.addAll(subtitles)
            safeAvailableSubsAdapter.notifyDataSetChanged()
        }
    }

    /** The activity the subtitle dialogs show in (set by the player that holds this helper). */
    var context: Context? = null

    /** The playback store's name for updateSubtitles: fills the open results list. */
    fun save(subtitles: List<Any>) = updateSubtitles(subtitles)

    /**
     * Asks how to search subtitles online: by the video's file name or by a custom name, and in
     * which caption language. The callback gets (language, title), or (CANCELED, CANCELED) when
     * the dialog is cancelled. An empty custom name shows emptyNme and keeps the dialog open.
     */
    fun showSubtitleDownloadDialog(videosInfo: String, heading: String, callback: (Any?, Any?) -> Unit) {
        // The context property must be set before this call; if it is null, the !! throws
        // NullPointerException.
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back press and outside taps do nothing. Only the two buttons close
        // the dialog, and each one reports to the callback.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.subtitle_search_dialog)
        dialog.findViewById<TextView>(R.id.title).text = heading
        val searchFileName = dialog.findViewById<RadioButton>(R.id.searchFileName)
        val customSearch = dialog.findViewById<RadioButton>(R.id.customSearch)
        val customSubName = dialog.findViewById<EditText>(R.id.customSubName)
        val language = dialog.findViewById<Spinner>(R.id.languageSpinner)
        // The file-name mode starts selected, and the edit text is prefilled with the same name,
        // so switching to custom search starts from the video's name.
        searchFileName.isChecked = true
        customSubName.setText(videosInfo)
        // Both radio buttons share one listener class that gets the same three views. The trailing
        // 0 or 1 tells it which mode was tapped.
        searchFileName.setOnClickListener(SearchModeClickListener(searchFileName, customSearch, customSubName, 0))
        customSearch.setOnClickListener(SearchModeClickListener(searchFileName, customSearch, customSubName, 1))
        dialog.findViewById<TextView>(R.id.btn1).setOnClickListener {
            dialog.dismiss()
            callback(EnumsString.CANCELED.value, EnumsString.CANCELED.value)
        }
        dialog.findViewById<TextView>(R.id.btn2).setOnClickListener {
            // Custom mode sends the trimmed typed text, so "  Movie " becomes "Movie". File-name
            // mode sends videosInfo unchanged. An empty videosInfo therefore also triggers the
            // toast below.
            val title = if (customSearch.isChecked) customSubName.text.toString().trim() else videosInfo
            if (title.isEmpty()) {
                AppUtils.showToast(dialog.context, dialog.context.getString(R.string.emptyNme))
            } else {
                dialog.dismiss()
                // selectedItem is the spinner's current entry as text. The language goes first and
                // the title second, matching the cancel branch's argument order.
                callback(language.selectedItem.toString(), title)
            }
        }
        dialog.show()
    }

    /**
     * The list of online search results: a loader until updateSubtitles fills it. Download closes
     * it and reports the chosen SubtitleDto (or null when none is chosen); cancel reports null.
     */
    fun showAvailableListSubtitleDialog(activity: Context, title: String, callback: (Any?) -> Unit) {
        // Each call builds a new results dialog and overwrites all six view fields. Any earlier
        // dialog's views then stop receiving updateSubtitles calls.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.available_subs_dialog)
        dialog.findViewById<TextView>(R.id.title).text = title
        // A fresh adapter per dialog. Its reference is kept in subsAdapter so that updateSubtitles
        // can fill it later.
        val adapter = MultiTypeListAdapter()
        subtitlesRecycler = dialog.findViewById<RecyclerView>(R.id.subtitlesRecycler).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }
        noSubsFound = dialog.findViewById(R.id.noSubsFound)
        subsAdapter = adapter
        progressLoader = dialog.findViewById(R.id.progressLoader)
        cancelBtn = dialog.findViewById(R.id.cancelBtn)
        downloadBtn = dialog.findViewById(R.id.downloadBtn)
        // Wraps the Kotlin function in the DialogCallback interface that
        // SubtitleSelectClickListener takes, forwarding the single argument unchanged.
        val dialogCallback = object : DialogCallback {
            override fun invoke(p1: Any?) = callback(p1)
        }
        // Cancel and download share one listener class. It receives this helper, the callback and
        // the dialog, and the trailing 0 or 2 tells it which button was tapped.
        cancelBtn!!.setOnClickListener(SubtitleSelectClickListener(this, dialogCallback, dialog, 0))
        downloadBtn!!.setOnClickListener(SubtitleSelectClickListener(this, dialogCallback, dialog, 2))
        dialog.show()
    }

    /**
     * Asks for a network stream URL. OK hands a valid URL to the callback and closes; an invalid
     * one shows errorText and keeps the dialog open. Cancel only closes.
     */
    fun networkCredentialsDialog(
        context: Context,
        title: String?,
        subTitle: String?,
        hint: String?,
        errorText: String?,
        negativeBtn: String?,
        positiveBtn: String?,
        actionCallback: (String) -> Unit
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Cancelable, so back press or an outside tap closes the dialog without calling
        // actionCallback; only the positive button can deliver a URL.
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.network_url_dialog)

        dialog.findViewById<TextView>(R.id.title).text = title
        dialog.findViewById<TextView>(R.id.subTittle).text = subTitle
        val editText = dialog.findViewById<EditText>(R.id.editText)
        editText.hint = hint
        val errorView = dialog.findViewById<TextView>(R.id.errorText)
        errorView.text = errorText
        // The error text is loaded up front but hidden; DialogActionClickListener receives
        // errorView so it can show it on a bad entry.
        errorView.visibility = View.GONE
        val btn1 = dialog.findViewById<TextView>(R.id.btn1)
        val btn2 = dialog.findViewById<TextView>(R.id.btn2)
        btn1.text = negativeBtn
        btn2.text = positiveBtn

        btn1.setOnClickListener { dialog.dismiss() }
        // The positive button gets the edit text, callback, dialog and error view; the 3 selects
        // this dialog's action within that listener.
        btn2.setOnClickListener(DialogActionClickListener(editText, actionCallback, dialog, errorView, 3))

        dialog.show()
    }

    companion object {
        /**
         * Always passes isHint = true, so editTextData shows as the grey placeholder and the field
         * starts empty. The fragment argument is not read.
         */
        fun showCreatePlaylistHintDialog(
            fragment: DialogHelper,
            context: Context,
            title: String?,
            editTextData: String,
            btn1: String?,
            btn2: String?,
            actionCallback: Callback
        ) {
            showCreatePlaylistDialog(context,title,editTextData,btn1,btn2,true,actionCallback)
        }

        @JvmStatic
        fun showCreatePlaylistDialog(
            context: Context,
            title: String?,
            editTextData: String,
            btn1: String?,
            btn2: String?,
            isHint: Boolean,
            actionCallback: Callback
        ) {
            // Shared by playlist creation and by showInputDialog for renaming. isHint decides
            // whether editTextData is a placeholder or editable starting text.
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.create_playlist_dialog)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            val titles = dialog.findViewById<TextView>(R.id.title)
            titles.text = title
            val editText = dialog.findViewById<EditText>(R.id.editText)
            // As a hint, the text is not part of the field's content. An untouched field is
            // therefore empty on confirm and takes the empty-name branch below.
            if (isHint) {
                editText.hint = editTextData
            } else {
                editText.setText(editTextData, TextView.BufferType.EDITABLE)
            }
            val btn1Tv = dialog.findViewById<TextView>(R.id.btn1)
            val btn2Tv = dialog.findViewById<TextView>(R.id.btn2)
            btn1Tv.text = btn1
            btn2Tv.text = btn2

            // The layout, the window and the tint all use the same white square drawable. Setting
            // the window background replaces the default dialog frame, so only the layout's shape
            // shows.
            mainLayout.setBackgroundResource(R.drawable.square_white)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_white)
            mainLayout.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.whiteColor)

            btn1Tv.setOnClickListener { dialog.dismiss() }

            btn2Tv.setOnClickListener {
                // trim { it <= ' ' } strips spaces and control characters from both ends. For
                // example, "  Road trip " is sent as ("Road trip", "") and then the dialog closes.
                if (editText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    actionCallback.run(
                        editText.text.toString().trim { it <= ' ' },
                        ""
                    )
                    dialog.dismiss()
                } else {
                    // A blank entry is not rejected. The callback gets the "EmptyEditText" marker
                    // plus a generated name from AppUtils.createTempPlaylistName, and the dialog
                    // still closes.
                    actionCallback.run(
                        "EmptyEditText",
                        AppUtils.createTempPlaylistName(context)
                    )
                    dialog.dismiss()
                }
            }

            dialog.show()
        }

        /**
         * Marks a repeat range from the player's position at two taps. The result goes to
         * seekRangeListener as start and end in milliseconds, or (null, null) to clear the range.
         */
        fun showAbRepeatDialog(context: Context, playerControls: PlayerControls, seekRangeListener: SeekRangeListener
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so the dialog ends only through the ending-point tap or the cancel
            // icon, and both call seekRangeListener.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.ab_repeat_dialog)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            val cancelABRepeat = dialog.findViewById<ImageView>(R.id.cancelABRepeat)
            val startingPoint = dialog.findViewById<TextView>(R.id.startingPoint)
            val endingPoint = dialog.findViewById<TextView>(R.id.endingPoint)
            val startingPointTime = dialog.findViewById<TextView>(R.id.startingPointTime)
            val endingPointTime = dialog.findViewById<TextView>(R.id.endingPointTime)

            // IntRef boxes let the click lambdas share and change these values. Both start at 0,
            // so tapping only the ending point reports a range starting at 0.
            val startVal = Ref.IntRef()
            val endVal = Ref.IntRef()
            mainLayout.setBackgroundResource(R.drawable.square_black_transparent)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_black_transparent)
            mainLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.blackTransparent)

            startingPoint.setOnClickListener {
                if (playerControls != null) {
                    // currentPosition() is truncated to Int. The formatted time is shown next to
                    // the button so the user sees what was captured.
                    startVal.element = playerControls.currentPosition().toInt()
                    startingPointTime.text = AppUtils.formatDuration(startVal.element.toLong())
                }
            }

            // Tapping the end point both reports the range and closes the dialog, so the start
            // point must be set first. A position taken at 12,000 ms after a start of 5,000 ms
            // reports (5000, 12000).
            endingPoint.setOnClickListener {
                if (playerControls != null) {
                    endVal.element = playerControls.currentPosition().toInt()
                    endingPointTime.text = AppUtils.formatDuration(endVal.element.toLong())
                    seekRangeListener.onSeekRangeChanged(startVal.element, endVal.element)
                }

                // The dismiss sits outside the position block, so the dialog closes after every
                // ending-point tap.
                dialog.dismiss()
            }

            cancelABRepeat.setOnClickListener {
                seekRangeListener.onSeekRangeChanged(
                    null,
                    null
                )
                dialog.dismiss()
            }

            dialog.show()
        }

        /**
         * Shows a seek bar for brightness or volume starting at progressLevel. Live changes go
         * through SeekBarProgressListener to playerControls, and closing the dialog in any way
         * calls actionCallback with true.
         */
        fun showBrightnessVolumeDialog(
            context: Context,
            isBrightness: Boolean,
            progressLevel: Int,
            maxLevel: Int?,
            playerControls: PlayerControls,
            actionCallback: Callback?
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.brightness_volume_dialog)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            val cancel = dialog.findViewById<ImageView>(R.id.cancel)
            val title = dialog.findViewById<TextView>(R.id.title)
            val progressText = dialog.findViewById<TextView>(R.id.progressText)
            val mainIcon = dialog.findViewById<ImageView>(R.id.mainIcon)
            val seekBar = dialog.findViewById<SeekBar>(R.id.currentlyProgress)
            // Brightness always uses a 0–100 scale. Volume uses maxLevel when given and 25
            // otherwise: volume with maxLevel 15 gives 15, volume with null gives 25, and
            // brightness with 15 gives 100.
            seekBar.max = if (maxLevel != null) (if (!isBrightness) maxLevel else 100) else (if (!isBrightness) 25 else 100)
            // Set after max so the starting level is not clamped by the bar's default maximum.
            seekBar.progress = progressLevel

            mainLayout.setBackgroundResource(R.drawable.square_black_transparent)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_black_transparent)
            mainLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.blackTransparent)
            title.text = context.resources.getString(if (isBrightness) R.string.brightness else R.string.volume)
            // Loads the icon drawable through Glide into mainIcon, choosing between the brightness
            // and volume resources.
            Glide.with(context).load(if (isBrightness) R.drawable.brightness_icon else R.drawable.volume_icon).into(mainIcon)

            // The flag passed is !isBrightness, so the listener is told whether the bar controls
            // volume.
            seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(seekBar, progressText, !isBrightness, playerControls))

            cancel.setOnClickListener { dialog.dismiss() }

            // The dismiss listener fires for the cancel icon, back press and outside taps alike,
            // so actionCallback runs exactly once per closed dialog.
            dialog.setOnDismissListener { actionCallback?.invoke(true) }

            dialog.show()
        }

        /**
         * Edits subtitle size, text color and background colour. The dialog saves nothing itself:
         * the X icon hands every current choice to callback.onSubtitleSettingsUpdated, which is
         * the only way out because the dialog is not cancelable.
         */
        fun showSubtitleStyleDialog(
            context: Context,
            isDarkTheme: Boolean,
            title: String?,
            initialSize: Int,
            initialColor: Int,
            initialBackground: Int,
            hasBackground: Boolean,
            callback: SubtitleSettingsCallback
        ) {
            val dialog = Dialog(context)
            // These locals are captured and changed by the listeners below, and they are read only
            // when the X is tapped. They start from the caller's current settings, so closing
            // without changes returns those settings.
            var selectedSize = initialSize
            var selectedColor = initialColor
            var selectedBackground = initialBackground
            var bgEnabled = hasBackground
            // Nine color choices, each a color resource paired with an RGB int. The second
            // argument marks the entry whose resource equals initialColor as selected.
            val colorModels = ArrayList<SubtitleColorModel>().apply {
                add(SubtitleColorModel(R.color.sub1, initialColor == R.color.sub1, 0xFFFFFF))
                add(SubtitleColorModel(R.color.sub2, initialColor == R.color.sub2, 0x000000))
                add(SubtitleColorModel(R.color.sub3, initialColor == R.color.sub3, 0xFFFF00))
                add(SubtitleColorModel(R.color.sub4, initialColor == R.color.sub4, 0xFF00FF))
                add(SubtitleColorModel(R.color.sub5, initialColor == R.color.sub5, 0x00FF00))
                add(SubtitleColorModel(R.color.sub6, initialColor == R.color.sub6, 0xFF0000))
                add(SubtitleColorModel(R.color.sub7, initialColor == R.color.sub7, 0x00FFFF))
                add(SubtitleColorModel(R.color.sub8, initialColor == R.color.sub8, 0xD8F0FF))
                add(SubtitleColorModel(R.color.sub9, initialColor == R.color.sub9, 0x808080))
            }

            // Finds the position of the model whose colorCode equals initialColor. If none
            // matches, index 0 stays highlighted while selectedColor keeps initialColor.
            var selectedColorIndex = 0
            colorModels.forEachIndexed { index, subtitleColorModel ->
                if (subtitleColorModel.colorCode == initialColor) {
                    selectedColorIndex = index
                    return@forEachIndexed
                }
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.selelecting_custom_subtitles_dialog)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            val dialogTitle = dialog.findViewById<TextView>(R.id.title)
            val previewText = dialog.findViewById<TextView>(R.id.previewText)
            val sizeValue = dialog.findViewById<TextView>(R.id.selectedSizeText)
            val cancel = dialog.findViewById<ImageView>(R.id.cancel)
            val sizeProgress = dialog.findViewById<SeekBar>(R.id.sizeProgress)
            val colorsRecycler = dialog.findViewById<RecyclerView>(R.id.colorsRecycler)
            val subtitleBackgroundSwitch = dialog.findViewById<SwitchCompat>(R.id.subtitleBackgroundSwitch)

            sizeProgress.progress = selectedSize
            // Posted so it runs after the switch is attached. It is queued before the posted
            // listener below, so this initial check runs while no listener exists and does not
            // change bgEnabled.
            subtitleBackgroundSwitch.post { subtitleBackgroundSwitch.isChecked = bgEnabled }

            // Tapping a color stores both the chosen colorCode and its colorCodeSubs. The
            // background color therefore always follows the chosen text color.
            val adapter = SubtitleColorAdapter { model: SubtitleColorModel ->
                selectedColor = model.colorCode
                selectedBackground = model.colorCodeSubs
            }


            colorsRecycler.adapter = adapter
            adapter.colors = colorModels
            adapter.selectedIndex = selectedColorIndex
            adapter.notifyDataSetChanged()


            // The size bar runs 0–95. Progress is set again after the max so the bar reflects
            // selectedSize on the final scale, and the label shows the same number.
            sizeProgress.max = 95
            sizeProgress.progress = selectedSize
            sizeValue.text = selectedSize.toString()

            dialogTitle.text = title

            // The dark or normal variant is chosen once for the layout, the window and the tint
            // together, so all three always match.
            mainLayout.setBackgroundResource(
                if (isDarkTheme) R.drawable.square_black_transparent_dark else R.drawable.square_black_transparent
            )
            dialog.window!!.setBackgroundDrawableResource(
                if (isDarkTheme) R.drawable.square_black_transparent_dark else R.drawable.square_black_transparent
            )
            mainLayout.backgroundTintList = ContextCompat.getColorStateList(
                context,
                if (isDarkTheme) R.color.blackTransparentDark else R.color.blackTransparent
            )

            cancel.setOnClickListener { actionView ->
                callback.onSubtitleSettingsUpdated(
                    selectedSize,
                    selectedColor,
                    selectedBackground,
                    bgEnabled
                )
                dialog.dismiss()
            }

            // Every change of the bar, including changes that do not come from the user,
            // overwrites selectedSize and the label. Dragging to 40 leaves selectedSize at 40
            // until the X reports it.
            sizeProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    selectedSize = progress
                    sizeValue.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            // Attaching the listener in a post keeps it behind the posted initial check above, so
            // only the user's toggles update bgEnabled.
            subtitleBackgroundSwitch.post {
                subtitleBackgroundSwitch.setOnCheckedChangeListener { _, isChecked ->
                    bgEnabled = isChecked
                }
            }

            dialog.show()
        }

        /* The names the folder screen's option sheet uses: the rename input and the details. */
        @JvmStatic
        fun showInputDialog(context: Context, title: String?, editTextData: String, btn1: String?, btn2: String?, isHint: Boolean, actionCallback: Callback) =
            showCreatePlaylistDialog(context, title, editTextData, btn1, btn2, isHint, actionCallback)

        /**
         * Alias so callers can use either name; both show the same details dialog.
         */
        @JvmStatic
        fun showVideoInfoDialog(context: Context, data: VideosInfo) = showVideoDetailsDialog(context, data)

        /**
         * Read-only summary of a VideosInfo. The only button just closes it, and the dialog is
         * also cancelable by back press or an outside tap.
         */
        @JvmStatic
        fun showVideoDetailsDialog(context: Context, data: VideosInfo) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.video_details_dialog)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            val btn1 = dialog.findViewById<TextView>(R.id.btn1)
            val fileName = dialog.findViewById<TextView>(R.id.fileName)
            val location = dialog.findViewById<TextView>(R.id.location)
            val size = dialog.findViewById<TextView>(R.id.size)
            val date = dialog.findViewById<TextView>(R.id.date)
            val format = dialog.findViewById<TextView>(R.id.format)
            val length = dialog.findViewById<TextView>(R.id.length)

            mainLayout.setBackgroundResource(R.drawable.square_white)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_white)
            mainLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.whiteColor)

            fileName.text = data.videoTitle
            location.text = data.videoPath
            // videoSize is widened to Long before formatting, so sizes over the Int range format
            // correctly when the stored value is already a Long or smaller.
            size.text = AppUtils.formatSize(data.videoSize.toLong()
            )

            // videoDateModified is multiplied by 1000 because the code treats it as seconds and
            // Calendar needs milliseconds; 1,000 seconds becomes 1,000,000 ms.
            val dateInMillis = data.videoDateModified * 1000L
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = dateInMillis
            // hh gives a 12-hour clock with aa for AM/PM. Locale.ENGLISH keeps that marker and the
            // digits in English whatever the device language. The Calendar uses the device's
            // default time zone.
            val dateTime = SimpleDateFormat("dd/MM/yyyy  hh:mm:ss aa", Locale.ENGLISH)
            date.text = dateTime.format(calendar.time)

            // Takes everything from the last '.' on, including the dot, so "clip.mp4" gives
            // ".mp4". A title with no dot shows an empty format.
            format.text =
                data.videoTitle.substring(
                    data.videoTitle.lastIndexOf(".").let { if (it < 0) data.videoTitle.length else it }
                )

            // videoDuration is passed straight to the same formatter the A-B repeat dialog uses
            // for positions.
            length.text = AppUtils.formatDuration(data.videoDuration)

            btn1.setOnClickListener { dialog.dismiss() }

            dialog.show()
        }

        /**
         * Returns the shown Dialog so the caller can dismiss it later, for example once permission
         * arrives. Because it is not cancelable, only the X and the continue button close it.
         */
        fun showPermissionDialog(
            context: Context,
            title: String?,
            subTitle: String?,
            btn1: String?,
            btn2: String?,
            actionCallback: Callback
        ): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.permission_dialog_layout)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            val subTitles = dialog.findViewById<TextView>(R.id.subTittle)
            val closeButton = dialog.findViewById<ImageView>(R.id.closeButton)
            val continueButton = dialog.findViewById<TextView>(R.id.continueBtn)
            val titles = dialog.findViewById<TextView>(R.id.title)
            titles.text = title
            subTitles.text = subTitle
            // The X is the dialog's cancel button: btn1 is its label.
            closeButton.contentDescription = btn1
            continueButton.text = btn2

            mainLayout.setBackgroundResource(R.drawable.square_white)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_white)
            mainLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.whiteColor)

            // Both buttons send an empty first value. Only the second value, DIALOG_CANCEL or
            // DIALOG_OKAY, tells the caller which one was tapped.
            closeButton.setOnClickListener {
                actionCallback.run(
                    "",
                    ConstantsStrings.DIALOG_CANCEL
                )
                dialog.dismiss()
            }

            continueButton.setOnClickListener {
                actionCallback.run(
                    "",
                    ConstantsStrings.DIALOG_OKAY
                )
                dialog.dismiss()
            }

            dialog.show()
            return dialog
        }

        /**
         * Two-button prompt. shouldCancel decides whether back press and outside taps may close
         * it, and such a close calls no callback.
         */
        @JvmStatic
        fun showSimpleAlertDialog(
            context: Context,
            title: String?,
            subTitle: String?,
            negativeBtn: String?,
            positiveBtn: String?,
            shouldCancel: Boolean,
            actionCallback: Callback
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(shouldCancel)
            dialog.setContentView(R.layout.simple_alert)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            val titles = dialog.findViewById<TextView>(R.id.title)
            titles.text = title
            val subTittles = dialog.findViewById<TextView>(R.id.subTittle)
            subTittles.text = subTitle
            val btn1 = dialog.findViewById<TextView>(R.id.btn1)
            val btn2 = dialog.findViewById<TextView>(R.id.btn2)
            btn1.text = negativeBtn
            btn2.text = positiveBtn

            mainLayout.setBackgroundResource(R.drawable.square_white)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_white)
            mainLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.whiteColor)

            // The negative button reports DIALOG_CANCEL and the positive one DIALOG_OKAY, each
            // with an empty first value, and both close the dialog.
            btn1.setOnClickListener {
                actionCallback.run(
                    "",
                    ConstantsStrings.DIALOG_CANCEL
                )
                dialog.dismiss()
            }

            btn2.setOnClickListener {
                actionCallback.run(
                    "",
                    ConstantsStrings.DIALOG_OKAY
                )
                dialog.dismiss()
            }

            dialog.show()
        }

        /**
         * Overload without the fragment argument. It fixes shouldCancel to true, so back press or
         * an outside tap closes the dialog silently.
         */
        fun showCancelableAlertDialog(
            context: Context,
            title: String?,
            subTitle: String?,
            negativeBtn: String?,
            positiveBtn: String?,
            actionCallback: Callback
        ) = showSimpleAlertDialog(context, title, subTitle, negativeBtn, positiveBtn, true, actionCallback)

        /**
         * Same as the overload above. The fragment argument is not read; this variant is the one
         * exposed as static to Java.
         */
        @JvmStatic
        fun showCancelableAlertDialog(
            fragment: DialogHelper,
            context: Context,
            title: String?,
            subTitle: String?,
            negativeBtn: String?,
            positiveBtn: String?,
            actionCallback: Callback
        ) {
            showSimpleAlertDialog(context,title,subTitle,negativeBtn,positiveBtn,true,actionCallback)

        }

        /**
         * Picks a sort key and a direction. Both start from the current values and are reported
         * together only when the positive button is tapped; the negative button and back press
         * report nothing.
         */
        fun showSortingDialog(
            context: Context,
            negativeBtn: String?,
            positiveBtn: String?,
            currentlySelected: Int,
            currentlyOrdered: Int,
            actionCallback: MixedCallback?
        ) {
            Log.e("CHECK_VALUE","Already Selected Order: "+currentlySelected)
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.sorting_layout_alert)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            // The IntRef boxes hold the choices shared by the click lambdas. Starting them at the
            // current values means that confirming without a tap returns exactly what was passed
            // in.
            val selectedValue = Ref.IntRef()
            selectedValue.element = currentlySelected
            val orderValue = Ref.IntRef()
            orderValue.element = currentlyOrdered


            val btn1 = dialog.findViewById<TextView>(R.id.btn1)
            val btn2 = dialog.findViewById<TextView>(R.id.btn2)
            val byName = dialog.findViewById<AppCompatRadioButton>(R.id.byName)
            val bySize = dialog.findViewById<AppCompatRadioButton>(R.id.bySize)
            val byDate = dialog.findViewById<AppCompatRadioButton>(R.id.byDate)
            val byType = dialog.findViewById<AppCompatRadioButton>(R.id.byType)
            val ascending = dialog.findViewById<AppCompatRadioButton>(R.id.ascending)
            val descending = dialog.findViewById<AppCompatRadioButton>(R.id.descending)

            btn1.text = negativeBtn
            btn2.text = positiveBtn

            mainLayout.setBackgroundResource(R.drawable.square_white)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_white)
            mainLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.whiteColor)

            // Only a value equal to one of the four sort keys checks a button. Any other value
            // leaves all four unchecked but is still reported unchanged on confirm.
            if (currentlySelected == EnumsInt.BY_NAME.value) {
                byName.isChecked = true
            } else if (currentlySelected == EnumsInt.BY_DATE.value) {
                byDate.isChecked = true
            } else if (currentlySelected == EnumsInt.BY_SIZE.value) {
                bySize.isChecked = true
            } else if (currentlySelected == EnumsInt.BY_TYPE.value) {
                byType.isChecked = true
            }

            if (currentlyOrdered == EnumsInt.BY_ASCENDING.value) {
                ascending.isChecked = true
            } else if (currentlyOrdered == EnumsInt.BY_DESCENDING.value) {
                descending.isChecked = true
            }

            // Each key button checks itself and unchecks the other three by hand, so exactly one
            // key shows checked after any tap.
            byName.setOnClickListener {
                selectedValue.element = EnumsInt.BY_NAME.value
                byName.isChecked = true
                byDate.isChecked = false
                bySize.isChecked = false
                byType.isChecked = false
            }

            byDate.setOnClickListener {
                selectedValue.element = EnumsInt.BY_DATE.value
                byDate.isChecked = true
                byName.isChecked = false
                bySize.isChecked = false
                byType.isChecked = false
            }

            bySize.setOnClickListener {
                selectedValue.element = EnumsInt.BY_SIZE.value
                bySize.isChecked = true
                byDate.isChecked = false
                byName.isChecked = false
                byType.isChecked = false
            }

            byType.setOnClickListener {
                selectedValue.element = EnumsInt.BY_TYPE.value
                byType.isChecked = true
                byDate.isChecked = false
                byName.isChecked = false
                bySize.isChecked = false
            }

            // The direction buttons only record the value; their checked state is left to the
            // views themselves.
            ascending.setOnClickListener {
                orderValue.element = EnumsInt.BY_ASCENDING.value
            }

            descending.setOnClickListener {
                orderValue.element = EnumsInt.BY_DESCENDING.value
            }

            btn1.setOnClickListener { dialog.dismiss() }

            btn2.setOnClickListener {
                if (actionCallback != null) {
                    // The callback receives the key, the direction and DIALOG_OKAY. A null
                    // callback still lets the button close the dialog.
                    actionCallback.run(
                        selectedValue.element, orderValue.element,
                        ConstantsStrings.DIALOG_OKAY
                    )
                }

                dialog.dismiss()
            }

            dialog.show()

        }

        /**
         * Picks a whole-number playback speed from 1x to 10x on a cyclic picker. Each settled
         * position is reported at once with false, and closing reports the final speed with true.
         */
        fun showSpeedDialog(
            context: Context,
            title: String?,
            defaultSpeed: Float,
            actionCallback: (Any?, Any?) -> Unit
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.speed_dialog_layout)

            val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
            val heading = dialog.findViewById<TextView>(R.id.title)
            val speed = dialog.findViewById<TextView>(R.id.currentSpeed)
            val cancelIcon = dialog.findViewById<AppCompatImageView>(R.id.cancel)
            val lowButton = dialog.findViewById<AppCompatImageView>(R.id.lowButton)
            val highButton = dialog.findViewById<AppCompatImageView>(R.id.highButton)
            val pickerRecyclerView = dialog.findViewById<RecyclerView>(R.id.pickerRecyclerView)

            heading.text = title
            // defaultSpeed is truncated for the label and the starting position, so 1.5f shows
            // "1x" and starts on 1.
            speed.text = defaultSpeed.toInt().toString() + "x"
            mainLayout.setBackgroundResource(R.drawable.square_black_transparent)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_black_transparent)
            mainLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.blackTransparent)

            val adapter: PickerAdapter
            // The picker items are the speeds themselves in order, so position p always holds
            // speed p + 1.
            val items = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
            adapter = PickerAdapter(items)
            val layoutManager: PickerLayoutManagerCycle =
                PickerLayoutManagerCycle(context)
            layoutManager.minScale = 0.15f
            layoutManager.scaleRange = 0.1f
            // LinearSnapHelper makes the list stop with one item centered after a fling or scroll;
            // the layout manager reports that item as the selection.
            val snapHelper = androidx.recyclerview.widget.LinearSnapHelper()
            snapHelper.attachToRecyclerView(pickerRecyclerView)
            pickerRecyclerView.adapter = adapter
            pickerRecyclerView.layoutManager = layoutManager
            // Finds the position of the truncated default speed, for example 2.0f gives position
            // 1, then highlights and scrolls to it.
            val selectedIndex = items.indexOf(defaultSpeed.toInt())
            adapter.selectItem(selectedIndex)
            pickerRecyclerView.smoothScrollToPosition(selectedIndex)

            // Runs whenever the picker settles on a position. It updates the highlight and label
            // and reports the speed index with false, so position 2 sends (3, false).
            layoutManager.selectionHolder = { position ->
                adapter.selectItem(position)
                speed.text = "${items[position]}x"
                actionCallback(items[position], false)
            }

            cancelIcon.setOnClickListener { dialog.dismiss() }
            // Steps down one position at most, stopping at position 0 (1x). The new speed is
            // applied only when the scroll settles and selectionHolder runs.
            lowButton.setOnClickListener {
                val currentPosition = adapter.selectedPosition
                if (currentPosition > 0) {
                    pickerRecyclerView.smoothScrollToPosition(currentPosition - 1)
                }
            }
            // Steps up one position, stopping at the last item (10x), and likewise waits for
            // selectionHolder to apply the new speed.
            highButton.setOnClickListener {
                val currentPosition = adapter.selectedPosition
                if (currentPosition < adapter.itemCount - 1) {
                    pickerRecyclerView.smoothScrollToPosition(currentPosition + 1)
                }
            }
            // Closing reports true, which only restarts the controls' hide timer.
            dialog.setOnDismissListener { actionCallback(adapter.selectedPosition + 1, true) }
            dialog.show()
        }
    }
}
