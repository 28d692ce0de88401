/*
 * Passes the value, truncated to Int, and " ms" to D_2.e.
 */
package app.settings.listeners

import com.applovin.impl.D_2

object MillisFormatter : (Any?) -> CharSequence {

    override fun invoke(millis: Any?): CharSequence = D_2.e((millis as Number).toInt(), " ms")
}
