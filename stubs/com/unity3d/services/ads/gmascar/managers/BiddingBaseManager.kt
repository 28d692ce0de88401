// Stand-in for the Unity Ads bidding manager: c hands its token to its listener.
package com.unity3d.services.ads.gmascar.managers

import com.unity3d.ads.IUnityAdsTokenListener

class BiddingBaseManager(@JvmField val listener: IUnityAdsTokenListener, @JvmField val token: String?) {
    companion object {
        @JvmStatic
        fun c(manager: BiddingBaseManager) = manager.listener.onUnityAdsTokenReady(manager.token)
    }
}
