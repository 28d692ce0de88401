// Stand-in for Firebase Remote Config's ConfigGetParameterHandler: reads keys and values from the activated and default caches.
package configdata

import android.util.Log

class ParameterHandler(@JvmField val activatedCache: ConfigCache, @JvmField val defaultsCache: ConfigCache) {
    @JvmField
    val listeners = ArrayList<(String, ConfigContainer) -> Unit>()

    fun notifyListeners(container: ConfigContainer?, key: String) {
        if (container == null) return
        synchronized(listeners) {
            // Runs listeners here under the lock; Firebase posts each to its executor.
            for (listener in listeners) listener(key, container)
        }
    }

    companion object {
        @JvmStatic
        fun getContainer(cache: ConfigCache): ConfigContainer? = cache.container

        @JvmStatic
        fun getKeys(cache: ConfigCache): Set<String> {
            val keys = HashSet<String>()
            getContainer(cache)?.configs?.keys()?.forEach { keys.add(it) }
            return keys
        }

        @JvmStatic
        fun getValue(cache: ConfigCache, key: String): String? {
            val configs = getContainer(cache)?.configs ?: return null
            return if (configs.has(key)) configs.getString(key) else null
        }

        @JvmStatic
        fun logMissingValue(key: String, valueType: String) {
            Log.w("FirebaseRemoteConfig", "No value of type '$valueType' exists for parameter key '$key'.")
        }
    }
}
