/*
 * Splits a billing period string into year, month, week and day counts using one pattern that must
 * match the whole string; any missing part counts as 0.
 */
package billing

/**
 * An ISO-8601 billing period such as P1Y, P6M, P1W or P3D.
 */
class PricePeriod(val years: Int, val months: Int, val weeks: Int, val days: Int) {

    companion object {
        private val PATTERN = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

        /** Null when period is not of that form. */
        @JvmStatic
        fun parse(period: String?): PricePeriod? {
            val match = PATTERN.matchEntire(period ?: return null) ?: return null
            // For P1Y6M the groups give 1, 6, 0 and 0. A bare P also matches and gives all zeros.
            val parts = match.groupValues.drop(1).map { it.toIntOrNull() ?: 0 }
            return PricePeriod(parts[0], parts[1], parts[2], parts[3])
        }
    }
}
