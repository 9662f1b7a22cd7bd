package app.player

import android.net.Uri
import android.view.SurfaceView
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * The app's LibVLC player: one MediaPlayer on the given LibVLC, its media set from a URI, and its
 * events handed on to eventListener.
 */
class MediaPlayerWrapper(private val libVLC: LibVLC) : MediaPlayer.EventListener {
    @JvmField
    val mediaPlayer = MediaPlayer(libVLC)

    fun getMediaPlayer(): MediaPlayer = mediaPlayer
    var eventListener: PlayerEventListener? = null

    /** Other names of [eventListener]. */
    var callback: PlayerEventListener?
        get() = eventListener
        set(value) {
            eventListener = value
        }
    var owner: PlayerEventListener?
        get() = eventListener
        set(value) {
            eventListener = value
        }

    private var openedUri: Uri? = null

    init {
        mediaPlayer.setEventListener(this)
    }

    /** The playback time in ms. */
    val position: Long
        get() = mediaPlayer.time

    /** The player's other names of [position]. */
    fun position(): Long = position

    fun currentTime(): Long = position

    fun currentPosition(): Long = position

    fun isPlaying(): Boolean = mediaPlayer.isPlaying

    fun getVlcVout(): IVLCVout = mediaPlayer.vlcVout

    fun getVout(): IVLCVout = mediaPlayer.vlcVout

    fun getCurrentPosition(): Long = position

    fun attachViews(
        videoView: SurfaceView,
        subtitlesView: SurfaceView,
        layoutListener: IVLCVout.OnNewVideoLayoutListener
    ) {
        val vout = mediaPlayer.vlcVout
        vout.setVideoView(videoView)
        vout.setSubtitlesView(subtitlesView)
        vout.attachViews(layoutListener)
    }

    fun detachViews() {
        mediaPlayer.vlcVout.detachViews()
    }

    /**
     * The video and the subtitle file play(uri) added to it. The screen sets the same video again
     * (on resume, off the main thread, and on reload), and a new media has no subtitle.
     */
    @Volatile
    private var keptSubtitle: Pair<Uri, Uri>? = null

    fun setMedia(uri: Uri) {
        val media = Media(libVLC, uri)
        mediaPlayer.media = media
        media.release()
        keptSubtitle?.takeIf { it.first == uri }?.let { setSubtitleFile(it.second) }
    }

    fun setSource(uri: Uri) = setMedia(uri)

    fun setSubtitle(uri: Uri) = setSubtitleFile(uri)

    fun setSubtitleFile(uri: Uri) {
        mediaPlayer.addSlave(Media.Slave.Type.Subtitle, uri, true)
    }

    fun play() = mediaPlayer.play()

    /**
     * Plays on with [uri] added as the subtitle: its callers (the player's onResume, the subtitle
     * style's restart) hand it videoUri, where PlayerResultHandler keeps the picked subtitle file.
     */
    fun play(uri: Uri) {
        mediaPlayer.media?.let { media ->
            media.uri?.let { keptSubtitle = it to uri }
            media.release()
        }
        setSubtitleFile(uri)
        play()
    }

    fun setScale(scale: Float) {
        mediaPlayer.scale = scale
    }

    fun setAspectRatio(aspect: String?) {
        mediaPlayer.aspectRatio = aspect
    }

    fun release() {
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    override fun onEvent(event: MediaPlayer.Event) {
        val listener = eventListener ?: return
        when (event.type) {
            // The screen's opening step loads the chosen video again (resume check), so it runs once
            // per newly chosen media and not again for the reload it starts.
            MediaPlayer.Event.Opening -> {
                val media = mediaPlayer.media
                val mediaUri = media?.uri
                media?.release()
                if (openedUri != mediaUri) {
                    openedUri = mediaUri
                    listener.onMediaOpening()
                }
            }
            MediaPlayer.Event.Playing -> listener.onMediaPlaying()
            MediaPlayer.Event.Paused -> listener.onPlaybackPaused()
            MediaPlayer.Event.Stopped -> listener.onPlayerStopped()
            MediaPlayer.Event.EndReached -> listener.onPlaybackEnded()
        }
    }
}
