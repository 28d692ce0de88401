package util

object ErrorHelper {
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    /** The amount with two decimals, e.g. 9.99. */
    @JvmStatic
    fun formatPrice(amount: Double): String = String.format("%.2f", amount)
}
