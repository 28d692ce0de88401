/*
 * Receives the selector's root layout, spinner and label from its constructor. The companion adds
 * a static slot table for those views and an inflate helper that builds the binding from the
 * layout.
 */
package databinding

import N.g_2
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import onscreen.realtime.fpsmeterforgames.R

class ViewCustomColorSelectorBinding(
    root: View,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val spinner: AppCompatSpinner,
    @JvmField val label: AppCompatTextView
) : g_2(root) {

    companion object {
        /** Slot of each view by id: 1 the label, 2 the spinner. */
        @JvmField
        val viewsWithIds = SparseIntArray().apply {
            put(R.id.label, 1)
            put(R.id.spinner, 2)
        }

        /**
         * Inflates view_custom_color_selector through inflateBound, so DataBinderMapperImpl must
         * map that layout to this binding type; the root is added to parent only when attachToRoot
         * is set.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ViewCustomColorSelectorBinding =
            inflateBound(inflater, R.layout.view_custom_color_selector, parent, attachToRoot)
    }
}
