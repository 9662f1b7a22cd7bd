/*
 * Sizes the video and subtitle surfaces of the player activity to the window and the chosen aspect
 * mode, as a coroutine body that invoke runs once on a fresh copy. It does nothing once libVLC is
 * released, or while the window's decor view has zero width or height. Otherwise it first passes
 * the window size to the player's video output. When the activity's video size is unknown (zero
 * area), it lets the surface and frame match their parent and makes the player do the fitting
 * through setAspectRatio and setScale. Otherwise it computes pixel sizes from the visible video
 * size, the sample aspect ratio and the mode, and applies them to both surfaces. Both paths end by
 * cancelling subtitleSyncJob when one is set.
 */
package app.listeners;

import android.content.res.Configuration;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import app.databinding.PlayerActivityBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.player.MediaPlayerWrapper;

public final class VideoSizeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Activity whose libVLC, player, binding, video and visible sizes, SAR fields and aspectMode
     * are read, and whose surfaces are resized.
     */
    public final PlayerActivityVp playerActivity;

    public VideoSizeUpdater(PlayerActivityVp playerActivity, Continuation continuation) {
        super(2, continuation);
        this.playerActivity = playerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoSizeUpdater(playerActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VideoSizeUpdater updater = (VideoSizeUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        // invoke returns invokeSuspend's own result, which is Unit on every path.
        return updater.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PlayerActivityVp activity = playerActivity;

        // Reading libVLC, player or binding before it is assigned throws
        // UninitializedPropertyAccessException rather than yielding null, here and at each later
        // read.
        LibVLC libVLC = activity.libVLC;
        if (libVLC == null) {
            Intrinsics.throwUninitializedPropertyAccessException("libVLC");
            throw null;
        }

        // Once the LibVLC instance is released the whole body is skipped: surfaces keep their
        // previous size and subtitleSyncJob is left running.
        if (!libVLC.isReleased()) {
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            int screenWidth = decorView.getWidth();
            int screenHeight = decorView.getHeight();

            // A zero product means one side of the decor view is still 0, as before layout.
            // Returning here leaves the player's window size and the surfaces unchanged until a
            // later call finds a measured window.
            if (screenWidth * screenHeight == 0) {
                return Unit.INSTANCE;
            }

            MediaPlayerWrapper player = activity.player;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            // The video output always learns the full window size, even in modes that then make
            // the surface smaller or larger than the window.
            player.getVlcVout().setWindowSize(screenWidth, screenHeight);

            PlayerActivityBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SurfaceView videoSurface = (SurfaceView) binding.videoSurface;
            ViewGroup.LayoutParams layoutParams = videoSurface.getLayoutParams();

            // If either videoWidth or videoHeight is 0, the surfaces are sized by their parent and
            // libVLC does the fitting. Otherwise explicit pixel sizes are computed further down.
            int videoArea = activity.videoWidth * activity.videoHeight;
            int currentAspectMode = activity.aspectMode;

            if (videoArea == 0) {
                // -1 is MATCH_PARENT: both the video surface and its frame fill their parent, so
                // the picture is placed by the player inside the full window.
                layoutParams.width = -1;
                layoutParams.height = -1;

                PlayerActivityBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SurfaceView) binding1.videoSurface).setLayoutParams(layoutParams);

                PlayerActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewGroup.LayoutParams frameLayoutParams = ((FrameLayout) binding2.videoFrame).getLayoutParams();
                frameLayoutParams.width = -1;
                frameLayoutParams.height = -1;

                PlayerActivityBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) binding3.videoFrame).setLayoutParams(frameLayoutParams);

                // Mode mapping on this path: index 0 clears any forced ratio with scale 0, and
                // indexes 1 and 2 use the current video track. Index 3 forces 16:9 and index 4
                // forces 4:3, both with scale 0. Index 5 clears the ratio with scale 1.0. Any
                // other index leaves the player settings unchanged. Scale 0 lets libVLC fit the
                // picture to the window, while 1.0 shows it at native pixel size.
                int modeIndex = AspectModeHelper.getModeIndex(currentAspectMode);

                if (modeIndex != 0) {
                    if (modeIndex != 1 && modeIndex != 2) {
                        if (modeIndex != 3) {
                            if (modeIndex != 4) {
                                if (modeIndex == 5) {
                                    MediaPlayerWrapper playerWrapper = activity.player;
                                    if (playerWrapper != null) {
                                        playerWrapper.setAspectRatio(null);
                                        MediaPlayerWrapper playerWrapper2 = activity.player;
                                        if (playerWrapper2 != null) {
                                            playerWrapper2.setScale(1.0f);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("player");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("player");
                                        throw null;
                                    }
                                }
                            } else {
                                MediaPlayerWrapper playerWrapper = activity.player;
                                if (playerWrapper != null) {
                                    playerWrapper.setAspectRatio("4:3");
                                    MediaPlayerWrapper playerWrapper2 = activity.player;
                                    if (playerWrapper2 != null) {
                                        playerWrapper2.setScale(0.0f);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("player");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("player");
                                    throw null;
                                }
                            }
                        } else {
                            MediaPlayerWrapper playerWrapper = activity.player;
                            if (playerWrapper != null) {
                                playerWrapper.setAspectRatio("16:9");
                                MediaPlayerWrapper playerWrapper2 = activity.player;
                                if (playerWrapper2 != null) {
                                    playerWrapper2.setScale(0.0f);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("player");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("player");
                                throw null;
                            }
                        }
                    } else {
                        MediaPlayerWrapper playerWrapper = activity.player;
                        if (playerWrapper != null) {
                            Media.VideoTrack videoTrack = playerWrapper.mediaPlayer.getCurrentVideoTrack();

                            // With no current video track, the player settings are left as they
                            // were.
                            if (videoTrack != null) {
                                // Track orientations 5 and 6 are treated as rotated: width and
                                // height are swapped for the scale, and the forced ratio string is
                                // written height first.
                                boolean isRotated = videoTrack.orientation == 5 || videoTrack.orientation == 6;

                                // Compares the raw aspectMode with 2, not modeIndex. Only that
                                // mode computes an explicit scale; any other mode reaching this
                                // point takes the window's own ratio.
                                if (currentAspectMode == 2) {
                                    int videoWidth = videoTrack.width;
                                    int videoHeight = videoTrack.height;

                                    if (isRotated) {
                                        int temp = videoWidth;
                                        videoWidth = videoHeight;
                                        videoHeight = temp;
                                    }

                                    // The SAR adjustment is done in int arithmetic before
                                    // conversion to float, so it truncates: width 720 with SAR 4:3
                                    // gives 960, while width 721 gives 961 rather than 961.33.
                                    float sarAdjustedWidth = videoTrack.sarNum == videoTrack.sarDen
                                            ? videoWidth
                                            : videoWidth * videoTrack.sarNum / videoTrack.sarDen;

                                    // The scale makes the picture cover the window on both sides,
                                    // cropping the overflow. For example, with a 2400x1080 window
                                    // and a 1920x1080 track with square SAR, 2.22 >= 1.78, so
                                    // scale = 2400/1920 = 1.25, giving 2400x1350 with 270 rows cut
                                    // off.
                                    float scale = ((float) screenWidth / screenHeight >= sarAdjustedWidth / (float) videoHeight)
                                            ? (float) screenWidth / sarAdjustedWidth
                                            : (float) screenHeight / (float) videoHeight;

                                    MediaPlayerWrapper playerWrapper1 = activity.player;
                                    if (playerWrapper1 != null) {
                                        playerWrapper1.setScale(scale);
                                        MediaPlayerWrapper playerWrapper2 = activity.player;
                                        if (playerWrapper2 != null) {
                                            playerWrapper2.setAspectRatio(null);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("player");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("player");
                                        throw null;
                                    }
                                } else {
                                    MediaPlayerWrapper playerWrapper1 = activity.player;
                                    if (playerWrapper1 != null) {
                                        // Scale 0 with a forced ratio equal to the window's, such
                                        // as "2400:1080", makes the fitted picture take the
                                        // window's exact shape.
                                        playerWrapper1.setScale(0.0f);
                                        MediaPlayerWrapper playerWrapper2 = activity.player;
                                        if (playerWrapper2 != null) {
                                            String ratio;
                                            if (!isRotated) {
                                                ratio = screenWidth + ":" + screenHeight;
                                            } else {
                                                ratio = screenHeight + ":" + screenWidth;
                                            }
                                            playerWrapper2.setAspectRatio(ratio);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("player");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("player");
                                        throw null;
                                    }
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                    }
                } else {
                    MediaPlayerWrapper playerWrapper = activity.player;
                    if (playerWrapper != null) {
                        playerWrapper.setAspectRatio(null);
                        MediaPlayerWrapper playerWrapper2 = activity.player;
                        if (playerWrapper2 != null) {
                            playerWrapper2.setScale(0.0f);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                }

                // The match-parent path cancels subtitleSyncJob too, then returns before the
                // explicit sizing below.
                Job subtitleJob = activity.subtitleSyncJob;
                if (subtitleJob != null) {
                    subtitleJob.cancel(null);
                }

                return Unit.INSTANCE;
            }

            // Surfaces still at MATCH_PARENT from an earlier zero-area call may have left a forced
            // ratio or scale on the player. Resetting both here matters because from now on the
            // surface itself is sized to the picture.
            if (layoutParams.width == layoutParams.height && layoutParams.width == -1) {
                MediaPlayerWrapper playerWrapper = activity.player;
                if (playerWrapper != null) {
                    playerWrapper.setAspectRatio(null);
                    MediaPlayerWrapper playerWrapper2 = activity.player;
                    if (playerWrapper2 != null) {
                        playerWrapper2.setScale(0.0f);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            }

            double displayWidth = screenWidth;
            double displayHeight = screenHeight;
            boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // adjustForRotation is true when the decor view's longer side disagrees with the
            // configuration. For example, if 2400x1080 is reported while the configuration says
            // portrait, the swap below yields a 1080 wide, 2400 high box.
            boolean adjustForRotation = (screenWidth > screenHeight && isPortrait) || (screenWidth < screenHeight && !isPortrait);

            // The decor view may still report the previous orientation's size
            if (adjustForRotation) {
                double temp = displayHeight;
                displayHeight = displayWidth;
                displayWidth = temp;
            }

            int sarDenominator = activity.sarDenominator;
            int sarNumerator = activity.sarNumerator;
            double scaledVisibleWidth;
            // A non-square SAR stretches the visible width in double arithmetic: visible width 720
            // with SAR 4:3 gives 960.0, while a square SAR keeps 720.
            if (sarDenominator == sarNumerator) {
                scaledVisibleWidth = activity.visibleVideoWidth;
            } else {
                scaledVisibleWidth = (double) activity.visibleVideoWidth * sarNumerator / sarDenominator;
            }

            // The two ratios are compared below to decide which side of the display box is
            // shortened or lengthened.
            double videoAspectRatio = scaledVisibleWidth / activity.visibleVideoHeight;
            double screenAspectRatio = displayWidth / displayHeight;
            int aspectModeIndex = AspectModeHelper.getModeIndex(currentAspectMode);

            // Mode mapping on this path: index 0 fits the whole picture inside the window, and
            // index 1 fills the window and lets one side overflow. Indexes 3 and 4 fit a fixed
            // 16:9 or 4:3 box, and 5 uses the video's own SAR-adjusted visible size. Index 2 or
            // any other index keeps the full window size, stretching the picture.
            if (aspectModeIndex != 0) {
                if (aspectModeIndex != 1) {
                    if (aspectModeIndex != 3) {
                        if (aspectModeIndex != 4) {
                            if (aspectModeIndex == 5) {
                                // The box is the visible video size in pixels, with no regard to
                                // the window, so it can end up smaller or larger than the screen.
                                displayHeight = activity.visibleVideoHeight;
                                displayWidth = scaledVisibleWidth;
                            }
                        } else {
                            // The fixed ratio replaces the video's own, so the box depends only on
                            // the window: a 1080x2400 window gives 1080 x 810.
                            videoAspectRatio = 1.3333333333333333;
                            if (screenAspectRatio < 1.3333333333333333) {
                                displayHeight = displayWidth / videoAspectRatio;
                            } else {
                                displayWidth = displayHeight * videoAspectRatio;
                            }
                        }
                    } else {
                        videoAspectRatio = 1.7777777777777777;
                        if (screenAspectRatio < 1.7777777777777777) {
                            displayHeight = displayWidth / videoAspectRatio;
                        } else {
                            displayWidth = displayHeight * videoAspectRatio;
                        }
                    }
                } else {
                    // Index 1 is the reverse of index 0. A 2400x1080 window (2.22) with a 1.78
                    // video keeps width 2400 and grows the height to 2400 / 1.78 = 1350, larger
                    // than the window.
                    if (screenAspectRatio >= videoAspectRatio) {
                        displayHeight = displayWidth / videoAspectRatio;
                    } else {
                        displayWidth = displayHeight * videoAspectRatio;
                    }
                }
            } else {
                // Example for index 0: a 1080x2400 window (ratio 0.45) is narrower than a
                // 1920x1080 visible video (ratio 1.78). So displayHeight becomes 1080 / 1.78 =
                // 607.5 while displayWidth stays 1080.
                if (screenAspectRatio < videoAspectRatio) {
                    displayHeight = displayWidth / videoAspectRatio;
                } else {
                    displayWidth = displayHeight * videoAspectRatio;
                }
            }

            // The box describes only the visible part, so each side is scaled by full over visible
            // size so that the visible part, not the whole frame, matches the box, then rounded
            // up. Continuing the index 0 example with videoHeight 1088 and visibleVideoHeight
            // 1080, the height is ceil(607.5 x 1088 / 1080) = 612.
            layoutParams.width = (int) Math.ceil(displayWidth * activity.videoWidth / activity.visibleVideoWidth);
            layoutParams.height = (int) Math.ceil(displayHeight * activity.videoHeight / activity.visibleVideoHeight);

            PlayerActivityBinding binding4 = activity.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SurfaceView) binding4.videoSurface).setLayoutParams(layoutParams);

            PlayerActivityBinding binding5 = activity.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SurfaceView) binding5.videoSurface).invalidate();

            // The subtitle surface receives the very same LayoutParams object, so it always ends
            // with the video surface's size.
            PlayerActivityBinding binding6 = activity.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SurfaceView) binding6.subtitleSurface).setLayoutParams(layoutParams);

            PlayerActivityBinding binding7 = activity.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SurfaceView) binding7.subtitleSurface).invalidate();

            // Every sizing pass that gets this far ends by cancelling subtitleSyncJob, as the
            // match-parent path does.
            Job subtitleJob = activity.subtitleSyncJob;
            if (subtitleJob != null) {
                subtitleJob.cancel(null);
            }
        }

        return Unit.INSTANCE;
    }
}
