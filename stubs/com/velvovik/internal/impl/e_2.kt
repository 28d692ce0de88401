// Stand-in for the ads mediation SDK's manager builder: a context service, b init listener, c id, d ad-type mask,
// e extras, f options.
package com.velvovik.internal.impl

import adapi.ManagerOptions
import adlisteners.InitListener
import com.velvovik.internal.services.m_2

class e_2 {
    @JvmField
    var a: m_2.ContextService? = null

    @JvmField
    var b: InitListener? = null

    @JvmField
    var c = ""

    @JvmField
    var d = 0

    @JvmField
    var e = HashMap<String, String>()

    @JvmField
    var f: ManagerOptions? = null
}
