/*
 * Handles taps on the floating video window run by PipPlayerController, with kind naming the
 * control. The codes are 0 close, 1 cycle window size, 2 next video, 3 previous video, 4 play or
 * pause, 5 reopen in PlayerActivityVp, and any other value toggles the control overlay. Every
 * branch reads and writes the host's fields directly, so the host must already hold its player,
 * libVlc, views and layout params. A missing one throws through Kotlin's uninitialized-property
 * check. The previous-video branch walks the shared PlaybackState.sessionLog, and the resize
 * branch hands off to PipPlayerTask to fit the video surface to the new window.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;

import kotlinx.coroutines.Job;
import app.player.MediaPlayerWrapper;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PipClickListener2 implements View.OnClickListener  {

    /**
     * Picks which control this listener serves; fixed for the listener's life.
     */
    public final int kind;
    public final PipPlayerController host;

    public PipClickListener2(PipPlayerController host, int kind) {
        this.kind = kind;
        this.host = host;
    }




    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(host, "this$0");
                PipPlayerController.closePipWindow(host);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Sizes cycle DEFAULT to NORMAL to FULLSCREEN and back to DEFAULT; any other
                // stored mode keeps the old layout params and only reapplies position.
                int zoomMode = host.displayMode;
                EnumsInt enumsInt = EnumsInt.DEFAULT_ZOOM;
                int enumsIntex = enumsInt.getValue();
                Context context = host.context;
                if (zoomMode == enumsIntex) {
                    // Sizes are given in dp and converted to pixels, with width and height swapped
                    // for landscape: 135 by 240 dp there, 240 by 135 dp otherwise.
                    host.layoutParams = new WindowManager.LayoutParams(host.isLandscape ? AppUtils.dpToPx(135, context) : AppUtils.dpToPx(240, context), host.isLandscape ? AppUtils.dpToPx(240, context) : AppUtils.dpToPx(135, context), 0, 0, 2038, 262696, -3);
                    host.displayMode = EnumsInt.NORMAL_ZOOM.getValue();
                } else if (zoomMode == EnumsInt.NORMAL_ZOOM.getValue()) {
                    host.layoutParams = new WindowManager.LayoutParams(AppUtils.dpToPx(host.isLandscape ? 165 : 300, context), AppUtils.dpToPx(host.isLandscape ? 280 : 170, context), 0, 0, 2038, 262696, -3);
                    host.displayMode = EnumsInt.FULLSCREEN_ZOOM.getValue();
                } else if (zoomMode == EnumsInt.FULLSCREEN_ZOOM.getValue()) {
                    // Width -1 is MATCH_PARENT, so in portrait the largest size spans the full
                    // screen width.
                    host.layoutParams = new WindowManager.LayoutParams(host.isLandscape ? AppUtils.dpToPx(200, context) : -1, AppUtils.dpToPx(host.isLandscape ? 340 : 210, context), 0, 0, 2038, 262696, -3);
                    host.displayMode = enumsInt.getValue();
                }
                // Each size step builds new params at x 0 and y 0, so the saved posX and posY,
                // which the drag listener updates, are copied in to keep the window where the user
                // left it.
                WindowManager.LayoutParams layoutParams = host.layoutParams;
                layoutParams.x = host.posX;
                layoutParams.y = host.posY;
                host.windowManager.updateViewLayout(host.pipView, layoutParams);
                // After 30 ms on the main thread, PipPlayerTask kind 1 reads the window's width
                // and height and resizes the video output to match.
                new Handler(Looper.getMainLooper()).postDelayed(new PipPlayerTask(host, 1), 30);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.playNextVideo();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(host, "this$0");
                try {
                    // findCurrentIndex is expected to set currentIndex; from index 0 it wraps to
                    // the last entry, so with three entries it goes to 2.
                    host.findCurrentIndex();
                    int index = host.currentIndex;
                    if (index == 0) {
                        ArrayList arrayList = PlaybackState.sessionLog;
                        host.currentIndex = arrayList.size() - 1;
                        host.currentVideo = (VideosInfo) arrayList.get(host.currentIndex);
                    } else {
                        int previousIndex = index - 1;
                        host.currentIndex = previousIndex;
                        host.currentVideo = (VideosInfo) PlaybackState.sessionLog.get(previousIndex);
                    }
                } catch (Exception e) {
                    ArrayList arrayList = PlaybackState.sessionLog;
                    if (arrayList.size() > 0) {
                        host.currentIndex = 0;
                        host.currentVideo = (VideosInfo) arrayList.get(host.currentIndex);
                    } else {
                        VideosInfo info = host.currentVideo;
                        if (info == null) {
                            PipPlayerController.closePipWindow(host);
                        }
                    }
                }
                host.playCurrentVideo();
                break;
            case 4:
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Both libVlc and player must have been assigned, or the Kotlin check throws
                // before anything changes.
                if (host.libVlc == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("libVLC");
                    throw null;
                }
                MediaPlayerWrapper playerWrapper = host.player;
                if (playerWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                if (playerWrapper.isPlaying()) {
                    playerWrapper = host.player;
                    if (playerWrapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    if (playerWrapper.isPlaying()) {
                        // The button shows the action the next tap will take: the play icon once
                        // playback pauses.
                        RequestBuilder<Drawable> request = Glide.with(host.context).load(R.drawable.play_icon);
                        ImageView button = host.playPauseButton;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pipPlayPauseBtn");
                            throw null;
                        }
                        request.into(button);

                        // Pauses through the wrapper's underlying media player rather than through
                        // the wrapper.
                        playerWrapper.mediaPlayer.pause();
                    }
                } else {
                    // If starting playback throws, the icon goes back to play so it matches a
                    // stopped player.
                    try {
                        RequestBuilder<Drawable> request = Glide.with(host.context).load(R.drawable.pause_icon_small);
                        ImageView button = host.playPauseButton;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pipPlayPauseBtn");
                            throw null;
                        }
                        request.into(button);
                        playerWrapper.play();
                    } catch (Exception e) {
                        if (host.playPauseButton != null) {
                            Glide.with(host.context).load(R.drawable.play_icon).into(host.playPauseButton);
                        }
                    }
                }
                break;
            case 5:
                Intrinsics.checkNotNullParameter(host, "this$0");
                boolean clickAllowed = false;
                // Debounces taps to one per second, using the static AppUtils.lastClickTime shared
                // with other callers: a tap at 5000 ms sets it, and one at 5600 ms is ignored
                // because 600 is under 1000.
                if (SystemClock.elapsedRealtime() - AppUtils.lastClickTime >= 1000) {
                    AppUtils.lastClickTime = SystemClock.elapsedRealtime();
                    clickAllowed = true;
                }
                if (clickAllowed) {
                    if (host.libVlc == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("libVLC");
                        throw null;
                    }
                    // Does nothing once the VLC instance has been released.
                    if (!host.libVlc.isReleased()) {
                        Context appContext = host.context;
                        Intent intent = new Intent(appContext, PlayerActivityVp.class);
                        // The extras carry the video, its list type and name, the current playback
                        // position and the selected track, so the full player can resume where the
                        // window was.
                        intent.putExtra("videoObjectToPlayed", host.currentVideo);
                        intent.putExtra("type", host.videoType);
                        intent.putExtra("typeName", host.typeName);
                        intent.putExtra("intentType", "openFromPip");
                        if (host.player == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                        intent.putExtra("videoPosition", host.player.getPosition());
                        intent.putExtra("currentTrackSelected", host.currentTrack);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                        // activity is started from a context that is not an activity.
                        intent.addFlags(268435456);
                        appContext.startActivity(intent);
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(host, "this$0");
                if (host.controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pipController");
                    throw null;
                }
                View controller = host.controller;
                int visibibity = controller.getVisibility();
                // Visibility 0 is View.VISIBLE; hiding cancels the progress job if one runs, and
                // showing starts the progress loop again.
                if (visibibity == 0) {
                    if (host.controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pipController");
                        throw null;
                    }
                    controller.setVisibility(View.GONE);
                    Job handle = host.job;
                    if (handle != null) {
                        handle.cancel(null);
                    }
                } else if (host.controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pipController");
                    throw null;
                } else {
                    controller.setVisibility(View.VISIBLE);
                    host.startProgressLoop();
                }
                break;
        }
    }
}
