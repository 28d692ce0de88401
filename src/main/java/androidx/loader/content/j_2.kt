/*
 * Schedules delayed work on a chosen looper and pairs it with a b_2, which can take that work back
 * off this same handler.
 */
package androidx.loader.content

import android.os.Handler
import android.os.Looper
import com.velvovik.sdk.base.b_2

/** A Handler on the given looper whose b posts an action after a delay and returns its cancel handle. */
class j_2(looper: Looper) : Handler(looper) {
    fun b(delayInMillis: Int, action: Runnable): b_2 {
        postDelayed(action, delayInMillis.toLong())
        return b_2(this, action)
    }
}
