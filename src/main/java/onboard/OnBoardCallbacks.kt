/*
 * One global slot for the onboarding-finished action; null means no action is set.
 */
package onboard

/**
 * What runs when onboarding is done (MainActivity sets it).
 */
object OnBoardCallbacks {
    @JvmField
    var listener: (() -> Unit)? = null
}
