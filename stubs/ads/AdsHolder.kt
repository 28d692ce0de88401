// Stand-in for the ads mediation SDK's entry point: the application, the current manager and its error log.
package ads

import adapi.AdManager
import android.app.Application
import android.util.Log

object AdsHolder {
    lateinit var app: Application

    var manager: AdManager? = null

    fun logError(error: Throwable, message: String, cause: Throwable) {
        Log.e("CAS.AI", message + error, cause)
    }
}
