/*
 * Each instance belongs to one tab button, with its tab fixed by buttonType when built. A click
 * always sets both layouts and both labels, so either button leaves the dialog in one consistent
 * state.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/**
 * The sleep dialog's two tabs: buttonType 0 shows the presets, 1 the custom time pickers; the
 * shown tab's label is blue.
 */
class DialogClickListener(
    private val customView: ConstraintLayout,
    private val presetsView: ConstraintLayout,
    private val presetsBtn: TextView,
    private val context: Context,
    private val customBtn: TextView,
    private val buttonType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any buttonType other than 1, not only 0, selects the presets tab.
        val showCustom = buttonType == 1
        // GONE, not INVISIBLE, so the hidden tab also takes no layout space.
        customView.visibility = if (showCustom) View.VISIBLE else View.GONE
        presetsView.visibility = if (showCustom) View.GONE else View.VISIBLE
        customBtn.setTextColor(ContextCompat.getColor(context, if (showCustom) R.color.blue else R.color.white))
        presetsBtn.setTextColor(ContextCompat.getColor(context, if (showCustom) R.color.white else R.color.blue))
    }
}
