/*
 * Reacts to message 1 carrying a Context by starting BackgroundPlayServiceVp with an "autoshuffle"
 * extra. It then sets MediaButtonIntentReceiver.isLongPress, and while that flag stays true, later
 * messages are ignored. The no-argument Handler binds to the Looper of the thread that creates it.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.example.videoplayer.others.otherClasses.MediaButtonIntentReceiver
import com.example.videoplayer.others.services.BackgroundPlayServiceVp

@SuppressLint("HandlerLeak")
class AutoShuffleHandler : Handler() {

    override fun handleMessage(message: Message) {
        // message.obj must be a Context here, or the cast throws.
        if (message.what == 1 && !MediaButtonIntentReceiver.isLongPress) {
            val context = message.obj as Context

            val intent = Intent().apply {
                putExtra("autoshuffle", "true")
                setFlags(335544320)
                setClass(context, BackgroundPlayServiceVp::class.java)
            }

            context.startService(intent)
            MediaButtonIntentReceiver.isLongPress = true
        }
    }
}
