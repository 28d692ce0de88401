// Stand-in for the ads mediation SDK's load context: the cache, the request and the ad being loaded.
package adload

class AdLoadContext(@JvmField val cache: Any, @JvmField val request: Any, @JvmField val ad: Any)
