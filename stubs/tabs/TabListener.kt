// Stand-in for the layout library's tab update listener.
package tabs

interface TabListener {
    fun onUpdate(tab: Tab)
}
