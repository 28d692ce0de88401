// Stand-in for the Kotlin stdlib's kotlin.text.Charsets (obfuscated name): a is UTF-8.
package Z5

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
