/*
 * The shown flag is written to the onboard preferences with apply, which updates memory at once
 * and writes to disk in the background. This happens before the listener runs, so the listener
 * already sees the flag set.
 */
package com.sdk.onboardlibrary

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import onboard.OnBoardCallbacks
import onscreen.realtime.fpsmeterforgames.R

/**
 * The onboarding page. Its button marks onboarding as shown, runs OnBoardCallbacks.listener and
 * closes the page.
 */
class OnBoardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard)
        findViewById<View>(R.id.onboardButton).setOnClickListener {
            getSharedPreferences("onboard", MODE_PRIVATE).edit().putBoolean("shown", true).apply()
            // A null listener is skipped, and the page finishes either way.
            OnBoardCallbacks.listener?.invoke()
            finish()
        }
    }
}
