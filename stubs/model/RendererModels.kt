// Stand-ins for the renderer's element models: each property is an expression the binders evaluate.
package model

import android.graphics.Typeface
import android.util.TypedValue
import expression.Expression

enum class HorizontalAlignment { LEFT, CENTER, RIGHT }

enum class VerticalAlignment { TOP, CENTER, BOTTOM, BASELINE }

// PropertyBinder maps the content alignments by ordinal: keep this order.
enum class ContentAlignmentHorizontal { LEFT, CENTER, RIGHT, START, END, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY }

enum class ContentAlignmentVertical { TOP, CENTER, BOTTOM, BASELINE, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY }

enum class SizeUnit(val unit: Int) { DP(TypedValue.COMPLEX_UNIT_DIP), SP(TypedValue.COMPLEX_UNIT_SP), PX(TypedValue.COMPLEX_UNIT_PX) }

enum class FontWeight(val style: Int) { LIGHT(Typeface.NORMAL), MEDIUM(Typeface.NORMAL), REGULAR(Typeface.NORMAL), BOLD(Typeface.BOLD) }

open class ElementModel

class BlockModel(
    private val alignmentHorizontal: Expression<HorizontalAlignment>?,
    private val alignmentVertical: Expression<VerticalAlignment>?,
    val alpha: Expression<Double>
) : ElementModel() {
    fun alignmentHorizontal() = alignmentHorizontal
    fun alignmentVertical() = alignmentVertical
}

/** `wrap`: the container wraps its children into lines, where its content alignment does not apply. */
class ContainerModel(
    val contentAlignmentHorizontal: Expression<ContentAlignmentHorizontal>,
    val contentAlignmentVertical: Expression<ContentAlignmentVertical>,
    val wrap: Expression<Boolean>
) : ElementModel()

class EdgeInsets(
    val left: Expression<Long?>,
    val top: Expression<Long?>,
    val right: Expression<Long?>,
    val bottom: Expression<Long?>,
    val start: Expression<Long?>? = null,
    val end: Expression<Long?>? = null
)

class FrameModel(val backgroundColor: Expression<Int>) : ElementModel()

class SelectOption(val value: Expression<Any?>)

class SelectModel(
    val fontFamily: Expression<String?>?,
    val fontWeight: Expression<FontWeight>,
    val fontSizeUnit: Expression<SizeUnit>,
    val options: List<SelectOption>
) : ElementModel()

class StyleModel(val textColor: Expression<Int>)

class TabsModel(val titleColor: Expression<Int>) : ElementModel()
