/*
 * Hosts the bottom navigation bar and wires it to the navigation controller. The bar is hidden
 * only while unavailableFragment is shown. The activity also sets OnBoardCallbacks.listener, which
 * starts the pay flow when BillingUtils.getPayFlowType() returns 2. If the "shown" flag in the
 * "onboard" preferences is not set, onCreate opens OnBoardActivity and returns early. Otherwise
 * onCreate calls the listener itself, straight away.
 */
package onscreen.realtime.fpsmeterforgames.ui.activities.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import base.BaseActivity
import billing.BillingUtils
import com.sdk.onboardlibrary.OnBoardActivity
import databinding.ActivityMainBinding
import onboard.OnBoardCallbacks
import onscreen.realtime.fpsmeterforgames.R

class MainActivity : BaseActivity<ActivityMainBinding>() {
    override val layoutId = R.layout.activity_main

    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (state) {
                DEFAULT_MODE -> {
                }

            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.bottomNavigation) {
            // setupWithNavController makes a bar tap navigate to the matching destination and
            // keeps the selected item in step with the current destination.
            NavigationUI.setupWithNavController(this, navController.value)
        }
        // Runs on every destination change. The first call comes for the start destination, so the
        // bar's visibility is correct from the first screen.
        navController.value.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.unavailableFragment -> {
                    binding.bottomNavigation.visibility = View.GONE
                }

                else -> {
                    binding.bottomNavigation.visibility = View.VISIBLE
                }
            }
        }
        // Runs once onboarding is done, or right away when it was already shown
        OnBoardCallbacks.listener = {
            if (BillingUtils.getPayFlowType() == 2) {
                BillingUtils.startPayFlow(this) {
                }
            }
        }
        if (!getSharedPreferences("onboard", MODE_PRIVATE).getBoolean("shown", false)) {
            startActivity(Intent(this, OnBoardActivity::class.java))
            return
        }
        // The safe call does nothing if the listener has been cleared, although it was set just
        // above.
        OnBoardCallbacks.listener?.invoke()
    }

    /**
     * Uri.parse does not check the string, so the app that resolves ACTION_VIEW for the parsed URI
     * decides how it is handled.
     */
    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Only the activity result callback reads this, and it starts as DEFAULT_MODE.
     */
    private var state = DEFAULT_MODE
    /**
     * lazy delays findNavController until the value is first read in onCreate, after
     * super.onCreate, instead of at construction when the activity has no views.
     */
    private val navController = lazy {
        this.findNavController(R.id.mainNavHostHomeFragment)
    }
}
