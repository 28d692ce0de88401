// Stand-in for the renderer's array mutation "insert `value` at `index`".
package mutation

class InsertAt(@JvmField val index: Int, @JvmField val value: Any?)
