/*
 * Runs FPSCounterService against Robolectric's paused Choreographer. There, each main-looper step
 * of one frame delay yields one frame, so the counted rate is 1000 divided by the delay in
 * milliseconds. Tests start the service from the FPS screen or directly. They then check the
 * overlay view in the window manager, notification 267 and the shared layout params as preferences
 * change.
 */
package onscreen.realtime.fpsmeterforgames.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.TypedValue
import android.view.View
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity
import onscreen.realtime.fpsmeterforgames.ui.fragments.fps.FpsMeterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// Instrumented, the service's and FrameTimer's System.nanoTime() read the same clock as the frames.
@Config(instrumentedPackages = ["onscreen.realtime.fpsmeterforgames.services"])
class FpsMeterTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each access, so a cancelled notification shows as null.
     */
    private val notification get() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(267)
    private val overlays get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views

    @Before
    fun setUp() {
        // Unpaused, the frame timer's re-posts would run without end inside each idle.
        ShadowChoreographer.setPaused(true)
        // 20 ms per frame gives 50 frames a second, the value the overlay tests expect.
        frameEvery(20)
    }

    /** A service left running, destroyed after the test: runningState is static. */
    private var running: ServiceController<FPSCounterService>? = null

    @After
    fun tearDown() {
        running?.destroy()
        stopKoin()
        // Resetting restores the choreographer's defaults, so later tests do not inherit the pause
        // or the frame delay.
        ShadowChoreographer.reset()
    }

    private fun frameEvery(ms: Long) = ShadowChoreographer.setFrameDelay(Duration.ofMillis(ms))

    /** The paused choreographer gives one frame per clock step, so the clock goes on a frame at a time. */
    private fun advance(ms: Long) {
        // With 20 ms frames, advance(200) idles ten steps and so ten frames, while any time below
        // one step idles nothing.
        val step = ShadowChoreographer.getFrameDelay().toMillis()
        repeat((ms / step).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step)) }
    }

    private fun startService() =
        Robolectric.buildService(FPSCounterService::class.java).create().startCommand(0, 1).also { running = it }.get()

    @Test
    fun fpsMeterScreenStartsAndStopsTheService() {
        // With onboarding marked as shown, the home host is expected to hold the FpsMeterFragment
        // directly.
        app.getSharedPreferences("onboard", Context.MODE_PRIVATE).edit().putBoolean("shown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.mainNavHostHomeFragment)!!
            .childFragmentManager.fragments.single() as FpsMeterFragment
        val b = screen.binding()

        b.startStopButton.performClick()
        // Robolectric only records the started service, so the test builds the service from that
        // intent and runs its start command itself.
        val controller = Robolectric.buildService(FPSCounterService::class.java, shadowOf(app).nextStartedService)
        val service = controller.create().startCommand(0, 1).get()
        advance(0)
        assertEquals(true, FPSCounterService.runningState.value)
        assertEquals(app.getString(R.string.fps_running), b.statusText.text.toString())
        assertTrue(service.floatingView in overlays)
        assertEquals(app.getString(R.string.rt_notification_close), notification.actions.single().title)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The screen's own preferences reach the running overlay.
        b.overlayModeSwitch.setSwitchChecked(false)
        assertEquals(View.GONE, service.text.visibility)
        // A slider value of 40 becomes a vertical margin of 0.4, the percentage written as a
        // fraction.
        b.offsetYSlider.value = 40
        b.offsetYSlider.onStopTrackingTouch(null)
        assertEquals(0.4f, FPSCounterService.layoutParams.verticalMargin)

        // The second click sends the stop action instead of a new start. The service stops itself,
        // and once destroyed its overlay and notification are gone.
        b.startStopButton.performClick()
        val stop = shadowOf(app).nextStartedService
        assertEquals("action_stop_service", stop.action)
        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.destroy()
        advance(0)
        assertEquals(app.getString(R.string.fps_stopped), b.statusText.text.toString())
        assertTrue(service.floatingView !in overlays)
        assertNull(notification)
    }

    @Test
    fun overlayShowsFpsAndFollowsPreferences() {
        val service = startService()
        advance(200)
        // Ten frames in 200 ms give "50".
        assertEquals("50", service.text.text.toString())

        val settings = FpsSettings(app)
        settings.textSizePref.set(30)
        settings.colorIndexPref.set(2)
        settings.offsetXPref.set(25)
        settings.offsetYPref.set(50)
        settings.overlayModePref.set(false)
        val text = service.text
        // Text size is set in sp, so 30 is compared after converting it with the display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, app.resources.displayMetrics), text.textSize)
        assertEquals(settings.colors[2].color, text.currentTextColor)
        // Offsets of 25 and 50 become margins of 0.25 and 0.5.
        assertEquals(0.25f, FPSCounterService.layoutParams.horizontalMargin)
        assertEquals(0.5f, FPSCounterService.layoutParams.verticalMargin)
        assertEquals(View.GONE, text.visibility)
        // A stroke is drawn in a second pass on a software layer.
        settings.strokePref.set(true)
        text.draw(Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)))
        assertEquals(View.LAYER_TYPE_SOFTWARE, text.layerType)

        // With a 100 ms interval the text is rewritten within one interval, so clearing it first
        // shows a fresh update.
        settings.updateIntervalPref.set(100)
        text.text = ""
        advance(100)
        assertEquals("50", text.text.toString())
    }

    @Test
    fun statusBarModeShowsTheIconOfTheFps() {
        FpsSettings(app).statusBarModePref.set(true)
        // icons[49] is the rt_ic_fps_50 icon, so for 50 fps the index is the rate minus one.
        val icons = startService().iconResIds
        advance(200)
        assertEquals(icons[49], notification.smallIcon.resId)
        assertEquals("rt_ic_fps_50", app.resources.getResourceEntryName(icons[49]))
        assertEquals("50", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // 1 ms frames push the rate far above 50, and the last icon is used.
        frameEvery(1)
        advance(200)
        assertEquals(icons.last(), notification.smallIcon.resId)
        // With 5000 ms frames the shown rate drops to "0", which maps to the first icon.
        frameEvery(5000)
        advance(5000)
        assertEquals("0", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(icons.first(), notification.smallIcon.resId)
    }
}
