/*
 * A single shared instance, reached through instance, reacts to a config update by starting the
 * billing connection for BillingConfig.manager with a BillingSetupListener.
 */
package billing

import com.google.android.gms.tasks.Task
import config.RemoteConfig
import purchases.BillingConfig

/**
 * Told when App's remote-config defaults are stored. The product ids come from that config, so
 * the billing connection is started here.
 */
class ConfigUpdateHandler private constructor() {

    fun onConfigUpdated(config: RemoteConfig, task: Task<Void>) {
        // With no manager yet, the update is ignored, and neither config nor task is read.
        val manager = BillingConfig.manager ?: return
        manager.billingClient.startConnection(BillingSetupListener(manager))
    }

    companion object {
        @JvmField
        val instance = ConfigUpdateHandler()
    }
}
