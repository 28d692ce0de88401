// Stand-in for the renderer's frame binder: applies the frame's evaluated properties to its view.
package binder

import expression.ExpressionResolver
import model.FrameModel
import views.FrameView

object FrameBinder {
    fun applyProperties(view: FrameView, resolver: ExpressionResolver, frame: FrameModel) {
        view.setBackgroundColor(frame.backgroundColor.evaluate(resolver))
    }
}
