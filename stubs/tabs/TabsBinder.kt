// Stand-in for the renderer's tabs binder: styles the tab titles.
package tabs

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import expression.ExpressionResolver
import model.TabsModel

object TabsBinder {
    fun applyTitleStyle(titleLayout: LinearLayout, resolver: ExpressionResolver, tabs: TabsModel) {
        val color = tabs.titleColor.evaluate(resolver)
        titleLayout.children.forEach { (it as? TextView)?.setTextColor(color) }
    }
}
