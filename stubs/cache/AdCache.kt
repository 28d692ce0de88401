// Stand-in for the ads mediation SDK's cache of loaded ads, keyed by request id.
package cache

class AdCache {
    @JvmField
    val loadedAds = HashMap<String, Any>()
}
