// Stand-in for the build's outlined channel factory: hands over the channel ChannelHelper prepared.
package B0

import android.app.NotificationChannel
import n2.ChannelHelper

object ChannelFactory {
    @JvmStatic
    fun createChannel(): NotificationChannel = ChannelHelper.channel ?: ChannelHelper.prepareChannel()
}
