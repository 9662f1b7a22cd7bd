/*
 * Glide delivers the loaded bitmap or reports the failure here; either way setLargeIcon rebuilds
 * the currently posted notification with the new large icon and reposts it under the same id,
 * keeping the rest of its content.
 */
package servicehelpers

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts the loaded video frame, or the bundled icon when the frame can't be read, into the large
 * icon of the service's posted notification (id 800).
 */
class NotificationThumbnailTarget(private val service: Service, private val fallback: Bitmap?) :
    CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        setLargeIcon(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // With no fallback bitmap, the notification is left as it is.
        fallback?.let { setLargeIcon(it) }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    private fun setLargeIcon(bitmap: Bitmap) {
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // If the notification is no longer posted, nothing is reposted, so a late image cannot
        // bring it back.
        val posted = manager.activeNotifications.firstOrNull { it.id == NOTIFICATION_ID } ?: return
        val builder = Notification.Builder.recoverBuilder(service, posted.notification)
        manager.notify(NOTIFICATION_ID, builder.setLargeIcon(bitmap).build())
    }

    private companion object {
        const val NOTIFICATION_ID = 800
    }
}
