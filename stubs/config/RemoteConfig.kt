// Stand-in for FirebaseRemoteConfig: one in-memory config of activated values and defaults; nothing is fetched.
package config

import configdata.ConfigCache
import configdata.ParameterHandler

class RemoteConfig private constructor() {
    @JvmField
    val defaultsCache = ConfigCache()

    @JvmField
    val parameterHandler = ParameterHandler(ConfigCache(), defaultsCache)

    /**
     * The activated value of key, else its default, else "".
     */
    fun getString(key: String): String {
        val activatedCache = parameterHandler.activatedCache
        val activatedValue = ParameterHandler.getValue(activatedCache, key)
        if (activatedValue != null) {
            parameterHandler.notifyListeners(ParameterHandler.getContainer(activatedCache), key)
            return activatedValue
        }
        val defaultValue = ParameterHandler.getValue(defaultsCache, key)
        if (defaultValue != null) {
            return defaultValue
        }
        ParameterHandler.logMissingValue(key, "String")
        return ""
    }

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
