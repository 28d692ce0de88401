// Stand-in for the LevelPlay native ad: c destroys the ad.
package com.ironsource.mediationsdk.ads.nativead

class LevelPlayNativeAd {
    @JvmField
    var isDestroyed = false

    companion object {
        @JvmStatic
        fun c(ad: LevelPlayNativeAd) {
            ad.isDestroyed = true
        }
    }
}
