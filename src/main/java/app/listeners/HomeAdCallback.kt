/*
 * Acts as a one-argument callback for the home screen, where kind decides how the argument is
 * read. Kinds 0 and 1 go through onLoaded, kind 2 takes a URL string and kind 3 an Activity for
 * the rating dialog. Any other kind takes a nullable RecentVideo to play. The ad path shares
 * isAdShown and pendingNativeAd with the screen, and together they decide whether a new ad is
 * bound, only held or destroyed.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.views.activities.HomeScreen
import com.example.videoplayer.views.activities.PlayerActivityUrl
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.google.android.gms.ads.nativead.NativeAd
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.ui.AdBodyVisibilityRunnable
import app.ui.DialogHelper
import utils.AppUtils
import java.util.Locale

class HomeAdCallback(
    val screen: HomeScreen,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(
        p1: Any?
    ) {
        when (kind) {
            0 -> {
                onLoaded(p1)
            }
            1 -> {
                onLoaded(p1)
            }
            2 -> {
                val s = p1 as String
                // Matching uses a lowercase copy made with Locale.ROOT, so case does not matter: a
                // URL containing "YouTube" also matches. The player receives the original string,
                // not the copy.
                val mUrl = s.lowercase(Locale.ROOT)
                if (mUrl.contains("youtube")) {
                    // Matching URLs are not opened; the lambda passed last returns Unit and does
                    // nothing.
                    DialogHelper.showSimpleAlertDialog(
                        screen,
                        screen.resources.getString(R.string.oops),
                        screen.resources.getString(R.string.cantPlay),
                        screen.resources.getString(R.string.cancel),
                        screen.resources.getString(R.string.ok),
                        false,
                        { Unit }
                    )
                } else {
                    val intent = Intent(screen, PlayerActivityUrl::class.java)
                    intent.putExtra("videosUrl", s)
                    screen.startActivity(intent)
                }
            }
            3 -> {
                val activity = p1 as Activity
                // The rating dialog is shown on the passed Activity. tinyDb, the feedback mail
                // string and the listener argument come from the screen.
                AppUtils.showRatingDialog(
                    activity,
                    screen.tinyDb,
                    true,
                    screen.resources.getString(R.string.feedbackMail),
                    screen
                )
            }
            else -> {
                // A null RecentVideo is ignored. Otherwise it is converted with
                // AppUtils.toVideosInfo and played with type recentVideos.
                val video = p1 as RecentVideo?
                if (video != null) {
                    val intent = Intent(screen, PlayerActivityVp::class.java)
                    intent.putExtra("videoObjectToPlayed", AppUtils.toVideosInfo(video))
                    intent.putExtra("intentType", "openFromApp")
                    intent.putExtra("type", "recentVideos")
                    intent.putExtra("typeName", "")
                    screen.startActivity(intent)
                }
            }
        }
    }

    // Kind 0 shows a freshly loaded native ad, kind 1 hides and destroys the current one
    fun onLoaded(o: Any?) {
        when (kind) {
            0 -> {
                // The shimmer placeholder is hidden on every load, including when the new ad is
                // then destroyed.
                screen.binding.includedNativeShimmerView.shimmerViewContainer.visibility = View.GONE
                val s = o as NativeAd
                // While an ad is shown and held, a later ad is destroyed and the held one is kept.
                if (screen.isAdShown && screen.pendingNativeAd != null) {
                    s.destroy()
                    return
                }
                screen.pendingNativeAd = s

                // Only the first loaded ad is bound to the view. Later loads do not replace
                // the held ad, and the view keeps showing the first ad.
                if (!screen.isAdShown) {
                    // The flag is set before binding, so if binding throws, later ads are still
                    // not bound. It is never reset here, even by kind 1. After kind 1 clears
                    // pendingNativeAd, the next loaded ad is stored but not shown, and the one
                    // after that is destroyed.
                    screen.isAdShown = true
                    val adView = screen.binding.includedNativeView.nativeAdView

                    try {
                        adView.setHeadlineView(adView.findViewById(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.id.tvAdTitle))
                        adView.setBodyView(adView.findViewById(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.id.tvAdDesc))
                        adView.setCallToActionView(adView.findViewById(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.id.btnRedirection))
                        adView.setIconView(adView.findViewById(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.id.ivAdImg))

                        // Asset errors are caught in this inner block, so setNativeAd still runs.
                        // Only a failure outside it hides the whole ad view.
                        try {
                            if (s.icon != null) {
                                adView.iconView?.visibility = View.VISIBLE
                                (adView.iconView as ImageView).setImageDrawable(s.icon?.drawable)
                            } else {
                                adView.iconView?.visibility = View.GONE
                            }

                            (adView.headlineView as TextView).text = s.headline

                            // A missing body or call to action uses INVISIBLE and keeps its space,
                            // while a missing icon uses GONE. When a body exists, an
                            // AdBodyVisibilityRunnable of kind 0 is posted to the headline view,
                            // so it runs on a later pass of the main thread, after the body text
                            // is set.
                            if (s.body == null) {
                                adView.bodyView?.visibility = View.INVISIBLE
                            } else {
                                (adView.headlineView as TextView).post(
                                    AdBodyVisibilityRunnable(
                                        adView,
                                        0
                                    )
                                )
                                (adView.bodyView as TextView).text = s.body
                            }

                            if (s.callToAction == null) {
                                adView.callToActionView?.visibility = View.INVISIBLE
                            } else {
                                adView.callToActionView?.visibility = View.VISIBLE
                                (adView.callToActionView as TextView).text = s.callToAction
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The ad is attached only after its asset views are registered and filled.
                        adView.setNativeAd(s)
                        adView.visibility = android.view.View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        adView.visibility = android.view.View.GONE
                    }
                }
            }
            else -> {
                screen.binding.includedNativeShimmerView.shimmerViewContainer.visibility = View.GONE
                // With no held ad only the shimmer changes, and the ad view's visibility is left
                // as it is.
                if (screen.pendingNativeAd != null) {
                    screen.binding.includedNativeView.nativeAdView.visibility = android.view.View.GONE
                    screen.pendingNativeAd!!.destroy()
                    screen.pendingNativeAd = null
                }
            }
        }
    }
}
