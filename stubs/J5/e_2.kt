// Stand-in for the Kotlin stdlib's kotlin.coroutines.Continuation (obfuscated name): a suspended step, resumed with a value.
package J5

interface e_2 {
    fun resumeWith(result: Any?)
}
