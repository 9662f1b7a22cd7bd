package app.playlist

import android.net.Uri
import android.view.View
import app.databinding.PlayerActivityBinding
import com.example.videoplayer.views.activities.PlayerActivityVp
import java.util.WeakHashMap

/*
 * The names ActionLambda kinds 5 (open a video from storage) and 6 (a downloaded subtitle) use on
 * the player, mapped onto the player's own members.
 */

var PlayerActivityVp.type: String
    get() = mediaType
    set(value) { mediaType = value }

var PlayerActivityVp.typeName: String
    get() = listName
    set(value) { listName = value }

/** The player's video model under the name the actions use. */
val PlayerActivityVp.viewModel get() = getRepository()

/** Sets up the queue for the player's type, as loadCurrentSource does (a "storage" video is its own queue). */
fun PlayerActivityVp.setupVideo() = loadCurrentSource()

/** Loads the current videoInfo into the player; resetTime starts it from the beginning. */
fun PlayerActivityVp.preparePlayer(resetTime: Boolean) = fetchData(resetTime)

private val subtitleUris = WeakHashMap<PlayerActivityVp, Uri?>()

/** The subtitle the player shows, kept per player. */
var PlayerActivityVp.subtitleUri: Uri?
    get() = subtitleUris[this]
    set(value) { subtitleUris[this] = value }

/** Switches the subtitle track on or off. */
fun PlayerActivityVp.setSubtitleEnabled(enabled: Boolean) {
    if (!enabled) subtitleUris[this] = null
}

/** The label shown while a subtitle downloads. */
val PlayerActivityBinding.downloadingSubsText: View get() = loadingView
