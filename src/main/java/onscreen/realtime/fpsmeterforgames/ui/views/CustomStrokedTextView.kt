/*
 * Draws text with an outline by running the normal text draw twice: first stroked in strokeColor,
 * then filled in the saved text color. setTextColor inside onDraw requests a redraw, so the
 * drawingStroke flag makes invalidate a no-op during that pass. A width of zero, the default,
 * skips all of this.
 */
package onscreen.realtime.fpsmeterforgames.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomStrokedTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    private var strokeWidthPx = 0f
    private var strokeColor = 0
    private var drawingStroke = false

    override fun invalidate() {
        if (drawingStroke) return
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        if (!(strokeWidthPx > 0f)) {

            // Sin contorno, renderizado normal más rápido
            super.onDraw(canvas)

        } else {

            drawingStroke = true

            // Set on every outlined draw, so outlined text always uses software rendering.
            setLayerType(LAYER_TYPE_SOFTWARE, null)

            val paint = paint
            val originalColor = currentTextColor

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthPx
            setTextColor(strokeColor)
            super.onDraw(canvas)

            setTextColor(originalColor)
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)

            drawingStroke = false

        }

    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        // Scales by scaledDensity and adds 0.5f. For example, width 2 at scaledDensity 3 gives 6.5
        // pixels.
        strokeWidthPx = width * context.resources.displayMetrics.scaledDensity + 0.5f
        invalidate()
    }

}
