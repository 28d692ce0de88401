// Stand-in for the layout library's tab selection listener.
package tabs

interface TabSelectionListener {
    fun onPageSelected(tab: Tab)
}
