// Stand-in for the Kotlin stdlib's string helpers (kotlin.text.StringsKt, obfuscated name): d2 is CharArray.concatToString.
package Z5

object k_2 {
    /** The string of chars from start (inclusive) to end (exclusive). */
    @JvmStatic
    fun d2(chars: CharArray, start: Int, end: Int): String = chars.concatToString(start, end)
}
