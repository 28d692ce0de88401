package util

/**
 * The values a slider can take: min to max in steps of step.
 */
data class ValueRange(val min: Int, val max: Int, val step: Int)
