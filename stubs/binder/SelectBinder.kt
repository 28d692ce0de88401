// Stand-in for the renderer's select binder and its typeface resolver (family and weight to a Typeface).
package binder

import android.graphics.Typeface
import model.FontWeight

class SelectBinder(@JvmField val typefaceResolver: TypefaceResolver = TypefaceResolver())

class TypefaceResolver {
    fun resolve(fontFamily: String?, weight: FontWeight): Typeface = Typeface.create(fontFamily, weight.style)
}
