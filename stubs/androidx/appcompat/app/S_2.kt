// Stand-in for Play Billing's QueryProductDetailsParams builder (kept under its obfuscated name).
package androidx.appcompat.app

import com.android.billingclient.api.t_2

class S_2 {
    @JvmField
    var c: List<t_2>? = null
}
