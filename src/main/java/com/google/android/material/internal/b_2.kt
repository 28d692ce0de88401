/*
 * Wraps one target object and an integer kind so a single class can act as task listener, tab
 * listener, ad-load callback and file-channel source. Each callback casts target to the type it
 * needs, so the constructor chosen decides which callbacks may be called. The Context constructor
 * also clears preferences that came back from a restore.
 */
package com.google.android.material.internal

import adload.AdLoadContext
import ads.AdLoadListener
import ads.AdRequest
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import cache.AdCache
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import initializers.Initializer
import interstitial.InterstitialAd
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import nativead.NativeAd
import registry.Registry
import rewarded.RewardedAd
import sources.Source
import tabs.Tab
import tabs.TabListener
import tabs.TabSelectionListener
import time.TimeAmount
import timedefaults.TimeDefaults
import utils.BindingUtils

class b_2
constructor(@JvmField val target: Any, @JvmField var kind: Int)
    : OnSuccessListener<Any>, OnFailureListener, OnCanceledListener,
    AdLoadListener, TabSelectionListener, TabListener, org.chromium.net.c_2 {
    constructor(source : Source) : this(source, 11)
    constructor(timeUnit : TimeUnit) : this(
        TimeAmount(TimeDefaults.DEFAULT, timeUnit), 15)
    constructor(initializer : Initializer) : this(BindingUtils.wrap(initializer), 13)

    companion object
    {
        @JvmStatic
        private fun createTarget(kind : Int): Any
        {
            // Kind 10 gives a Registry, 15 a TimeAmount in minutes, and any other kind a one-count
            // latch; the no-argument constructor, using kind 6, ends with CountDownLatch(1).
            return when(kind)
            {
                10 -> Registry()
                15 -> TimeAmount(TimeDefaults.DEFAULT, TimeUnit.MINUTES)
                else -> CountDownLatch(1)
            }
        }
    }

    constructor()
            : this(6)

    constructor(kind : Int)
            : this(createTarget(kind), kind)

    constructor(timeAmount : TimeAmount): this(timeAmount, 15)

    constructor(context : Context) : this(
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE), 5) {
        // The no-backup directory is left out of backups, so after a restore the preferences come
        // back but this marker does not; a newly created marker alongside non-empty preferences is
        // read as a restored install.
        val file = File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    val empty: Boolean
                    synchronized(this) {
                        empty = (target as SharedPreferences).all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        // commit writes synchronously, so the cleared state is on disk before the
                        // constructor returns.
                        synchronized(this) {
                            (target as SharedPreferences).edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // Only logged; preferences stay as they are, and since the marker still does not
                // exist the check runs again on the next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    // Success, failure and cancel all count the latch down, so a waiting thread wakes on any
    // outcome; these need a latch target.
    override fun onSuccess(message: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onPageSelected(tab: Tab) {
        (target as ViewPager).setCurrentItem(tab.position)
    }

    override fun onUpdate(tab : Tab) {
    }

    // Stores the ad under its request id: kind 7 casts it to NativeAd, 8 to RewardedAd, any other
    // kind to InterstitialAd.
    override fun onAdLoaded() {
        when (kind) {
            7 -> {
                with(target as AdLoadContext) {
                    (cache as AdCache).loadedAds[(request as AdRequest).id] = (ad as NativeAd);
                }
            }
            8 -> {
                with(target as AdLoadContext) {
                    (cache as AdCache).loadedAds[(request as AdRequest).id] = (ad as RewardedAd);
                }
            }
            else -> {
                with(target as AdLoadContext) {
                    (cache as AdCache).loadedAds[(request as AdRequest).id] = (ad as InterstitialAd);
                }
            }
        }
    }

    // Each call opens a new stream on the target file; the caller owns the channel, and closing it
    // closes the stream.
    @Throws(FileNotFoundException::class)
    override fun b(): FileChannel {
        val apkPath = (target as File).path
        return FileInputStream(apkPath).channel
    }
}
