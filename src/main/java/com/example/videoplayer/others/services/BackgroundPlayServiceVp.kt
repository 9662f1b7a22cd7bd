/*
 * Plays local video files as audio in a foreground service, using a LibVLC player, a media session
 * and a media-style notification with previous, play/pause, next and cancel buttons.
 * onStartCommand reads an int "intentType" extra. Activity and folder starts load the video and
 * its type from the extras, build or reuse the player, publish metadata, post the notification and
 * register the button receiver. Notification starts route to playNext, playPrevious or
 * togglePlayPause, which move circularly through the shared PlaybackQueue.playlist.
 * PlaybackQueue.isServiceRunning is true from onCreate until onDestroy, which saves the position
 * and releases the player, session and loudness effect.
 */
package com.example.videoplayer.others.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCallback
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.otherClasses.MediaButtonIntentReceiver
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import com.bumptech.glide.load.resource.bitmap.VideoDecoder as VideoFrameOptions
import java.io.File
import app.player.PlayerEventListener
import androidx.media.app.NotificationCompat.MediaStyle
import com.bumptech.glide.request.RequestOptions as ThumbnailRequestOptions
import org.videolan.libvlc.LibVLC
import app.player.MediaPlayerWrapper
import receivers.LanguageItemViewHolder
import app.data.videos.PlaylistRepository
import servicehelpers.NotificationThumbnailTarget
import servicehelpers.PlaybackRunnable
import app.ui.PlaybackState as PlaybackQueue
import org.koin.android.ext.android.get
import app.ui.SharedPrefsStore

/**
 * Of the PlayerEventListener callbacks, only onSkipNext and enableLoudness do anything; the rest
 * are empty. The listener is attached only on an activity-type start.
 */
class BackgroundPlayServiceVp : Service(), PlayerEventListener {
    /**
     * Null until startPlayer runs and null again after stopPlayback, so a non-null value means a
     * live player.
     */
    var vlcPlayer: MediaPlayerWrapper? = null
    private lateinit var notificationManager: NotificationManager
    /**
     * Holds the title, album, duration and path that the metadata, notification and player read;
     * several of those reads use !!, so it must be set before they run.
     */
    private var currentVideo: VideosInfo? = null
    /**
     * Taken from the intent only when both "type" and "typeName" are present; stopPlayback reads
     * the player's position into a local of the same name instead.
     */
    var currentPosition: Long = 0
    /**
     * Index into PlaybackQueue.playlist; updateCurrentIndex resyncs it before each move, and it
     * keeps its old value when currentVideo is not in the list.
     */
    private var playlistIndex = 0
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var mediaSession: MediaSessionCompat
    private var libVlc: LibVLC? = null
    /**
     * Zero means no session id has been generated yet; once generated it is kept for the life of
     * the service, even after libVlc is released.
     */
    private var audio_session_id: Int = 0
    /**
     * Registered at most once, through the null check in registerReceiver, and unregistered in
     * onDestroy.
     */
    private var playbackReceiver: LanguageItemViewHolder? = null
    private var loudnessEnhancer: LoudnessEnhancer? = null
    private val channelId = "VideoPlayerChannel"
    /**
     * Default type until an intent carries both "type" and "typeName"; both values go into the
     * notification's content intent and into playbackHistory.setVideoType.
     */
    private var playBackType = EnumsString.ERROR.value
    private var playBackTypeName = ""

    /**
     * Resolved from Koin on first use.
     */
    private val playbackHistory: PlaylistRepository by lazy {
        get()
    }

    private val preferences by lazy {
        SharedPrefsStore(applicationContext)
    }

