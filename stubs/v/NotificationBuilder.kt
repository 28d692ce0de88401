// Stand-in for androidx.core's NotificationCompat.Builder under its shrunk name, fields as properties; builds through the real one.
package v

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationBuilder(private val context: Context, private val channelId: String) {
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var color: Int = NotificationCompat.COLOR_DEFAULT

    /** Holds the small icon and the flags that build() applies. */
    val notification = Notification()

    private val actions = mutableListOf<NotificationCompat.Action>()

    fun addAction(icon: Int, title: CharSequence?, intent: PendingIntent?): NotificationBuilder {
        actions.add(NotificationCompat.Action(icon, title, intent))
        return this
    }

    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun build(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(notification.icon)
            .setColor(color)
        actions.forEach { builder.addAction(it) }
        return builder.build().also { it.flags = it.flags or notification.flags }
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        @JvmStatic
        fun limitCharSequenceLength(cs: CharSequence?): CharSequence? =
            if (cs != null && cs.length > MAX_CHARSEQUENCE_LENGTH) cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else cs
    }
}
