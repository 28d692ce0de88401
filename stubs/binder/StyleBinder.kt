// Stand-in for the renderer's text style binder.
package binder

import expression.ExpressionResolver
import model.StyleModel
import views.StyledView

class StyleBinder {
    fun applyStyle(view: StyledView, resolver: ExpressionResolver, style: StyleModel) {
        view.setTextColor(style.textColor.evaluate(resolver))
    }
}
