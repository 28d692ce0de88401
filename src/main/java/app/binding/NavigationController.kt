/*
 * setGraph must run before navigate, because navigate throws for any id not yet in the graph.
 * navigate resets the back stack to a single new entry. addEntry pushes that entry, swaps the
 * fragment in the container, and then reports the change to every listener in the order they were
 * added. A listener registered later is brought up to date at once with the current destination.
 */
package app.binding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The navigation: the destinations of the graph, the back stack of their entries, the fragment of
 * the top entry shown in the host container, and the listeners told of each destination change.
 * Each entry's ViewModelStore comes from navStore and is cleared when the entry leaves the stack.
 */
class NavigationController(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val navStore: NavStore
) {
    /**
     * LinkedHashMap keeps destinations in the order they were added, and a later destination with
     * the same id replaces the earlier one.
     */
    private val graph = LinkedHashMap<Int, Destination>()
    private val backStack = ArrayList<BackStackEntry>()
    private val listeners = ArrayList<(NavigationController, Destination, Bundle?) -> Unit>()

    /** The destination of the top entry, the one shown. */
    val currentDestination: Destination?
        get() = backStack.lastOrNull()?.destination

    /** Sets the destinations of the graph and shows the start destination. */
    fun setGraph(destinations: List<Destination>, startDestinationId: Int) {
        // Adds to the existing graph rather than replacing it, so destinations from an earlier
        // call stay reachable.
        destinations.forEach { graph[it.id] = it }
        navigate(startDestinationId)
    }

    /**
     * Shows the destination in place of the current one, as bottom navigation switches screens:
     * the entries on the stack leave it, with their stores. The destination already shown stays.
     */
    fun navigate(destinationId: Int) {
        val destination = graph[destinationId]
            ?: throw IllegalArgumentException("Navigation destination $destinationId is unknown to this NavigationController")
        // This is an identity check: navigating to the destination already on top creates no
        // entry, no fragment and no listener call.
        if (backStack.lastOrNull()?.destination === destination) return
        // Stores are cleared before the list is emptied, while the entry ids are still at hand.
        backStack.forEach { navStore.clear(it.id) }
        backStack.clear()
        // The new entry carries no arguments, so both the fragment and the listeners receive null.
        addEntry(destination, null, BackStackEntry(destination, null, navStore), G5.n_2.b)
    }

    /** Puts the entry on top of the stack, shows its fragment, tells the listeners, then onAdded. */
    fun addEntry(destination: Destination, args: Bundle?, entry: BackStackEntry, onAdded: G5.n_2) {
        // The entry is pushed before the transaction, so currentDestination already reports it
        // while the fragment is replaced and the listeners run.
        backStack.add(entry)
        // Class.forName loads fragmentClass by name, and asSubclass throws ClassCastException if
        // it is not a Fragment. commit only schedules the replace, so the fragment may not be
        // attached yet when the listeners run.
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(containerId, Class.forName(destination.fragmentClass).asSubclass(Fragment::class.java), args)
            .commit()
        listeners.forEach { it(this, destination, args) }
        onAdded.a(entry)
    }

    /** Adds the listener and, when a destination is shown already, tells it that one at once. */
    fun addOnDestinationChangedListener(listener: (NavigationController, Destination, Bundle?) -> Unit) {
        listeners.add(listener)
        // The arguments given are the entry's own, which are null for every entry made by
        // navigate.
        backStack.lastOrNull()?.let { listener(this, it.destination, it.arguments) }
    }
}
