/*
 * A global slot; while it is null, failures have no handler.
 */
package sdk

/**
 * Hooks of the billing module. onFailure runs when a purchase cannot be made or fails.
 */
object Billing {
    @JvmField
    var onFailure: (() -> Unit)? = null
}
