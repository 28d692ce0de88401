// Stand-in for kotlinx-coroutines' CompletableDeferredImpl under its obfuscated name, over the served CompletableDeferred.
package b6

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

class p_2 private constructor(private val deferred: CompletableDeferred<Any?>) : CompletableDeferred<Any?> by deferred {
    constructor() : this(CompletableDeferred())

    /** The job state: a b0_2 while incomplete, else the value. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun N(): Any? = if (deferred.isCompleted) deferred.getCompleted() else Incomplete

    /** complete */
    fun S(value: Any?): Boolean = deferred.complete(value)

    private object Incomplete : b0_2
}
