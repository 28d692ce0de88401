// Stand-in for the InMobi SDK's unified-id service: a pushes the user data, b fetches it back.
package com.inmobi.unifiedId

object InMobiUnifiedIdService {
    @Volatile
    private var userData: InMobiUserDataModel? = null

    @JvmStatic
    fun a(model: InMobiUserDataModel) {
        userData = model
    }

    @JvmStatic
    fun b(callback: InMobiUnifiedIdInterface) = callback.onFetchCompleted(userData)
}
