/*
 * Handles a tap on one of three theme radio options in settings. It writes the chosen theme value
 * into an IntRef supplied by the caller, and uses Glide to show the checked icon on one button and
 * the unchecked icon on the other two. Kinds come in pairs: 0 and 1 pick system default, 2 and 3
 * pick light, and 4 or any other value picks dark.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.views.activities.SettingsActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlin.jvm.internal.Ref

/**
 * Listeners built with the same IntRef all write one shared selection, which the caller reads
 * after the taps.
 */
class ThemeOptionClickListener(
    private val selectedTheme: Ref.IntRef,
    private val context: SettingsActivity,
    private val systemDefaultButton: ImageView,
    private val lightButton: ImageView,
    private val darkButton: ImageView,
    private val themeKind: Int,
) : View.OnClickListener {

    /**
     * All three icons are reloaded on each tap, so exactly one button shows checked whatever state
     * came before.
     */
    override fun onClick(view: android.view.View?) {
        // Both values are drawable resource ids, which Glide loads like any other image source.
        val unchecked  = R.drawable.ic_radio_unchecked
        val checked = R.drawable.ic_radio_checked

        when (themeKind) {
            0 -> {
                selectedTheme.element = EnumsInt.SYSTEM_DEFAULT.value
                Glide.with(context).load(checked).into(systemDefaultButton)
                Glide.with(context).load(unchecked).into(lightButton)
                Glide.with(context).load(unchecked).into(darkButton)
            }

            1 -> {
                selectedTheme.element = EnumsInt.SYSTEM_DEFAULT.value
                Glide.with(context).load(checked).into(systemDefaultButton)
                Glide.with(context).load(unchecked).into(lightButton)
                Glide.with(context).load(unchecked).into(darkButton)
            }

            2 -> {
                selectedTheme.element = EnumsInt.LIGHT.value
                Glide.with(context).load(unchecked).into(systemDefaultButton)
                Glide.with(context).load(checked).into(lightButton)
                Glide.with(context).load(unchecked).into(darkButton)
            }

            3 -> {
                selectedTheme.element = EnumsInt.LIGHT.value
                Glide.with(context).load(unchecked).into(systemDefaultButton)
                Glide.with(context).load(checked).into(lightButton)
                Glide.with(context).load(unchecked).into(darkButton)
            }

            4 -> {
                selectedTheme.element = EnumsInt.DARK.value
                Glide.with(context).load(unchecked).into(systemDefaultButton)
                Glide.with(context).load(unchecked).into(lightButton)
                Glide.with(context).load(checked).into(darkButton)
            }

            else -> {
                // Reached for kind 5 and above, and for negative kinds, so every one of them
                // selects dark.
                selectedTheme.element = EnumsInt.DARK.value
                Glide.with(context).load(unchecked).into(systemDefaultButton)
                Glide.with(context).load(unchecked).into(lightButton)
                Glide.with(context).load(checked).into(darkButton)
            }

        }
    }

}
