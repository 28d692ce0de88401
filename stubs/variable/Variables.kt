// Stand-ins for the renderer's variables: a named value whose observers hear each change.
package variable

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

abstract class Variable(@JvmField val name: String) {
    @JvmField
    val observers = ArrayList<(Variable) -> Unit>()

    fun notifyChanged(variable: Variable) = observers.forEach { it(variable) }
}

open class ValueVariable<T>(name: String, var value: T) : Variable(name) {
    fun set(newValue: T) {
        if (value != newValue) {
            value = newValue
            notifyChanged(this)
        }
    }
}

class ArrayVariable(name: String, value: JSONArray) : ValueVariable<JSONArray>(name, value)

class BooleanVariable(name: String, value: Boolean) : ValueVariable<Boolean>(name, value)

class ColorVariable(name: String, value: Int) : ValueVariable<Int>(name, value)

class DictVariable(name: String, value: JSONObject) : ValueVariable<JSONObject>(name, value)

class DoubleVariable(name: String, value: Double) : ValueVariable<Double>(name, value)

class LongVariable(name: String, value: Long) : ValueVariable<Long>(name, value)

class StringVariable(name: String, value: String) : ValueVariable<String>(name, value) {
    fun putValue(newValue: String) = set(newValue)
}

class UriVariable(name: String, value: Uri) : ValueVariable<Uri>(name, value)

class VariableException(message: String, cause: Throwable?, @JvmField val reason: Int) : RuntimeException(message, cause)
