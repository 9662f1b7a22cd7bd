/*
 * Runs as a Runnable against a NativeAdView and makes the ad's body view visible when the headline
 * has at most one line. It never hides the body, and every action value takes the same path.
 */
package app.ui

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Shows the ad body when the headline fits on a single line.
 */

class AdBodyVisibilityRunnable(private val adView: NativeAdView, private val action : Int) :
    Runnable {
    override fun run() {
        when(action)
        {
            0 -> {
                // The cast requires headlineView to be a TextView, or it throws. A TextView that
                // has not been laid out yet reports 0 lines, which also passes this check.
                if ((adView.headlineView as TextView).lineCount <= 1)
                {
                    adView.bodyView?.visibility = View.VISIBLE
                }
            }
            1 -> {
                if ((adView.headlineView as TextView).lineCount <= 1)
                {
                    adView.bodyView?.visibility = View.VISIBLE
                }
            }
            else -> {
                if ((adView.headlineView as TextView).lineCount <= 1)
                {
                    adView.bodyView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
