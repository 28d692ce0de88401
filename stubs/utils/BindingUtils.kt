// Stand-in for the layout library's binding helpers: a lazily run initializer; a view handed to a visitor.
package utils

import android.view.View
import initializers.Initializer

object BindingUtils {
    @JvmStatic
    fun wrap(initializer: Initializer): Lazy<Any?> = lazy { initializer.initialize() }

    @JvmStatic
    fun visitView(visitor: (View) -> Unit, view: View) = visitor(view)
}
