/*
 * Binds the toolbar layout's title and action icon, each found by id once at construction, which
 * throws if the root lacks either id because both fields are non-null; inflate passes
 * view_custom_toolbar to inflateBound.
 */
package databinding

import N.g_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import onscreen.realtime.fpsmeterforgames.R

class ViewCustomToolbarBinding(root: View) : g_2(root) {
    @JvmField
    val title: AppCompatTextView = root.findViewById(R.id.title)

    @JvmField
    val actionButton: AppCompatImageView = root.findViewById(R.id.actionButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ViewCustomToolbarBinding =
            inflateBound(inflater, R.layout.view_custom_toolbar, parent, attachToRoot)
    }
}
