/*
 * Shows the downloading indicator on the player screen, then builds a SubtitleRequest from the
 * chosen SubtitleDto and the current video's path. The request goes to SubsDownloadManager, with
 * ActionLambda 6 carrying the activity and subtitle as the completion action. SubtitleDownloadTask
 * wraps the same call for callers that start work through run().
 */
package app.listeners

import android.net.Uri
import android.view.View
import app.playlist.ActionLambda
import app.playlist.downloadingSubsText
import app.subtitles.SubtitleRequest
import com.example.videoplayer.others.captionsOnline.SubsDownloadManager
import com.example.videoplayer.others.captionsOnline.SubtitleDto
import com.example.videoplayer.views.activities.PlayerActivityVp

suspend fun downloadSubtitle(playerActivity: PlayerActivityVp, subtitle: SubtitleDto) {

    // The indicator is made visible before the request starts, and this function does not hide it
    // again.
    with(playerActivity.binding.downloadingSubsText) {
        visibility = View.VISIBLE
    }

    val request = SubtitleRequest(
        idSubtitle = subtitle.idSubtitle,
        videoPath = Uri.parse(playerActivity.videoInfo!!.videoPath),
        language = subtitle.subLanguageID,
        subtitleTitle = subtitle.movieReleaseName,
        zipDownloadLink = subtitle.zipDownloadLink
    )

    val subsDownloadManager = SubsDownloadManager
    val finalAction = ActionLambda(6, playerActivity, subtitle)
    // The activity, the request and the completion action are all handed to the manager in a
    // single call.
    subsDownloadManager.download(playerActivity, request, finalAction)
}

/** The task form its callers start: run() downloads [subtitle] for [playerActivity]. */
class SubtitleDownloadTask(private val playerActivity: PlayerActivityVp, private val subtitle: SubtitleDto) {
    suspend fun run() = downloadSubtitle(playerActivity, subtitle)
}
