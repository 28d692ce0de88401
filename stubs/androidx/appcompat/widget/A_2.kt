// Stand-in for a multi-role class of the bundled SDKs: kind 18 is a placeholder ads manager;
// kinds 12 and 13 are Play Billing's product-details-params and product builders (fields c, d).
package androidx.appcompat.widget

import adapi.AdManager

class A_2(@JvmField var c: Any?, @JvmField val kind: Int) : AdManager {
    constructor(kind: Int, c: Any?) : this(c, kind)

    @JvmField
    var d: Any? = null
}
