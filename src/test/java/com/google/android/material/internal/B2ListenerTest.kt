/*
 * Builds b_2 with different argument lists and checks the effect each leaves behind: a released
 * latch, cleared preferences, a moved ViewPager, a cached ad and a readable file channel. Every
 * case makes a fresh instance.
 */
package com.google.android.material.internal

import adload.AdLoadContext
import ads.AdRequest
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cache.AdCache
import interstitial.InterstitialAd
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import nativead.NativeAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rewarded.RewardedAd
import tabs.Tab

@RunWith(RobolectricTestRunner::class)
class B2ListenerTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun latchReleasedBySuccessFailureAndCancel() {
        // Each outcome is delivered twice, so a repeated success, failure or cancel must not
        // throw, and the latch must still end at zero.
        val outcomes = listOf<(b_2) -> Unit>({ it.onSuccess("ok") }, { it.onFailure(Exception()) }, { it.onCanceled() })
        for (outcome in outcomes) {
            val listener = b_2()
            outcome(listener)
            outcome(listener)
            assertEquals(0L, (listener.target as CountDownLatch).count)
        }
    }

    @Test
    fun messagingStoreClearedOnceAfterRestore() {
        val prefs = context.getSharedPreferences("com.google.android.gms.appid", 0)
        // With the no-backup file removed and a token present, the first construction is expected
        // to empty the preferences. The second keeps a newly written token, so the clearing
        // happens only once.
        File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup").delete()
        prefs.edit().putString("token", "restored").commit()
        b_2(context)
        assertEquals(0, prefs.all.size)
        prefs.edit().putString("token", "new").commit()
        b_2(context)
        assertEquals("new", prefs.getString("token", null))
    }

    @Test
    fun tabSelectionMovesPager() {
        val pager = ViewPager(context)
        // The adapter needs at least three pages, because ViewPager clamps the current item to the
        // page count minus one.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, item: Any) = false
        }
        b_2(pager, 0).onPageSelected(Tab(2))
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun loadedAdsCachedUnderRequestId() {
        val cache = AdCache()
        val ads = mapOf(7 to NativeAd(), 8 to RewardedAd(), 9 to InterstitialAd())
        // Kinds 7, 8 and 9 each go with their own ad type, and every loaded ad must be found under
        // its own request id.
        for ((kind, ad) in ads) b_2(AdLoadContext(cache, AdRequest("req$kind"), ad), kind).onAdLoaded()
        for ((kind, ad) in ads) assertSame(ad, cache.loadedAds["req$kind"])
    }

    @Test
    fun apkChannelReadsTheFile() {
        val apk = File.createTempFile("base", ".apk").apply { writeText("apk bytes"); deleteOnExit() }
        // The 32-byte buffer is larger than the nine-byte file, so the read stops at position 9,
        // and only those bytes are decoded.
        val buffer = ByteBuffer.allocate(32)
        b_2(apk, 16).b().use { it.read(buffer) }
        assertEquals("apk bytes", String(buffer.array(), 0, buffer.position()))
    }
}
