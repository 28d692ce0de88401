// Stand-in for androidx.navigation.fragment.NavHostFragment (not served): reads the navigation
// graph named by app:navGraph and shows its destinations through app.binding.NavigationController.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.binding.Destination
import app.binding.NavControllerViewModel
import app.binding.NavigationController
import org.xmlpull.v1.XmlPullParser

class NavHostFragment : Fragment() {
    lateinit var navController: NavigationController
        private set

    /**
     * A missing app:navGraph makes first throw NoSuchElementException here; the library leaves the
     * graph unset and lets it be set later.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Kept in the arguments, which the fragment manager restores with the fragment.
        arguments = Bundle().apply { putInt(GRAPH_ID, attrs.resourceValue("navGraph")) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navStore = ViewModelProvider(this, NavControllerViewModel.factory)[NavControllerViewModel::class.java]
        navController = NavigationController(childFragmentManager, id, navStore)
        val parser = resources.getXml(requireArguments().getInt(GRAPH_ID))
        val destinations = ArrayList<Destination>()
        var startDestinationId = 0
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // Other tags are skipped, and a nested navigation tag overwrites the start
            // destination; the library builds nested graphs, actions and arguments.
            when (parser.name) {
                "navigation" -> startDestinationId = parser.resourceValue("startDestination")
                "fragment" -> destinations.add(Destination(parser.resourceValue("id"), parser.value("name")))
            }
        }
        // A restored host comes back on the destination it showed, not on the start destination.
        val shownId = savedInstanceState?.getInt(SHOWN_ID, startDestinationId) ?: startDestinationId
        navController.setGraph(destinations, shownId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the shown destination is saved; the library saves the whole back stack.
        navController.currentDestination?.let { outState.putInt(SHOWN_ID, it.id) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = this@NavHostFragment.id }

    private companion object {
        const val GRAPH_ID = "graphId"
        const val SHOWN_ID = "shownDestinationId"

        fun AttributeSet.indexOf(name: String) = (0 until attributeCount).first { getAttributeName(it) == name }
        fun AttributeSet.resourceValue(name: String) = getAttributeResourceValue(indexOf(name), 0)
        fun AttributeSet.value(name: String): String = getAttributeValue(indexOf(name))
    }
}
