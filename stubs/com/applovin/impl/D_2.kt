// Stand-in for the AppLovin SDK's string helper (com.applovin.impl, not served): a number joined with a suffix.
package com.applovin.impl

object D_2 {
    @JvmStatic
    fun e(n: Int, suffix: String): String = n.toString() + suffix
}
