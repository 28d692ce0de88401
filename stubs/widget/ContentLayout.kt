// Stand-in for the renderer's content container.
package widget

import android.content.Context
import android.widget.FrameLayout

open class ContentLayout(context: Context) : FrameLayout(context)
