// Stand-in for the ads mediation SDK's internal services: debug flag m, targeting e (c = tagged audience),
// managers by id v (held weakly), and e(app) giving the context service.
package com.velvovik.internal.services

import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

object m_2 {
    @JvmField
    var m = false

    @JvmField
    val e = Targeting()

    @JvmField
    val v = HashMap<String, WeakReference<*>>()

    class Targeting {
        @JvmField
        var c = 0
    }

    class ContextService(private val app: Application) {
        fun b(): Context = app.applicationContext
    }

    @JvmStatic
    fun e(app: Application) = ContextService(app)
}
