// Stand-in for a multi-role continuation lambda of Firebase Remote Config: kind 23 ends setDefaultsAsync with a null result.
package tasks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configdata.ConfigContainer

class TaskContinuation(@JvmField val kind: Int) : SuccessContinuation<ConfigContainer, Void> {
    override fun then(result: ConfigContainer?): Task<Void> = Tasks.forResult(null)
}
