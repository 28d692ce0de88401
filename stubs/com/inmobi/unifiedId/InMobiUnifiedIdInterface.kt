// Stand-in for the InMobi SDK's unified-id fetch callback.
package com.inmobi.unifiedId

fun interface InMobiUnifiedIdInterface {
    fun onFetchCompleted(userData: InMobiUserDataModel?)
}
