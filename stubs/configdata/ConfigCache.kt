// Stand-in for Firebase Remote Config's ConfigCacheClient: an in-memory holder of one ConfigContainer.
package configdata

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigCache {
    @Volatile
    var container: ConfigContainer? = null
        private set

    /**
     * Sets it at once, skipping Firebase's disk write.
     */
    fun put(container: ConfigContainer): Task<ConfigContainer> {
        this.container = container
        return Tasks.forResult(container)
    }
}
