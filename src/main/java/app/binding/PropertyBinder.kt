/*
 * A single function object runs one of many property bindings, chosen by its type code. Each
 * branch casts the four untyped slots to the types it needs, so a caller must fill them to match
 * that code or the cast throws. invoke handles codes 0 to 3 and 10 itself, and sends codes 11 and
 * 12 on to invoke(Int) after turning the number into an Int. Every other code goes to update,
 * whose last branch sets padding. Codes 1 and 2 return the variable they worked on, and every
 * other code returns Unit.
 */
package app.binding

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import binder.BlockBinder
import binder.FrameBinder
import binder.InputBinder
import binder.SelectBinder
import binder.StyleBinder
import binder.ViewBinder
import color.ColorValue
import compat.ViewPaddingCompat
import errors.ErrorReporter
import expression.Expression
import expression.ExpressionResolver
import extensions.ViewExtensions
import host.HostContext
import host.HostView
import kotlin.jvm.internal.Lambda
import layout.GravityLayout
import mask.InputMask
import model.BlockModel
import model.ContainerModel
import model.ContentAlignmentHorizontal
import model.ContentAlignmentVertical
import model.EdgeInsets
import model.ElementModel
import model.FontWeight
import model.FrameModel
import model.HorizontalAlignment
import model.SelectModel
import model.SelectOption
import model.SizeUnit
import model.StyleModel
import model.TabsModel
import model.VerticalAlignment
import mutation.ArrayMutator
import mutation.InsertAt
import org.json.JSONArray
import org.json.JSONObject
import parsing.ValueConverters
import tabs.TabsBinder
import validation.Validator
import variable.ArrayVariable
import variable.BooleanVariable
import variable.ColorVariable
import variable.DictVariable
import variable.DoubleVariable
import variable.LongVariable
import variable.StringVariable
import variable.UriVariable
import variable.Variable
import variable.VariableException
import views.FrameView
import views.GravityContainerView
import views.InputView
import views.SelectView
import views.StyledView
import views.TabsLayout
import widget.ContentLayout
import java.util.Locale

