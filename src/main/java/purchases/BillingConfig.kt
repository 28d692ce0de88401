/*
 * Global billing state; reading context before it is set throws, while manager stays null until it
 * is assigned.
 */
package purchases

import android.content.Context
import billing.BillingManager

/**
 * The billing set-up App makes at start: the application context, the debug flag and the
 * BillingManager the paywall uses.
 */
object BillingConfig {
    lateinit var context: Context
    var isDebug = false
    var manager: BillingManager? = null
}
