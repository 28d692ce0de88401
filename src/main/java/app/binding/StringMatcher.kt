/*
 * By type, tests key against a string, a field or an Identifiable id. Any other type returns key
 * followed by the string.
 */
package app.binding

import item.Identifiable
import kotlin.jvm.internal.Lambda

class StringMatcher(
    @JvmField val key: String?,
    @JvmField val type: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any = when (type) {
        0 -> (value as String?) == key
        1 -> (value as F5.i_2).b == key
        2 -> (value as Identifiable).getId() == key
        else -> key + (value as String)
    }
}
