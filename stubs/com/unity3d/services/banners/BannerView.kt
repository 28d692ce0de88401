// Stand-in for the Unity Ads banner view: a destroys the banner's content.
package com.unity3d.services.banners

import android.content.Context
import android.widget.FrameLayout

class BannerView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun a(view: BannerView) = view.removeAllViews()
    }
}
