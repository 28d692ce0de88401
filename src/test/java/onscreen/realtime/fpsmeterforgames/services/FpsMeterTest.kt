package onscreen.realtime.fpsmeterforgames.services

import H6.FpsSettings
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity
import onscreen.realtime.fpsmeterforgames.ui.fragments.fps.FpsMeterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["K6", "onscreen.realtime.fpsmeterforgames.services"])
class FpsMeterTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = FpsSettings(app)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val overlays get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views

    @org.junit.Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(20))
    }

    @After
    fun tearDown() {
        println("before stop " + org.koin.core.context.GlobalContext.getKoinApplicationOrNull())
        stopKoin()
        println("after stop " + org.koin.core.context.GlobalContext.getKoinApplicationOrNull())
        ShadowChoreographer.reset()
    }

    private fun startService(): ServiceController<FPSCounterService> =
        Robolectric.buildService(FPSCounterService::class.java).create().startCommand(0, 1)

    /** Frames every frameMs for totalMs, with the choreographer paused so frames come only from here. */
    private fun frames(frameMs: Long, totalMs: Long) {
        var t = 0L
        while (t < totalMs) { ShadowLooper.idleMainLooper(frameMs, java.util.concurrent.TimeUnit.MILLISECONDS); t += frameMs }
    }

    @Test
    fun startAndStopFromFpsMeterScreen() {
        app.getSharedPreferences("onboard", Context.MODE_PRIVATE).edit().putBoolean("shown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainNavHostHomeFragment)!!
            .childFragmentManager.fragments.single() as FpsMeterFragment
        val b = fragment.binding()
        b.startStopButton.performClick()
        val start = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(FPSCounterService::class.java, start).create().startCommand(0, 1)
        shadowOf(activity.mainLooper).idle()
        assertEquals(true, FPSCounterService.runningState.value)
        assertEquals(app.getString(R.string.fps_running), b.statusText.text.toString())
        assertEquals(listOf(service.get().floatingView), overlays)
        println("NOTI " + notifications.getNotification(267) + " " + notifications.allNotifications.size)

        b.startStopButton.performClick()
        val stop = shadowOf(app).nextStartedService
        assertEquals("action_stop_service", stop.action)
        service.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        shadowOf(activity.mainLooper).idle()
        assertEquals(false, FPSCounterService.runningState.value)
        assertEquals(app.getString(R.string.fps_stopped), b.statusText.text.toString())
        assertEquals(emptyList<View>(), overlays)
    }

    @Test
    fun overlayShowsMeasuredFps() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(20))
        val service = startService().get()
        for (i in 1..30) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            println("t=$i text=${service.text.text} fc=${service.frameCallback!!.frameCount} last=${service.frameCallback!!.lastUpdateNanos} now=${System.nanoTime()} interval=${service.updateInterval}")
        }
    }
}
