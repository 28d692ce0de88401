/*
 * Builds the dialog's binding from its root. The included picker gets its own binding through
 * DataBinderMapperImpl, and the two buttons are found by id, all once, in declaration order.
 */
package databinding

import N.g_2
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import onscreen.realtime.fpsmeterforgames.DataBinderMapperImpl
import onscreen.realtime.fpsmeterforgames.R

class DialogColorPickerBinding(root: View) : g_2(root) {
    /** The included view_color_picker, bound on its own tagged root. */
    @JvmField
    val picker: ViewColorPickerBinding =
        DataBinderMapperImpl().b(root.findViewById(R.id.picker), R.layout.view_color_picker) as ViewColorPickerBinding

    @JvmField
    val okButton: AppCompatTextView = root.findViewById(R.id.okButton)

    @JvmField
    val cancelButton: AppCompatTextView = root.findViewById(R.id.cancelButton)
}
