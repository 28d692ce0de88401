/*
 * Robolectric tests of the settings screen. Before each test, MainActivity is opened and the bar
 * switched to settings. The tests cover colour choices saved to the default preferences and
 * applied by FPSCounterService's overlay, a custom colour added through the picker dialog, sliders
 * and the switch saving and resetting, the outside links and dialogs, and premium controls that
 * open the paywall while unsubscribed. Subscription is a "subscribed" product id in the billing
 * preferences, written by subscribe() before any premium control is used.
 */
package onscreen.realtime.fpsmeterforgames.ui.fragments.settings

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.sdk.billinglibrary.BillingActivity
import dialogs.ColorPickerDialog
import dialogs.RateUsDialog
import dialogs.SettingsDialog
import onscreen.realtime.fpsmeterforgames.App
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.services.FPSCounterService
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity
import onscreen.realtime.fpsmeterforgames.ui.views.CustomSlider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import storage.ColorPresetStore

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The packageName plus "_preferences" file is the one
     * PreferenceManager.getDefaultSharedPreferences uses.
     */
    private val overlayPrefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
    private val billingPrefs = app.getSharedPreferences("billing", Context.MODE_PRIVATE)
    private lateinit var fragment: SettingsFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Before
    fun openSettingsFromBottomBar() {
        // Onboarding is marked as seen so the start goes straight to the main screen.
        app.getSharedPreferences("onboard", Context.MODE_PRIVATE).edit().putBoolean("shown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.settingsFragment
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavHostHomeFragment)!!
        // single() fails unless the nav host holds exactly one fragment.
        fragment = host.childFragmentManager.fragments.single() as SettingsFragment
        // MainActivity's start still queues the pay-flow screen, as MainActivityTest shows.
        // Clearing the queue leaves only the starts that a test causes.
        shadowOf(app).clearNextStartedActivities()
    }

    @After
    fun tearDown() {
        stopKoin()
        // The choreographer's paused flag and frame delay are static, so they are restored for the
        // tests that follow.
        ShadowChoreographer.reset()
    }

    /**
     * The stored product id reappears as the sku in the subscriptions link.
     */
    private fun subscribe() = billingPrefs.edit().putString("subscribed", "fps_premium").commit()

    @Test
    fun pickedColoursAreStoredAndTheOverlayFollows() {
        // The overlay's frame timer re-posts itself: frames run only as the clock advances.
        ShadowChoreographer.setPaused(true)
        // With 16 ms frames, the 50 ms idle below runs about three frames, enough for the overlay
        // to apply the new colour.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Only onCreate runs; the overlay's text view is then read straight from the service.
        val service = Robolectric.buildService(FPSCounterService::class.java).create().get()
        fragment.binding.primaryColorSelector.binding.spinner.setSelection(2)
        fragment.binding.secondaryColorSelector.binding.spinner.setSelection(3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The spinner positions are stored as indexes under color_index and stroke_color_index.
        assertEquals(2, overlayPrefs.getInt("color_index", -1))
        assertEquals(3, overlayPrefs.getInt("stroke_color_index", -1))
        // The service's text takes preset 2's colour without being restarted.
        assertEquals(App.colorPresets[2].color, service.text.currentTextColor)
    }

    @Test
    fun addOpensThePickerAndOkAddsACustomColour() {
        val primary = fragment.binding.primaryColorSelector
        val secondary = fragment.binding.secondaryColorSelector
        primary.binding.spinner.setSelection(1)
        idle()
        // The trailing "Add" entry of the stroke selector opens the picker.
        secondary.binding.spinner.setSelection(App.colorPresets.size)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as ColorPickerDialog
        // Top left of the saturation–value square: no saturation, full value.
        val square = dialog.binding.picker.viewSatVal
        // A laid-out square is needed so the touch at 0,0 lands inside it.
        assertTrue(square.width > 0)
        val time = SystemClock.uptimeMillis()
        square.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        dialog.binding.okButton.performClick()
        idle()
        val expected = App.colorPresets.size
        // The first custom colour gets index N, right after the built-in presets, and the name
        // "Custom Color 1"; the touch at the top-left corner makes it white.
        assertEquals("Custom Color 1", ColorPresetStore(app).getPresets()[expected].name)
        assertEquals(Color.WHITE, ColorPresetStore(app).getPresets()[expected].color)
        // N presets plus the new colour plus "Add" gives N+2 entries in both selectors.
        assertEquals(expected + 2, primary.binding.spinner.adapter.count)
        assertEquals(expected + 2, secondary.binding.spinner.adapter.count)
        // The stroke selector moves to the new colour and saves its index, while the text selector
        // keeps 1.
        assertEquals(expected, secondary.selected)
        assertEquals(1, primary.selected)
        assertEquals(expected, overlayPrefs.getInt("stroke_color_index", -1))
        assertEquals(1, overlayPrefs.getInt("color_index", -1))
    }

    /**
     * A right D-pad key makes the seek bar raise its progress by one key step.
     */
    private fun CustomSlider.stepRight() =
        binding.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))

    @Test
    fun slidersAndSwitchPersistAndResetRestoresTheDefault() {
        // Subscribing first keeps these controls from opening the paywall, as the last test shows.
        subscribe()
        with(fragment.binding) {
            strokeSwitch.binding.switchView.performClick()
            textSizeSlider.stepRight()
            offsetXSlider.stepRight()
            intervalSlider.stepRight()
            assertEquals(true, overlayPrefs.getBoolean("is_stroke", false))
            // Each step moves a value past its default: 14 for text size, 0 for the x offset and
            // 200 ms for the interval.
            assertTrue(textSizeSlider.value > 14 && offsetXSlider.value > 0 && intervalSlider.value > 200)
            assertEquals(textSizeSlider.value, overlayPrefs.getInt("text_size", -1))
            assertEquals(offsetXSlider.value, overlayPrefs.getInt("text_offset_x", -1))
            assertEquals(intervalSlider.value, overlayPrefs.getInt("update_interval", -1))
            assertEquals("${intervalSlider.value} ms", intervalSlider.binding.valueText.text.toString())
            // Reset restores 200 both in the preference and in the label.
            intervalSlider.binding.resetButton.performClick()
            assertEquals(200, overlayPrefs.getInt("update_interval", -1))
            assertEquals("200 ms", intervalSlider.binding.valueText.text.toString())
        }
    }

    @Test
    fun linksAndDialogs() {
        // Registers a browser for https VIEW intents, so the links below have an activity to
        // resolve to.
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            }
        )
        // Returns the link that the click started; the !! fails the test if nothing was started.
        fun clickFor(button: View): String {
            button.performClick()
            return nextStarted()!!.also { assertEquals(Intent.ACTION_VIEW, it.action) }.data.toString()
        }
        with(fragment.binding) {
            val policy = "https://www.freeprivacypolicy.com/live/PRIVACY_POLICY_ID"
            assertEquals(policy, clickFor(privacyButton))
            // Privacy and terms open the same page.
            assertEquals(policy, clickFor(termsButton))
            // Unsubscribed, the link has no query. After subscribe() it carries the product id as
            // sku and the package name.
            assertEquals("https://play.google.com/store/account/subscriptions", clickFor(subscriptionButton))
            subscribe()
            assertEquals(
                "https://play.google.com/store/account/subscriptions?sku=fps_premium&package=" + app.packageName,
                clickFor(subscriptionButton)
            )

            settingsButton.performClick()
            val settings = ShadowDialog.getLatestDialog() as SettingsDialog
            val message = settings.findViewById<TextView>(android.R.id.message)!!.text.toString()
            // The message is passed as the failure text, so a mismatch shows the whole dialog
            // message.
            assertTrue(message, message.startsWith("Text size: 14\nText color: Green"))

            toolbar.binding.actionButton.performClick()
            val rateUs = ShadowDialog.getLatestDialog() as RateUsDialog
            assertEquals(
                "https://play.google.com/store/apps/details?id=" + app.packageName,
                clickFor(rateUs.binding.rateButton)
            )
            // Pressing rate opens the store page and also closes the dialog.
            assertFalse(rateUs.isShowing)
        }
    }

    @Test
    fun lockedControlOpensThePaywallWhileUnsubscribed() {
        val time = SystemClock.uptimeMillis()
        // One touch-down event serves both controls; a touch-down alone is enough to start the
        // paywall.
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        fragment.binding.strokeSwitch.dispatchTouchEvent(down)
        assertEquals(BillingActivity::class.java.name, nextStarted()!!.component!!.className)
        fragment.binding.textSizeSlider.dispatchTouchEvent(down)
        assertEquals(BillingActivity::class.java.name, nextStarted()!!.component!!.className)
        // Neither locked control saved anything, so both keys are still absent.
        assertFalse(overlayPrefs.contains("is_stroke"))
        assertFalse(overlayPrefs.contains("text_size"))
    }
}
