// Stand-in for the ads mediation SDK's ad types; flag() is the type's bit in a manager's ad-type mask.
package adapi

enum class AdFormat {
    Banner, Interstitial, Rewarded;

    fun flag() = 1 shl ordinal
}
