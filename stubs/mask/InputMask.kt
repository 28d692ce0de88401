// Stand-in for the renderer's fixed-length input mask: each `key` of the pattern takes one typed character matching
// `filter`; the other pattern characters are shown as they are, up to the last typed one.
package mask

class InputMask(private val pattern: String, private val key: Char = '#', private val filter: Regex = Regex("\\d")) {
    private var raw = ""
    private var masked = ""
    var cursorPosition = 0
        private set

    fun rawValue() = raw

    fun maskedValue() = masked

    fun applyChange(text: String, cursor: Int) {
        fun typed(s: String) = s.filter { filter.matches(it.toString()) }
        raw = typed(text).take(pattern.count { it == key })
        val typedBeforeCursor = minOf(typed(text.take(cursor)).length, raw.length)
        val sb = StringBuilder()
        var used = 0
        cursorPosition = 0
        for (c in pattern) {
            if (used == raw.length) break
            sb.append(if (c == key) raw[used++] else c)
            if (c == key && used == typedBeforeCursor) cursorPosition = sb.length
        }
        masked = sb.toString()
    }
}
