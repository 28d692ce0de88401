// Stand-in for the Unity Ads implementation: a hands the stored token (null until one is set) to the listener.
package com.unity3d.services.ads

import com.unity3d.ads.IUnityAdsTokenListener

object UnityAdsImplementation {
    @JvmField
    @Volatile
    var token: String? = null

    @JvmStatic
    fun a(listener: IUnityAdsTokenListener) = listener.onUnityAdsTokenReady(token)
}
