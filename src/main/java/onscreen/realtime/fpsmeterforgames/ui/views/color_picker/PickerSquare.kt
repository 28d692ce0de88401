/*
 * Paints the square for one hue by multiplying a vertical white-to-black shade with a horizontal
 * white-to-hue blend, both rebuilt on every draw at the current size.
 */
package onscreen.realtime.fpsmeterforgames.ui.views.color_picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * The saturation–value square of one hue: saturation grows left to right, value falls top to
 * bottom.
 */
class PickerSquare(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint()
    /**
     * Saturation and value stay at 1, so HSVToColor gives the pure hue for the right edge.
     */
    private val hsv = floatArrayOf(0f, 1f, 1f)

    fun setHue(hue: Float) {
        hsv[0] = hue
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val value = LinearGradient(0f, 0f, 0f, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP)
        val saturation = LinearGradient(0f, 0f, w, 0f, Color.WHITE, Color.HSVToColor(hsv), Shader.TileMode.CLAMP)
        // Multiplying gives white at the top left, the pure hue at the top right and black along
        // the bottom.
        paint.shader = ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY)
        canvas.drawRect(0f, 0f, w, h, paint)
    }
}
