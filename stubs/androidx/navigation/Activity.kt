// Stand-in for androidx.navigation's Activity.findNavController (not served): the controller of
// the NavHostFragment held by that view.
package androidx.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.NavigationController

/**
 * Fails a cast on a plain Activity or an id with no NavHostFragment; the library throws
 * IllegalStateException when that view has no NavController.
 */
fun Activity.findNavController(viewId: Int): NavigationController =
    ((this as FragmentActivity).supportFragmentManager.findFragmentById(viewId) as NavHostFragment).navController
