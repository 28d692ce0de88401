/*
 * Robolectric tests of the info screen, reached through MainActivity's bottom bar under a 420dpi
 * configuration with the FakeGl shadows installed. Each test sets display size, build fields,
 * package features or system settings, then reads the text of the value views. refresh() fires a
 * change on the brightness settings URI so the screen reads every value again. The later tests
 * walk the resolution classes and dpi buckets one pixel or dot either side of each threshold.
 */
package onscreen.realtime.fpsmeterforgames.ui.fragments.info

import android.content.Context
import android.content.pm.FeatureInfo
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDisplay

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "420dpi", shadows = [FakeGl::class, FakeGl.Gles::class])
class InfoFragmentTest {
    /**
     * A getter, so each access wraps the current default display again.
     */
    private val display get() = shadowOf(ShadowDisplay.getDefaultDisplay())
    /**
     * Kept so tests can pause and resume the activity after opening the screen.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opens the info screen from the bottom bar of the main screen. */
    private fun openInfo(): MainActivity {
        // With onboarding marked as seen, MainActivity's start opens no onboarding screen;
        // commit() writes it before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("onboard", Context.MODE_PRIVATE)
            .edit().putBoolean("shown", true).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.infoFragment
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A brightness change makes the screen read every value again. */
    private fun MainActivity.refresh() {
        // The observer runs through the main looper, so the idle that follows is what makes the
        // screen reread its values.
        contentResolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun infoScreenShowsTheDisplayAndDevice() {
        display.setRealWidth(1080)
        display.setRealHeight(2400)
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setModel("Pixel 7")
        ShadowBuild.setVersionRelease("15")
        val app = RuntimeEnvironment.getApplication()
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower,
        // so this feature is expected to read as OpenGL ES 3.2.
        shadowOf(app.packageManager).addSystemAvailableFeature(FeatureInfo().apply { reqGlEsVersion = 0x00030002 })
        // 30000 ms is expected to appear as "30 sec.".
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000)

        val activity = openInfo()

        assertEquals("OpenGL ES 3.2", activity.text(R.id.openGlValue))
        // The 420dpi qualifier falls in the 320–479 range that dpiBucketsAtTheirBoundaries maps to
        // xhdpi.
        assertEquals("420 dpi (xhdpi)", activity.text(R.id.dpiValue))
        assertEquals("1080 x 2400 (FHD+)", activity.text(R.id.resolutionValue))
        // a ShadowDisplay refresh rate holds for its one Display object only; Robolectric's display runs at 60 Hz
        assertEquals("60 Hz", activity.text(R.id.refreshRateValue))
        assertEquals("-", activity.text(R.id.hdrValue))
        // This value comes from the extension list that FakeGl.Gles returns once a context is
        // current.
        assertEquals("Yes", activity.text(R.id.colorBufferFloatValue))
        assertEquals("Google Pixel 7, Android 15", activity.text(R.id.deviceInfoValue))
        assertEquals("30 sec.", activity.text(R.id.screenTimeoutValue))
    }

    @Test
    fun withoutGlFeatureOrTimeoutShowsDefaultsUntilRefreshed() {
        val activity = openInfo()
        // With no GL feature registered, the screen falls back to OpenGL ES 1.0; with no timeout
        // setting, the timeout reads "-".
        assertEquals("OpenGL ES 1.0", activity.text(R.id.openGlValue))
        assertEquals("-", activity.text(R.id.screenTimeoutValue))

        // After two pause–resume cycles the check at the end of this block expects one brightness
        // observer, so the screen must unregister on pause rather than pile up registrations.
        repeat(2) { controller.pause().resume() }
        Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 1500)
        activity.refresh()
        // 1500 ms shows as "1 sec.", so the seconds are truncated, not rounded.
        assertEquals("1 sec.", activity.text(R.id.screenTimeoutValue))
        val brightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)
        assertEquals(1, shadowOf(activity.contentResolver).getContentObservers(brightness).size)

        // paused, the screen reads nothing until it resumes
        controller.pause()
        // While paused, the change below reaches no observer, so the text keeps its old value.
        Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 2000)
        activity.refresh()
        assertEquals("1 sec.", activity.text(R.id.screenTimeoutValue))
        controller.resume()
        // Resuming reads the values again without any refresh, so 2000 ms now shows as "2 sec.".
        assertEquals("2 sec.", activity.text(R.id.screenTimeoutValue))
    }

    @Test
    fun resolutionClassesAtTheirBoundaries() {
        val activity = openInfo()
        // Each row pairs a width and height with the expected class. Neighbouring rows differ by
        // one pixel to pin a threshold; for example, 4320 x 7680 is 8K, while 4320 x 7679 falls to
        // 4K.
        val cases = listOf(
            4320 to 17280 to "16K+", 4320 to 7680 to "8K", 4320 to 7679 to "4K",
            2880 to 5200 to "5K", 2880 to 5120 to "5K", 2880 to 5119 to "WQHD+",
            2400 to 3840 to "4K+", 2400 to 3839 to "WQHD",
            2160 to 4632 to "6K+", 2160 to 4096 to "4K", 2160 to 3840 to "4K", 2160 to 3839 to "WQHD",
            2048 to 3200 to "3K", 2048 to 3199 to "DCI 4K",
            1537 to 2049 to "2K", 1536 to 2049 to "QXGA", 1537 to 2048 to "QXGA+", 1536 to 2048 to "QXGA",
            1440 to 2560 to "WQHD", 1440 to 2559 to "QHD",
            1200 to 1920 to "WXGA", 1199 to 1920 to "FHD", 1080 to 2200 to "FHD",
            1079 to 1920 to "HD", 720 to 1280 to "HD", 719 to 1280 to "QHD", 540 to 960 to "QHD",
            480 to 720 to "HD", 480 to 854 to "FWVGA", 480 to 960 to "HVGA", 480 to 800 to "Unknown",
            479 to 800 to "Low resolution"
        )
        for ((size, expected) in cases) {
            display.setRealWidth(size.first)
            // Both dimensions are set before the refresh, so each row is read as one size.
            display.setRealHeight(size.second)
            activity.refresh()
            assertEquals("${size.first} x ${size.second} ($expected)", activity.text(R.id.resolutionValue))
        }
    }

    @Test
    fun dpiBucketsAtTheirBoundaries() {
        val activity = openInfo()
        val cases = listOf(159 to "ldpi", 160 to "mdpi", 239 to "mdpi", 240 to "hdpi", 319 to "hdpi",
            320 to "xhdpi", 479 to "xhdpi", 480 to "xxhdpi", 639 to "xxhdpi", 640 to "xxxhdpi")
        for ((dpi, bucket) in cases) {
            // The density is written straight into the activity's display metrics, and the refresh
            // reads it from there.
            activity.resources.displayMetrics.densityDpi = dpi
            activity.refresh()
            assertEquals("$dpi dpi ($bucket)", activity.text(R.id.dpiValue))
        }
    }
}
