// Stand-in for the renderer's value converters, which the renderer lets its host replace.
package parsing

import color.ColorValue

object ValueConverters {
    /** A colour value to its ARGB int; null for anything else. */
    @JvmField
    var colorToInt: (Any?) -> Any? = { (it as? ColorValue)?.value }
}
