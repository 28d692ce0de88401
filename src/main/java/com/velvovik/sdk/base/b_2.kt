/*
 * Cancels by removing the action from its handler, and removeCallbacks drops every pending post of
 * that same Runnable, not just the latest.
 */
package com.velvovik.sdk.base

import android.os.Handler

/** The handle of an action posted on a handler: cancel removes it if it has not run yet. */
class b_2(private val handler: Handler, private val action: Runnable) {
    fun cancel() {
        handler.removeCallbacks(action)
    }
}
