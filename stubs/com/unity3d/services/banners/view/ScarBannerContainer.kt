// Stand-in for the Unity Ads SCAR banner container: a destroys the banner's content.
package com.unity3d.services.banners.view

import android.content.Context
import android.widget.FrameLayout

class ScarBannerContainer(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun a(view: ScarBannerContainer) = view.removeAllViews()
    }
}
