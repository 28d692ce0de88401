// Stand-in for the build's outlined notification-channel helper: prepares the service's channel.
package n2

import android.app.NotificationChannel
import android.app.NotificationManager

object ChannelHelper {
    const val CHANNEL_ID = "FPSCounterForegroundServiceChannel"

    var channel: NotificationChannel? = null

    @JvmStatic
    fun prepareChannel(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "FPS Counter", NotificationManager.IMPORTANCE_LOW).also { channel = it }
}
