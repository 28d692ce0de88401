/*
 * Checks what App's onCreate leaves behind: seeded colour presets, RemoteConfig defaults, a
 * connected billing client, the ads manager and a running Koin context. Robolectric has already
 * run onCreate before each test, so a test that starts the app again calls stopKoin first. A
 * second start with Koin still running throws.
 */
package onscreen.realtime.fpsmeterforgames

import ads.AdsHolder
import android.os.Looper
import android.util.TypedValue
import config.RemoteConfig
import configdata.ConfigContainer
import model.ColorItem
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.error.KoinAppAlreadyStartedException
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import purchases.BillingConfig
import storage.ColorPresetStore
import viewmodel.InfoViewModel

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        // Some tests change the process name and RemoteConfig's activated values. RemoteConfig is
        // a singleton, so both are reset here.
        stopKoin()
        ShadowApplication.setProcessName(app.packageName)
        RemoteConfig.getInstance().parameterHandler.activatedCache.put(ConfigContainer.newBuilder().build())
    }

    /**
     * Resolves a theme attribute and renders it as a string, so it can be compared with stored
     * config defaults.
     */
    private fun themeString(attr: Int) = TypedValue().also { app.theme.resolveAttribute(attr, it, true) }.coerceToString()

    @Test
    fun startSeedsPresetsOnceStoresDefaultsConnectsBillingAndStartsKoin() {
        // Idling lets the work that App posts during start-up run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val store = ColorPresetStore(app)
        assertEquals(App.colorPresets, store.getPresets())
        val config = RemoteConfig.getInstance()
        assertEquals(themeString(R.attr.colorPrimaryDark), config.getString("sub_trial"))
        assertEquals(themeString(R.attr.colorPrimary), config.getString("sub_premium"))
        assertTrue(BillingConfig.manager!!.billingClient.b())
        val adManager = AdsHolder.manager
        assertTrue(adManager is com.velvovik.internal.impl.g_2)
        assertNotNull(GlobalContext.get().get<InfoViewModel>())

        // A second start keeps the stored palette and reuses the ads manager of the same id
        val edited = listOf(ColorItem("Only", 0x123456))
        store.savePresets(edited)
        // Without stopping Koin first, the second onCreate would throw, as secondDiStartThrows
        // shows.
        stopKoin()
        app.onCreate()
        assertEquals(edited, store.getPresets())
        assertSame(adManager, AdsHolder.manager)
        assertNotNull(GlobalContext.getOrNull())
    }

    @Test
    fun nonMainProcessDoesNothing() {
        stopKoin()
        AdsHolder.manager = null
        // A ":remote" suffix makes this a secondary process, where onCreate is expected to start
        // neither Koin nor the ads manager. Both are cleared first so that their absence shows
        // something.
        ShadowApplication.setProcessName(app.packageName + ":remote")
        app.onCreate()
        assertNull(GlobalContext.getOrNull())
        assertNull(AdsHolder.manager)
    }

    @Test
    fun secondDiStartThrows() {
        // Robolectric already ran onCreate, so this call is the second start.
        val error = assertThrows(KoinAppAlreadyStartedException::class.java) { app.onCreate() }
        assertEquals("A Koin Application has already been started", error.message)
    }

    @Test
    fun onlyDefaultSourcedValuesAreStoredAgainAsDefaults() {
        val config = RemoteConfig.getInstance()
        // "both" is set among both activated and default values. After the restart only
        // default_only remains among the stored defaults, so keys with an activated value are
        // dropped, while getString still returns the activated "r".
        val activated = ConfigContainer.newBuilder()
        activated.configs = JSONObject(mapOf("remote_only" to "r", "both" to "r"))
        config.parameterHandler.activatedCache.put(activated.build())
        val defaults = ConfigContainer.newBuilder()
        defaults.configs = JSONObject(mapOf("default_only" to "d", "both" to "d"))
        config.defaultsCache.put(defaults.build())
        stopKoin()
        app.onCreate()
        val stored = config.defaultsCache.container!!.configs
        assertEquals("d", stored.getString("default_only"))
        assertFalse(stored.has("remote_only"))
        assertFalse(stored.has("both"))
        assertEquals("r", config.getString("both"))
    }
}
