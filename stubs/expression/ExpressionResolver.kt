// Stand-in for the renderer's expression resolver: the variables' current values by name.
package expression

class ExpressionResolver(private val values: Map<String, Any?> = emptyMap()) {
    fun get(name: String): Any? = values[name]
}
