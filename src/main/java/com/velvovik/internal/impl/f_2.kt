/*
 * Adapts a Runnable for APIs that take a Callable; call returns Unit.
 */
package com.velvovik.internal.impl

import java.util.concurrent.Callable

/** A Callable running the given action. */
class f_2(private val action: Runnable) : Callable<Unit> {
    override fun call() = action.run()
}
