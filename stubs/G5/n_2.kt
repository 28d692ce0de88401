// Stand-in for an obfuscated class of the bundled navigation (G5.n); role used: the hook run after
// an entry joins the back stack, with b the hook that adds nothing.
package G5

import app.binding.BackStackEntry

open class n_2 {
    open fun a(entry: BackStackEntry) {}

    companion object {
        @JvmField
        val b = n_2()
    }
}
