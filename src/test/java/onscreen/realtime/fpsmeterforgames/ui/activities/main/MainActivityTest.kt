/*
 * Robolectric tests that start MainActivity and check three things: bottom-bar navigation among
 * three fragments, the shown screen kept across recreation, and the first-start chain from
 * onboarding to the paywall. launch() runs the whole start-up and drains the main looper, so
 * navigation and activity starts have run before the asserts. nextStarted() pops one intent from
 * the application's started-activity queue, so each call consumes an entry and calls follow the
 * order of starts.
 */
package onscreen.realtime.fpsmeterforgames.ui.activities.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.sdk.billinglibrary.BillingActivity
import com.sdk.onboardlibrary.OnBoardActivity
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.fragments.fps.FpsMeterFragment
import onscreen.realtime.fpsmeterforgames.ui.fragments.info.InfoFragment
import onscreen.realtime.fpsmeterforgames.ui.fragments.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() {
        // Koin keeps its context in a global that outlives each test's application, so without
        // this the next test's start of Koin would find one already running.
        stopKoin()
    }

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Robolectric's paused looper holds posted work until idled; this runs what setup()
        // queued, such as activity starts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Null means the queue is empty, which the tests use to prove no further activity was started.
     */
    private fun nextStarted(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun bottomBarSwitchesBetweenTheThreeScreens() {
        val activity = launch()
        val bar = activity.binding.bottomNavigation
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavHostHomeFragment) as NavHostFragment
        // The listener is called at once with the current destination, which is why the recorded
        // list begins with the start screen.
        val seen = ArrayList<Int>()
        activity.findNavController(R.id.mainNavHostHomeFragment)
            .addOnDestinationChangedListener { _, destination, _ -> seen.add(destination.id) }
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(3, bar.menu.size())
        val screens = listOf(
            R.id.settingsFragment to SettingsFragment::class.java,
            R.id.infoFragment to InfoFragment::class.java,
            R.id.fpsMeterFragment to FpsMeterFragment::class.java
        )
        for ((id, screen) in screens) {
            // MainActivity's own listener shows the bar again on every destination but the unavailable one
            bar.visibility = View.GONE
            // Setting selectedItemId runs the bar's selection handling as a tap would, and idling
            // lets the navigation transaction finish.
            bar.selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            // NavHostFragment gives its container its own id, so the shown child fragment is found
            // under the same id in the child manager.
            val shown = host.childFragmentManager.findFragmentById(R.id.mainNavHostHomeFragment)!!
            assertEquals(screen, shown.javaClass)
            // Resumed and shown together prove the transaction completed and the view is attached
            // and visible.
            assertTrue(shown.isResumed && shown.view!!.isShown)
            assertEquals(View.VISIBLE, bar.visibility)
        }
        // the start destination first, then one change per screen
        assertEquals(listOf(R.id.fpsMeterFragment) + screens.map { it.first }, seen)
    }

    @Test
    fun recreatedActivityKeepsTheScreenShown() {
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup()
        controller.get().binding.bottomNavigation.selectedItemId = R.id.infoFragment
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys the activity and builds a new one from its saved state, so the info
        // screen and the bar's selection must come back from that state.
        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavHostHomeFragment) as NavHostFragment
        val shown = host.childFragmentManager.findFragmentById(R.id.mainNavHostHomeFragment)!!
        assertEquals(InfoFragment::class.java, shown.javaClass)
        assertTrue(shown.isResumed && shown.view!!.isShown)
        assertEquals(R.id.infoFragment, activity.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun firstStartOpensOnboardingThenThePayFlow() {
        launch()
        val onboarding = nextStarted()
        assertEquals(OnBoardActivity::class.java.name, onboarding)
        // Null here shows the first start queued only onboarding, with no paywall yet.
        assertNull(nextStarted())

        // Robolectric does not run started activities, so the onboarding screen is built by hand
        // to press its button.
        val board = Robolectric.buildActivity(OnBoardActivity::class.java).setup().get()
        board.findViewById<View>(R.id.onboardButton).performClick()
        assertTrue(board.isFinishing)
        assertTrue(board.getSharedPreferences("onboard", Context.MODE_PRIVATE).getBoolean("shown", false))
        // pay-flow type 2: the callback set by the first MainActivity asks for the paywall
        assertEquals(BillingActivity::class.java.name, nextStarted())

        // a later start skips onboarding and goes straight to the pay flow
        launch()
        // The onboard preference written above persists within the test, so this start queues only
        // the billing screen.
        assertEquals(BillingActivity::class.java.name, nextStarted())
        assertNull(nextStarted())
    }
}
