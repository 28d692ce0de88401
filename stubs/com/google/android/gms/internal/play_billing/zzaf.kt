// Stand-in for Play Billing's internal immutable list.
package com.google.android.gms.internal.play_billing

import java.util.Collections

object zzaf {
    /** copyOf */
    @JvmStatic
    fun <E> zzj(items: Collection<E>): List<E> = Collections.unmodifiableList(ArrayList(items))
}
