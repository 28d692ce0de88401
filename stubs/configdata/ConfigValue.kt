// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: a value and its source (0 static, 1 default, 2 remote).
package configdata

class ConfigValue(@JvmField val value: String?, @JvmField val source: Int)
