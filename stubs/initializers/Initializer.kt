// Stand-in for the Firebase components' initializer: makes a component's value.
package initializers

fun interface Initializer {
    fun initialize(): Any?
}