    /**
     * One id is shared by startForeground, notify and cancel, so each update replaces the same
     * notification.
     */
    private val notificationID = 800
    private var eqSetting: Short = -1

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The explicit component sends media-button broadcasts to MediaButtonIntentReceiver; the
        // same component and PendingIntent are given to the session below.
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        val intentReceiver =
            ComponentName(applicationContext, MediaButtonIntentReceiver::class.java)
        mediaButtonIntent.component = intentReceiver
        // From Android S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            0,
            mediaButtonIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        mediaSession = MediaSessionCompat(this, channelId, intentReceiver, pendingIntent)
        val mBuilder = MediaSessionCallback(applicationContext)
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        mediaSession.setCallback(mBuilder, null)
        mediaSession.isActive = true
        mediaSession.setMediaButtonReceiver(pendingIntent)
        // Set before the channel is created and cleared in onDestroy.
        PlaybackQueue.isServiceRunning = true
        // The channel must exist before showNotification posts to channelId. Its low importance
        // and null sound govern alerting on API 26+, where the builder's PRIORITY_MAX has no
        // effect.
        val channel: NotificationChannel =
            NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_LOW
            )
        notificationManager = getSystemService(NotificationManager::class.java)
        channel.vibrationPattern = longArrayOf()
        channel.enableVibration(true)
        channel.setSound(null, null)

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The video is cast from the serializable extra, so a missing extra leaves currentVideo null.
     * Type, name and position change only when both strings are present; otherwise the earlier
     * values stay.
     */
    private fun readIntentExtras(intent: Intent) {
        currentVideo = intent.getSerializableExtra("videoObjectToPlayed") as VideosInfo?
        if (intent.getStringExtra("type") != null && intent.getStringExtra("typeName") != null) {
            playBackType = intent.getStringExtra("type").toString()
            playBackTypeName = intent.getStringExtra("typeName").toString()
            currentPosition = intent.getLongExtra("videoCurrentPosition", 0)
        }
    }

    /**
     * Does nothing when no player exists. Otherwise it saves the position if the resume preference
     * (true by default) is on and a video is set, then stops and releases the player and LibVLC.
     * It nulls both so the next startPlayer builds them again, and removes the foreground
     * notification. If IllegalStateException is thrown partway through, every later step is
     * skipped.
     */
    private fun stopPlayback() {
        vlcPlayer?.let {
            try {
                val currentPosition = it.currentPosition()
                if (preferences.getBooleanDefaultTrue(EnumsString.RESUME_PREFERENCES.value) && currentVideo != null) {
                    playbackHistory.savePlaybackPosition(
                            currentPosition, true,
                        currentVideo!!.videoPath
                    )
                }
                vlcPlayer!!.mediaPlayer.stop()
                vlcPlayer!!.mediaPlayer.release()
                libVlc?.release()
                libVlc = null
                vlcPlayer = null
                stopForeground(true)
                (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                    notificationID
                )
            } catch (
                e: IllegalStateException
            ) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the broadcast for one notification button. The action set on the intent replaces the
     * one passed to the constructor, and registerReceiver's filter lists each of these actions.
     * The action value also serves as the request code. Any other value returns null.
     */
    private fun createActionIntent(action: Int): PendingIntent? {
        var actionIntent: PendingIntent? = null
        if (action == EnumsInt.PLAY_PAUSE_VIDEO.value) {
            val intent = Intent(EnumsString.BROADCAST_PLAYBACK.value)
            intent.action = EnumsString.PLAYBACK_PLAY_PAUSE.value
            actionIntent = PendingIntent.getBroadcast(
                this, action, intent,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else if (action == EnumsInt.PREVIOUS_VIDEO.value) {
            val intent = Intent(EnumsString.BROADCAST_PLAYBACK.value)
            intent.action = EnumsString.PLAYBACK_PREVIOUS.value
            actionIntent =
                PendingIntent.getBroadcast(
                    this, action, intent,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                    else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        } else if (action == EnumsInt.NEXT_VIDEO.value) {
            val intent = Intent(EnumsString.BROADCAST_PLAYBACK.value)
            intent.action = EnumsString.PLAYBACK_NEXT.value
            actionIntent =
                PendingIntent.getBroadcast(
                    this, action, intent,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                    else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        } else if (action == EnumsInt.KILLING_SERVICE.value) {
            val intent = Intent(EnumsString.BROADCAST_PLAYBACK.value)
            intent.action = EnumsString.PLAYBACK_KILLING_SERVICE.value
            actionIntent =
                PendingIntent.getBroadcast(
                    this, action, intent,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                    else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        }
        return actionIntent
    }

    /**
     * The null check keeps repeated start commands from registering a second receiver.
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and the system, and the
     * button PendingIntents are sent as this app.
     */
    private fun registerReceiver() {
        Log.e("CHECK_RECEIVER", "musicPlaybackBroadcast - $playbackReceiver")
        if (playbackReceiver == null) {
            playbackReceiver = LanguageItemViewHolder(this, 3)
            val intentFilter = IntentFilter(EnumsString.BROADCAST_PLAYBACK.value)
            intentFilter.addAction(EnumsString.PLAYBACK_PREVIOUS.value)
            intentFilter.addAction(EnumsString.PLAYBACK_PLAY_PAUSE.value)
            intentFilter.addAction(EnumsString.PLAYBACK_NEXT.value)
            intentFilter.addAction(EnumsString.PLAYBACK_KILLING_SERVICE.value)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    playbackReceiver,
                    intentFilter,
                    null,
                    null,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(
                    playbackReceiver,
                    intentFilter,
                    null,
                    null,
                    Context.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    /**
     * Publishes title, album as artist, and duration to the session. videoDuration must be a plain
     * integer string: "125000" becomes 125000L, while "2:05" throws NumberFormatException and the
     * duration key is left out. A null currentVideo or videoDuration throws NullPointerException,
     * which is not caught here.
     */
    private fun updateMediaMetadata() {
        val metadataBuilder =
            MediaMetadataCompat.Builder()
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentVideo!!.videoTitle)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentVideo!!.videoAlbum)
        try {
            val duration = currentVideo!!.videoDuration!!
                .toLong()
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                duration
            )
        } catch (e: NumberFormatException) {
        }
        // Clears the old metadata before setting the new set.
        mediaSession.setMetadata(null)
        val metadata = metadataBuilder.build()
        mediaSession.setMetadata(metadata)
    }

    /**
     * videoState picks the middle button: PAUSE, passed while playing, shows the pause button; any
     * other value shows the play button. isUpdateService true re-posts the notification with
     * notify; false promotes the service with startForeground.
     */
    private fun showNotification(videoState: Int, isUpdateService: Boolean) {
        val mediaStyle = MediaStyle()
        val pendIntent: PendingIntent?
        val intent = Intent(
            this, PlayerActivityVp::class.java
        ).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        intent.putExtra("IS_FROM_NOTIFICATION", true)
        intent.putExtra("videoObjectToPlayed", currentVideo)
        intent.putExtra("type", playBackType)
        intent.putExtra("typeName", playBackTypeName)
        intent.putExtra("intentType", "openFromApp")
        // With FLAG_UPDATE_CURRENT and the fixed request code 3, each call replaces the extras of
        // the existing content intent, so a tap opens PlayerActivityVp on the latest video.
        pendIntent = PendingIntent.getActivity(
            this, 3, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The builder is reused across calls. On later calls, cancelAll removes the posted
        // notification and mActions is cleared so that the four buttons are not added again on top
        // of the old ones.
        if (!::notificationBuilder.isInitialized) {
            notificationBuilder = NotificationCompat.Builder(this, channelId)
        } else {
            notificationManager.cancelAll()
            notificationBuilder.mActions.clear()
        }

        notificationBuilder.setContentTitle(currentVideo?.videoTitle).setContentText(
            currentVideo?.videoAlbum
        )

        try {
            notificationBuilder.setSmallIcon(R.drawable.app_icon_small)
        } catch (e: Exception) {
            notificationBuilder.setSmallIcon(R.drawable.app_icon_small)
        }

        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        notificationBuilder.color = Color.BLACK
        notificationBuilder.setContentIntent(
            pendIntent
        )

        // Buttons are added in this order: previous at 0, play/pause at 1, next at 2 and cancel at
        // 3. The compact-view indices 0 to 3 below refer to these positions.
        notificationBuilder
            .addAction(
                R.drawable.previous_icon,
                resources.getString(R.string.previous),
                createActionIntent(EnumsInt.PREVIOUS_VIDEO.value)
            )
        // Add play/pause action based on the current video state
        if (videoState == EnumsInt.PAUSE.value) {
            notificationBuilder.addAction(
                R.drawable.pause_icon,
                resources.getString(R.string.pause),
                createActionIntent(EnumsInt.PLAY_PAUSE_VIDEO.value)
            )
        } else {
            notificationBuilder.addAction(
                R.drawable.play_icon,
                resources.getString(R.string.play),
                createActionIntent(EnumsInt.PLAY_PAUSE_VIDEO.value)
            )
        }
        // Add the "Next" action
        notificationBuilder.addAction(
            R.drawable.next_icon_notification, resources.getString(
                R.string.next
            ), createActionIntent(EnumsInt.NEXT_VIDEO.value)
        )
        // Add the "Cancel" action
        notificationBuilder
            .addAction(
                R.drawable.cross_black,
                resources.getString(R.string.cancel),
                createActionIntent(EnumsInt.KILLING_SERVICE.value)
            )
        // Set the media style with the media session token
        mediaStyle.setShowActionsInCompactView(0, 1, 2, 3)
        mediaStyle.setMediaSession(mediaSession.sessionToken)
        notificationBuilder.setStyle(mediaStyle)
        // Set the media style with the media session token
        mediaStyle.setShowActionsInCompactView(0, 1, 2, 3)
        mediaStyle.setMediaSession(mediaSession.sessionToken)
        notificationBuilder.setStyle(mediaStyle)

        // Notify the notification manager or start foreground service
        if (isUpdateService) {
            notificationManager.notify(notificationID, notificationBuilder.build())
        } else startForeground(notificationID, notificationBuilder.build())

        // Load the video thumbnail for the notification
        val loadedBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.new_vp_icon)
        Glide.with(this).asBitmap().load(currentVideo!!.videoPath)
            .apply(ThumbnailRequestOptions().set(VideoFrameOptions.FRAME_OPTION, 0)).into(
                NotificationThumbnailTarget(this, loadedBitmap)
            )
    }

    /**
     * Does nothing without a player. After pausing it passes PlAY so the play button shows; after
     * resuming it passes PAUSE.
     */
    private fun togglePlayPause() {
        vlcPlayer?.let {
            if (it.isPlaying()) {
                it.mediaPlayer.pause()
                updateMediaMetadata()
                showNotification(EnumsInt.PlAY.value, true)
            } else {
                it.play()
                updateMediaMetadata()
                showNotification(EnumsInt.PAUSE.value, true)
            }
        }
    }

    /**
     * Moves forward and wraps around: in a queue of 5, index 4 goes to 0 and index 2 goes to 3.
     * With an empty queue it replays currentVideo, or calls stopPlayback and returns if there is
     * no video. notificationBuilder must already exist from showNotification, since it is
     * lateinit.
     */
    private fun playNext() {
        updateCurrentIndex()
        if (PlaybackQueue.playlist.size > 0) {
            if (playlistIndex == PlaybackQueue.playlist.size - 1) {
                playlistIndex = 0
                currentVideo = PlaybackQueue.playlist[playlistIndex]
            } else {
                playlistIndex += 1
                currentVideo = PlaybackQueue.playlist[playlistIndex]
            }
            notificationBuilder.setCustomBigContentView(null)
            notificationBuilder.setCustomContentView(null)
            notificationManager.notify(notificationID, notificationBuilder.build())
        } else if (currentVideo != null) {
            notificationBuilder.setCustomBigContentView(null)
            notificationBuilder.setCustomContentView(null)
            notificationManager.notify(notificationID, notificationBuilder.build())
        } else {
            stopPlayback()
            return
        }
        // startPlayer(false) reuses the existing player and sets the new currentVideo as its
        // media.
        startPlayer(false)
        showNotification(EnumsInt.PAUSE.value, true)
        updateMediaMetadata()
    }

    /**
     * Matches with equals on VideosInfo and takes the first hit. With an empty queue or no match,
     * playlistIndex is left unchanged.
     */
    private fun updateCurrentIndex() {
        if (PlaybackQueue.playlist.size > 0) {
            for (video in PlaybackQueue.playlist) {
                if (video == currentVideo) {
                    playlistIndex = PlaybackQueue.playlist.indexOf(video)
                    return
                }
            }
        }
    }

    /**
     * Moves backward and wraps around: in a queue of 5, index 0 goes to 4 and index 3 goes to 2.
     * Like playNext, it needs notificationBuilder to exist.
     */
    private fun playPrevious() {
        updateCurrentIndex()
        // An empty queue starts the current video again, as playNext does.
        if (PlaybackQueue.playlist.isNotEmpty())
        if (playlistIndex == 0) {
            playlistIndex = PlaybackQueue.playlist.size - 1
            currentVideo = PlaybackQueue.playlist[playlistIndex]
        } else {
            playlistIndex -= 1
            currentVideo = PlaybackQueue.playlist[playlistIndex]
        }
        notificationBuilder.setCustomBigContentView(null)
        notificationBuilder.setCustomContentView(null)
        val notification = notificationBuilder.build()
        notificationManager.notify(notificationID, notification)
        startPlayer(false)
        showNotification(EnumsInt.PAUSE.value, true)
        updateMediaMetadata()
    }

    /**
     * LibVLC is created once and given the audio session id as an option, so its audio uses the
     * session that enableLoudness attaches LoudnessEnhancer to. An existing player is reused: only
     * the media changes before play. When startService is true, PlaybackRunnable(this, 0) is
     * posted to the main looper 30 ms later. The video and its type are then recorded in
     * playbackHistory.
     */
    private fun startPlayer(startService: Boolean) {
        if (libVlc == null) {
            if (audio_session_id == 0)
                audio_session_id = (getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()
            val options = arrayListOf("--audiotrack-session-id=$audio_session_id")
            libVlc = LibVLC(this, options)
        }
        if (vlcPlayer == null)
            vlcPlayer = MediaPlayerWrapper(libVlc!!)

        vlcPlayer?.setMedia(
            Uri.fromFile(File(currentVideo!!.videoPath))
        )
        vlcPlayer?.play()
        if (startService) {
            val looper = Looper.getMainLooper()
            Handler(looper).postDelayed(PlaybackRunnable(this, 0), 30L)
        }
        playbackHistory.setVideoType(currentVideo, playBackType, playBackTypeName)
    }

    /**
     * Any other intentType, a missing extra or a null intent returns START_NOT_STICKY. After a
     * START_STICKY return, a service restarted by the system gets a null intent and so takes that
     * path.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Check if the intent contains any relevant extras
        if (intent?.hasExtra("intentType") == true) {
            // Handle intent based on the intent type
            when {
                intent.getIntExtra(
                    "intentType",
                    EnumsInt.ERROR.value
                ) == EnumsInt.ACTIVITY_TYPE_INTENT.value -> {
                    // The activity path starts the player before attaching this service as its
                    // event listener, then posts the first notification with startForeground.
                    readIntentExtras(intent)
                    startPlayer(true)

                    vlcPlayer?.eventListener = this
                    // Update media metadata and show notification
                    updateMediaMetadata()
                    showNotification(EnumsInt.PAUSE.value, false)
                    // Register the receiver for handling additional actions
                    registerReceiver()
                    return START_STICKY
                }

                intent.getIntExtra(
                    "intentType",
                    EnumsInt.ERROR.value
                ) == EnumsInt.FOLDER_PLAYING_INTENT.value -> {
                    // Handle playing a folder
                    readIntentExtras(intent)
                    // The folder path sets metadata before starting the player, does not post the
                    // delayed runnable and does not attach the event listener.
                    updateMediaMetadata()
                    startPlayer(false)
                    showNotification(EnumsInt.PAUSE.value, false)
                    registerReceiver()
                    return START_STICKY
                }

                intent.getIntExtra(
                    "intentType",
                    EnumsInt.ERROR.value
                ) == EnumsInt.NOTIFICATION_TYPE_INTENT.value -> {
                    // Handle notification intents (next, previous, play/pause)
                    if (intent.getIntExtra(
                            EnumsString.VIDEOPLAYER_NOTIFICATION_CONTROLS.value,
                            EnumsInt.ERROR.value
                        ) == EnumsInt.NEXT_VIDEO.value
                    ) playNext()
                    else if (intent.getIntExtra(
                            EnumsString.VIDEOPLAYER_NOTIFICATION_CONTROLS.value,
                            EnumsInt.ERROR.value
                        ) == EnumsInt.PREVIOUS_VIDEO.value
                    ) playPrevious()
                    else if (intent.getIntExtra(
                            EnumsString.VIDEOPLAYER_NOTIFICATION_CONTROLS.value,
                            EnumsInt.ERROR.value
                        ) == EnumsInt.PLAY_PAUSE_VIDEO.value
                    ) togglePlayPause()
                    // An unknown control value does nothing but still returns START_STICKY.
                    return START_STICKY
                }
            }

        }
        return START_NOT_STICKY
    }

    /**
     * IllegalArgumentException from unregistering a receiver that is not registered is ignored.
     * lastAdTime must be read before stopPlayback nulls vlcPlayer; it is null when there is no
     * player. stopPlayback then saves the position again under the resume preference.
     */
    override fun onDestroy() {
        try {
            if (playbackReceiver != null) unregisterReceiver(playbackReceiver!!)
            playbackReceiver = null
        } catch (e: IllegalArgumentException) {
        }
        super.onDestroy()
        playbackHistory.lastAdTime = vlcPlayer?.currentPosition()
        stopPlayback()
        PlaybackQueue.isServiceRunning = false
        if (::mediaSession.isInitialized) mediaSession.release()
        loudnessEnhancer?.release()
        loudnessEnhancer = null
    }

    override fun onPlaybackEnded() {
    }

    /**
     * Skip requests from the player use the same path as the notification's next button.
     */
    override fun onSkipNext() {
        playNext()
    }

    override fun onPlaybackStarted() {
    }

    override fun onPlaybackPaused() {
    }

    override fun onEndReached() {}
    override fun onPlayerError() {}

    override fun onBufferingStart() {}

    override fun onBufferingEnd() {}

    override fun onSeekComplete() {}

    override fun onVideoSizeChanged() {}
    /**
     * Acts only after startPlayer has generated a session id. The enhancer is created once on that
     * id and enabled, and PlaybackRunnable(this, 1) is posted to the main looper 100 ms later.
     */
    override fun enableLoudness() {
        if (audio_session_id != 0) {
            if (loudnessEnhancer == null) loudnessEnhancer = LoudnessEnhancer(audio_session_id)
            loudnessEnhancer?.setEnabled(true)
            Handler(Looper.getMainLooper()).postDelayed(PlaybackRunnable(this, 1), 100L)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
