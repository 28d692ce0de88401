// Stand-in for the ads mediation SDK's global settings: b is the interstitial interval in seconds, f the flags.
package adconfig

class AdsSettings {
    @JvmField
    var b = 0

    @JvmField
    var f = 0
}

object AdsSettingsHolder {
    @JvmField
    val settings = AdsSettings()
}
