// Stand-in for the renderer's block binder: applies the block's evaluated properties to its view.
package binder

import android.view.View
import expression.ExpressionResolver
import model.BlockModel

object BlockBinder {
    fun applyProperties(view: View, resolver: ExpressionResolver, block: BlockModel) {
        view.alpha = block.alpha.evaluate(resolver).toFloat()
    }
}
