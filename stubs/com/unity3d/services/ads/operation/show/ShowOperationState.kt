// Stand-in for the Unity Ads show operation's state: a marks the ad shown.
package com.unity3d.services.ads.operation.show

class ShowOperationState(@JvmField val placementId: String) {
    @JvmField
    var isShown = false

    companion object {
        @JvmStatic
        fun a(state: ShowOperationState) {
            state.isShown = true
        }
    }
}
