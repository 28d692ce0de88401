/*
 * Takes the picker's views as constructor arguments, so whoever builds the binding must find them
 * first. It also keeps one static table, shared by all instances, that maps view ids to slot
 * numbers.
 */
package databinding

import N.g_2
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.views.color_picker.PickerSquare

class ViewColorPickerBinding(
    root: View,
    @JvmField val hueCursor: AppCompatImageView,
    @JvmField val rootLayout: FrameLayout,
    @JvmField val newColor: View,
    @JvmField val oldColor: View,
    @JvmField val satValCursor: AppCompatImageView,
    @JvmField val viewContainer: RelativeLayout,
    @JvmField val viewHue: AppCompatImageView,
    @JvmField val viewSatVal: PickerSquare
) : g_2(root) {

    companion object {
        /** Slot of each view by id, out of 11; slots 4 and 6 stay empty. */
        @JvmField
        val viewsWithIds = SparseIntArray().apply {
            put(R.id.viewContainer, 1)
            put(R.id.viewSatVal, 2)
            put(R.id.viewHue, 3)
            put(R.id.hueCursor, 5)
            put(R.id.satValCursor, 7)
            put(R.id.colorState, 8)
            put(R.id.oldColor, 9)
            put(R.id.newColor, 10)
        }
    }
}
