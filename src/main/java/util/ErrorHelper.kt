package util

import b6.p_2

object ErrorHelper {
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    /** A store that is completed once, awaited by the paywall. */
    @JvmStatic
    fun newCompletable(): p_2 = p_2()

    /** The amount with two decimals, e.g. 9.99. */
    @JvmStatic
    fun formatPrice(amount: Double): String = String.format("%.2f", amount)
}
