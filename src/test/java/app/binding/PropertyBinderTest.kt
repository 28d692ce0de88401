/*
 * Each case builds a PropertyBinder with a different final number (1, 2, 5, 6, 10 or 12) and
 * argument set, covering array insertion, typed variable sets, content alignment, padding, input
 * masking and select options. Reported errors are read back from host.errors by message, and each
 * case checks both the resulting value and what was reported.
 */
package app.binding

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import expression.Expression
import expression.ExpressionResolver
import host.HostView
import kotlin.jvm.internal.Ref
import mask.InputMask
import model.*
import mutation.ArrayMutator
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parsing.ValueConverters
import variable.*
import views.InputView
import views.SelectView
import widget.ContentLayout

@RunWith(RobolectricTestRunner::class)
class PropertyBinderTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val resolver = ExpressionResolver()
    /**
     * Shared by a test's cases; host.errors collects reported errors in order.
     */
    private val host = HostView()

    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun arrayInsertChecksTheIndex() {
        val list = ArrayVariable("list", JSONArray(listOf("a", "b")))
        fun insert(index: Int?, value: String) = PropertyBinder(index, ArrayMutator(), host, value, 1).invoke(list)
        // Traces to [x,a,b]; then index 3, equal to the size, appends y, and null appends z.
        insert(0, "x")
        insert(3, "y")
        insert(null, "z")
        assertEquals("""["x","a","b","y","z"]""", list.value.toString())
        // At size 5, both -1 and 6 are rejected, which leaves the list unchanged and reports the
        // index and the size.
        insert(-1, "bad")
        insert(6, "bad")
        assertEquals(5, list.value.length())
        assertEquals(
            listOf("Index out of bound (-1) for mutation list (5)", "Index out of bound (6) for mutation list (5)"),
            host.errors.map { it.message })
    }

    @Test
    fun typedSetChangesOnceAndReportsMismatches() {
        // Each case holds a variable, a new value of its type, and a wrongly typed value with the
        // type name the error should give; an Int counts as a mismatch for DoubleVariable, and a
        // Double counts as one for LongVariable.
        val cases = listOf(
            Triple(ArrayVariable("a", JSONArray()), JSONArray("[1]"), JSONObject() to "dict"),
            Triple(BooleanVariable("b", false), true, 1 to "number"),
            Triple(ColorVariable("c", 0), 0xFF00FF00.toInt(), "red" to "string"),
            Triple(DictVariable("d", JSONObject()), JSONObject("{\"k\":1}"), JSONArray() to "array"),
            Triple(DoubleVariable("e", 0.0), 1.5, 2 to "number"),
            Triple(LongVariable("f", 0L), 5L, 2.0 to "number"),
            Triple(StringVariable("g", ""), "s", true to "boolean"),
            Triple(UriVariable("h", Uri.EMPTY), Uri.parse("x://y"), 1 to "number")
        )
        for ((variable, value, mismatch) in cases) {
            var notified = 0
            variable.observers.add { notified++ }
            // With no index, kind 2 sets the whole variable named here.
            val set = { v: Any? -> PropertyBinder(null, v, host, variable.name, 2).invoke(variable) }
            set(value)
            set(value)
            // The second, equal set must not notify again.
            assertEquals(variable.name, 1, notified)
            set(mismatch.first)
            assertEquals(value, (variable as ValueVariable<*>).value)
            assertEquals(
                "Trying to set value with invalid type (${mismatch.second}) to variable ${variable.name}",
                host.errors.last().message)
        }
        // Exactly one error per case, so the valid sets report nothing.
        assertEquals(cases.size, host.errors.size)
    }

    @Test
    fun failedColourConversionThrows() {
        // colorToInt is global, so it is saved here and restored in finally for later tests.
        val converter = ValueConverters.colorToInt
        ValueConverters.colorToInt = { null }
        try {
            val e = assertThrows(VariableException::class.java) {
                PropertyBinder(null, 0x10203040, host, "c", 2).invoke(ColorVariable("c", 0))
            }
            // The int appears as eight hex digits of ARGB after #.
            assertEquals("Wrong value format for color variable: '#10203040'", e.message)
        } finally {
            ValueConverters.colorToInt = converter
        }
    }

    @Test
    fun contentAlignmentMapsByOrdinalUnlessSkipped() {
        val view = View(context).apply { layoutParams = FrameLayout.LayoutParams(0, 0) }
        fun gravity(block: BlockModel, h: ContentAlignmentHorizontal, v: ContentAlignmentVertical, wrap: Boolean): Int {
            PropertyBinder(block, resolver, ContainerModel(Expression(h), Expression(v), Expression(wrap)), view, 5).invoke(null)
            return (view.layoutParams as FrameLayout.LayoutParams).gravity
        }
        // Has no alignment of its own, so the container's alignments apply.
        val free = BlockModel(null, null, Expression(1.0))
        // Only the first three horizontal values map to distinct gravities; the other five, by
        // ordinal, fall back to LEFT.
        val horizontal = listOf(Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT) + List(5) { Gravity.LEFT }
        ContentAlignmentHorizontal.values().forEachIndexed { i, h ->
            assertEquals(h.name, horizontal[i] or Gravity.BOTTOM, gravity(free, h, ContentAlignmentVertical.BOTTOM, false))
        }
        val vertical = listOf(Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM, Gravity.TOP) + List(3) { Gravity.TOP }
        ContentAlignmentVertical.values().forEachIndexed { i, v ->
            assertEquals(v.name, Gravity.RIGHT or vertical[i], gravity(free, ContentAlignmentHorizontal.RIGHT, v, false))
        }
        // With the wrap flag set and no alignment of its own, gravity is cleared to 0.
        assertEquals(0, gravity(free, ContentAlignmentHorizontal.RIGHT, ContentAlignmentVertical.BOTTOM, true))
        val own = BlockModel(Expression(HorizontalAlignment.CENTER), null, Expression(1.0))
        // An own horizontal CENTER wins even with wrap set, and no vertical part is added.
        assertEquals(Gravity.CENTER_HORIZONTAL, gravity(own, ContentAlignmentHorizontal.RIGHT, ContentAlignmentVertical.BOTTOM, true))
    }

    @Test
    fun relativeInsetsReplaceLeftAndRight() {
        val layout = ContentLayout(context)
        val metrics = context.resources.displayMetrics
        fun dp(v: Long?) = Expression<Long?>(v)
        PropertyBinder(EdgeInsets(dp(1), dp(2), dp(3), dp(4)), layout, resolver, metrics, 6).invoke(null)
        // These expectations assume the test density makes one unit equal one pixel.
        assertEquals(listOf(1, 2, 3, 4), with(layout) { listOf(paddingLeft, paddingTop, paddingRight, paddingBottom) })
        PropertyBinder(EdgeInsets(dp(1), dp(2), dp(3), dp(4), start = dp(10)), layout, resolver, metrics, 6).invoke(null)
        // Once start is given, start and end replace left and right: right 3 is dropped, and end,
        // left unset, reads 0.
        assertEquals(listOf(10, 2, 0, 4), with(layout) { listOf(paddingStart, paddingTop, paddingEnd, paddingBottom) })
    }

    @Test
    fun inputMaskRewritesTextAndPassesRawValue() {
        val input = InputView(context).apply { setText("1,23"); setSelection(4) }
        // A mutable box, so the binder uses whichever mask it holds.
        val holder = Ref.ObjectRef<InputMask>().apply { element = InputMask("##-##", filter = Regex("[\\d,]")) }
        val masked = ArrayList<Any?>()
        val raw = ArrayList<Any?>()
        PropertyBinder(holder, { v: Any? -> raw.add(v) }, input, { v: Any? -> masked.add(v) }, 10).invoke(input.text)
        // The mask puts 1, and 23 on either side of the dash, giving 1,-23, and moves the cursor
        // to the new end, 5; the raw value passed on is 1.23.
        assertEquals("1,-23", input.text.toString())
        assertEquals(5, input.selectionStart)
        assertEquals(listOf<Any?>("1,-23"), masked)
        assertEquals(listOf<Any?>("1.23"), raw)
    }

    @Test
    fun selectOptionSetsTitleAndPassesValue() {
        val view = SelectView(context)
        val chosen = ArrayList<Any?>()
        view.valueUpdater = { chosen.add(it) }
        // The second option's value comes from the variable picked, which resolves to 2.
        val options = listOf(SelectOption(Expression("one")), SelectOption(Expression(null, "picked")))
        val model = SelectModel(null, Expression(FontWeight.REGULAR), Expression(SizeUnit.SP), options)
        // Index 1 picks the title Two and passes that option's value, 2.
        PropertyBinder(view, listOf("One", "Two"), model, ExpressionResolver(mapOf("picked" to 2L)), 12).invoke(1L)
        assertEquals("Two", view.text.toString())
        assertEquals(listOf<Any?>(2L), chosen)
    }
}
