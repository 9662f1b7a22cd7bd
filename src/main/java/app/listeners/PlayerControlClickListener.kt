/*
 * Handles clicks on the video player's controls, with one instance per control and the integer
 * action choosing the behavior. Every branch works through PlayerActivityVp. Play and pause,
 * orientation, lock, seeking and aspect ratio act directly on it. The options, subtitles and
 * playlist branches pause playback, open a sheet, dialog or in-layout panel, and then hide the
 * controls. Branches leave state on the activity that later clicks depend on, such as isReady,
 * aspectMode, currentDialog, configController and reloadVideoJobs. The playlist sheet's close
 * button is itself an instance of this class.
 */
package app.listeners

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OptionsListAdapter
import app.adapters.VideoListAdapter
import app.data.videos.searchQueryCoroutine
import app.ui.DialogChoiceClickListener
import app.ui.PlaybackState
import app.ui.media.VideoOptionsSheet
import androidx.core.content.ContextCompat
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.data.appDb.DownloadedSubs
import com.example.videoplayer.others.models.SubtitlesModel
import com.example.videoplayer.others.models.VideoPlayOptions
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * action picks the branch of onClick and is fixed per instance. Values 0 to 12 have their own
 * branches. Any other value, such as the 13 given to the playlist's close button, dismisses
 * configController.
 */
