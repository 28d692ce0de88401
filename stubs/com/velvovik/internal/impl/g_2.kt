// Stand-in for the ads mediation SDK's manager: registered weakly under its id; with no ad networks bundled its
// initialization ends at once (h) and the builder's init listener is told; j holds listeners that wait for it.
package com.velvovik.internal.impl

import adapi.AdManager
import adlisteners.InitListener
import com.velvovik.internal.services.m_2
import java.lang.ref.WeakReference

class g_2(builder: e_2) : AdManager {
    @JvmField
    var h = false

    @JvmField
    val j = Listeners()

    init {
        m_2.v[builder.c] = WeakReference(this)
        h = true
        if (builder.b != null) {
            InitListener.notifyInitialized(d())
        }
    }

    fun d(): AdManager = this

    class Listeners {
        @JvmField
        val waiting = ArrayList<InitListener>()

        fun b(listener: InitListener) {
            waiting.add(listener)
        }
    }
}
