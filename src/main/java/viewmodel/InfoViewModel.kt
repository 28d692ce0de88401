/*
 * A stateless view model that builds the device description from Build fields.
 */
package viewmodel

import android.app.Activity
import android.os.Build
import androidx.lifecycle.ViewModel

class InfoViewModel : ViewModel() {

    /**
     * The device's make, model and Android version as one text, e.g. "Google Pixel 7, Android 14".
     */
    fun getDeviceInfo(activity: Activity): String =
        "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"
}
