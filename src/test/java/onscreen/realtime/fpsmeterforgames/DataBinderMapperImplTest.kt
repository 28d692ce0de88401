/*
 * Checks DataBinderMapperImpl's b, which turns an inflated layout root and a layout id into the
 * generated binding. A known, correctly tagged layout yields its binding class, and an unlisted
 * layout yields null. A missing or mismatched layout tag throws.
 */
package onscreen.realtime.fpsmeterforgames

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import databinding.DialogAnalyzeBinding
import databinding.ViewCustomSwitchBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val mapper = DataBinderMapperImpl()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Inflating with no parent returns the layout's own root view, which still carries its layout
     * tag.
     */
    private fun inflate(layoutId: Int) = LayoutInflater.from(context).inflate(layoutId, null, false)

    @Test
    fun taggedRootGetsItsBinding() {
        val root = inflate(R.layout.view_custom_switch)
        val binding = mapper.b(root, R.layout.view_custom_switch) as ViewCustomSwitchBinding
        // The binding's fields are the very views found by id in the inflated tree.
        assertSame(root, binding.rootLayout)
        assertSame(root.findViewById<View>(R.id.switchView), binding.switchView)
        assertSame(root.findViewById<View>(R.id.label), binding.label)
        // the layout tag gives way to the binding under the data-binding key, and the bindings ran
        assertNull(root.tag)
        assertSame(binding, root.getTag(R.id.dataBinding))
        assertEquals(0L, binding.dirtyFlags)

        val dialog = inflate(R.layout.dialog_analyze)
        assertSame(dialog, (mapper.b(dialog, R.layout.dialog_analyze) as DialogAnalyzeBinding).root)
    }

    @Test
    fun unlistedLayoutGivesNullAndMissingOrWrongTagThrows() {
        // activity_onboard has no entry, so null comes back instead of an exception.
        assertNull(mapper.b(inflate(R.layout.activity_onboard), R.layout.activity_onboard))

        val untagged = assertThrows(RuntimeException::class.java) { mapper.b(View(context), R.layout.dialog_analyze) }
        assertEquals("view must have a tag", untagged.message)

        // The message names the requested layout and the tag actually found,
        // layout/dialog_analyze_0, which shows which layout was really inflated.
        val wrong = assertThrows(IllegalArgumentException::class.java) {
            mapper.b(inflate(R.layout.dialog_analyze), R.layout.view_custom_toolbar)
        }
        assertEquals("The tag for view_custom_toolbar is invalid. Received: layout/dialog_analyze_0", wrong.message)
    }
}
