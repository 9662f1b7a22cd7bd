package com.example.videoplayer.views.activities

import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.TextView
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.EqualizerModel
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import d0.b_2
import app.databinding.BottomSheetBinding
import app.databinding.PlayerActivityBinding
import g.k_2
import listeners.PlaybackCallback
import listeners.PlayerControls
import listeners.VideoOptionListener
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.MediaPlayer
import events.PlayerEventListener
import utils.ColorUtils

/**
 * Player screen that receives VLC video layout, gesture, pinch-scale, audio focus, player option
 * and playback events through the interfaces it implements.
 */
class PlayerActivityVp : k_2(), IVLCVout.OnNewVideoLayoutListener, GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener, VideoOptionListener, AudioManager.OnAudioFocusChangeListener,
    PlayerControls, MediaPlayer.EventListener, PlaybackCallback, PlayerEventListener{

    var equalizerModel: EqualizerModel? = null

    var videoInfo: VideosInfo? = null
    var lastSeekPosition = 0L

    /**
     * The null-argument path of updateTabStyles reads this property. Calling it with a null sheet
     * binding before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerActivityBinding




    var lastMotionEvent: MotionEvent? = null


    // Highlights the label and tint of the selected tab; the other labels get the gray style.
    fun updateTabStyles(tab: Int, binding: BottomSheetBinding?) {
        // The parameter has the same name as the activity's binding property. This branch must
        // therefore write this.binding to reach the activity's own labels, because a bare binding
        // here refers to the null parameter.
        if (binding == null) {
            // no sheet binding given: style the activity's own tab labels
            when (tab) {

                // The casts require tvVideos, tvSubtitles, tvSpeed and tvAudio in this binding to
                // be TextViews, otherwise the first cast throws ClassCastException. Tab numbers
                // map to labels here exactly as in the sheet branch below: 1 is Videos, 7 is
                // Speed, 8 is Subtitles and 9 is Audio. A new tab or a changed number has to be
                // added to both when blocks, or the two sets of labels will disagree.
                0 -> {
                    (this.binding.tvVideos as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvSubtitles as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvSpeed as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvAudio as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                }

                1 -> {
                    (this.binding.tvVideos as TextView).setTextColor(b_2.a(this, R.color.white))
                    (this.binding.tvSubtitles as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvSpeed as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvAudio as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.blue, this)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                }

                7 -> {
                    (this.binding.tvVideos as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvSubtitles as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvSpeed as TextView).setTextColor(b_2.a(this, R.color.white))
                    (this.binding.tvAudio as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.blue, this)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                }

                8 -> {
                    (this.binding.tvVideos as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvSubtitles as TextView).setTextColor(b_2.a(this, R.color.white))
                    (this.binding.tvSpeed as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvAudio as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.blue, this)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                }
                9 ->
                {
                    (this.binding.tvVideos as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvSubtitles as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvSpeed as TextView).setTextColor(b_2.a(this, R.color.grayText))
                    (this.binding.tvAudio as TextView).setTextColor(b_2.a(this, R.color.white))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ColorUtils.getColorStateList(R.color.blue, this)
                }
            }
        } else {
            // style the tab labels of the given sheet binding
            val tvAudio = binding.tvAudio
            // The sheet's four labels are read once and used without a cast, unlike the activity's
            // labels above.
            val tvSpeed = binding.tvSpeed
            val tvSubtitles = binding.tvSubtitles
            val tvVideos = binding.tvVideos

            // Only tabs 0, 1, 7, 8 and 9 have a branch. Any other value matches nothing and leaves
            // every label's color and tint as it was. Tab 0 grays all four, so afterwards no label
            // is highlighted.
            when (tab) {
                // Every branch sets both text color and tint on all four labels, not just the
                // selected one. The result therefore never depends on which label was highlighted
                // before, and the order of the eight calls does not matter.
                0 -> {
                    tvVideos.setTextColor(b_2.a(this, R.color.grayText))
                    tvSubtitles.setTextColor(b_2.a(this, R.color.grayText))
                    tvSpeed.setTextColor(b_2.a(this, R.color.grayText))
                    tvAudio.setTextColor(b_2.a(this, R.color.grayText))
                    tvVideos.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvSubtitles.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvSpeed.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvAudio.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                }

                1 -> {
                    // The selected label gets white text on a blue tint. The other three get
                    // grayText on gray_btn_bg, the same pair tab 0 gives all four.
                    tvVideos.setTextColor(b_2.a(this, R.color.white))
                    tvSubtitles.setTextColor(b_2.a(this, R.color.grayText))
                    tvSpeed.setTextColor(b_2.a(this, R.color.grayText))
                    tvAudio.setTextColor(b_2.a(this, R.color.grayText))
                    tvVideos.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.blue, this)
                    tvSubtitles.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvSpeed.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvAudio.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                }

                7 -> {
                    tvVideos.setTextColor(b_2.a(this, R.color.grayText))
                    tvSubtitles.setTextColor(b_2.a(this, R.color.grayText))
                    tvSpeed.setTextColor(b_2.a(this, R.color.white))
                    tvAudio.setTextColor(b_2.a(this, R.color.grayText))
                    tvVideos.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvSubtitles.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvSpeed.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.blue, this)
                    tvAudio.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                }

                8 -> {
                    tvVideos.setTextColor(b_2.a(this, R.color.grayText))
                    tvSubtitles.setTextColor(b_2.a(this, R.color.white))
                    tvSpeed.setTextColor(b_2.a(this, R.color.grayText))
                    tvAudio.setTextColor(b_2.a(this, R.color.grayText))
                    tvVideos.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvSubtitles.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.blue, this)
                    tvSpeed.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvAudio.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                }
                9 ->
                {
                    tvVideos.setTextColor(b_2.a(this, R.color.grayText))
                    tvSubtitles.setTextColor(b_2.a(this, R.color.grayText))
                    tvSpeed.setTextColor(b_2.a(this, R.color.grayText))
                    tvAudio.setTextColor(b_2.a(this, R.color.white))
                    tvVideos.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvSubtitles.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvSpeed.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.gray_btn_bg, this)
                    tvAudio.backgroundTintList =
                        ColorUtils.getColorStateList(R.color.blue, this)
                }
            }
        }

    }

}
