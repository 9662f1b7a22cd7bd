/*
 * Runnable that carries out timed player actions against one activity. Cases read and write the
 * activity's shared fields, such as binding, lastMotionEvent, cachedBoolean, isTapConsumed and
 * playbackJob, and case 1 also fills the static effect slots in PlaybackState. Case 2 reposts a
 * new task with the same id every second while videoInfo is set, and case 6 chains into the
 * default branch through the animation's end action. Cases 0, 5, 6 and default throw if binding
 * was never initialised.
 */
package app.listeners;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.PlayerActivityBinding;
import app.ui.PlaybackState;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;
import app.models.EqualizerPreset;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import app.player.MediaPlayerWrapper;
import utils.AppUtils;

/**
 * Runnable that performs one of several player actions, chosen by taskId: 0 handles a delayed tap,
 * 1 rebuilds audio effects, 2 is one A-B loop tick, 3 reschedules the overlay, 4 seeks back to
 * lastSeekPosition, 5 fetches data after a pending intent, 6 fades out fadeView, any other id hides
 * fadeView.
 */
public final class PlayerDelayedTask implements Runnable {
    /**
     * Ids above 6, including the 7 that case 6 posts, all fall to the default branch in run.
     */
    public final int taskId;
    public final PlayerActivityVp player;

    public PlayerDelayedTask(PlayerActivityVp playerActivityVp, int id) {
        this.taskId = id;
        this.player = playerActivityVp;
    }

