// Stand-in for the renderer's colour value: an ARGB int, written as #AARRGGBB.
package color

class ColorValue(@JvmField val value: Int) {
    companion object {
        fun format(value: Int): String = String.format("#%08X", value)
    }
}
