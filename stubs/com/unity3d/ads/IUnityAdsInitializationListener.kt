// Stand-in for the Unity Ads initialization listener.
package com.unity3d.ads

fun interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
}
