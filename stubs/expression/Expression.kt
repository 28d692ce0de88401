// Stand-in for the renderer's expression: a constant, or the value the resolver holds under a variable name.
package expression

@Suppress("UNCHECKED_CAST")
class Expression<T>(private val constant: T?, private val variableName: String? = null) {
    fun evaluate(resolver: ExpressionResolver): T =
        (if (variableName != null) resolver.get(variableName) else constant) as T
}
