// Stand-in for the renderer's input validator: the pattern the text must match, and the variable taking the verdict.
package validation

import variable.BooleanVariable

class Validator(private val pattern: Regex, @JvmField val resultVariable: BooleanVariable) {
    fun isValid(text: String) = pattern.matches(text)
}
