// Stand-in for a multi-role class of the bundled SDKs: kind 18 is a placeholder ads manager;
// kinds 12 and 13 are Play Billing's product-details-params and product builders (fields c, d);
// D(name) looks up an ad network's adapter.
package androidx.appcompat.widget

import adapi.AdManager
import android.content.Context
import android.util.Log

class A_2(@JvmField var c: Any?, @JvmField val kind: Int) : AdManager {
    constructor(kind: Int, c: Any?) : this(c, kind)

    @JvmField
    var d: Any? = null

    class NetworkAdapter(@JvmField val name: String) {
        fun initMainFromSecondProcess(context: Context) {
            Log.d("CAS.AI", "$name: main process state initialized from " + context.packageName)
        }
    }

    companion object {
        @JvmStatic
        fun D(name: String) = NetworkAdapter(name)
    }
}
