// Stand-in for androidx.navigation.ui.NavigationUI (not served): a navigation bar's items
// navigate to the destinations of the same id, and the bar checks the item of each destination.
package androidx.navigation.ui

import app.binding.NavigationController
import com.google.android.material.navigation.NavigationBarView

object NavigationUI {
    @JvmStatic
    fun setupWithNavController(navigationBarView: NavigationBarView, navController: NavigationController) {
        navigationBarView.setOnItemSelectedListener { item ->
            navController.navigate(item.itemId)
            // Always true; the library returns false when navigating to the item fails.
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            navigationBarView.menu.findItem(destination.id)?.isChecked = true
        }
    }
}
