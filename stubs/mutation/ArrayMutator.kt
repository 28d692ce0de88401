// Stand-in for the renderer's array-variable mutator: inserts into the variable's array, reports bad indices.
package mutation

import errors.ErrorReporter
import host.HostView
import org.json.JSONArray
import variable.ArrayVariable

class ArrayMutator {
    companion object {
        fun length(variable: ArrayVariable): Int = variable.value.length()

        fun insert(mutator: ArrayMutator, variable: ArrayVariable, mutation: InsertAt) {
            val old = variable.value
            val array = JSONArray()
            for (i in 0..old.length()) {
                if (i == mutation.index) array.put(mutation.value)
                if (i < old.length()) array.put(old.opt(i))
            }
            variable.set(array)
        }

        fun reportIndexError(mutator: ArrayMutator, variable: ArrayVariable, index: Int, host: HostView) {
            ErrorReporter.report(
                host,
                IndexOutOfBoundsException("Index out of bound ($index) for mutation ${variable.name} (${length(variable)})")
            )
        }
    }
}
