/*
 * Looks up the bottom navigation view once, when the binding is built from the inflated root.
 */
package databinding

import N.g_2
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import onscreen.realtime.fpsmeterforgames.R

class ActivityMainBinding(root: View) : g_2(root) {
    @JvmField
    val bottomNavigation: BottomNavigationView = root.findViewById(R.id.bottomNavigation)
}
