// Stand-in for the Kotlin stdlib's kotlin.DeepRecursiveScope (obfuscated name): runs a recursive suspend function with its frames on the heap.
package F5

import J5.e_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class b_2(private val block: (b_2, e_2) -> Any?) : e_2 {
    private var cont: e_2? = this
    private var result: Any? = null

    /** Suspends cont; the call loop runs block for the nested call and resumes cont with its value. */
    fun callRecursive(cont: e_2): Any? {
        this.cont = cont
        return COROUTINE_SUSPENDED
    }

    /** Completion of the outermost call: ends the call loop with its value. */
    override fun resumeWith(result: Any?) {
        cont = null
        this.result = result
    }

    /** Runs block, and each nested call it asks for, until the outermost call has its value. */
    fun invoke(): Any? {
        while (true) {
            val cont = this.cont ?: return result
            val value = block(this, cont)
            if (value !== COROUTINE_SUSPENDED) cont.resumeWith(value)
        }
    }
}
