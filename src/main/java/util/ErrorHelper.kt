package util

object ErrorHelper {
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1
}
