// Stand-in for the layout library's state controller: the state to apply, whether an update is pending, the applied state.
package state

class StateController {
    @JvmField
    var state: Any? = null

    @JvmField
    var hasPendingUpdate = false

    @JvmField
    var appliedState: Any? = null

    fun applyState(state: Any?, temporary: Boolean) {
        appliedState = state
    }
}
