/*
 * Routes touch events from a player surface to one of two player activities, chosen by screenId: 0
 * treats the Any as PlayerActivityUrl, 1 as PlayerActivityVp, and any other value ignores the
 * event. Each event first goes to the activity's scale and gesture detectors. Action-specific
 * steps then hide overlays, save the screen brightness, reset gesture bookkeeping when the finger
 * lifts, and queue a SWIPE_TO_POSITION handler message. The listener holds no state of its own;
 * everything it reads and resets lives on the activity. Every path returns false.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.PlayerActivityUrl
import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.launch

class PlayerTouchListener(val playerActivity: Any, val screenId:Int ) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when(screenId){
            0->{
                // The cast throws ClassCastException when screenId does not match the class of the
                // activity passed in.
                playerActivity as PlayerActivityUrl
                // While locked, no detector runs and nothing is reset.
                if (!playerActivity.isLocked) {
                    // Both detectors see every event; the safe calls skip whichever one is null.
                    playerActivity.scaleDetector?.onTouchEvent(event)
                    playerActivity.gestureDetector?.onTouchEvent(event)

                    when (event.actionMasked) {
                        // Finger lifted: the gesture overlays are hidden, and the per-gesture
                        // fields go back to their -1 or true starting values, so the next swipe
                        // begins fresh.
                        MotionEvent.ACTION_UP -> {
                            playerActivity.binding.contentLayout.visibility=View.GONE
                            playerActivity.binding.controlsLayout.visibility=View.GONE
                            playerActivity.binding.scalingPercentLayout.visibility=View.GONE
                            playerActivity.isPinchScaling = false
                            // getBooleanDefaultTrue saves the brightness unless that preference is
                            // explicitly off. The window's current screenBrightness is stored
                            // under REMEMBER_BRIGHTNESS_VALUE.
                            if (playerActivity.preferences.getBooleanDefaultTrue(EnumsString.REMEMBER_BRIGHTNESS.value)) {
                                playerActivity.preferences.putFloat(EnumsString.REMEMBER_BRIGHTNESS_VALUE.value,playerActivity.window.attributes.screenBrightness)
                            }
                            try {
                                playerActivity.apply {
                                    originalVolume = -1
                                    originalBrightness = -1f
                                    isFirstScrollStep = true
                                    seekDisplayPosition = -1
                                    (binding.bottomContainer as View).visibility = View.GONE
                                    // Only a non-negative seekTargetPosition sends the message.
                                    // Pending SWIPE_TO_POSITION messages are removed first, so one
                                    // fresh message goes out instead of stacking on a queued one.
                                    if (seekTargetPosition >= 0) {
                                        mediaSessionCompat.apply {
                                            removeMessages(EnumsInt.SWIPE_TO_POSITION.value)
                                            sendEmptyMessage(EnumsInt.SWIPE_TO_POSITION.value)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // A second finger coming down hides any overlay left from a one-finger
                        // gesture.
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            if (playerActivity.binding.contentLayout.visibility == View.VISIBLE) playerActivity.binding.contentLayout.visibility =
                                View.GONE
                            if (playerActivity.binding.controlsLayout.visibility == View.VISIBLE) playerActivity.binding.controlsLayout.visibility =
                                View.GONE
                            if ((playerActivity.binding.bottomContainer as View).visibility == View.VISIBLE) (playerActivity.binding.bottomContainer as View).visibility =
                                View.GONE
                        }

                        MotionEvent.ACTION_POINTER_UP -> {
                            // clearFlag runs in the activity's lifecycleScope, so it is cancelled
                            // if the activity is destroyed first.
                            playerActivity.lifecycleScope.launch {
                                playerActivity.clearFlag()
                            }
                        }
                    }

                    // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                    // still runs.
                    return false
                }
                return false
            }
            1->{
                playerActivity as PlayerActivityVp
                // While isLoading is true, no gesture is handled and only the unlock button is
                // shown.
                if (!playerActivity.isLoading) {
                    // Called on every event, moves included.
                    playerActivity.hidePanels(true)
                    // One finger goes to tap and swipe detection; two or more go only to the scale
                    // detector, so a pinch is not also read as a swipe.
                    if (event.pointerCount == 1) {
                        playerActivity.tapGestureDetector.onTouchEvent(event)
                        playerActivity.gestureDetector2?.onTouchEvent(event)
                    } else {
                        playerActivity.scaleDetector?.onTouchEvent(event)
                    }

                    if (!playerActivity.isControlsVisible()) {
                        // optionButtons.size-1 is the last index; with five option buttons this
                        // scrolls to position 4.
                        playerActivity.binding.controllerPlayer.playlistView.scrollToPosition(playerActivity.optionButtons.size-1)
                        // true!=expanded holds for both false and null, so item 11 is refreshed
                        // only when the adapter changes to expanded.
                        playerActivity.playerTopOptionsAdapter.apply { if(true!=expanded){ expanded=true
                            notifyItemChanged(11)
                        } }
                    }

                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            playerActivity.hideControlsJob?.cancel(null)
                            event.x
                            event.y
                            playerActivity.isTapConsumed = true
                            // Integer half of the surface width: a 1080-pixel surface gives 540,
                            // and a touch at x=700 sets cachedBoolean to true.
                            val screenHalf = playerActivity.binding.surfaceView.width / 2
                            // ACTION_UP sets isFullScreen back to false, so every new touch
                            // outside full screen records its event and side again.
                            if (!playerActivity.isFullScreen) {
                                playerActivity.lastMotionEvent = event
                                playerActivity.cachedBoolean = event.x > screenHalf
                                // PlayerDelayedTask with code 3 is posted to the main looper and
                                // runs one second after the touch.
                                Handler(Looper.getMainLooper()).postDelayed(PlayerDelayedTask(playerActivity,3), 1000)
                            }
                        }

                        MotionEvent.ACTION_POINTER_DOWN -> {playerActivity.apply {
                            if (binding.volumeView.visibility == View.VISIBLE) binding.volumeView.visibility =
                                View.GONE
                            if (binding.brightnessView.visibility == View.VISIBLE) binding.brightnessView.visibility =
                                View.GONE
                            if (binding.swipeToForwardLayout.visibility == View.VISIBLE) binding.swipeToForwardLayout.visibility =
                                View.GONE
                        } }

                        // Lift ends the gesture: isTapConsumed, isFullScreen and cachedBoolean go
                        // back to their idle values, the pending hideRunnable is dropped, and the
                        // playback job restarts.
                        MotionEvent.ACTION_UP -> {playerActivity.apply {
                            binding.volumeView.visibility=View.GONE
                            binding.brightnessView.visibility=View.GONE
                            binding.scalingPercentLayout.visibility=View.GONE
                            isTapConsumed=false
                            isFullScreen=false
                            cachedBoolean=null
                            hideHandler.removeCallbacks(hideRunnable)
                            restartPlaybackJob()
                            hideContinueView()
                            if (playerActivity.preferences.getBooleanDefaultTrue(EnumsString.REMEMBER_BRIGHTNESS.value))
                            { playerActivity.preferences.putFloat(EnumsString.REMEMBER_BRIGHTNESS_VALUE.value,playerActivity.window.attributes.screenBrightness) }
                            // The position job restarts only while the controls are visible.
                            if(isControlsVisible()){restartPositionJob()}
                            try {
                                playerActivity.apply {
                                    hasScrolled = true
                                    savedVolume = -1
                                    initialGestureValue = -1f
                                    isAutoRotateEnabled = true
                                    lastPositionMs = -1
                                    binding.swipeToForwardLayout.visibility = View.GONE
                                    // Only a non-negative lastUpdateTimeMs sends the message. Any
                                    // SWIPE_TO_POSITION message already queued on uiHandler is
                                    // replaced by one sent now.
                                    if (lastUpdateTimeMs >= 0) {
                                        uiHandler.apply {
                                            removeMessages(EnumsInt.SWIPE_TO_POSITION.value)
                                            sendEmptyMessage(EnumsInt.SWIPE_TO_POSITION.value)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } }

                        MotionEvent.ACTION_POINTER_UP -> {
                            playerActivity.lifecycleScope.launch {
                                // DelayedResetCoroutine is called inside lifecycleScope, so its
                                // work is tied to the activity's lifecycle.
                                DelayedResetCoroutine(playerActivity)
                            }
                        }
                    }
                }
                else{
                    // Touches while loading still return false below.
                    playerActivity.showUnlockButton()
                }
                return false
            }
            else -> return false
        }
    }
}
