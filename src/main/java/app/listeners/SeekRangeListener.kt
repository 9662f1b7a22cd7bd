package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityUrl
import com.example.videoplayer.views.activities.PlayerActivityVp

/**
 * Adapts a (min, max, fromUser) range callback. Type 0 needs a PlayerActivityUrl and any other
 * type a PlayerActivityVp, or the cast throws.
 */
class SeekRangeListener(private val activity: Any, private val type : Int) : (Long,Long,Boolean) -> Unit{

    override fun invoke(p1: Long, p2: Long, p3: Boolean) {
        onRangeChanged(p1.toLong(), p2.toLong(), p3)
    }

    /**
     * The A-B dialog's choice in ms (its end is the position when B was tapped); null for both clears
     * the range.
     */
    fun onSeekRangeChanged(start: Int?, end: Int?) {
        if (start == null || end == null) {
            if (type == 0) (activity as PlayerActivityUrl).resetAbMode() else (activity as PlayerActivityVp).resetAbMode()
        }
        else onRangeChanged(start.toLong(), end.toLong(), true)
    }

     fun onRangeChanged(min: Long, max: Long, fromUser: Boolean) {
        when(type){

           0 ->{
               (activity as PlayerActivityUrl).isSubtitleMenuOpen = true   // Just set subtitle menu open state to true
               // The ends are stored in order, so a reversed range (min 40, max 10) still gives
               // base 10 and end 40.
               activity.lastSeekBase = minOf(min, max)
               activity.gestureStartPosition = maxOf(min, max)

                if (activity.player != null) {
                    activity.uiHandler.postDelayed(PlayerProgressRunnable((activity),0), 1000)
                }
            }

            else->{
                /*scroll bar user changes*/


                    (activity as PlayerActivityVp).restartPositionJob()

                    // The position job is restarted first, so even an ignored 0..0 user range
                    // still restarts it.
                    if (min.toInt() == 0 && max.toInt() == 0 && fromUser) return    // start and end time cannot be 0

                    activity.videoInfo!!.isAbModeSelected = true                                    // set A and B mode selected true
                    activity.playerTopOptionsAdapter.updateItem(1,true)

                    // Ordered the same way, so start never exceeds end in what is saved and shown.
                    activity.videoInfo!!.aBModeStartValue = minOf(min, max)         // if value same of of them is min value
                    activity.videoInfo!!.aBModeEndingValue = maxOf(min, max)       // if value same of of them is max value

                    activity.repository.updateVideoProgress(
                        true,                                                       // ab mode set true
                        activity.videoInfo!!.videoPath,
                        activity.videoInfo!!.aBModeStartValue,
                        activity.videoInfo!!.aBModeEndingValue,
                    )

                    if (activity.videoInfo != null) {
                        activity.mainHandler.postDelayed( PlayerDelayedTask(activity,2), 1000)
                    }
                }

                }
            }

}
