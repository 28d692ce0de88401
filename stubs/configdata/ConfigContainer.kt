// Stand-in for Firebase Remote Config's ConfigContainer (a set of config values as JSON) and its builder.
package configdata

import org.json.JSONObject

/**
 * Keeps only configs; Firebase's also keeps fetch time.
 */
class ConfigContainer private constructor(@JvmField val configs: JSONObject) {

    class Builder {
        @JvmField
        var configs = JSONObject()

        fun build() = ConfigContainer(configs)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