    @Override
    public final void run() {
        int idx = this.taskId;
        PlayerActivityVp screen = this.player;
        switch (idx) {
            case 0: {
                int requestCode = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // A delayed tap acts only while isTapConsumed is still set when the task runs; if
                // the flag was cleared in the meantime, the tap is dropped.
                if (!screen.isTapConsumed) {
                    return;
                }
                PlayerActivityBinding binding = screen.binding;
                // binding is late-initialised: null means it was never set, and
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                YouTubeOverlay youTubeOverlay = (YouTubeOverlay) binding.youtubeOverlay;
                MotionEvent eventForX = screen.lastMotionEvent;
                // lastMotionEvent must be non-null when the task runs; checkNotNull throws
                // NullPointerException otherwise.
                Intrinsics.checkNotNull(eventForX);
                float x = eventForX.getX();
                MotionEvent eventForY = screen.lastMotionEvent;
                Intrinsics.checkNotNull(eventForY);
                float y = eventForY.getY();
                Boolean cachedFlag = screen.cachedBoolean;
                // A null cachedBoolean is passed to showSeekOverlay as false.
                youTubeOverlay.showSeekOverlay(x, y, cachedFlag != null ? cachedFlag.booleanValue() : false);
                Boolean currentFlag = screen.cachedBoolean;
                // When cachedBoolean is true, videos load with callback variant 5, otherwise with
                // variant 6; exceptions from loadVideos are swallowed so the rescheduling below
                // still runs.
                if (currentFlag != null && currentFlag.booleanValue()) {
                    try {
                        screen.loadVideos(new PlayerActivityCallbacks(screen, 5));
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        screen.loadVideos(new PlayerActivityCallbacks(screen, 6));
                    } catch (Exception ignored) {
                    }
                }
                // isTapConsumed is read again after the calls above; if it is now false, the
                // overlay is not rescheduled.
                if (!screen.isTapConsumed) {
                    return;
                }
                Job jobHandle = screen.playbackJob;
                if (jobHandle != null) {
                    // Any running playbackJob is cancelled before overlayRunnable is posted 500 ms
                    // ahead on overlayHandler; case 3 repeats these same steps without showing the
                    // overlay.
                    jobHandle.cancel(null);
                }
                screen.overlayHandler.postDelayed(screen.overlayRunnable, 500L);
                return;
            }
            case 1: {
                int requestCode = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Effects are rebuilt only when the preferences enable them and a non-zero audio
                // session id is known; if either check fails, the existing effects stay untouched.
                if (!AppUtils.isEffectsEnabled(screen.getPreferences()) || screen.audioSessionId == 0) {
                    return;
                }
                EqualizerPreset equalizerPreset = (EqualizerPreset) screen.getPreferences().getEqualizerPreset();
                // A null preset skips every step below, including strength, reverb and band
                // levels.
                if (equalizerPreset != null) {
                    // Recreate the audio effects for the current session
                    try {
                        // Each slot's old effect is released before it is replaced, so only one
                        // instance per slot holds native resources; every constructor gets
                        // priority 0 and the current session id.
                        if (PlaybackState.bassBoost == null) {
                            PlaybackState.bassBoost = new BassBoost(0, screen.audioSessionId);
                        } else {
                            AudioEffect oldBassBoost = PlaybackState.bassBoost;
                            oldBassBoost.release();
                            // The slot is nulled before the new effect is built, so if the
                            // constructor throws, the slot stays null rather than pointing at a
                            // released effect.
                            PlaybackState.bassBoost = null;
                            PlaybackState.bassBoost = new BassBoost(0, screen.audioSessionId);
                        }
                        if (PlaybackState.equalizer == null) {
                            PlaybackState.equalizer = new Equalizer(0, screen.audioSessionId);
                        } else {
                            AudioEffect oldEqualizer = PlaybackState.equalizer;
                            oldEqualizer.release();
                            PlaybackState.equalizer = null;
                            PlaybackState.equalizer = new Equalizer(0, screen.audioSessionId);
                        }
                        if (PlaybackState.presetReverb == null) {
                            PlaybackState.presetReverb = new PresetReverb(0, screen.audioSessionId);
                        } else {
                            AudioEffect oldReverb = PlaybackState.presetReverb;
                            oldReverb.release();
                            PlaybackState.presetReverb = null;
                            PlaybackState.presetReverb = new PresetReverb(0, screen.audioSessionId);
                        }
                        AudioEffect bassBoostEffect = PlaybackState.bassBoost;
                        if (bassBoostEffect != null) {
                            bassBoostEffect.setEnabled(true);
                        }
                        BassBoost bassBoost = PlaybackState.bassBoost;
                        // If no BassBoost could be built, checkNotNull throws
                        // NullPointerException, which the RuntimeException catch below absorbs,
                        // skipping the rest of this block.
                        Intrinsics.checkNotNull(bassBoost);
                        BassBoost.Settings settings = bassBoost.getProperties();
                        // The current settings go through their string form and are written back
                        // unchanged.
                        BassBoost.Settings settingsCopy = new BassBoost.Settings(settings.toString());
                        BassBoost currentBassBoost = PlaybackState.bassBoost;
                        if (currentBassBoost != null) {
                            currentBassBoost.setProperties(settingsCopy);
                        }
                        AudioEffect reverbEffect = PlaybackState.presetReverb;
                        if (reverbEffect != null) {
                            reverbEffect.setEnabled(true);
                        }
                        AudioEffect equalizerEffect = PlaybackState.equalizer;
                        if (equalizerEffect != null) {
                            equalizerEffect.setEnabled(true);
                        }
                        Equalizer equalizer = PlaybackState.equalizer;
                        if (equalizer != null) {
                            // presetPos is narrowed to short before it is passed to usePreset.
                            equalizer.usePreset((short) equalizerPreset.presetPos);
                        }
                    } catch (RuntimeException ignored) {
                    }
                    // Steps from here run even if building the effects failed, relying on null
                    // checks. Strength is bassProgress times 52.63158, truncated to short:
                    // bassProgress 10 gives 526.3158, so 526, which is also stored in the
                    // activity's equalizerPreset field.
                    short strength = (short) (equalizerPreset.bassProgress * 52.63158f);
                    screen.equalizerPreset = strength;
                    try {
                        BassBoost currentBassBoost = PlaybackState.bassBoost;
                        if (currentBassBoost != null) {
                            currentBassBoost.setStrength(strength);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The reverb preset is controller3DProgress scaled by 6/19: 19 gives 6, and 10
                    // gives 60/19, truncated to 3.
                    short level = (short) ((equalizerPreset.controller3DProgress * 6) / 19);
                    try {
                        PresetReverb presetReverb = PlaybackState.presetReverb;
                        if (presetReverb != null) {
                            presetReverb.setPreset(level);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Equalizer rangeEqualizer = PlaybackState.equalizer;
                        Intrinsics.checkNotNull(rangeEqualizer);
                        // Index 0 of getBandLevelRange is the minimum level; a null equalizer
                        // fails checkNotNull and is caught below, so no band is written.
                        short lower = rangeEqualizer.getBandLevelRange()[0];
                        // Stored band levels are offsets from the lowest supported level
                        int band = 0;
                        // Five bands are written from seekbarProgress[0] to seekbarProgress[4];
                        // for example, a stored 1500 with a minimum of -1500 sets level 0. An
                        // array with fewer than five entries throws, and the catch skips the
                        // remaining bands.
                        while (band < 5) {
                            short bandIndex = (short) band;
                            Equalizer bandEqualizer = PlaybackState.equalizer;
                            if (bandEqualizer != null) {
                                bandEqualizer.setBandLevel(bandIndex, (short) (equalizerPreset.seekbarProgress[band] + lower));
                            }
                            band++;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 2: {
                int requestCode = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // player is late-initialised and must be set before a case 2 task runs.
                MediaPlayerWrapper mediaPlayer = screen.player;
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                long currentPosition = mediaPlayer.getCurrentPosition();
                VideosInfo videosInfo = screen.videoInfo;
                // videoInfo must be non-null when the tick runs, or checkNotNull throws.
                Intrinsics.checkNotNull(videosInfo);
                // Loop back to the A point once the B point is reached
                if (currentPosition >= videosInfo.getABModeEndingValue()) {
                    VideosInfo startInfo = screen.videoInfo;
                    Intrinsics.checkNotNull(startInfo);
                    screen.seekTo(startInfo.getABModeStartValue());
                }
                // Each tick posts a fresh task 1000 ms ahead, so the B point can be passed by up
                // to a second: with an end of 30000 ms, a tick at 29500 sees nothing, and the next
                // tick at about 30500 seeks back.
                if (screen.videoInfo != null) {
                    screen.mainHandler.postDelayed(new PlayerDelayedTask(screen, 2), 1000L);
                    return;
                }
                return;
            }
            case 3: {
                int requestCode = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Same steps as the end of case 0: it acts only while isTapConsumed is set.
                if (!screen.isTapConsumed) {
                    return;
                }
                Job jobHandle = screen.playbackJob;
                if (jobHandle != null) {
                    jobHandle.cancel(null);
                }
                screen.overlayHandler.postDelayed(screen.overlayRunnable, 500L);
                return;
            }
            case 4: {
                int requestCode = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // lastSeekPosition is read when the task runs, not when it was posted.
                screen.seekTo(screen.lastSeekPosition);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // hasPendingIntent is set before fetchData(true) runs, so fetchData already sees
                // it as true; the loading view is then hidden with 8, which is View.GONE.
                screen.hasPendingIntent = true;
                screen.fetchData(true);
                PlayerActivityBinding binding = screen.binding;
                if (binding != null) {
                    ((ConstraintLayout) binding.loadingView).setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 6: {
                Intrinsics.checkNotNullParameter(screen, "this$0");
                PlayerActivityBinding binding = screen.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The slide distance is fadeView's height as read here, just before the animation
                // starts; binding is read a second time, and each read needs its own
                // initialisation check.
                ViewPropertyAnimator animator = ((AppCompatImageView) binding.fadeView).animate();
                PlayerActivityBinding heightBinding = screen.binding;
                if (heightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Slide the view down while fading it out, then hide it
                animator.translationY(((AppCompatImageView) heightBinding.fadeView).getHeight()).alpha(0.0f).setDuration(1000L)
                        .withEndAction(new PlayerDelayedTask(screen, 7)).start();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(screen, "this$0");
                PlayerActivityBinding binding = screen.binding;
                if (binding != null) {
                    ((AppCompatImageView) binding.fadeView).setVisibility(4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
