// Stand-in for the layout library's error view container: its children are released by releaseViewVisitor.
package views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class ErrorCollector(context: Context, @JvmField val releaseViewVisitor: (View) -> Unit) : FrameLayout(context)
