package app.settings.listeners

import com.applovin.impl.D_2

object MillisFormatter : (Any?) -> CharSequence {

    /**
     * The value is truncated to Int, then joined with the " ms" suffix.
     */
    override fun invoke(p1: Any?): CharSequence = D_2.e((p1 as Number).toInt(), " ms")
}