class PlayerControlClickListener(private val activity: PlayerActivityVp, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // isReady records the state just entered: true after a pause, false after playback
                // starts. restartPositionJob then runs in either case.
                if (activity.player.isPlaying()) {
                    activity.pausePlayback()
                    activity.isReady = true
                } else {
                    activity.startPlaybackCoroutine(false)
                    activity.isReady = false
                }

                activity.restartPositionJob()
            }

            1 -> {
                activity.hideControls()
                // Keeps the current orientation after hiding the controls. It applies that
                // orientation's fast-button visibility, top-row end padding and margins, then
                // locks requestedOrientation to it.
                if (activity.isLandscape()) {
                    activity.setFastButtonsVisible(true)
                    activity.binding.controls.topRecycler.setPadding(
                        0,
                        0,
                        activity.resources.getDimension(R.dimen.top_recycler_padding_landscape).toInt(),
                        0
                    )
                    activity.applyMargins(activity, true, true)
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    activity.setFastButtonsVisible(false)
                    activity.binding.controls.topRecycler.setPadding(
                        0,
                        0,
                        activity.resources.getDimension(R.dimen.top_recycler_padding).toInt(),
                        0
                    )
                    activity.applyMargins(activity, false, true)
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                // With the controls shown, the top options adapter is marked selected and only
                // item 11 is redrawn. This is skipped when isSelected is already true, and a null
                // adapter is left untouched. The row then scrolls to the last option button, so
                // optionButtons must be set or the !! throws.
                if (activity.isControlsVisible) {
                    if (true != (activity.playerTopOptionsAdapter?.isSelected)) {
                        activity.playerTopOptionsAdapter?.isSelected = true
                        activity.playerTopOptionsAdapter?.notifyItemChanged(11)
                    }
                    activity.binding.controls.topRecycler.scrollToPosition(
                        activity.optionButtons!!.size - 1
                    )
                }


            }

            2 -> {
                // Playback pauses before either panel opens, and the controls hide after it.
                activity.pausePlayback()
                if (activity.isLandscape()) {
                    // With no videoInfo, nothing opens in this case. The options carry the AB-mode
                    // flag, the background-play preference, whether a sleep timer is set, and the
                    // mute and loop state. The remaining flags are passed as false.
                    activity.videoInfo?.let {
                        val options = VideoPlayOptions(
                            it.isAbModeSelected,
                            activity.getPreferences()
                                .getBoolean(EnumsString.BACKGROUND_PLAY.value),
                            false,
                            PlaybackState.sleepTimer != null,
                            false,
                            false,
                            false,
                            activity.isMuted,
                            false,
                            false,
                            activity.isLooping,
                            false,
                            false,
                            false
                        )
                        // currentDialog is replaced by the new sheet; a previous one is not
                        // dismissed here.
                        activity.currentDialog = VideoOptionsSheet(
                            false,
                            options
                        )

                        activity.currentDialog?.show(
                            activity.supportFragmentManager,
                            "bottomSheet"
                        )
                    }
                } else {
                    // Otherwise no sheet opens: other panels are hidden and the in-layout options
                    // view is made visible.
                    activity.hideAllPanels()
                    activity.binding.landscapeOptionsView.visibility = View.VISIBLE
                }
                activity.hideControls()
            }

            3 -> {
                activity.enterPipMode()
            }

            4 -> {
                activity.onBackPressed()
            }

            5 -> {
                activity.pausePlayback()
                // When videoInfo is null, no dialog opens, but playback stays paused and the
                // controls still hide.
                activity.videoInfo?.let {
                    activity.getPlaybackStore()
                    val subtitleTitle =
                        activity.resources.getString(R.string.subtitles)
                    val currentSubtitleFilePath = activity.currentSubtitleLanguage
                    val videoName = it.videoTitle
                    // A null track array from the player becomes an empty one. The loop below then
                    // runs zero times, and the list ends as the single no-subtitles row.
                    val subtitleTrack = activity.player.mediaPlayer.spuTracks ?: emptyArray()

                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Back presses and outside touches don't close this dialog.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.selelecting_subtile_dialog)

                    val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
                    val title = dialog.findViewById<TextView>(R.id.title)
                    val subsCustomizationBtn = dialog.findViewById<TextView>(R.id.subsCustomizationBtn)
                    val turnOffBtn = dialog.findViewById<TextView>(R.id.turnOffBtn)
                    val userSelectedSubs = dialog.findViewById<TextView>(R.id.userSelectedSubs)
                    val deviceStorage = dialog.findViewById<TextView>(R.id.deviceStorage)
                    val downloadSubtitle = dialog.findViewById<TextView>(R.id.downloadSubtitle)
                    val cancel = dialog.findViewById<AppCompatImageView>(R.id.cancel)
                    val subtitlesRecycler = dialog.findViewById<RecyclerView>(R.id.subtitlesRecycler)

                    title.text = subtitleTitle

                    // Dark transparent background for the dialog and its window
                    mainLayout.setBackgroundResource(R.drawable.square_black_transparent)
                    dialog.window!!.setBackgroundDrawableResource(R.drawable.square_black_transparent)
                    mainLayout.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            activity,
                            R.color.blackTransparent
                        )
                    )


                    // An empty currentSubtitleLanguage means none is chosen, so the track list
                    // shows. Otherwise the list hides, and the chosen name shows with the turn-off
                    // and customization buttons.
                    if (currentSubtitleFilePath == "") {
                        subtitlesRecycler.visibility = View.VISIBLE
                        subsCustomizationBtn.visibility = View.GONE
                        turnOffBtn.visibility = View.GONE
                        userSelectedSubs.visibility = View.GONE
                    } else {
                        subtitlesRecycler.visibility = View.GONE
                        subsCustomizationBtn.visibility = View.VISIBLE
                        turnOffBtn.visibility = View.VISIBLE
                        userSelectedSubs.visibility = View.VISIBLE
                        userSelectedSubs.text = currentSubtitleFilePath
                    }

                    val subtitlesList = mutableListOf<SubtitlesModel>()

                    if (subtitleTrack != null && subtitleTrack.isNotEmpty()) {
                        // Tracks with id -1 are skipped. Each other track becomes a row titled by
                        // its name followed by the video title, with the id as a string. For
                        // example, tracks (-1, A) and (2, English) in a video named Movie give one
                        // row, English Movie, with id 2. A null name leaves just the video title.
                        for (subtitleTrack in subtitleTrack) {
                            val trackId = subtitleTrack.id
                            val trackName = subtitleTrack.name

                            Log.e("Subtitle_Track", "ID: $trackId, Language: $trackName")

                            if (trackId != -1) {
                                val pathOfTrack = if (trackName != null) {
                                    "$trackName $videoName"
                                } else {
                                    videoName
                                }
                                val newTrack = trackId.toString()
                                subtitlesList.add(
                                    SubtitlesModel(
                                        pathOfTrack,
                                        newTrack,
                                        null
                                    )
                                )
                            }
                        }
                    }

                    // Exactly one extra row closes the list: off when any track was found,
                    // otherwise a no-subtitles row. Both text fields of that row hold the same
                    // string.
                    if (subtitlesList.size > 0) {
                        subtitlesList.add(
                            SubtitlesModel(
                                activity.resources.getString(R.string.off),activity.resources.getString(R.string.off), null
                            )
                        )
                    } else {
                        subtitlesList.add(
                            SubtitlesModel(
                                activity.resources.getString(R.string.noSubtitlesFound),activity.resources.getString(R.string.noSubtitlesFound), null
                            )
                        )
                    }

                    // The adapter gets a new ArrayList copy of the rows, so later edits to
                    // subtitlesList would not reach it.
                    val subtitlesAdapter =
                        OptionsListAdapter(ArrayList(subtitlesList), activity, dialog, 0)
                    subtitlesRecycler.adapter = subtitlesAdapter
                    subtitlesAdapter.notifyDataSetChanged()
                    // The subtitles downloaded for this video join the list when the database
                    // returns them, before its extra row, which is then "off".
                    CoroutineScope(Dispatchers.IO).searchQueryCoroutine(activity.getRepository().repository, it.videoPath) { found ->
                        val downloaded = (found as List<DownloadedSubs>).map { subs -> SubtitlesModel(subs.subsName, null, subs) }
                        // The rows are changed inside runOnUiThread because the query callback may
                        // run off the main thread. The last row is overwritten with off, then the
                        // downloads go in before it. So rows English Movie, off plus a.srt become
                        // English Movie, a.srt, off, and a lone no-subtitles row plus a.srt
                        // becomes a.srt, off. An empty result leaves the list unchanged.
                        if (downloaded.isNotEmpty()) activity.runOnUiThread {
                            val rows = subtitlesAdapter.items
                            rows[rows.size - 1] = SubtitlesModel(activity.resources.getString(R.string.off), activity.resources.getString(R.string.off), null)
                            rows.addAll(rows.size - 1, downloaded)
                            subtitlesAdapter.notifyDataSetChanged()
                        }
                    }

                    // All five buttons follow one pattern: a DialogChoiceClickListener with this
                    // dialog and a fresh PlayerDelayedAction(activity, 26). Only the choice codes
                    // 7 to 11 tell them apart.
                    cancel.setOnClickListener(
                        DialogChoiceClickListener(
                            PlayerDelayedAction(activity, 26),
                            dialog, 7
                        )
                    )
                    turnOffBtn.setOnClickListener(
                        DialogChoiceClickListener(
                            PlayerDelayedAction(activity, 26),
                            dialog, 8
                        )
                    )
                    subsCustomizationBtn.setOnClickListener(
                        DialogChoiceClickListener(
                            PlayerDelayedAction(activity, 26),
                            dialog, 9
                        )
                    )
                    downloadSubtitle.setOnClickListener(
                        DialogChoiceClickListener(
                            PlayerDelayedAction(activity, 26),
                            dialog, 10
                        )
                    )
                    deviceStorage.setOnClickListener(
                        DialogChoiceClickListener(
                            PlayerDelayedAction(activity, 26),
                            dialog, 11
                        )
                    )

                    // The dialog shows only after all its listeners are set. The controls hide
                    // whether or not it opened.
                    dialog.show()
                }
                activity.hideControls()
            }

            6 -> {
                activity.pausePlayback()
                // This branch tests the configuration orientation rather than isLandscape. In
                // landscape, the in-layout playlist view shows instead of a sheet.
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val playListLayout: ConstraintLayout =
                        activity.layoutInflater.inflate(
                            R.layout.currently_available_list,
                            null, false
                        ) as ConstraintLayout

                    // Every view of the layout is required; fail with its resource name otherwise
                    fun missingView(id: Int) = NullPointerException(
                        "Missing required view with ID: " + playListLayout.resources.getResourceName(id)
                    )

                    // Views not used afterwards are still looked up, so the layout must contain
                    // them as well, or opening the playlist throws.
                    val availableVideosRecycler =
                        playListLayout.findViewById<RecyclerView>(R.id.availableVideosRecycler)
                            ?: throw missingView(R.id.availableVideosRecycler)
                    val crossBtn =
                        playListLayout.findViewById<AppCompatImageView>(R.id.crossBtn)
                            ?: throw missingView(R.id.crossBtn)
                    val loopAllTittle = playListLayout.findViewById<TextView>(R.id.loopAllTittle)
                        ?: throw missingView(R.id.loopAllTittle)
                    val loopBtn = playListLayout.findViewById<AppCompatImageView>(R.id.loopBtn)
                        ?: throw missingView(R.id.loopBtn)
                    val queueListTittle =
                        playListLayout.findViewById<TextView>(R.id.queueListTittle)
                            ?: throw missingView(R.id.queueListTittle)
                    val layout = playListLayout
                    // configController and playerOptionsHandler on the activity are replaced with
                    // the new sheet and its adapter over PlaybackState.playlist. The close
                    // button's action 13 falls to the else branch, which dismisses
                    // configController.
                    activity.configController =
                        BottomSheetDialog(
                            activity,
                            R.style.AppBottomSheetTransparentDialogTheme
                        )
                    activity.configController?.setContentView(layout)
                    activity.configController?.setCancelable(true)
                    activity.playerOptionsHandler =
                        VideoListAdapter(PlaybackState.playlist, activity)
                    availableVideosRecycler.adapter = activity.playerOptionsHandler
                    activity.playerOptionsHandler?.notifyDataSetChanged()
                    crossBtn.setOnClickListener(PlayerControlClickListener(activity, 13))
                    // BottomSheetShowListener(1) opens the sheet expanded at full screen height.
                    activity.configController?.setOnShowListener(
                        BottomSheetShowListener(1)
                    )
                    activity.configController?.show()
                    // Although set after show, this runs only on dismiss. Pending reload jobs are
                    // cancelled and cleared, and one new job from launchReloadJob replaces them.
                    // That job is given 3500 for video paths containing private@web-stream and
                    // 1500 otherwise. With reloadVideoJobs null, every step is skipped and no job
                    // starts.
                    activity.configController?.setOnDismissListener {
                        if (activity.reloadVideoJobs?.size ?: 0 > 0) {
                            activity.reloadVideoJobs?.forEach { job ->
                                job.cancel()
                            }
                        }
                        activity.reloadVideoJobs?.clear()
                        activity.reloadVideoJobs?.add(
                            PlayerActivityVp.launchReloadJob(
                                if (activity.videoInfo?.videoPath?.contains(
                                        "private@web-stream"
                                    ) == true
                                ) {
                                    3500
                                } else {
                                    1500
                                }, activity
                            )
                        )
                    }
                } else {
                    activity.binding.landscapePlaylistView.visibility = View.VISIBLE
                }
                activity.hideControls()

            }

            7 -> {
                // Any exception from loadVideos is caught and dropped, so restartPositionJob still
                // runs. Actions 7 and 8 differ only in the PlayerDelayedAction code, 5 or 6.
                try {
                    activity.loadVideos(
                        PlayerDelayedAction(
                            activity, 5
                        )
                    )
                } catch (e: Exception) {
                }
                activity.restartPositionJob()

            }

            8 -> {
                try {
                    activity.loadVideos(
                        PlayerDelayedAction(
                            activity, 6
                        )
                    )
                } catch (e: Exception) {
                }
                activity.restartPositionJob()
            }

            // Actions 9 and 10 both call toggleLock.
            9 -> {
                activity.toggleLock()
            }

            10 -> {
                activity.toggleLock()
            }

            11 -> {
                activity.seekTo(0)
            }

            12 -> {
                // Each click moves one step around the cycle FIT_SCREEN, MODE4_3, MODE16_9,
                // ZOOM_SCREEN and back to FIT_SCREEN. Any other stored mode also goes to
                // FIT_SCREEN. Each step updates the icon, shows the mode name, saves the new mode
                // under ASPECT_RATIO_VALUE and sets the player.
                if (activity.aspectMode == EnumsInt.FIT_SCREEN.value) {
                    activity.binding.controls.aspectRatioButton.setImageResource(R.drawable.mode16_9)
                    activity.aspectMode = EnumsInt.MODE4_3.value
                    val aspectRatioText = activity.resources.getString(R.string.mode4_3)
                    activity.showAspectRatio(aspectRatioText)
                    activity.getPreferences().putInt(
                        EnumsString.ASPECT_RATIO_VALUE.value,
                        EnumsInt.MODE4_3.value
                    )
                    activity.player.setAspectRatio("4:3")
                    activity.player.setScale(0f)
                } else if (activity.aspectMode == EnumsInt.MODE4_3.value) {
                    activity.binding.controls.aspectRatioButton.setImageResource(R.drawable.orientation_full_screen)
                    activity.aspectMode = EnumsInt.MODE16_9.value
                    val aspectRatioText = activity.resources.getString(R.string.mode16_9)
                    activity.showAspectRatio(aspectRatioText)
                    activity.getPreferences().putInt(
                        EnumsString.ASPECT_RATIO_VALUE.value,
                        EnumsInt.MODE16_9.value
                    )
                    activity.player.setAspectRatio("16:9")
                    activity.player.setScale(0f)
                } else if (activity.aspectMode == EnumsInt.MODE16_9.value) {
                    activity.binding.controls.aspectRatioButton.setImageResource(R.drawable.orientation_fit_screen)
                    activity.aspectMode = EnumsInt.ZOOM_SCREEN.value
                    val aspectRatioText = activity.resources.getString(R.string.zoom)
                    activity.showAspectRatio(aspectRatioText)
                    activity.getPreferences().putInt(
                        EnumsString.ASPECT_RATIO_VALUE.value,
                        EnumsInt.ZOOM_SCREEN.value
                    )
                    // Zoom sets only the scale, to 2.2, and leaves the ratio from the step before.
                    // Reached from MODE16_9, that ratio is 16:9.
                    activity.player.setScale(2.2f)
                } else {
                    activity.binding.controls.aspectRatioButton.setImageResource(R.drawable.orientation_stretch)
                    activity.aspectMode = EnumsInt.FIT_SCREEN.value
                    val aspectRatioText = activity.resources.getString(R.string.fit)
                    activity.showAspectRatio(aspectRatioText)
                    activity.getPreferences().putInt(
                        EnumsString.ASPECT_RATIO_VALUE.value,
                        EnumsInt.FIT_SCREEN.value
                    )
                    // Fit clears the forced ratio with null and sets the scale back to 0.
                    activity.player.setAspectRatio(null)
                    activity.player.setScale(0f)
                }
                activity.restartPositionJob()
            }

            else -> {
                // Reached by action 13 from the playlist close button. configController must be
                // non-null here, or the !! throws.
                activity.configController!!.dismiss()
            }
        }
    }
}
