// Stand-in for the Kotlin stdlib's kotlin.coroutines.jvm.internal.ContinuationImpl (obfuscated name): a suspend function's saved state.
package L5

import J5.e_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class c_2(@JvmField val completion: e_2?) : e_2 {
    /** Runs the function on from where it suspended: its value, or COROUTINE_SUSPENDED. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** Runs this step; when it finishes, its completion is resumed with the value (a loop, not a recursion). */
    override fun resumeWith(result: Any?) {
        var current = this
        var param = result
        while (true) {
            val outcome = current.invokeSuspend(param)
            if (outcome === COROUTINE_SUSPENDED) return
            val completion = current.completion
            if (completion is c_2) {
                current = completion
                param = outcome
            } else {
                completion?.resumeWith(outcome)
                return
            }
        }
    }
}
