// Stand-ins for the renderer's views.
package views

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import layout.GravityLayout

class FrameView(context: Context) : FrameLayout(context)

class GravityContainerView(context: Context) : GravityLayout(context)

class InputView(context: Context) : EditText(context)

class SelectView(context: Context) : TextView(context) {
    /** Takes the chosen option's value. */
    var valueUpdater: ((Any?) -> Any?)? = null
}

class StyledView(context: Context) : TextView(context)

class TabsLayout(context: Context) : LinearLayout(context) {
    /** Holds one TextView per tab title. */
    val titleLayout = LinearLayout(context).also { addView(it) }
}
