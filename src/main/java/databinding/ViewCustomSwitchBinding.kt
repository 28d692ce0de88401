/*
 * Binds the switch layout, but unlike the other bindings it takes its root layout, switch and
 * label ready-made instead of finding them by id. It also publishes viewsWithIds, a map from view
 * id to slot number. inflate passes view_custom_switch to inflateBound.
 */
package databinding

import N.g_2
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import onscreen.realtime.fpsmeterforgames.R

class ViewCustomSwitchBinding(
    root: View,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val switchView: SwitchMaterial,
    @JvmField val label: AppCompatTextView
) : g_2(root) {

    companion object {
        /** Slot of each view by id: 1 the label, 2 the switch. */
        @JvmField
        val viewsWithIds = SparseIntArray().apply {
            // rootLayout gets no slot; only the label and the switch are numbered.
            put(R.id.label, 1)
            put(R.id.switchView, 2)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ViewCustomSwitchBinding =
            inflateBound(inflater, R.layout.view_custom_switch, parent, attachToRoot)
    }
}
