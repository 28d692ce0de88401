// Stand-in for the layout library's tab: its position in the tab strip.
package tabs

class Tab(@JvmField val position: Int)
