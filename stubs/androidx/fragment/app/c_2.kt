// Stand-in for a multi-role listener lambda: kind 1 tells the config update handler that the remote-config defaults are stored.
package androidx.fragment.app

import billing.ConfigUpdateHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import config.RemoteConfig

class c_2(@JvmField val kind: Int, private val config: RemoteConfig, private val handler: ConfigUpdateHandler) :
    OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        handler.onConfigUpdated(config, task)
    }
}
