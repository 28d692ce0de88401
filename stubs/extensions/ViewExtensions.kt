// Stand-in for the renderer's view extensions: alignment to gravity, sizes to pixels, line height, change notice.
package extensions

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import expression.ExpressionResolver
import host.HostContext
import model.ContainerModel
import model.HorizontalAlignment
import model.SizeUnit
import model.VerticalAlignment
import kotlin.math.roundToInt

object ViewExtensions {
    fun applyAlignment(view: View, horizontal: HorizontalAlignment?, vertical: VerticalAlignment?) {
        val params = view.layoutParams as? FrameLayout.LayoutParams ?: return
        params.gravity = toGravity(horizontal, vertical)
        view.requestLayout()
    }

    /** No gravity on an axis without alignment; a gravity has no baseline, which keeps to the top. */
    fun toGravity(horizontal: HorizontalAlignment?, vertical: VerticalAlignment?): Int {
        val h = when (horizontal) {
            HorizontalAlignment.LEFT -> Gravity.LEFT
            HorizontalAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            HorizontalAlignment.RIGHT -> Gravity.RIGHT
            null -> 0
        }
        val v = when (vertical) {
            VerticalAlignment.TOP, VerticalAlignment.BASELINE -> Gravity.TOP
            VerticalAlignment.CENTER -> Gravity.CENTER_VERTICAL
            VerticalAlignment.BOTTOM -> Gravity.BOTTOM
            null -> 0
        }
        return h or v
    }

    fun skipsContentAlignment(container: ContainerModel, resolver: ExpressionResolver): Boolean =
        container.wrap.evaluate(resolver)

    fun toPixels(value: Long, metrics: DisplayMetrics, unit: SizeUnit): Int =
        TypedValue.applyDimension(unit.unit, value.toFloat(), metrics).roundToInt()

    fun applyLineHeight(view: TextView, value: Long, unit: SizeUnit) {
        view.setLineHeight(toPixels(value, view.resources.displayMetrics, unit))
    }

    fun dpToPx(value: Long?, metrics: DisplayMetrics): Int = if (value == null) 0 else toPixels(value, metrics, SizeUnit.DP)

    fun notifyViewChanged(context: HostContext, view: View) = context.onViewChanged(view)
}
