package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import app.ui.PlayerHelper
import app.ui.RatingClickListener
import app.ui.ReviewFlowCompleteListener
import app.ui.SharedPrefsStore
import com.example.videoplayer.others.enums.EnumsString
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/**
 * The rating dialog, in the shared centred dialog of [ratingApp]. "Rate" asks the store for an
 * in-app review, "Feedback" writes a mail to [mail]; the last button closes the dialog: when
 * [onExit] (asked on leaving the app) it is "Exit" and finishes [ratingApp], else "Later".
 */
fun showRatingDialog(activity: Activity, prefs: SharedPrefsStore, onExit: Boolean, mail: String, ratingApp: Activity) {
    val view = ratingApp.layoutInflater.inflate(R.layout.rating_dialog, null, false)
    view.findViewById<View>(R.id.rateButton).setOnClickListener { promptRating(prefs, ratingApp) }
    view.findViewById<View>(R.id.feedbackButton).setOnClickListener {
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mail"))
        ratingApp.startActivity(Intent.createChooser(email, ratingApp.getString(R.string.feedback)))
    }
    val close = view.findViewById<Button>(R.id.closeRatingButton)
    close.setText(if (onExit) R.string.exit else R.string.later)
    close.setOnClickListener(RatingClickListener(ratingApp, if (onExit) 0 else 1))
    PlayerHelper.getInstance(ratingApp)?.showDialog(view)
}

/**
 * Swaps the rating dialog for the loading dialog and requests the review flow; the listener
 * closes it and launches the flow, or opens the store page when the request fails. Once rated,
 * the store page opens at once.
 */
private fun promptRating(prefs: SharedPrefsStore, ratingApp: Activity) {
    if (prefs.getBoolean(EnumsString.RATING_PREFERENCE.value)) {
        AppUtils.openUrl(ratingApp, "https://play.google.com/store/apps/details?id=" + ratingApp.packageName)
        return
    }
    val dialog = PlayerHelper.getInstance(ratingApp)
    dialog?.dismissDialog()
    dialog?.showDialog(ratingApp.layoutInflater.inflate(R.layout.loading_dialog, null, false))
    val manager = ReviewManagerFactory.create(ratingApp)
    @Suppress("UNCHECKED_CAST")
    val listener = ReviewFlowCompleteListener(ratingApp, prefs, manager) as OnCompleteListener<ReviewInfo>
    manager.requestReviewFlow().addOnCompleteListener(listener)
}