// One callback class for several bindings; `type` selects which one runs.
@Suppress("UNCHECKED_CAST")
class PropertyBinder(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val type: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * The value argument is never read. Each branch re-evaluates expressions from the slots, so a
     * call just reapplies their current results to the view.
     */
    fun update(value: Any?) {
        when (type) {
            // Slots are the view, an optional horizontal expression, the resolver and an optional
            // vertical expression. A missing expression gives a null alignment for that axis.
            4 -> {
                val view = first as View
                val horizontalExpression = second as Expression<*>?
                val horizontal = if (horizontalExpression != null) horizontalExpression.evaluate(third as ExpressionResolver) as HorizontalAlignment? else null
                val verticalExpression = fourth as Expression<*>?
                ViewExtensions.applyAlignment(
                    view,
                    horizontal,
                    if (verticalExpression != null) verticalExpression.evaluate(third as ExpressionResolver) as VerticalAlignment? else null
                )
            }

            // The block's own alignment wins. Without it, the container's content alignment is
            // used unless skipsContentAlignment returns true, in which case the axis stays null.
            5 -> {
                val block = first as BlockModel
                val horizontalExpression = block.alignmentHorizontal()
                val horizontal: HorizontalAlignment?
                if (horizontalExpression != null) {
                    horizontal = horizontalExpression.evaluate(second as ExpressionResolver) as HorizontalAlignment?
                } else {
                    val container = third as ContainerModel
                    val resolver = second as ExpressionResolver
                    if (ViewExtensions.skipsContentAlignment(container, resolver)) {
                        horizontal = null
                    } else {
                        val contentAlignment = container.contentAlignmentHorizontal.evaluate(resolver) as ContentAlignmentHorizontal
                        // Content alignment is mapped by ordinal: 0, 1 and 2 give LEFT, CENTER and
                        // RIGHT, and any higher ordinal falls back to LEFT. For example, ordinal 2
                        // gives RIGHT.
                        horizontal = when (contentAlignment.ordinal) {
                            0 -> HorizontalAlignment.LEFT
                            1 -> HorizontalAlignment.CENTER
                            2 -> HorizontalAlignment.RIGHT
                            else -> HorizontalAlignment.LEFT
                        }
                    }
                }
                val verticalExpression = block.alignmentVertical()
                // Starts as null so that a skipped container alignment leaves the vertical axis
                // unset.
                var vertical: VerticalAlignment? = null
                if (verticalExpression != null) {
                    vertical = verticalExpression.evaluate(second as ExpressionResolver) as VerticalAlignment?
                } else {
                    val container = third as ContainerModel
                    val resolver = second as ExpressionResolver
                    if (!ViewExtensions.skipsContentAlignment(container, resolver)) {
                        val contentAlignment = container.contentAlignmentVertical.evaluate(resolver) as ContentAlignmentVertical
                        // Ordinals 0 to 3 give TOP, CENTER, BOTTOM and BASELINE, and anything else
                        // gives TOP.
                        vertical = when (contentAlignment.ordinal) {
                            0 -> VerticalAlignment.TOP
                            1 -> VerticalAlignment.CENTER
                            2 -> VerticalAlignment.BOTTOM
                            3 -> VerticalAlignment.BASELINE
                            else -> VerticalAlignment.TOP
                        }
                    }
                }
                // Both axes are applied in one call, after each has been settled by the block or
                // by the container.
                ViewExtensions.applyAlignment(fourth as View, horizontal, vertical)
            }

            // The first slot is not read here. The view, resolver and block model fill the other
            // three.
            7 -> {
                BlockBinder.applyProperties(second as View, third as ExpressionResolver, fourth as BlockModel)
            }

            // Unlike code 4, both expression slots are cast to non-null types here, so each must
            // hold an expression. Their evaluated alignments may still be null before toGravity
            // combines them.
            8 -> {
                val layout: GravityLayout = first as GravityContainerView
                val horizontalExpression = second as Expression<*>
                val resolver = third as ExpressionResolver
                layout.setGravity(
                    ViewExtensions.toGravity(
                        horizontalExpression.evaluate(resolver) as HorizontalAlignment?,
                        (fourth as Expression<*>).evaluate(resolver) as VerticalAlignment?
                    )
                )
            }

            // The first slot is unused. The frame view, resolver and frame model are passed
            // straight to FrameBinder.
            9 -> {
                FrameBinder.applyProperties(second as FrameView, third as ExpressionResolver, fourth as FrameModel)
            }

            13 -> {
                val lineHeight = first as Expression<*>
                val resolver = second as ExpressionResolver
                // The expression may yield any Number, and toLong drops a fraction: 12.7 becomes
                // 12.
                val longValue = (lineHeight.evaluate(resolver) as Number).toLong()
                // The unit comes from the model's font size unit, so the line height is read in
                // the same unit as the font size.
                val unit = (third as SelectModel).fontSizeUnit.evaluate(resolver) as SizeUnit
                val selectView = fourth as SelectView
                val displayMetrics = selectView.resources.displayMetrics
                // The pixel size uses the select view's own display metrics. applyLineHeight then
                // gets the raw value and unit as well.
                selectView.setLineHeight(ViewExtensions.toPixels(longValue, displayMetrics, unit))
                ViewExtensions.applyLineHeight(selectView, longValue, unit)
            }

            14 -> {
                val binder = first as SelectBinder
                val view: TextView = second as SelectView
                val model = third as SelectModel
                val resolver = fourth as ExpressionResolver
                val fontFamilyExpression = model.fontFamily
                // A model without a font family expression resolves with a null family, leaving
                // the weight alone to guide typefaceResolver.
                val fontFamily = if (fontFamilyExpression != null) fontFamilyExpression.evaluate(resolver) as String? else null
                val fontWeight = model.fontWeight.evaluate(resolver) as FontWeight
                view.typeface = binder.typefaceResolver.resolve(fontFamily, fontWeight)
            }

            15 -> {
                (first as StyleBinder).applyStyle(second as StyledView, third as ExpressionResolver, fourth as StyleModel)
            }

            // Only the tab title layout is restyled, with the resolver and tabs model from the
            // last two slots.
            16 -> {
                TabsBinder.applyTitleStyle((second as TabsLayout).titleLayout, third as ExpressionResolver, fourth as TabsModel)
            }

            else -> {
                // Reached for any code not matched above. The slots are the insets model, the
                // content layout, the resolver and the display metrics.
                val insets = first as EdgeInsets
                val start = insets.start
                val bottom = insets.bottom
                // Top and bottom are evaluated directly, so they must always be present. Start and
                // end are optional and are checked for null first.
                val top = insets.top
                val end = insets.end
                // Without relative insets the absolute left and right ones are used.
                if (start == null && end == null) {
                    val layout = second as ContentLayout
                    val resolver = third as ExpressionResolver
                    val left = insets.left.evaluate(resolver) as Long?
                    val metrics = fourth as DisplayMetrics
                    val leftPx = ViewExtensions.dpToPx(left, metrics)
                    val topPx = ViewExtensions.dpToPx(top.evaluate(resolver) as Long?, metrics)
                    val rightPx = ViewExtensions.dpToPx(insets.right.evaluate(resolver) as Long?, metrics)
                    val bottomPx = ViewExtensions.dpToPx(bottom.evaluate(resolver) as Long?, metrics)
                    layout.setPadding(leftPx, topPx, rightPx, bottomPx)
                } else {
                    val layout = second as ContentLayout
                    val startValue = if (start != null) start.evaluate(third as ExpressionResolver) as Long? else null
                    val metrics = fourth as DisplayMetrics
                    val startPx = ViewExtensions.dpToPx(startValue, metrics)
                    val resolver = third as ExpressionResolver
                    val topPx = ViewExtensions.dpToPx(top.evaluate(resolver) as Long?, metrics)
                    val endPx = ViewExtensions.dpToPx(if (end != null) end.evaluate(resolver) as Long? else null, metrics)
                    val bottomPx = ViewExtensions.dpToPx(bottom.evaluate(resolver) as Long?, metrics)
                    // The compat call sets start and end, so the side each value lands on follows
                    // the layout direction.
                    ViewPaddingCompat.setPaddingRelative(layout, startPx, topPx, endPx, bottomPx)
                }
            }
        }
    }

    /**
     * Returns Unit for most codes. Codes 1 and 2 return the variable that was passed in, whether
     * or not it changed.
     */
    override fun invoke(value: Any?): Any {
        return when (type) {
            // The value is the back-stack entry. The shared BooleanRef is set so that the code
            // owning it can tell this callback ran, and then the entry is added with the
            // destination and the optional arguments bundle.
            0 -> {
                val entry = value as BackStackEntry
                (first as kotlin.jvm.internal.Ref.BooleanRef).element = true
                (second as NavigationController).addEntry(third as Destination, fourth as Bundle?, entry, G5.n_2.b)
                Unit
            }

            // Inserts the fourth slot into an array variable at a given position. The third slot
            // is the host used for error reports.
            1 -> {
                val variable = value as ArrayVariable
                val index = first as Int?
                val mutator = second as ArrayMutator
                val host = third as HostView
                // A null index means appending at the current length.
                val intValue = index ?: ArrayMutator.length(variable)
                // Valid positions run from 0 to length inclusive. With a length of 3, an index of
                // 3 appends, while 4 or -1 goes to reportIndexError and leaves the variable
                // unchanged.
                if (intValue >= 0) {
                    if (intValue <= ArrayMutator.length(variable)) {
                        ArrayMutator.insert(mutator, variable, InsertAt(intValue, fourth))
                        return variable
                    }
                }
                ArrayMutator.reportIndexError(mutator, variable, intValue, host)
                variable
            }

            // Assigns the second slot to the variable, with the third slot as the error host and
            // the fourth as the variable name for messages. Each variable kind accepts only its
            // own runtime type, and a mismatch is reported without changing the variable.
            2 -> {
                val variable = value as Variable
                val host = third as HostView
                val variableName = fourth as String?
                when (variable) {
                    is ArrayVariable -> {
                        val array = second as? JSONArray
                        if (array == null) {
                            // The label names the offered value: Int or Double gives "number",
                            // JSONObject gives "dict", and any other non-array gives its
                            // lowercased simple class name. For example, a Boolean offered to a
                            // LongVariable reports "boolean".
                            val typeString = when {
                                second is Int || second is Double -> "number"
                                second is JSONObject -> "dict"
                                second !is JSONArray -> second!!.javaClass.simpleName.lowercase(Locale.ROOT)
                                else -> "array"
                            }
                            ErrorReporter.report(
                                host,
                                IllegalArgumentException(android.support.v4.media.session.a_2.i("Trying to set value with invalid type (", typeString, ") to variable ", variableName))
                            )
                        }
                        // Array variables store through set, without the equality check the scalar
                        // kinds do here.
                        if (array != null) {
                            variable.set(array)
                        }
                    }

                    is BooleanVariable -> {
                        val boolValue = second as? Boolean
                        if (boolValue == null) {
                            val typeString = when {
                                second is Int || second is Double -> "number"
                                second is JSONObject -> "dict"
                                second !is JSONArray -> second!!.javaClass.simpleName.lowercase(Locale.ROOT)
                                else -> "array"
                            }
                            ErrorReporter.report(
                                host,
                                IllegalArgumentException(android.support.v4.media.session.a_2.i("Trying to set value with invalid type (", typeString, ") to variable ", variableName))
                            )
                        }
                        if (boolValue != null) {
                            // The value is stored and listeners are notified only when it differs,
                            // so assigning the same Boolean twice fires one notification.
                            if (variable.value != boolValue) {
                                variable.value = boolValue
                                variable.notifyChanged(variable)
                            }
                        }
                    }

                    is ColorVariable -> {
                        val intValue = second as? Int
                        if (intValue == null) {
                            val typeString = when {
                                second is Int || second is Double -> "number"
                                second is JSONObject -> "dict"
                                second !is JSONArray -> second!!.javaClass.simpleName.lowercase(Locale.ROOT)
                                else -> "array"
                            }
                            ErrorReporter.report(
                                host,
                                IllegalArgumentException(android.support.v4.media.session.a_2.i("Trying to set value with invalid type (", typeString, ") to variable ", variableName))
                            )
                        }
                        if (intValue != null) {
                            // The Int is wrapped as a ColorValue and converted through
                            // ValueConverters.colorToInt.
                            val color = ValueConverters.colorToInt.invoke(ColorValue(intValue)) as Int?
                            if (color == null) {
                                // A failed conversion throws a VariableException instead of going
                                // through ErrorReporter as a type mismatch does.
                                throw VariableException("Wrong value format for color variable: '" + ColorValue.format(intValue) + "'", null, 2)
                            }
                            if (variable.value != color) {
                                variable.value = color
                                variable.notifyChanged(variable)
                            }
                        }
                    }

                    is DictVariable -> {
                        val jsonObject = second as? JSONObject
                        if (jsonObject == null) {
                            val typeString = when {
                                second is Int || second is Double -> "number"
                                second is JSONObject -> "dict"
                                second !is JSONArray -> second!!.javaClass.simpleName.lowercase(Locale.ROOT)
                                else -> "array"
                            }
                            ErrorReporter.report(
                                host,
                                IllegalArgumentException(android.support.v4.media.session.a_2.i("Trying to set value with invalid type (", typeString, ") to variable ", variableName))
                            )
                        }
                        if (jsonObject != null) {
                            variable.set(jsonObject)
                        }
                    }

                    is DoubleVariable -> {
                        // Only a boxed Double is accepted, so an Int such as 5 is refused here
                        // even though it is numeric.
                        val doubleValue = second as? Double
                        if (doubleValue == null) {
                            val typeString = when {
                                second is Int || second is Double -> "number"
                                second is JSONObject -> "dict"
                                second !is JSONArray -> second!!.javaClass.simpleName.lowercase(Locale.ROOT)
                                else -> "array"
                            }
                            ErrorReporter.report(
                                host,
                                IllegalArgumentException(android.support.v4.media.session.a_2.i("Trying to set value with invalid type (", typeString, ") to variable ", variableName))
                            )
                        }
                        if (doubleValue != null) {
                            val newValue = doubleValue.toDouble()
                            if (variable.value != newValue) {
                                variable.value = newValue
                                variable.notifyChanged(variable)
                            }
                        }
                    }

                    is LongVariable -> {
                        // Only a boxed Long is accepted. An Int value is refused and reported as
                        // "number".
                        val longValue = second as? Long
                        if (longValue == null) {
                            val typeString = when {
                                second is Int || second is Double -> "number"
                                second is JSONObject -> "dict"
                                second !is JSONArray -> second!!.javaClass.simpleName.lowercase(Locale.ROOT)
                                else -> "array"
                            }
                            ErrorReporter.report(
                                host,
                                IllegalArgumentException(android.support.v4.media.session.a_2.i("Trying to set value with invalid type (", typeString, ") to variable ", variableName))
                            )
                        }
                        if (longValue != null) {
                            val newValue = longValue.toLong()
                            if (variable.value != newValue) {
                                variable.value = newValue
                                variable.notifyChanged(variable)
                            }
                        }
                    }

                    is StringVariable -> {
                        val stringValue = second as? String
                        if (stringValue == null) {
                            val typeString = when {
                                second is Int || second is Double -> "number"
                                second is JSONObject -> "dict"
                                second !is JSONArray -> second!!.javaClass.simpleName.lowercase(Locale.ROOT)
                                else -> "array"
                            }
                            ErrorReporter.report(
                                host,
                                IllegalArgumentException(android.support.v4.media.session.a_2.i("Trying to set value with invalid type (", typeString, ") to variable ", variableName))
                            )
                        }
                        if (stringValue != null) {
                            // String variables take the value through putValue rather than the
                            // direct compare-and-notify used for Boolean, color, Double and Long.
                            variable.putValue(stringValue)
                        }
                    }

                    is UriVariable -> {
                        val uriValue = second as? Uri
                        if (uriValue == null) {
                            val typeString = when {
                                second is Int || second is Double -> "number"
                                second is JSONObject -> "dict"
                                second !is JSONArray -> second!!.javaClass.simpleName.lowercase(Locale.ROOT)
                                else -> "array"
                            }
                            ErrorReporter.report(
                                host,
                                IllegalArgumentException(android.support.v4.media.session.a_2.i("Trying to set value with invalid type (", typeString, ") to variable ", variableName))
                            )
                        }
                        if (uriValue != null) {
                            variable.set(uriValue)
                        }
                    }
                }
                // Returned even after a reported mismatch, so the caller always gets the same
                // variable back.
                variable
            }

            // Binds the given element model to the view through the binder's delegate.
            3 -> {
                val model = value as ElementModel
                val binder = first as ViewBinder
                val view = second as View
                val host = third as HostView
                binder.delegate.bind(view, host, model)
                // Runs after the bind, so the host context is told about the view once the new
                // model is applied.
                ViewExtensions.notifyViewChanged(fourth as HostContext, view)
                Unit
            }

            // The value is the edited text, and null counts as empty. The first slot holds the
            // optional input mask, the second receives the raw value, and the fourth receives each
            // new masked value.
            10 -> {
                val editable = value as Editable?
                var text = ""
                val currentText = editable?.toString() ?: ""
                val maskRef = first as kotlin.jvm.internal.Ref.ObjectRef<*>
                val mask = maskRef.element as InputMask?
                if (mask != null) {
                    // The mask is updated only when its masked value differs from the current
                    // text. Once the text already equals the masked value, for example after the
                    // setText below, the rewrite is skipped.
                    val input = third as InputView
                    val onMaskedValue = fourth as (Any?) -> Any?
                    if (mask.maskedValue() != currentText) {
                        val inputText = input.text
                        if (inputText != null) {
                            text = inputText.toString()
                        }
                        // The mask takes the input's full text and the cursor position, then
                        // recomputes its masked value and cursor.
                        mask.applyChange(text, input.selectionStart)
                        // The text and selection are both rewritten so that the caret lands where
                        // the mask puts it rather than at the end.
                        input.setText(mask.maskedValue())
                        input.setSelection(mask.cursorPosition)
                        onMaskedValue.invoke(mask.maskedValue())
                    }
                }
                // The mask is read from the ref again, so a mask placed or cleared there during
                // the steps above decides the raw value. Commas in the raw value become dots, so
                // "1,5" is sent as "1.5". Without a mask, the plain text is sent.
                val currentMask = maskRef.element as InputMask?
                val rawValue = if (currentMask != null) currentMask.rawValue().replace(',', '.') else currentText
                (second as (Any?) -> Any?).invoke(rawValue)
                Unit
            }

            // The value must be a Number. It is narrowed to an Int index and handled by
            // invoke(Int).
            11, 12 -> {
                invoke((value as Number).toInt())
                Unit
            }

            else -> {
                update(value)
                Unit
            }
        }
    }

    /**
     * An index outside a list throws from the list lookup. No range check is made here.
     */
    fun invoke(index: Int) {
        when (type) {
            11 -> {
                val binder = first as InputBinder
                // The validator list in the second slot is indexed directly, and the chosen
                // validator is applied to the input's current text.
                val validator = (second as List<*>)[index] as Validator
                val input = third as InputView
                InputBinder.applyValidator(binder, validator, input.text.toString(), input, fourth as HostView)
            }

            else -> {
                // Any code other than 11 lands here. Through invoke, that is only code 12.
                val selectView = first as SelectView
                // The title list and the model's options must share indices, because the same
                // index picks the shown text and the option value.
                selectView.text = (second as List<*>)[index] as CharSequence?
                val valueUpdater = selectView.valueUpdater
                // With no value updater set, only the shown text changes.
                if (valueUpdater != null) {
                    valueUpdater.invoke(((third as SelectModel).options[index] as SelectOption).value.evaluate(fourth as ExpressionResolver))
                }
            }
        }
    }
}
