// Stand-in for the ads mediation SDK's initialization listener.
package adlisteners

import adapi.AdManager
import android.util.Log

class InitListener {
    companion object {
        @JvmStatic
        fun notifyInitialized(manager: AdManager) {
            Log.d("CAS.AI", "Mediation manager initialized: $manager")
        }
    }
}
