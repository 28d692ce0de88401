// Stand-in for the renderer's layout that places its children by gravity.
package layout

import android.content.Context
import android.widget.LinearLayout

open class GravityLayout(context: Context) : LinearLayout(context)
